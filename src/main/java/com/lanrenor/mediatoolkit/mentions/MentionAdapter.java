/*
 * Shows mentions as rows, each with a sentiment icon, highlighted title and body, source details,
 * an avatar, an optional photo and a nested horizontal list of tags. Unless the adapter is
 * read-only, each row holder gets tap and long-press listeners that either report a click or
 * toggle the mention in the selected-id list. Every bind reads that list back to draw the row's
 * selected look. The first long press turns on selection mode, after which plain taps toggle as
 * well. setItems diffs the old list against the new one so only changed rows are redrawn, and
 * setShowImages redraws every row.
 */
package com.lanrenor.mediatoolkit.mentions;

import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.recycler.DragSwipeCallback;
import app.recycler.ItemListAdapter;
import app.ui.extensions.ViewExtensionsKt;

import com.lanrenor.mediatoolkit.ViewIds;
import com.lanrenor.mediatoolkit.model.Mention;
import com.lanrenor.mediatoolkit.utils.MentionUtils;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.github.curioustechizen.ago.RelativeTimeTextView;
import com.istudio.mediatoolkitmobile.R;

import jp.wasabeef.glide.transformations.MaskTransformation;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MentionAdapter extends ItemListAdapter<Mention> {

    /**
     * When true, createViewHolder attaches no click or long-click listeners, so rows can neither
     * be selected nor report clicks.
     */
    private final boolean readOnly;
    /**
     * One pool shared by the nested tag lists of all rows, so tag views released by one row can be
     * reused by another.
     */
    private final RecyclerView.RecycledViewPool viewPool;
    private MentionSelectionListener listener;
    /**
     * Selection is kept by mention id rather than by position, so applyHighlight finds it again
     * after the list is diffed or reordered; toggleSelection adds an id only when it is absent, so
     * no id appears twice.
     */
    private List<Long> selectedIds;
    /**
     * Set to true on a long press; this class never sets it back to false, so leaving selection
     * mode is left to callers of setSelectionMode.
     */
    private boolean selectionMode;
    /**
     * Read in bind to decide whether a row may show the mention's photo.
     */
    private boolean showImages;

    public MentionAdapter() {
        this(false);
    }

    public MentionAdapter(boolean readOnly) {
        this.readOnly = readOnly;
        this.viewPool = new RecyclerView.RecycledViewPool();
        this.selectedIds = new ArrayList<>();
    }

    // Default-argument constructor: bit 0 of the mask selects the default value for readOnly.
    public MentionAdapter(boolean readOnly, int defaultsMask, DefaultConstructorMarker marker) {
        this((defaultsMask & 1) != 0 ? false : readOnly);
    }

    public final MentionSelectionListener getListener() {
        return this.listener;
    }

    /**
     * Returns the live list, not a copy; changing it redraws no row until that row is bound again.
     */
    public final List<Long> getSelectedIds() {
        return this.selectedIds;
    }

    public final boolean getShowImages() {
        return this.showImages;
    }

    public final boolean getSelectionMode() {
        return this.selectionMode;
    }

    /**
     * Only stores the flag: it neither clears selectedIds nor rebinds any row.
     */
    public final void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
    }

    public final void setListener(MentionSelectionListener listener) {
        this.listener = listener;
    }

    /**
     * Rebinds every current row so the photo area is shown or hidden at once; with an empty list
     * the range has length 0 and nothing is redrawn.
     */
    public final void setShowImages(boolean show) {
        this.showImages = show;
        this.notifyItemRangeChanged(0, this.getItemCount());
    }

    /**
     * Flips one row's selection by its mention id and reports the new state. Example: with ids
     * [5], toggling the row for id 5 removes it and reports false; toggling id 7 then gives [7]
     * and reports true. The row is rebound afterwards so applyHighlight redraws it.
     */
    private final void toggleSelection(int position) {
        if (this.selectedIds.contains(((Mention) this.getItemList().get(position)).getId())) {
            // Passes a Long object so List.remove(Object) matches the id by equality and does not
            // treat the value as an index.
            this.selectedIds.remove(Long.valueOf(((Mention) this.getItemList().get(position)).getId()));
            MentionSelectionListener selectionListener = this.listener;
            if (selectionListener != null) {
                selectionListener.onMentionSelectionChanged((Mention) this.getItemList().get(position), false);
            }
        } else {
            this.selectedIds.add(Long.valueOf(((Mention) this.getItemList().get(position)).getId()));
            MentionSelectionListener selectionListener = this.listener;
            if (selectionListener != null) {
                selectionListener.onMentionSelectionChanged((Mention) this.getItemList().get(position), true);
            }
        }

        this.notifyItemChanged(position);
    }

    /**
     * Listeners are set once per holder, and each reads getAdapterPosition when the event happens
     * because a holder is rebound to other mentions as the list scrolls.
     */
    @Override
    public ItemListAdapter.ItemViewHolder<Mention> createViewHolder(View view, int viewType) {
        MentionAdapter.MentionViewHolder holder = new MentionAdapter.MentionViewHolder(view);
        if (!this.readOnly) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public final boolean onLongClick(View v) {
                    // Toggling before entering selection mode makes the long-pressed row the first
                    // selected one; returning true consumes the press so the click listener does
                    // not also fire for it.
                    if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        MentionAdapter.this.toggleSelection(holder.getAdapterPosition());
                        MentionAdapter.this.setSelectionMode(true);
                    }
                    return true;
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // No position is seen while the row is being removed or
                    // updates are pending; such taps are ignored.
                    if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        // Outside selection mode a tap reports the mention to the listener; inside
                        // it, a tap adds the row to the selection or removes it.
                        if (!MentionAdapter.this.getSelectionMode()) {
                            MentionAdapter.MentionSelectionListener selectionListener = MentionAdapter.this.getListener();
                            if (selectionListener != null) {
                                selectionListener.onMentionClicked((Mention) MentionAdapter.this.getItem(holder.getAdapterPosition()));
                            }
                        } else {
                            MentionAdapter.this.toggleSelection(holder.getAdapterPosition());
                        }
                    }
                }
            });
        }

        return holder;
    }

    /**
     * Every row uses the same layout, whatever its view type.
     */
    @Override
    protected int getLayoutResId(int itemViewType) {
        return R.layout.mention_item;
    }

    @Override
    public void setItems(List<? extends Mention> listItems) {
        // The diff is worked out against the old contents before they are replaced, and dispatched
        // only after the new items are in place, so the adapter's count matches the changes it
        // reports.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new MentionDiffCallback(this.getItemList(), (List<Mention>) listItems));
        this.getItemList().clear();
        this.getItemList().addAll(listItems);
        result.dispatchUpdatesTo(this);
    }

    public final class MentionViewHolder extends ItemListAdapter.ItemViewHolder<Mention> implements DragSwipeCallback.ItemViewProvider {
        /**
         * Each row owns its tag adapter; only the recycled tag views are shared through viewPool.
         */
        private final TagAdapter tagAdapter = new TagAdapter();

        public MentionViewHolder(View itemView) {
            super(itemView);
            ((RecyclerView) itemView.findViewById(ViewIds.mentionTagsRV)).setRecycledViewPool(MentionAdapter.this.viewPool);
            // Tag rows scroll horizontally (orientation 0) and are not reversed.
            RecyclerView tagsView = (RecyclerView) itemView.findViewById(ViewIds.mentionTagsRV);
            tagsView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), 0, false));
            tagsView = (RecyclerView) itemView.findViewById(ViewIds.mentionTagsRV);
            tagsView.setAdapter(this.tagAdapter);
        }

        /**
         * Draws or clears the selected look of a row, based only on whether its id is in
         * selectedIds. Both branches set the background, both tints and both visibilities, which
         * keeps a recycled holder from carrying another mention's highlight.
         */
        private final void applyHighlight(Mention mention) {
            if (MentionAdapter.this.getSelectedIds().contains(mention.getId())) {
                ViewGroup itemFront = (ConstraintLayout) this.itemView.findViewById(ViewIds.mentionItemFront);
                itemFront.setBackgroundColor(ContextCompat.getColor(this.itemView.getContext(), R.color.blue_highlight_non_transparent));
                // In the selected state, iconColor tints the overlay and fillColor tints the
                // sentiment icon. Negative gives bad_red for both, Neutral gives mid_grey and
                // dark_60, and Positive gives ever_green for both. Undefined, and any other value,
                // gives mt_blue over the default mid_grey. Undefined also gets a stronger overlay
                // alpha of 0.8, against 0.6 for the rated sentiments.
                Mention.Sentiment sentiment = mention.getSentiment();
                int iconColor = R.color.ever_green;
                int fillColor = R.color.mid_grey;
                ImageView imageView;
                if (sentiment == Mention.Sentiment.Negative) {
                    imageView = (ImageView) this.itemView.findViewById(ViewIds.avatarSelectorOverlay);
                    imageView.setAlpha(0.6F);
                    iconColor = R.color.bad_red;
                    fillColor = R.color.bad_red;
                } else if (mention.getSentiment() == Mention.Sentiment.Neutral) {
                    imageView = (ImageView) this.itemView.findViewById(ViewIds.avatarSelectorOverlay);
                    imageView.setAlpha(0.6F);
                    iconColor = R.color.mid_grey;
                    fillColor = R.color.dark_60;
                } else if (mention.getSentiment() == Mention.Sentiment.Positive) {
                    imageView = (ImageView) this.itemView.findViewById(ViewIds.avatarSelectorOverlay);
                    imageView.setAlpha(0.6F);
                    fillColor = R.color.ever_green;
                } else {
                    if (mention.getSentiment() == Mention.Sentiment.Undefined) {
                        imageView = (ImageView) this.itemView.findViewById(ViewIds.avatarSelectorOverlay);
                        imageView.setAlpha(0.8F);
                    }

                    iconColor = R.color.mt_blue;
                }

                imageView = (ImageView) this.itemView.findViewById(ViewIds.avatarSelectorOverlay);
                imageView.setImageTintList(ContextCompat.getColorStateList(this.itemView.getContext(), iconColor));
                imageView = (ImageView) this.itemView.findViewById(ViewIds.sentimentIcon);
                imageView.setImageTintList(ContextCompat.getColorStateList(this.itemView.getContext(), fillColor));
                imageView = (ImageView) this.itemView.findViewById(ViewIds.avatarSelectorOverlay);
                ViewExtensionsKt.setVisible(imageView);
                imageView = (ImageView) this.itemView.findViewById(ViewIds.checkSelected);
                ViewExtensionsKt.setVisible(imageView);
            } else {
                // Unselected: white background, both tints removed and both selection marks
                // hidden.
                ViewGroup itemFront = (ConstraintLayout) this.itemView.findViewById(ViewIds.mentionItemFront);
                itemFront.setBackgroundColor(ContextCompat.getColor(this.itemView.getContext(), R.color.white));
                ImageView imageView = (ImageView) this.itemView.findViewById(ViewIds.avatarSelectorOverlay);
                imageView.setImageTintList(null);
                imageView = (ImageView) this.itemView.findViewById(ViewIds.sentimentIcon);
                imageView.setImageTintList(null);
                imageView = (ImageView) this.itemView.findViewById(ViewIds.avatarSelectorOverlay);
                ViewExtensionsKt.setGone(imageView);
                imageView = (ImageView) this.itemView.findViewById(ViewIds.checkSelected);
                ViewExtensionsKt.setGone(imageView);
            }

        }

        /**
         * Builds styled text through MentionUtils.highlight from query and tags, with mango as the
         * text colour and mango_transparent as the background.
         */
        private final Spanned highlightKeywords(String query, List<String> tags) {
            MentionUtils mentionUtils = MentionUtils.INSTANCE;
            int highlightColor = ContextCompat.getColor(this.itemView.getContext(), R.color.mango);
            int highlightBackground = ContextCompat.getColor(this.itemView.getContext(), R.color.mango_transparent);
            return mentionUtils.highlight(query, tags, highlightColor, highlightBackground);
        }

        /**
         * Hands the swipe callback the front layer of the row rather than the whole row view.
         */
        @Override
        public View getItemView() {
            ConstraintLayout itemFront = (ConstraintLayout) this.itemView.findViewById(ViewIds.mentionItemFront);
            return itemFront;
        }

        @Override
        public void bind(Mention data) {
            // The highlight is drawn first; the rest of bind fills in the row's content from the
            // mention.
            this.applyHighlight(data);
            Mention.Sentiment sentiment = data.getSentiment();
            ImageView imageView;
            // Undefined falls to default and keeps whatever icon the recycled row last had, but
            // setVisibleIf below hides the icon for Undefined.
            switch (sentiment) {
                case Positive:
                    imageView = (ImageView) this.itemView.findViewById(ViewIds.sentimentIcon);
                    imageView.setImageResource(R.drawable.ic_positive_inactive);
                    break;
                case Neutral:
                    imageView = (ImageView) this.itemView.findViewById(ViewIds.sentimentIcon);
                    imageView.setImageResource(R.drawable.ic_neutral_inactive);
                    break;
                case Negative:
                    imageView = (ImageView) this.itemView.findViewById(ViewIds.sentimentIcon);
                    imageView.setImageResource(R.drawable.ic_negative_inactive);
                    break;
                default:
                    break;
            }

            imageView = (ImageView) this.itemView.findViewById(ViewIds.sentimentIcon);
            ViewExtensionsKt.setVisibleIf(imageView, data.getSentiment() != Mention.Sentiment.Undefined);
            TextView textView = (TextView) this.itemView.findViewById(ViewIds.mentionTitleTV);
            textView.setText(this.highlightKeywords(data.getTitle(), data.getKeywords()));
            textView = (TextView) this.itemView.findViewById(ViewIds.mentionTV);
            textView.setText(this.highlightKeywords(data.getMention(), data.getKeywords()));
            textView = (TextView) this.itemView.findViewById(ViewIds.mentionTV);
            // The body text is hidden when the type is "twitter"; areEqual is null-safe, so a null
            // type keeps the text visible.
            ViewExtensionsKt.setVisibleIf(textView, !Intrinsics.areEqual(data.getType(), "twitter"));
            textView = (TextView) this.itemView.findViewById(ViewIds.sourceTV);
            textView.setText(data.getFrom());
            imageView = (ImageView) this.itemView.findViewById(ViewIds.sourceTypeIV);
            imageView.setImageResource(MentionUtils.INSTANCE.getSourceIcon(data.getType()));
            textView = (TextView) this.itemView.findViewById(ViewIds.mentionReachTV);
            // Reach, influence and the similar count are formatted through string resources, each
            // with one integer argument.
            textView.setText(this.itemView.getContext().getString(R.string.reach_d, Integer.valueOf(data.getReach())));
            textView = (TextView) this.itemView.findViewById(ViewIds.mentionInfluenceTV);
            textView.setText(this.itemView.getContext().getString(R.string.influence_d, Integer.valueOf(data.getInfluence())));
            RelativeTimeTextView timeView = (RelativeTimeTextView) this.itemView.findViewById(ViewIds.mentionTimeTV);
            timeView.setReferenceTime(data.getTimestamp());
            textView = (TextView) this.itemView.findViewById(ViewIds.similarNumTV);
            textView.setText(this.itemView.getContext().getString(R.string.plus_d_similar, Integer.valueOf(data.getSimilarNum())));
            textView = (TextView) this.itemView.findViewById(ViewIds.similarNumTV);
            // The similar count is shown only when it is above zero.
            ViewExtensionsKt.setVisibleIf(textView, data.getSimilarNum() > 0);
            imageView = (ImageView) this.itemView.findViewById(ViewIds.avatarIV);
            String sourceImageUrl = data.getSourceImageUrl();
            // The avatar is loaded through a mask shape, with a placeholder shown while it loads.
            BaseRequestOptions avatarOptions = ((RequestOptions) (new RequestOptions())
                    .transform(new MaskTransformation(R.drawable.ic_mask_icon))).placeholder(R.drawable.ic_mt_icon_placeholder);
            ViewExtensionsKt.loadUrlWithOptions(imageView, sourceImageUrl, (RequestOptions) avatarOptions);
            // The photo shows only when showImages is on and the mention has a photo URL; every
            // other path hides the view, so a recycled row does not keep an older photo visible.
            if (MentionAdapter.this.getShowImages()) {
                imageView = (ImageView) this.itemView.findViewById(ViewIds.mentionImageV);
                ViewExtensionsKt.setVisible(imageView);
                String photoUrl = data.getPhotoUrl();
                if (photoUrl != null) {
                    imageView = (ImageView) this.itemView.findViewById(ViewIds.mentionImageV);
                    ViewExtensionsKt.loadUrl(imageView, photoUrl, Boolean.TRUE);
                } else {
                    imageView = (ImageView) this.itemView.findViewById(ViewIds.mentionImageV);
                    ViewExtensionsKt.setGone(imageView);
                }
            } else {
                imageView = (ImageView) this.itemView.findViewById(ViewIds.mentionImageV);
                ViewExtensionsKt.setGone(imageView);
            }

            // Tags are pushed last into this row's own tag adapter.
            this.tagAdapter.setItems(data.getTags());
        }
    }

    /**
     * Row callbacks: onMentionClicked comes only from taps outside selection mode, and
     * onMentionSelectionChanged comes after each toggle with the new selected state.
     */
    public interface MentionSelectionListener {
        void onMentionClicked(Mention mention);

        void onMentionSelectionChanged(Mention mention, boolean selected);
    }
}
