package com.lanrenor.mediatoolkit.data.organization;

import app.db.tables.GroupTables;
import c.h.a.a.h.f.f_2;
import c.h.a.a.h.f.s;

import com.lanrenor.mediatoolkit.model.Organization;
import com.lanrenor.mediatoolkit.model.OrganizationAdapter;
import com.lanrenor.mediatoolkit.model.User;
import com.lanrenor.mediatoolkit.model.UserAdapter;
import com.lanrenor.mediatoolkit.model.manytomany.OrganizationHasUser;
import com.lanrenor.mediatoolkit.model.manytomany.OrganizationHasUserAdapter;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.j.m.c_2;

import e.b.l;

import java.util.List;

import kotlin.p.d.i_2;

/**
 * Stores organizations and memberships in the GroupTables database. Each save is handed to
 * FlowManager as a single transaction object.
 */
public final class LocalOrganizationDataSource implements OrganizationDataSource {
    // Replaces the organization's member links and saves the members.
    static final class SaveOrganizationMembersTransaction implements c_2 {
        final long orgId;
        final List users;

        SaveOrganizationMembersTransaction(long orgId, List users) {
            this.orgId = orgId;
            this.users = users;
        }

        public final void a(com.raizlabs.android.dbflow.structure.j.i_2 wrapper) {
            // Only this orgId's links are cleared first, so users left out of the list lose their
            // link. The User rows themselves are never deleted here.
            new f_2().a(OrganizationHasUser.class).u(OrganizationHasUserAdapter.organizationId.c(orgId)).k(wrapper);
            for (User user : (List<User>) users) {
                // One link per user id. With an empty list the organization ends up with no member
                // links at all.
                OrganizationHasUser organizationHasUser = new OrganizationHasUser(orgId, user.getId());
                i_2.d(wrapper, "wrapper");
                FlowManager.g(OrganizationHasUser.class).U(organizationHasUser, wrapper);
                user.save(wrapper);
            }
        }
    }

    static final class SaveOrganizationsTransaction implements c_2 {
        final List organizations;

        SaveOrganizationsTransaction(List organizations) {
            this.organizations = organizations;
        }

        public final void a(com.raizlabs.android.dbflow.structure.j.i_2 wrapper) {
            // Unlike the single save, this delete has no id condition. Every stored organization
            // is removed, so the table ends up holding exactly the given list, or nothing for an
            // empty one.
            new f_2().a(Organization.class).k(wrapper);
            for (Organization organization : (List<Organization>) organizations) {
                i_2.d(wrapper, "wrapper");
                organization.save(wrapper);
            }
        }
    }

    static final class SaveOrganizationTransaction implements c_2 {
        final Organization organization;

        SaveOrganizationTransaction(Organization organization) {
            this.organization = organization;
        }

        public final void a(com.raizlabs.android.dbflow.structure.j.i_2 wrapper) {
            // Removing the row with the same id before saving keeps one stored row per
            // organization id.
            s deleteQuery = new f_2().a(Organization.class).u(OrganizationAdapter.ID.c(organization.getId()));

            deleteQuery.k(wrapper);
            Organization organization = this.organization;
            i_2.d(wrapper, "wrapper");
            organization.save(wrapper);
        }
    }

    public void saveOrganizationMembers(long orgId, List<? extends User> users) {
        i_2.e(users, "users");
        FlowManager.d(GroupTables.class).i(new SaveOrganizationMembersTransaction(orgId, users));
    }

    public l<List<Organization>> getOrganizations() {
        l organizations = c.h.a.a.g.a.a_2.a(c.h.a.a.e.b_2.a(c.h.a.a.h.f.p.a(), kotlin.p.d.p.a(Organization.class))).f().p();
        i_2.d(organizations, "(select\n                ….rx().list.toObservable()");
        return organizations;
    }

    public l<List<User>> getOrganizationMembers(long orgId) {
        c.h.a.a.h.f.i_2 join = c.h.a.a.e.b_2.b(c.h.a.a.e.b_2.a(c.h.a.a.h.f.p.a(), kotlin.p.d.p.a(User.class)), kotlin.p.d.p.a(OrganizationHasUser.class));
        // Users are matched to link rows on their id, then filtered to this orgId.
        c.h.a.a.h.f.l joinCondition = UserAdapter.idProperty.b(OrganizationHasUserAdapter.userId);
        i_2.d(joinCondition, "User_Table.id.eq(Organiz…ionHasUser_Table._userId)");
        // Ordered on the name column so the local list lines up with the remote one, which is
        // sorted by name.
        l members = c.h.a.a.g.a.a_2.a(c.h.a.a.e.b_2.f(c.h.a.a.e.b_2.g(c.h.a.a.e.b_2.e(join, joinCondition), OrganizationHasUserAdapter.organizationId.c(orgId)), UserAdapter.nameProperty.a())).f().p();
        i_2.d(members, "(select\n                ….rx().list.toObservable()");
        return members;
    }

    public void saveOrganizations(List<Organization> items) {
        i_2.e(items, "items");
        FlowManager.d(GroupTables.class).i(new SaveOrganizationsTransaction(items));
    }

    public void saveOrganization(Organization organization) {
        i_2.e(organization, "organization");
        FlowManager.d(GroupTables.class).i(new SaveOrganizationTransaction(organization));
    }

    public l<Organization> getOrganization(long orgId) {
        c.h.a.a.h.f.g_2 from = c.h.a.a.e.b_2.a(c.h.a.a.h.f.p.a(), kotlin.p.d.p.a(Organization.class));
        c.h.a.a.h.f.l idCondition = OrganizationAdapter.ID.c(orgId);
        i_2.d(idCondition, "Organization_Table.id.eq(orgId)");
        // Reads a single result rather than a list, unlike the other two reads.
        l organization = c.h.a.a.g.a.a_2.a(c.h.a.a.e.b_2.g(from, idCondition)).e().j();
        i_2.d(organization, "(select\n                …x().result.toObservable()");
        return organization;
    }
}
