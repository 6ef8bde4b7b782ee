/*
 * Reads mention pages from the local database and stores them there. Reading joins Mention with
 * its SourceHasMentions link rows, filters by keyword or group, and pages with limit and offset.
 * Writing hands the page to MentionSaveTransaction, so fetches only see what earlier saves linked.
 * Only groupId, keywordId, limit and page shape the query; organizationId and feedOptions do not.
 */
package com.lanrenor.mediatoolkit.data.mention;

import app.db.tables.GroupTables;

import com.raizlabs.android.dbflow.kotlinextensions.QueryExtensionsKt;
import com.raizlabs.android.dbflow.rx2.language.RXSQLite;
import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.Join;
import com.raizlabs.android.dbflow.sql.language.Operator;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Select;

import com.lanrenor.mediatoolkit.model.FeedOptions;
import com.lanrenor.mediatoolkit.model.Mention;
import com.lanrenor.mediatoolkit.model.MentionAdapter;
import com.lanrenor.mediatoolkit.model.manytomany.SourceHasMentions;
import com.lanrenor.mediatoolkit.model.manytomany.SourceHasMentionsAdapter;
import com.raizlabs.android.dbflow.config.FlowManager;

import io.reactivex.Observable;

import java.util.List;

import kotlin.jvm.internal.Reflection;

public final class MentionLocalDataSource implements MentionDataSource {

    @Override
    public Observable<List<Mention>> fetchMentions(long organizationId, long groupId, Long keywordId, FeedOptions feedOptions, int limit, int page) {
        Select select = SQLite.select();
        // The inner join drops mentions that have no link row, so only mentions saved through
        // MentionSaveTransaction come back.
        Join joined = QueryExtensionsKt.innerJoin(QueryExtensionsKt.from(select, Reflection.getOrCreateKotlinClass(Mention.class))
                , Reflection.getOrCreateKotlinClass(SourceHasMentions.class));
        // Joins each link row to its mention through the mention id.
        Operator mentionCondition = MentionAdapter.idProperty.eq(SourceHasMentionsAdapter._mentionId);
        From joinCondition = QueryExtensionsKt.on(joined, mentionCondition);
        // Filters by keyword when one is given, otherwise by group.
        SQLOperator groupCondition;
        if (keywordId != null) {
            long it = keywordId;
            // A keyword feed matches on keywordId alone, so groupId does not narrow it.
            groupCondition = SourceHasMentionsAdapter._keywordId.eq(it);
            if (groupCondition == null) {
                groupCondition = SourceHasMentionsAdapter._groupId.eq(groupId);
            }
        } else {
            // A group feed requires keywordId IS NULL, so links saved for a keyword feed of the
            // same group stay out of it.
            groupCondition = OperatorGroup.clause(SourceHasMentionsAdapter._groupId.eq(groupId))
                    .and(SourceHasMentionsAdapter._keywordId.isNull());
        }
        // The offset is limit * (page - 1). For example, limit 20 and page 3 give offset 40, which
        // returns rows 41 to 60, while page 1 gives offset 0.
        Observable<List<Mention>> observable = RXSQLite.rx(QueryExtensionsKt.offset(QueryExtensionsKt.limit(QueryExtensionsKt.where(joinCondition, groupCondition), limit), limit * (page - 1))).queryList().toObservable();
        return observable;
    }

    @Override
    public void saveMentions(long organizationId, long groupId, Long keywordId, FeedOptions feedOptions, List<Mention> items, int limit, int page) {
        // Only page, keywordId, groupId and items reach the transaction, and the transaction
        // writes only when page is 1.
        FlowManager.getDatabase(GroupTables.class).executeTransaction(new MentionSaveTransaction(page, keywordId, groupId, items));
    }
}
