package com.lanrenor.mediatoolkit.model.manytomany;

import c.h.a.a.h.f.m;
import c.h.a.a.h.f.p;
import c.h.a.a.h.f.u.b_2;

import com.raizlabs.android.dbflow.config.c_2;
import com.raizlabs.android.dbflow.structure.f_2;
import com.raizlabs.android.dbflow.structure.j.g_2;
import com.raizlabs.android.dbflow.structure.j.i_2;
import com.raizlabs.android.dbflow.structure.j.j_2;

/**
 * Row mapping for the SourceHasMentions table, where the group, keyword and mention ids together
 * form the primary key.
 */
public final class SourceHasMentionsAdapter extends f_2<SourceHasMentions> {
    public static final b_2<Long> _groupId;
    public static final b_2<Long> _keywordId;
    public static final b_2<Long> _mentionId;
    public static final c.h.a.a.h.f.u.a_2[] allProperties;

    static {
        b_2<Long> groupIdProperty;
        b_2<Long> keywordIdProperty;
        b_2<Long> mentionIdProperty;
        // These names are the column names in every SQL string below and in r(); renaming one
        // means changing all of them.
        groupIdProperty = new b_2<>(SourceHasMentions.class, "_groupId");
        _groupId = groupIdProperty;
        keywordIdProperty = new b_2<>(SourceHasMentions.class, "_keywordId");
        _keywordId = keywordIdProperty;
        mentionIdProperty = new b_2<>(SourceHasMentions.class, "_mentionId");
        _mentionId = mentionIdProperty;
        allProperties = new c.h.a.a.h.f.u.a_2[]{groupIdProperty, keywordIdProperty, mentionIdProperty};
    }

    public SourceHasMentionsAdapter(c_2 databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final void a(g_2 statement, SourceHasMentions model) {
        // keywordId is a Long that may be null, unlike the two long ids on either side of it.
        statement.g(1, model.getGroupId());
        statement.e(2, model.getKeywordId());
        statement.g(3, model.getMentionId());
    }

    @Override
    public final void d(g_2 statement, SourceHasMentions model, int start) {
        // The values are offset by start, so start 0 gives positions 1 to 3 in F() column order.
        statement.g(start + 1, model.getGroupId());
        statement.e(start + 2, model.getKeywordId());
        statement.g(start + 3, model.getMentionId());
    }

    // SET values first, then the same keys again for the WHERE clause
    @Override
    public final void b(g_2 statement, SourceHasMentions model) {
        statement.g(1, model.getGroupId());
        statement.e(2, model.getKeywordId());
        statement.g(3, model.getMentionId());
        statement.g(4, model.getGroupId());
        statement.e(5, model.getKeywordId());
        statement.g(6, model.getMentionId());
    }

    @Override
    public final boolean h(SourceHasMentions model, i_2 wrapper) {
        return p.b().a(SourceHasMentions.class).u(m(model)).m(wrapper);
    }

    @Override
    public final m m(SourceHasMentions model) {
        // There is one condition per key column, the same three as the WHERE clause of J().
        m conditionGroup = m.A();
        conditionGroup.y(SourceHasMentionsAdapter._groupId.c(model.getGroupId()));
        conditionGroup.y(SourceHasMentionsAdapter._keywordId.c(model.getKeywordId()));
        conditionGroup.y(SourceHasMentionsAdapter._mentionId.c(model.getMentionId()));
        return conditionGroup;
    }

    @Override
    public final void r(j_2 cursor, SourceHasMentions model) {
        // Columns are read by name, so these strings must match the names in G().
        model.setGroupId(cursor.Z("_groupId"));
        model.setKeywordId(cursor.f0("_keywordId", (Long) null));
        model.setMentionId(cursor.Z("_mentionId"));
    }

    @Override
    public final SourceHasMentions u() {
        return new SourceHasMentions();
    }

    @Override
    public final Class<SourceHasMentions> j() {
        return SourceHasMentions.class;
    }

    @Override
    public final String F() {
        return "INSERT INTO `SourceHasMentions`(`_groupId`,`_keywordId`,`_mentionId`) VALUES (?,?,?)";
    }

    @Override
    public final String G() {
        // Rows differ when any one of the three ids differs.
        return "CREATE TABLE IF NOT EXISTS `SourceHasMentions`(`_groupId` INTEGER, `_keywordId` INTEGER, `_mentionId` INTEGER, PRIMARY KEY(`_groupId`, `_keywordId`, `_mentionId`))";
    }

    @Override
    public final String J() {
        return "DELETE FROM `SourceHasMentions` WHERE `_groupId`=? AND `_keywordId`=? AND `_mentionId`=?";
    }

    @Override
    public final String Q() {
        // Each key is bound to both SET and WHERE from the same model, so this keeps a row's keys;
        // changing one takes a delete and an insert.
        return "UPDATE `SourceHasMentions` SET `_groupId`=?,`_keywordId`=?,`_mentionId`=? WHERE `_groupId`=? AND `_keywordId`=? AND `_mentionId`=?";
    }

    @Override
    public final String c() {
        return "`SourceHasMentions`";
    }
}
