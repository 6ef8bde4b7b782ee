/*
 * Represents a user stored through DBFlow and filled by Gson from id, name, email, mtid and
 * organizations. Organizations link to the user through OrganizationHasUser join rows.
 * getOrganizations loads them with an inner join when the list is empty. save rewrites this user's
 * join rows and saves each organization, then saves the user row itself.
 */
package com.lanrenor.mediatoolkit.model;

import com.lanrenor.mediatoolkit.model.manytomany.OrganizationHasUser;
import com.lanrenor.mediatoolkit.model.manytomany.OrganizationHasUserAdapter;
import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.Operator;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;

@SuppressWarnings("ALL")
public class User extends BaseModel {


    @SerializedName("id")
    private long id;


    @SerializedName("name")
    private String name = "";


    @SerializedName("email")
    private String email = "";

    public final String getEmail() {
        return this.email;
    }

    public final long getMtid() { return this.mtid; }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final void setMtid(long mtid) { this.mtid = mtid; }

    @SerializedName("mtid")
    private long mtid;

    @SerializedName("organizations")
    private List<Organization> organizations = CollectionsKt.emptyList();

    public final long getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    // Loads the organizations through the join table when none are set.
    public final List<Organization> getOrganizations() {
        // A user with no organizations gets an empty result, which looks unloaded again, so the
        // query runs on every call.
        if(this.organizations.isEmpty()) {
            Select select = SQLite.select();
            // Selects from Organization inner-joined with OrganizationHasUser; the ON matches the
            // Organization id to the join row's organization id, and the WHERE keeps only rows for
            // this user's id.
            com.raizlabs.android.dbflow.sql.language.Join from = com.raizlabs.android.dbflow.kotlinextensions.QueryExtensionsKt.innerJoin(com.raizlabs.android.dbflow.kotlinextensions.QueryExtensionsKt.from(select, Reflection.getOrCreateKotlinClass(Organization.class)), Reflection.getOrCreateKotlinClass(OrganizationHasUser.class));
            Operator organizationIdCondition = OrganizationAdapter.ID.eq(OrganizationHasUserAdapter._organizationId);
            com.raizlabs.android.dbflow.sql.language.From join = com.raizlabs.android.dbflow.kotlinextensions.QueryExtensionsKt.on(from, organizationIdCondition);
            Operator userIdCondition = OrganizationHasUserAdapter._userId.eq(this.id);
            this.organizations = com.raizlabs.android.dbflow.kotlinextensions.QueryExtensionsKt.where(join, userIdCondition).queryList();
        }
        return this.organizations;
    }

    // Replaces this user's join rows before saving each organization.
    @Override
    public boolean save(DatabaseWrapper databaseWrapper) {
        // Goes through getOrganizations, so a user whose list was never set first loads its links
        // from the database and then writes them back.
        if(!this.getOrganizations().isEmpty()) {
            (new com.raizlabs.android.dbflow.sql.language.Delete()).from(OrganizationHasUser.class).where(OrganizationHasUserAdapter._userId.eq(this.id)).execute(databaseWrapper);

            for (Organization organization : this.getOrganizations()) {
                // The join row takes this.id, so the id must be set before save is called.
                OrganizationHasUser organizationHasUser = new OrganizationHasUser(organization.getId(), this.id);
                FlowManager.getModelAdapter(OrganizationHasUser.class).save(organizationHasUser, databaseWrapper);
                organization.save(databaseWrapper);
            }
        }
        return super.save(databaseWrapper);
    }
}
