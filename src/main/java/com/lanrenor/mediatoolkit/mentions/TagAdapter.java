/*
 * Supplies the tag_item layout and a TagViewHolder for each view to the base ItemListAdapter. Each
 * holder writes its tag's name into the row's text view when bound.
 */
package com.lanrenor.mediatoolkit.mentions;

import android.view.View;
import android.widget.TextView;

import app.recycler.ItemListAdapter;
import com.lanrenor.mediatoolkit.ViewIds;
import com.lanrenor.mediatoolkit.model.Category;
import com.istudio.mediatoolkitmobile.R;

/**
 * Adapter that renders a list of tags
 */
public final class TagAdapter extends ItemListAdapter<Category.Tag> {

    @Override
    public ItemListAdapter.ItemViewHolder<Category.Tag> createViewHolder(View view, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        return new TagViewHolder(view);
    }

    @Override
    protected int getLayoutResId(int viewType) {
        // The same layout is returned for every viewType, so the adapter has a single kind of row.
        return R.layout.tag_item;
    }

    public final class TagViewHolder extends ItemListAdapter.ItemViewHolder<Category.Tag> {

        public TagViewHolder(View itemView) {
            super(itemView);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemView, "itemView");
        }

        @Override
        public void bind(Category.Tag data) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(data, "data");
            View itemView = this.itemView;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
            // The view is looked up on every bind rather than cached in the holder. The cast
            // assumes tagNameTV in tag_item is a TextView, and a missing id fails the null check
            // below.
            TextView view = (TextView) itemView.findViewById(ViewIds.tagNameTV);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "itemView.tagNameTV");
            view.setText(data.getName());
        }
    }
}
