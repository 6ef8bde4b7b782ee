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
 * Row mapping for OrganizationHasMember, whose table holds only the organization and member key
 * columns.
 */
public final class OrganizationHasMemberAdapter extends f_2<OrganizationHasMember> {
    public static final b_2<Long> _organizationId;
    public static final b_2<Long> _memberId;
    public static final c.h.a.a.h.f.u.a_2[] allProperties;

    static {
        b_2<Long> organizationIdProperty;
        b_2<Long> memberIdProperty;
        // These names are the column names used in every SQL string below and in r(); renaming one
        // means changing all of them.
        organizationIdProperty = new b_2<>(OrganizationHasMember.class, "_organizationId");
        _organizationId = organizationIdProperty;
        memberIdProperty = new b_2<>(OrganizationHasMember.class, "_memberId");
        _memberId = memberIdProperty;
        allProperties = new c.h.a.a.h.f.u.a_2[]{organizationIdProperty, memberIdProperty};
    }

    public OrganizationHasMemberAdapter(c_2 databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final void a(g_2 statement, OrganizationHasMember model) {
        // The order matches the column list of F(): organization first, then member.
        statement.g(1, model.get_organizationId());
        statement.g(2, model.get_memberId());
    }

    @Override
    public final void d(g_2 statement, OrganizationHasMember model, int start) {
        // The same values are shifted by start, so start 4 fills positions 5 and 6.
        statement.g(start + 1, model.get_organizationId());
        statement.g(start + 2, model.get_memberId());
    }

    // SET values first, then the same keys again for the WHERE clause
    @Override
    public final void b(g_2 statement, OrganizationHasMember model) {
        statement.g(1, model.get_organizationId());
        statement.g(2, model.get_memberId());
        statement.g(3, model.get_organizationId());
        statement.g(4, model.get_memberId());
    }

    @Override
    public final boolean h(OrganizationHasMember model, i_2 wrapper) {
        return p.b().a(OrganizationHasMember.class).u(m(model)).m(wrapper);
    }

    @Override
    public final m m(OrganizationHasMember model) {
        // There is one condition per key column, the same two as the WHERE clause of J().
        m conditionGroup = m.A();
        conditionGroup.y(OrganizationHasMemberAdapter._organizationId.c(model.get_organizationId()));
        conditionGroup.y(OrganizationHasMemberAdapter._memberId.c(model.get_memberId()));
        return conditionGroup;
    }

    @Override
    public final void r(j_2 cursor, OrganizationHasMember model) {
        model.set_organizationId(cursor.Z("_organizationId"));
        model.set_memberId(cursor.Z("_memberId"));
    }

    @Override
    public final OrganizationHasMember u() {
        return new OrganizationHasMember();
    }

    @Override
    public final Class<OrganizationHasMember> j() {
        return OrganizationHasMember.class;
    }

    @Override
    public final String F() {
        return "INSERT INTO `OrganizationHasMember`(`_organizationId`,`_memberId`) VALUES (?,?)";
    }

    @Override
    public final String G() {
        // The composite primary key rejects a second row for the same organization and member
        // pair.
        return "CREATE TABLE IF NOT EXISTS `OrganizationHasMember`(`_organizationId` INTEGER, `_memberId` INTEGER, PRIMARY KEY(`_organizationId`, `_memberId`))";
    }

    @Override
    public final String J() {
        return "DELETE FROM `OrganizationHasMember` WHERE `_organizationId`=? AND `_memberId`=?";
    }

    @Override
    public final String Q() {
        // b() binds the WHERE keys to the values being set, so this can't change a pair; that
        // takes a delete and an insert.
        return "UPDATE `OrganizationHasMember` SET `_organizationId`=?,`_memberId`=? WHERE `_organizationId`=? AND `_memberId`=?";
    }

    @Override
    public final String c() {
        return "`OrganizationHasMember`";
    }
}
