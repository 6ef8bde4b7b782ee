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
 * Row mapping for OrganizationHasUser, whose table holds only the organization and user key
 * columns.
 */
public final class OrganizationHasUserAdapter extends f_2<OrganizationHasUser> {
    public static final b_2<Long> _organizationId;
    public static final b_2<Long> _userId;
    public static final c.h.a.a.h.f.u.a_2[] allProperties;

    static {
        b_2<Long> organizationIdProperty;
        b_2<Long> userIdProperty;
        // These names are the column names used in every SQL string below and in r(); renaming one
        // means changing all of them.
        organizationIdProperty = new b_2<>(OrganizationHasUser.class, "_organizationId");
        _organizationId = organizationIdProperty;
        userIdProperty = new b_2<>(OrganizationHasUser.class, "_userId");
        _userId = userIdProperty;
        allProperties = new c.h.a.a.h.f.u.a_2[]{organizationIdProperty, userIdProperty};
    }

    public OrganizationHasUserAdapter(c_2 databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final void a(g_2 statement, OrganizationHasUser model) {
        // The order matches the column list of F(): organization first, then user.
        statement.g(1, model.getOrganizationId());
        statement.g(2, model.getUserId());
    }

    @Override
    public final void d(g_2 statement, OrganizationHasUser model, int start) {
        // The same values are shifted by start, so start 2 fills positions 3 and 4.
        statement.g(start + 1, model.getOrganizationId());
        statement.g(start + 2, model.getUserId());
    }

    // SET values first, then the same keys again for the WHERE clause
    @Override
    public final void b(g_2 statement, OrganizationHasUser model) {
        statement.g(1, model.getOrganizationId());
        statement.g(2, model.getUserId());
        statement.g(3, model.getOrganizationId());
        statement.g(4, model.getUserId());
    }

    @Override
    public final boolean h(OrganizationHasUser model, i_2 wrapper) {
        return p.b().a(OrganizationHasUser.class).u(m(model)).m(wrapper);
    }

    @Override
    public final m m(OrganizationHasUser model) {
        // There is one condition per key column, the same two as the WHERE clause of J().
        m conditionGroup = m.A();
        conditionGroup.y(OrganizationHasUserAdapter._organizationId.c(model.getOrganizationId()));
        conditionGroup.y(OrganizationHasUserAdapter._userId.c(model.getUserId()));
        return conditionGroup;
    }

    @Override
    public final void r(j_2 cursor, OrganizationHasUser model) {
        model.setOrganizationId(cursor.Z("_organizationId"));
        model.setUserId(cursor.Z("_userId"));
    }

    @Override
    public final OrganizationHasUser u() {
        return new OrganizationHasUser();
    }

    @Override
    public final Class<OrganizationHasUser> j() {
        return OrganizationHasUser.class;
    }

    @Override
    public final String F() {
        return "INSERT INTO `OrganizationHasUser`(`_organizationId`,`_userId`) VALUES (?,?)";
    }

    @Override
    public final String G() {
        // The composite primary key rejects a second row for the same organization and user pair.
        return "CREATE TABLE IF NOT EXISTS `OrganizationHasUser`(`_organizationId` INTEGER, `_userId` INTEGER, PRIMARY KEY(`_organizationId`, `_userId`))";
    }

    @Override
    public final String J() {
        return "DELETE FROM `OrganizationHasUser` WHERE `_organizationId`=? AND `_userId`=?";
    }

    @Override
    public final String Q() {
        // b() binds the WHERE keys to the values being set, so this can't change a pair; that
        // takes a delete and an insert.
        return "UPDATE `OrganizationHasUser` SET `_organizationId`=?,`_userId`=? WHERE `_organizationId`=? AND `_userId`=?";
    }

    @Override
    public final String c() {
        return "`OrganizationHasUser`";
    }
}
