/*
 * Tells RecyclerView's DiffUtil how two snapshots of Mention lists differ. Positions index into
 * the stored old and new lists, and identity is decided by id alone. Content equality also
 * compares title, sentiment and tags, so a change in one of those fields is reported as an update
 * to an existing item, not as a removal plus an insertion.
 */
package com.lanrenor.mediatoolkit.mentions;

import com.lanrenor.mediatoolkit.model.Mention;

import java.util.List;

/**
 * Custom callback for DiffUtil
 */
public final class MentionDiffCallback extends androidx.recyclerview.widget.DiffUtil.Callback {

    private final List<Mention> oldItems;

    private final List<Mention> newItems;

    /**
     * Both lists are kept by reference and every position DiffUtil passes later is read from them.
     * Kotlin's null checks throw at once if either list is null.
     */
    public MentionDiffCallback(List<Mention> oldItems, List<Mention> newItems) {
        super();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(oldItems, "oldItems");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newItems, "newItems");
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        Mention oldMention = oldItems.get(oldItemPosition);
        Mention newMention = newItems.get(newItemPosition);
        // Titles and tags go through null-safe areEqual and sentiment is compared with ==. The id
        // check repeats the one in areItemsTheSame.
        return oldMention.getId() == newMention.getId() &&
                kotlin.jvm.internal.Intrinsics.areEqual(oldMention.getTitle(), newMention.getTitle()) &&
                oldMention.getSentiment() == newMention.getSentiment() &&
                kotlin.jvm.internal.Intrinsics.areEqual(oldMention.getTags(), newMention.getTags());
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        Mention oldMention = oldItems.get(oldItemPosition);
        Mention newMention = newItems.get(newItemPosition);
        // Only the id decides whether two positions hold the same mention, so a mention whose
        // title changed still counts as the same item.
        return oldMention.getId() == newMention.getId();
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    @Override
    public int getOldListSize() {
        return oldItems.size();
    }
}
