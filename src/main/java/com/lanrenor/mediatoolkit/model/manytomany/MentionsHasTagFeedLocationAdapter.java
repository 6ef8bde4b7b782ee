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
 * Row mapping for a three-column table in which all three columns form the primary key.
 */
public final class MentionsHasTagFeedLocationAdapter extends f_2<MentionsHasTagFeedLocation> {
    public static final b_2<Long> _mentionId;
    public static final b_2<Long> _categoryId;
    public static final b_2<Long> _tagId;
    public static final c.h.a.a.h.f.u.a_2[] allProperties;

    static {
        b_2<Long> mentionIdProperty;
        b_2<Long> categoryIdProperty;
        b_2<Long> tagIdProperty;
        // This order (mention, then category, then tag) is the column order in every SQL string
        // below.
        mentionIdProperty = new b_2<>(MentionsHasTagFeedLocation.class, "_mentionId");
        _mentionId = mentionIdProperty;
        categoryIdProperty = new b_2<>(MentionsHasTagFeedLocation.class, "_categoryId");
        _categoryId = categoryIdProperty;
        tagIdProperty = new b_2<>(MentionsHasTagFeedLocation.class, "_tagId");
        _tagId = tagIdProperty;
        allProperties = new c.h.a.a.h.f.u.a_2[]{mentionIdProperty, categoryIdProperty, tagIdProperty};
    }

    public MentionsHasTagFeedLocationAdapter(c_2 databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final void a(g_2 statement, MentionsHasTagFeedLocation model) {
        // Positions 1 to 3 match the three placeholders of F() in column order.
        statement.g(1, model.get_mentionId());
        statement.g(2, model.get_categoryId());
        statement.g(3, model.get_tagId());
    }

    @Override
    public final void d(g_2 statement, MentionsHasTagFeedLocation model, int start) {
        // The values are offset by start, so with start 2 they land at positions 3, 4 and 5.
        statement.g(start + 1, model.get_mentionId());
        statement.g(start + 2, model.get_categoryId());
        statement.g(start + 3, model.get_tagId());
    }

    // SET values first, then the same keys again for the WHERE clause
    @Override
    public final void b(g_2 statement, MentionsHasTagFeedLocation model) {
        statement.g(1, model.get_mentionId());
        statement.g(2, model.get_categoryId());
        statement.g(3, model.get_tagId());
        statement.g(4, model.get_mentionId());
        statement.g(5, model.get_categoryId());
        statement.g(6, model.get_tagId());
    }

    @Override
    public final boolean h(MentionsHasTagFeedLocation model, i_2 wrapper) {
        return p.b().a(MentionsHasTagFeedLocation.class).u(m(model)).m(wrapper);
    }

    @Override
    public final m m(MentionsHasTagFeedLocation model) {
        // There is one condition per key column, the same three as the WHERE clause of J().
        m conditionGroup = m.A();
        conditionGroup.y(MentionsHasTagFeedLocationAdapter._mentionId.c(model.get_mentionId()));
        conditionGroup.y(MentionsHasTagFeedLocationAdapter._categoryId.c(model.get_categoryId()));
        conditionGroup.y(MentionsHasTagFeedLocationAdapter._tagId.c(model.get_tagId()));
        return conditionGroup;
    }

    @Override
    public final void r(j_2 cursor, MentionsHasTagFeedLocation model) {
        // Columns are read by name, so these strings must match the names in G().
        model.set_mentionId(cursor.Z("_mentionId"));
        model.set_categoryId(cursor.Z("_categoryId"));
        model.set_tagId(cursor.Z("_tagId"));
    }

    @Override
    public final MentionsHasTagFeedLocation u() {
        return new MentionsHasTagFeedLocation();
    }

    @Override
    public final Class<MentionsHasTagFeedLocation> j() {
        return MentionsHasTagFeedLocation.class;
    }

    @Override
    public final String F() {
        return "INSERT INTO `MentionsHasTagFeedLocation`(`_mentionId`,`_categoryId`,`_tagId`) VALUES (?,?,?)";
    }

    @Override
    public final String G() {
        // A row is unique only on all three ids together, so one mention may appear with many
        // category and tag pairs.
        return "CREATE TABLE IF NOT EXISTS `MentionsHasTagFeedLocation`(`_mentionId` INTEGER, `_categoryId` INTEGER, `_tagId` INTEGER, PRIMARY KEY(`_mentionId`, `_categoryId`, `_tagId`))";
    }

    @Override
    public final String J() {
        return "DELETE FROM `MentionsHasTagFeedLocation` WHERE `_mentionId`=? AND `_categoryId`=? AND `_tagId`=?";
    }

    @Override
    public final String Q() {
        // SET and WHERE keys come from the same model, so a row keeps its keys; moving it needs a
        // delete and an insert.
        return "UPDATE `MentionsHasTagFeedLocation` SET `_mentionId`=?,`_categoryId`=?,`_tagId`=? WHERE `_mentionId`=? AND `_categoryId`=? AND `_tagId`=?";
    }

    @Override
    public final String c() {
        return "`MentionsHasTagFeedLocation`";
    }
}
