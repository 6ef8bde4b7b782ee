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
 * Row mapping for the CategoryHasTags table, which holds only the two key columns, so each row is
 * just a pair.
 */
public final class CategoryHasTagsAdapter extends f_2<CategoryHasTags> {
    public static final b_2<Long> _categoryId;
    public static final b_2<Long> _tagId;
    public static final c.h.a.a.h.f.u.a_2[] allProperties;

    static {
        b_2<Long> categoryIdProperty;
        b_2<Long> tagIdProperty;
        // These names are the column names in every SQL string below and in r(); renaming one
        // means changing all of them.
        categoryIdProperty = new b_2<>(CategoryHasTags.class, "_categoryId");
        _categoryId = categoryIdProperty;
        tagIdProperty = new b_2<>(CategoryHasTags.class, "_tagId");
        _tagId = tagIdProperty;
        allProperties = new c.h.a.a.h.f.u.a_2[]{categoryIdProperty, tagIdProperty};
    }

    public CategoryHasTagsAdapter(c_2 databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final void a(g_2 statement, CategoryHasTags model) {
        // The order must match the column list of F(): category first, then tag.
        statement.g(1, model.get_categoryId());
        statement.g(2, model.get_tagId());
    }

    @Override
    public final void d(g_2 statement, CategoryHasTags model, int start) {
        // These are the same values shifted by start, so start 3 fills positions 4 and 5.
        statement.g(start + 1, model.get_categoryId());
        statement.g(start + 2, model.get_tagId());
    }

    // SET values first, then the same keys again for the WHERE clause
    @Override
    public final void b(g_2 statement, CategoryHasTags model) {
        statement.g(1, model.get_categoryId());
        statement.g(2, model.get_tagId());
        statement.g(3, model.get_categoryId());
        statement.g(4, model.get_tagId());
    }

    @Override
    public final boolean h(CategoryHasTags model, i_2 wrapper) {
        return p.b().a(CategoryHasTags.class).u(m(model)).m(wrapper);
    }

    @Override
    public final m m(CategoryHasTags model) {
        m conditionGroup = m.A();
        conditionGroup.y(CategoryHasTagsAdapter._categoryId.c(model.get_categoryId()));
        conditionGroup.y(CategoryHasTagsAdapter._tagId.c(model.get_tagId()));
        return conditionGroup;
    }

    @Override
    public final void r(j_2 cursor, CategoryHasTags model) {
        model.set_categoryId(cursor.Z("_categoryId"));
        model.set_tagId(cursor.Z("_tagId"));
    }

    @Override
    public final CategoryHasTags u() {
        return new CategoryHasTags();
    }

    @Override
    public final Class<CategoryHasTags> j() {
        return CategoryHasTags.class;
    }

    @Override
    public final String F() {
        return "INSERT INTO `CategoryHasTags`(`_categoryId`,`_tagId`) VALUES (?,?)";
    }

    @Override
    public final String G() {
        // The composite primary key rejects a second row with the same category and tag pair.
        return "CREATE TABLE IF NOT EXISTS `CategoryHasTags`(`_categoryId` INTEGER, `_tagId` INTEGER, PRIMARY KEY(`_categoryId`, `_tagId`))";
    }

    @Override
    public final String J() {
        return "DELETE FROM `CategoryHasTags` WHERE `_categoryId`=? AND `_tagId`=?";
    }

    @Override
    public final String Q() {
        // b() binds the WHERE keys to the model's own values, so this can't move a row to a new
        // pair; that takes a delete and an insert.
        return "UPDATE `CategoryHasTags` SET `_categoryId`=?,`_tagId`=? WHERE `_categoryId`=? AND `_tagId`=?";
    }

    @Override
    public final String c() {
        return "`CategoryHasTags`";
    }
}
