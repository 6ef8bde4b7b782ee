package com.lanrenor.mediatoolkit.model;

/**
 * DBFlow model adapter for the `Category` table.
 */
public final class CategoryAdapter extends com.raizlabs.android.dbflow.structure.f_2<Category> {

    /**
     * Here name precedes id, unlike User, and every binding follows that order.
     */
    public static final c.h.a.a.h.f.u.b_2<String> nameProperty = new c.h.a.a.h.f.u.b_2(Category.class, "name");

    public static final c.h.a.a.h.f.u.b_2<Long> idProperty = new c.h.a.a.h.f.u.b_2(Category.class, "id");

    public static final c.h.a.a.h.f.u.a_2[] allProperties = {nameProperty, idProperty};

    public CategoryAdapter(com.raizlabs.android.dbflow.config.c_2 databaseHolder) {
        super(databaseHolder);
    }

    /**
     * Only the id is bound, for the single parameter of the DELETE text in J.
     */
    @Override
    public final void a(com.raizlabs.android.dbflow.structure.j.g_2 databaseStatement, Category model) {
        databaseStatement.g(1, model.getId());
    }

    /**
     * Name goes to start+1 and id to start+2, matching the INSERT column list in F; a null name
     * becomes an empty string.
     */
    @Override
    public final void d(com.raizlabs.android.dbflow.structure.j.g_2 databaseStatement, Category model, int start) {
        if (model.getName() != null) {
            databaseStatement.b(start + 1, model.getName());
        } else {
            databaseStatement.b(start + 1, "");
        }
        databaseStatement.g(start + 2, model.getId());
    }

    /**
     * For name "News" and id 7 the three values are "News", 7, 7: the two SET columns, then the
     * WHERE id of Q.
     */
    @Override
    public final void b(com.raizlabs.android.dbflow.structure.j.g_2 databaseStatement, Category model) {
        if (model.getName() != null) {
            databaseStatement.b(1, model.getName());
        } else {
            databaseStatement.b(1, "");
        }
        databaseStatement.g(2, model.getId());
        databaseStatement.g(3, model.getId());
    }

    @Override
    public final boolean h(Category model, com.raizlabs.android.dbflow.structure.j.i_2 wrapper) {
        return c.h.a.a.h.f.p.b().a(Category.class).u(m(model)).m(wrapper);
    }

    /**
     * Built from the id alone, the PRIMARY KEY declared in G.
     */
    @Override
    public final c.h.a.a.h.f.m m(Category model) {
        c.h.a.a.h.f.m clause = c.h.a.a.h.f.m.A();
        clause.y(idProperty.c(model.getId()));
        return clause;
    }

    @Override
    public final long R(Category model) {
        return super.R(model);
    }

    @Override
    public final long S(Category model, com.raizlabs.android.dbflow.structure.j.i_2 wrapper) {
        return super.S(model, wrapper);
    }

    @Override
    public final void r(com.raizlabs.android.dbflow.structure.j.j_2 cursor, Category model) {
        model.setName(cursor.j0("name", ""));
        model.setId(cursor.Z("id"));
        model.getTags();
    }

    @Override
    public final Category u() {
        return new Category();
    }

    @Override
    public final Class<Category> j() {
        return Category.class;
    }

    @Override
    public final boolean T(Category model) {
        return super.T(model);
    }

    @Override
    public final boolean U(Category model, com.raizlabs.android.dbflow.structure.j.i_2 wrapper) {
        return super.U(model, wrapper);
    }

    @Override
    public final boolean X(Category model) {
        return super.X(model);
    }

    @Override
    public final boolean Y(Category model, com.raizlabs.android.dbflow.structure.j.i_2 wrapper) {
        return super.Y(model, wrapper);
    }

    @Override
    public final String F() {
        return "INSERT INTO `Category`(`name`,`id`) VALUES (?,?)";
    }

    /**
     * IF NOT EXISTS keeps an existing table as it is, so a new column must also be added to F, Q,
     * the bindings and r.
     */
    @Override
    public final String G() {
        return "CREATE TABLE IF NOT EXISTS `Category`(`name` TEXT, `id` INTEGER, PRIMARY KEY(`id`))";
    }

    @Override
    public final String J() {
        return "DELETE FROM `Category` WHERE `id`=?";
    }

    @Override
    public final String Q() {
        return "UPDATE `Category` SET `name`=?,`id`=? WHERE `id`=?";
    }

    @Override
    public final String c() {
        return "`Category`";
    }
}
