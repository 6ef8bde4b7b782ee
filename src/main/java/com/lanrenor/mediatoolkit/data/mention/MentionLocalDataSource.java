package com.lanrenor.mediatoolkit.data.mention;

import app.db.tables.GroupTables;

import c.h.a.a.e.b_2;
import c.h.a.a.g.a.a_2;
import c.h.a.a.h.f.g_2;
import c.h.a.a.h.f.i_2;
import c.h.a.a.h.f.l;
import c.h.a.a.h.f.p;
import c.h.a.a.h.f.q;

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
        q select = p.a();
        // Joins mentions with their link rows, pairing Mention's id with the link's mentionId.
        i_2 joined = b_2.b(b_2.a(select, Reflection.a(Mention.class))
                , Reflection.a(SourceHasMentions.class));
        l mentionCondition = MentionAdapter.idProperty.b(SourceHasMentionsAdapter.mentionId);
        g_2 joinCondition = b_2.e(joined, mentionCondition);
        // Filters by keyword when one is given, otherwise by group.
        l groupCondition;
        if (keywordId != null) {
            long it = keywordId;
            groupCondition = SourceHasMentionsAdapter.keywordId.c(it);
            if (groupCondition == null) {
                groupCondition = SourceHasMentionsAdapter.groupId.c(groupId);
            }
        } else {
            groupCondition = SourceHasMentionsAdapter.groupId.c(groupId);
        }
        // The offset is limit * (page - 1), so limit 20 with page 3 skips 40 rows. organizationId
        // and feedOptions play no part in this query.
        Observable<List<Mention>> observable = a_2.a(b_2.d(b_2.c(b_2.g(joinCondition, groupCondition), limit), limit * (page - 1))).f().p();
        return observable;
    }

    @Override
    public void saveMentions(long organizationId, long groupId, Long keywordId, FeedOptions feedOptions, List<Mention> items, int limit, int page) {
        FlowManager.d(GroupTables.class).i(new MentionSaveTransaction(page, keywordId, groupId, items));
    }
}
