/*
 * Shows users as rows built from the member_item layout, with each user's name and email in the
 * row's two text views. Every row uses the same layout and holder type, and no click handling is
 * attached.
 */
package com.lanrenor.mediatoolkit.members.list;

import android.view.View;
import android.widget.TextView;

import app.recycler.ItemListAdapter;

import com.lanrenor.mediatoolkit.ViewIds;
import com.lanrenor.mediatoolkit.model.User;
import com.istudio.mediatoolkitmobile.R;

public final class MemberAdapter extends ItemListAdapter<User> {

    @Override
    public ItemListAdapter.ItemViewHolder<User> createViewHolder(View view, int viewType) {
        return new MemberAdapter.MemberViewHolder(view);
    }

    @Override
    protected int getLayoutResId(int position) {
        return R.layout.member_item;
    }

    public final class MemberViewHolder extends ItemListAdapter.ItemViewHolder<User> {
        public MemberViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Sets both text views on every bind, so a recycled row shows only the new user's values.
         */
        @Override
        public void bind(User data) {
            TextView textView = (TextView) this.itemView.findViewById(ViewIds.memberNameTV);
            textView.setText(data.getName());
            textView = (TextView) this.itemView.findViewById(ViewIds.memberEmailTV);
            textView.setText(data.getEmail());
        }
    }
}
