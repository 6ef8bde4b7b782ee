package com.lanrenor.mediatoolkit.model;

/**
 * DBFlow model adapter for the `User` table.
 */
public final class UserAdapter extends com.raizlabs.android.dbflow.structure.f_2<User> {

    /**
     * Property order in allProperties follows the table's column order: id, name, email, mtId.
     */
    public static final c.h.a.a.h.f.u.b_2<Long> idProperty = new c.h.a.a.h.f.u.b_2(User.class, "id");

    public static final c.h.a.a.h.f.u.b_2<String> nameProperty = new c.h.a.a.h.f.u.b_2(User.class, "name");

    public static final c.h.a.a.h.f.u.b_2<String> emailProperty = new c.h.a.a.h.f.u.b_2(User.class, "email");

    public static final c.h.a.a.h.f.u.b_2<Long> mtIdProperty = new c.h.a.a.h.f.u.b_2(User.class, "mtId");

    public static final c.h.a.a.h.f.u.a_2[] allProperties = {idProperty, nameProperty, emailProperty, mtIdProperty};

    public UserAdapter(com.raizlabs.android.dbflow.config.c_2 databaseHolder) {
        super(databaseHolder);
    }

    /**
     * Binds only the id, at position 1, the single parameter of the DELETE text in J.
     */
    @Override
    public final void a(com.raizlabs.android.dbflow.structure.j.g_2 databaseStatement, User model) {
        databaseStatement.g(1, model.getId());
    }

    /**
     * Columns go to start+1 through start+4 in the INSERT column order of F, and a null name or
     * email is stored as an empty string.
     */
    @Override
    public final void d(com.raizlabs.android.dbflow.structure.j.g_2 databaseStatement, User model, int start) {
        databaseStatement.g(start + 1, model.getId());
        if (model.getName() != null) {
            databaseStatement.b(start + 2, model.getName());
        } else {
            databaseStatement.b(start + 2, "");
        }
        if (model.getEmail() != null) {
            databaseStatement.b(start + 3, model.getEmail());
        } else {
            databaseStatement.b(start + 3, "");
        }
        databaseStatement.g(start + 4, model.getMtid());
    }

    /**
     * Five bindings: the four columns in table order, then the id again for the WHERE of the
     * UPDATE text in Q. For id 42 the first and fifth values are both 42.
     */
    @Override
    public final void b(com.raizlabs.android.dbflow.structure.j.g_2 databaseStatement, User model) {
        databaseStatement.g(1, model.getId());
        if (model.getName() != null) {
            databaseStatement.b(2, model.getName());
        } else {
            databaseStatement.b(2, "");
        }
        if (model.getEmail() != null) {
            databaseStatement.b(3, model.getEmail());
        } else {
            databaseStatement.b(3, "");
        }
        databaseStatement.g(4, model.getMtid());
        databaseStatement.g(5, model.getId());
    }

    @Override
    public final boolean h(User model, com.raizlabs.android.dbflow.structure.j.i_2 wrapper) {
        return c.h.a.a.h.f.p.b().a(User.class).u(m(model)).m(wrapper);
    }

    /**
     * The clause is built from the id alone, the PRIMARY KEY declared in G.
     */
    @Override
    public final c.h.a.a.h.f.m m(User model) {
        c.h.a.a.h.f.m clause = c.h.a.a.h.f.m.A();
        clause.y(idProperty.c(model.getId()));
        return clause;
    }

    /**
     * This and the following pass-through overrides only delegate to the base class.
     */
    @Override
    public final long R(User model) {
        return super.R(model);
    }

    @Override
    public final long S(User model, com.raizlabs.android.dbflow.structure.j.i_2 wrapper) {
        return super.S(model, wrapper);
    }

    @Override
    public final void r(com.raizlabs.android.dbflow.structure.j.j_2 cursor, User model) {
        model.setId(cursor.Z("id"));
        model.setName(cursor.j0("name", ""));
        model.setEmail(cursor.j0("email", ""));
        model.setMtid(cursor.Z("mtId"));
        model.getOrganizations();
    }

    @Override
    public final User u() {
        return new User();
    }

    @Override
    public final Class<User> j() {
        return User.class;
    }

    @Override
    public final boolean T(User model) {
        return super.T(model);
    }

    @Override
    public final boolean U(User model, com.raizlabs.android.dbflow.structure.j.i_2 wrapper) {
        return super.U(model, wrapper);
    }

    @Override
    public final boolean X(User model) {
        return super.X(model);
    }

    @Override
    public final boolean Y(User model, com.raizlabs.android.dbflow.structure.j.i_2 wrapper) {
        return super.Y(model, wrapper);
    }

    @Override
    public final String F() {
        return "INSERT INTO `User`(`id`,`name`,`email`,`mtId`) VALUES (?,?,?,?)";
    }

    /**
     * IF NOT EXISTS leaves an existing table and its rows untouched, so adding a column here also
     * needs matching changes to F, Q, the bindings and r.
     */
    @Override
    public final String G() {
        return "CREATE TABLE IF NOT EXISTS `User`(`id` INTEGER, `name` TEXT, `email` TEXT, `mtId` INTEGER,"
                + " PRIMARY KEY(`id`))";
    }

    @Override
    public final String J() {
        return "DELETE FROM `User` WHERE `id`=?";
    }

    @Override
    public final String Q() {
        return "UPDATE `User` SET `id`=?,`name`=?,`email`=?,`mtId`=? WHERE `id`=?";
    }

    @Override
    public final String c() {
        return "`User`";
    }
}
