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
 * Row mapping for GroupHasKeywords, whose table holds only the two key columns.
 */
public final class GroupHasKeywordsAdapter extends f_2<GroupHasKeywords> {
    public static final b_2<Long> _groupId;
    public static final b_2<Long> _keywordId;
    public static final c.h.a.a.h.f.u.a_2[] allProperties;

    static {
        b_2<Long> groupIdProperty;
        b_2<Long> keywordIdProperty;
        // These names must equal the column names in the SQL strings below and the names read in
        // r().
        groupIdProperty = new b_2<>(GroupHasKeywords.class, "_groupId");
        _groupId = groupIdProperty;
        keywordIdProperty = new b_2<>(GroupHasKeywords.class, "_keywordId");
        _keywordId = keywordIdProperty;
        allProperties = new c.h.a.a.h.f.u.a_2[]{groupIdProperty, keywordIdProperty};
    }

    public GroupHasKeywordsAdapter(c_2 databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final void a(g_2 statement, GroupHasKeywords model) {
        // The order matches the column list of F(): group id, then keyword id.
        statement.g(1, model.getGroupId());
        statement.g(2, model.getKeywordId());
    }

    @Override
    public final void d(g_2 statement, GroupHasKeywords model, int start) {
        // The same two values are offset by start, so start 0 fills positions 1 and 2.
        statement.g(start + 1, model.getGroupId());
        statement.g(start + 2, model.getKeywordId());
    }

    // SET values first, then the same keys again for the WHERE clause
    @Override
    public final void b(g_2 statement, GroupHasKeywords model) {
        statement.g(1, model.getGroupId());
        statement.g(2, model.getKeywordId());
        statement.g(3, model.getGroupId());
        statement.g(4, model.getKeywordId());
    }

    @Override
    public final boolean h(GroupHasKeywords model, i_2 wrapper) {
        return p.b().a(GroupHasKeywords.class).u(m(model)).m(wrapper);
    }

    @Override
    public final m m(GroupHasKeywords model) {
        m conditionGroup = m.A();
        conditionGroup.y(GroupHasKeywordsAdapter._groupId.c(model.getGroupId()));
        conditionGroup.y(GroupHasKeywordsAdapter._keywordId.c(model.getKeywordId()));
        return conditionGroup;
    }

    @Override
    public final void r(j_2 cursor, GroupHasKeywords model) {
        model.setGroupId(cursor.Z("_groupId"));
        model.setKeywordId(cursor.Z("_keywordId"));
    }

    @Override
    public final GroupHasKeywords u() {
        // The no-arg constructor leaves both ids at 0.
        return new GroupHasKeywords();
    }

    @Override
    public final Class<GroupHasKeywords> j() {
        return GroupHasKeywords.class;
    }

    @Override
    public final String F() {
        return "INSERT INTO `GroupHasKeywords`(`_groupId`,`_keywordId`) VALUES (?,?)";
    }

    @Override
    public final String G() {
        // IF NOT EXISTS leaves an existing table as it is, so a column change here does not reach
        // a table that was already created.
        return "CREATE TABLE IF NOT EXISTS `GroupHasKeywords`(`_groupId` INTEGER, `_keywordId` INTEGER, PRIMARY KEY(`_groupId`, `_keywordId`))";
    }

    @Override
    public final String J() {
        return "DELETE FROM `GroupHasKeywords` WHERE `_groupId`=? AND `_keywordId`=?";
    }

    @Override
    public final String Q() {
        // SET and WHERE get the same values from b(), so an update can't change a pair; remove the
        // old row and insert the new one instead.
        return "UPDATE `GroupHasKeywords` SET `_groupId`=?,`_keywordId`=? WHERE `_groupId`=? AND `_keywordId`=?";
    }

    @Override
    public final String c() {
        return "`GroupHasKeywords`";
    }
}
