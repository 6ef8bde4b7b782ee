/*
 * Stores organizations and their members in a local DBFlow database and reads them back as RxJava
 * streams. Each save method puts its work in a small transaction class and runs it through
 * executeTransaction on the GroupTables database, so a delete and the writes after it happen
 * together. Saves replace data rather than merge it. Depending on the method, the whole
 * organization table, one organization row, or one organization's member links are deleted before
 * the new data is written. Reads build select queries and wrap them with RXSQLite.
 */
package com.lanrenor.mediatoolkit.data.organization;

import app.db.tables.GroupTables;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Where;

import com.lanrenor.mediatoolkit.model.Organization;
import com.lanrenor.mediatoolkit.model.OrganizationAdapter;
import com.lanrenor.mediatoolkit.model.User;
import com.lanrenor.mediatoolkit.model.UserAdapter;
import com.lanrenor.mediatoolkit.model.manytomany.OrganizationHasUser;
import com.lanrenor.mediatoolkit.model.manytomany.OrganizationHasUserAdapter;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;

import io.reactivex.Observable;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LocalOrganizationDataSource implements OrganizationDataSource {
    // Replaces the organization's member links and saves the members.
    static final class SaveOrganizationMembersTransaction implements ITransaction {
        final long orgId;
        final List users;

        SaveOrganizationMembersTransaction(long orgId, List users) {
            this.orgId = orgId;
            this.users = users;
        }

        /**
         * Deleting first means a user left out of the new list loses its link to this
         * organization, though its User row stays. With an empty list the method only clears the
         * links. Example: links {1,2,3} for org 7 plus users [2,4] leave links {2,4}.
         */
        public final void execute(com.raizlabs.android.dbflow.structure.database.DatabaseWrapper wrapper) {
            new Delete().from(OrganizationHasUser.class).where(OrganizationHasUserAdapter._organizationId.eq(orgId)).execute(wrapper);
            for (User user : (List<User>) users) {
                OrganizationHasUser organizationHasUser = new OrganizationHasUser(orgId, user.getId());
                Intrinsics.checkNotNullExpressionValue(wrapper, "wrapper");
                FlowManager.getModelAdapter(OrganizationHasUser.class).save(organizationHasUser, wrapper);
                // Each user row is also written, so the user table takes the field values carried
                // in this list.
                user.save(wrapper);
            }
        }
    }

    /**
     * Replaces the whole organization table with the given list in one transaction.
     */
    static final class SaveOrganizationsTransaction implements ITransaction {
        final List organizations;

        SaveOrganizationsTransaction(List organizations) {
            this.organizations = organizations;
        }

        public final void execute(com.raizlabs.android.dbflow.structure.database.DatabaseWrapper wrapper) {
            // Removes every organization row, including rows for organizations missing from the
            // new list. Member links in OrganizationHasUser are not touched here. An empty list
            // leaves the table empty.
            new Delete().from(Organization.class).execute(wrapper);
            for (Organization organization : (List<Organization>) organizations) {
                Intrinsics.checkNotNullExpressionValue(wrapper, "wrapper");
                organization.save(wrapper);
            }
        }
    }

    static final class SaveOrganizationTransaction implements ITransaction {
        final Organization organization;

        SaveOrganizationTransaction(Organization organization) {
            this.organization = organization;
        }

        public final void execute(com.raizlabs.android.dbflow.structure.database.DatabaseWrapper wrapper) {
            // Deleting by id before saving turns the write into a full replacement of that one
            // row; other organizations are left as they are.
            Where deleteQuery = new Delete().from(Organization.class).where(OrganizationAdapter.ID.eq(organization.getId()));

            deleteQuery.execute(wrapper);
            Organization organization = this.organization;
            Intrinsics.checkNotNullExpressionValue(wrapper, "wrapper");
            organization.save(wrapper);
        }
    }

    public void saveOrganizationMembers(long orgId, List<? extends User> users) {
        Intrinsics.checkNotNullParameter(users, "users");
        // The transaction object takes orgId and users now and does all database work inside its
        // execute method.
        FlowManager.getDatabase(GroupTables.class).executeTransaction(new SaveOrganizationMembersTransaction(orgId, users));
    }

    public Observable<List<Organization>> getOrganizations() {
        // Selects every organization row, with no ordering clause.
        Observable organizations = com.raizlabs.android.dbflow.rx2.language.RXSQLite.rx(com.raizlabs.android.dbflow.kotlinextensions.QueryExtensionsKt.from(com.raizlabs.android.dbflow.sql.language.SQLite.select(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Organization.class))).queryList().toObservable();
        Intrinsics.checkNotNullExpressionValue(organizations, "(select\n                ….rx().list.toObservable()");
        return organizations;
    }

    public Observable<List<User>> getOrganizationMembers(long orgId) {
        com.raizlabs.android.dbflow.sql.language.Join join = com.raizlabs.android.dbflow.kotlinextensions.QueryExtensionsKt.innerJoin(com.raizlabs.android.dbflow.kotlinextensions.QueryExtensionsKt.from(com.raizlabs.android.dbflow.sql.language.SQLite.select(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(User.class)), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(OrganizationHasUser.class));
        com.raizlabs.android.dbflow.sql.language.Operator joinCondition = UserAdapter.idProperty.eq(OrganizationHasUserAdapter._userId);
        Intrinsics.checkNotNullExpressionValue(joinCondition, "User_Table.id.eq(Organiz…ionHasUser_Table._userId)");
        // Keeps only users whose link row points at orgId and sorts them by name ascending, the
        // same order RemoteOrganizationDataSource gives its member lists. Example: if org 7 links
        // users 2 and 4, user 3 is left out.
        Observable members = com.raizlabs.android.dbflow.rx2.language.RXSQLite.rx(com.raizlabs.android.dbflow.kotlinextensions.QueryExtensionsKt.orderBy(com.raizlabs.android.dbflow.kotlinextensions.QueryExtensionsKt.where(com.raizlabs.android.dbflow.kotlinextensions.QueryExtensionsKt.on(join, joinCondition), OrganizationHasUserAdapter._organizationId.eq(orgId)), UserAdapter.nameProperty.asc())).queryList().toObservable();
        Intrinsics.checkNotNullExpressionValue(members, "(select\n                ….rx().list.toObservable()");
        return members;
    }

    public void saveOrganizations(List<Organization> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        FlowManager.getDatabase(GroupTables.class).executeTransaction(new SaveOrganizationsTransaction(items));
    }

    public void saveOrganization(Organization organization) {
        Intrinsics.checkNotNullParameter(organization, "organization");
        FlowManager.getDatabase(GroupTables.class).executeTransaction(new SaveOrganizationTransaction(organization));
    }

    public Observable<Organization> getOrganization(long orgId) {
        com.raizlabs.android.dbflow.sql.language.From from = com.raizlabs.android.dbflow.kotlinextensions.QueryExtensionsKt.from(com.raizlabs.android.dbflow.sql.language.SQLite.select(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Organization.class));
        com.raizlabs.android.dbflow.sql.language.Operator idCondition = OrganizationAdapter.ID.eq(orgId);
        Intrinsics.checkNotNullExpressionValue(idCondition, "Organization_Table.id.eq(orgId)");
        // Looks up at most one row, matching on the id column.
        Observable organization = com.raizlabs.android.dbflow.rx2.language.RXSQLite.rx(com.raizlabs.android.dbflow.kotlinextensions.QueryExtensionsKt.where(from, idCondition)).querySingle().toObservable();
        Intrinsics.checkNotNullExpressionValue(organization, "(select\n                …x().result.toObservable()");
        return organization;
    }
}
