/*
 * Binds a list of sources into recycler rows that show a name, an optional image and an audience
 * count whose wording depends on the concrete source type. Each row's remove button deletes its
 * item through the base list adapter, using the holder's current adapter position to find the item
 * in getItems(). Binding first sets the count and image visibility from the data, then a
 * type-specific branch fills or hides the count, so that branch overrides the earlier visibility
 * rule.
 */
package com.lanrenor.mediatoolkit.querysetup.sourcesincludeexcludefilter.autocomplete;

import androidx.recyclerview.widget.RecyclerView;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.extensions.ViewExtensionsKt;
import app.recycler.ItemListAdapter;

import com.lanrenor.mediatoolkit.ViewIds;
import com.lanrenor.mediatoolkit.model.sourcesinfo.DomainInfo;
import com.lanrenor.mediatoolkit.model.sourcesinfo.FacebookPageInfo;
import com.lanrenor.mediatoolkit.model.sourcesinfo.InstagramProfileInfo;
import com.lanrenor.mediatoolkit.model.sourcesinfo.SubredditInfo;
import com.lanrenor.mediatoolkit.model.sourcesinfo.TripAdvisorHotelInfo;
import com.lanrenor.mediatoolkit.model.sourcesinfo.TwitterProfileInfo;
import com.lanrenor.mediatoolkit.model.sourcesinfo.VKontakteWallInfo;
import com.lanrenor.mediatoolkit.model.sourcesinfo.YoutubeChannelInfo;
import com.istudio.mediatoolkitmobile.R;

import java.util.Arrays;

import kotlin.text.StringsKt;

public final class SourceProfileAdapter extends ItemListAdapter<SourceItem> {

    /**
     * Used only to format the count strings in bind.
     */
    private final Context context;

    @Override
    protected int getLayoutResId(int viewType) {
        // Every view type uses the same row layout.
        return R.layout.source_page_profile_item;
    }

    @Override
    public ItemViewHolder<SourceItem> createViewHolder(View view, int viewType) {
        // The listener is attached once per holder, not on each bind, and it reads the position at
        // click time. This keeps removal pointing at the right item after earlier rows are added
        // or removed.
        final SourceProfileAdapter.SourceProfileViewHolder holder = new SourceProfileViewHolder(view);
        ((ImageView) holder.itemView.findViewById(ViewIds.removeButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // No position means the holder is no longer bound to a position, so indexing getItems()
                // with it would throw.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION)
                    return;
                // removeItem is given the item object, which is looked up from the position at the
                // moment of the click.
                SourceProfileAdapter.this.removeItem(SourceProfileAdapter.this.getItems().get(holder.getAdapterPosition()));
            }
        });
        return holder;
    }


    public SourceProfileAdapter(Context context) {
        super();
        this.context = context;
    }

    /**
     * Shows a single source with its name, image and audience count
     */
    public final class SourceProfileViewHolder extends ItemViewHolder<SourceItem> {

        public SourceProfileViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(SourceItem data) {
            TextView title = this.itemView.findViewById(ViewIds.title);
            title.setText(data.getSourceName());

            TextView info = this.itemView.findViewById(ViewIds.info);
            // A negative count hides the info line, and zero or more shows it. The type branches
            // below can still hide it again.
            ViewExtensionsKt.setVisibleIf(info, data.getUserNum() >= 0L);

            ImageView image = this.itemView.findViewById(ViewIds.image);
            // A missing, blank or whitespace-only URL hides the image and skips loading it.
            ViewExtensionsKt.setVisibleIf(image, data.getImage() != null && !StringsKt.isBlank(data.getImage()));

            // The same blank check as above, so an image is loaded only when the view is visible.
            if (data.getImage() != null && !StringsKt.isBlank(data.getImage())) {
                ImageView image2 = this.itemView.findViewById(ViewIds.image);
                ViewExtensionsKt.loadUrlWithDefaults(image2, data.getImage(), null);
            }

            // These are ordered instanceof tests, and the first type that matches decides how the
            // count line is shown.
            if (data instanceof FacebookPageInfo) {
                TextView info2 = this.itemView.findViewById(ViewIds.info);
                // The count is passed as the format argument of the fan_count string.
                info2.setText(SourceProfileAdapter.this.context.getString(R.string.fan_count, data.getUserNum()));
            } else if (data instanceof InstagramProfileInfo) {
                TextView info3 = this.itemView.findViewById(ViewIds.info);
                info3.setText(SourceProfileAdapter.this.context.getString(R.string.follower_count, data.getUserNum()));
            } else if (data instanceof TripAdvisorHotelInfo) {
                TextView tripAdvisorInfo = this.itemView.findViewById(ViewIds.info);
                // TripAdvisor rows hide the count even when it is zero or more, overriding the
                // visibility set from getUserNum.
                ViewExtensionsKt.hide(tripAdvisorInfo);
            } else if (data instanceof TwitterProfileInfo) {
                TextView info4 = this.itemView.findViewById(ViewIds.info);
                info4.setText(SourceProfileAdapter.this.context.getString(R.string.friends_count, data.getUserNum()));
            } else if (data instanceof VKontakteWallInfo) {
                TextView vkInfo = this.itemView.findViewById(ViewIds.info);
                ViewExtensionsKt.hide(vkInfo);
            } else if (data instanceof SubredditInfo) {
                TextView info5 = this.itemView.findViewById(ViewIds.info);
                // %,d adds grouping separators for the default locale, so 1234567 becomes
                // "1,234,567" in an English locale. Arrays.copyOf only builds the one-element
                // varargs array.
                String format = String.format("%,d", Arrays.copyOf(new Object[]{data.getUserNum()}, 1));
                info5.setText(format);
            } else if (data instanceof YoutubeChannelInfo) {
                TextView youtubeInfo = this.itemView.findViewById(ViewIds.info);
                ViewExtensionsKt.hide(youtubeInfo);
            } else if (data instanceof DomainInfo) {
                TextView domainInfo = this.itemView.findViewById(ViewIds.info);
                ViewExtensionsKt.hide(domainInfo);
            }
        }

    }

}
