/*
 * Stores page 1 of a mention feed inside one database transaction. It deletes the
 * SourceHasMentions link rows for the feed's keyword, or for the group's keyword-less feed, and
 * then saves a link row and the mention for each item. Later pages leave the tables untouched, and
 * Mention rows are never deleted here, only their links.
 */
package com.lanrenor.mediatoolkit.data.mention;

import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;

import com.lanrenor.mediatoolkit.model.Mention;
import com.lanrenor.mediatoolkit.model.manytomany.SourceHasMentions;
import com.lanrenor.mediatoolkit.model.manytomany.SourceHasMentionsAdapter;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;

import java.util.List;

final class MentionSaveTransaction implements ITransaction {
    /**
     * One-based page number; only 1 leads to any writes.
     */
    final int page;
    /**
     * Null marks the group-wide feed; otherwise the keyword whose links are replaced.
     */
    final Long keywordId;
    final long groupId;
    /**
     * Raw list of Mention items, cast when the transaction runs.
     */
    final List items;

    @Override
    public final void execute(DatabaseWrapper wrapper) {
        // Only the first page is stored, replacing the mentions linked to the keyword (or group).
        if (page == 1) {
            From delete = new Delete().from(SourceHasMentions.class);
            SQLOperator[] conditions = new SQLOperator[1];
            Number keywordValue = keywordId;
            SQLOperator condition;
            if (keywordValue != null) {
                long it = keywordValue.longValue();
                // Deletes by keyword alone, which matches the filter MentionLocalDataSource reads
                // with.
                condition = SourceHasMentionsAdapter._keywordId.eq(it);

                if (condition == null) {
                    condition = SourceHasMentionsAdapter._groupId.eq(groupId);
                }
            } else {
                // Limits the delete to keyword-less links, so the group's keyword feeds keep their
                // rows.
                condition = OperatorGroup.clause(SourceHasMentionsAdapter._groupId.eq(groupId))
                        .and(SourceHasMentionsAdapter._keywordId.isNull());
            }
            conditions[0] = condition;
            // Runs before the saves, so page 1 replaces the feed's links instead of adding to
            // them. For example, stored links to mentions {1, 2} and a new page {2, 3} leave links
            // to {2, 3}.
            delete.where(conditions).execute(wrapper);

            for (Mention mention : (List<Mention>) items) {
                // The link row copies keywordId unchanged, so a group-feed link stores null there
                // and matches the IS NULL filter when read.
                SourceHasMentions sourceHasMentions = new SourceHasMentions(groupId, keywordId, mention.getId());
                FlowManager.getModelAdapter(SourceHasMentions.class).save(sourceHasMentions, wrapper);
                mention.save(wrapper);
            }
        }
    }

    /**
     * Captures only what execute needs: page decides whether to write, keywordId and groupId pick
     * the links to replace, and items are the mentions to link.
     */
    MentionSaveTransaction(int page, Long keywordId, long groupId, List items) {
        this.page = page;
        this.keywordId = keywordId;
        this.groupId = groupId;
        this.items = items;
    }
}
