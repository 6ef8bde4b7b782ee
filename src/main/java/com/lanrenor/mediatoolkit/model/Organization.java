/*
 * Models an organization that is parsed from JSON through the Gson annotations and also stored as
 * a DBFlow row via OrganizationAdapter. Its members live in a separate join table. getMembers
 * loads them lazily with an inner join, and save rewrites the join rows and member rows before
 * saving the organization row itself. The masked constructors let callers fill only some fields,
 * with each set bit replacing one argument by its default. PlanLimits is a nested holder for a
 * plan's limit values read from JSON.
 */
package com.lanrenor.mediatoolkit.model;

import com.lanrenor.mediatoolkit.model.manytomany.OrganizationHasMember;
import com.lanrenor.mediatoolkit.model.manytomany.OrganizationHasMemberAdapter;
import com.lanrenor.mediatoolkit.model.typeconverter.StringPlan;
import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.util.List;

public final class Organization extends BaseModel {

    /**
     * Accepts either id or organizationId as the JSON key, so payloads using either name fill the
     * same field.
     */
    @SerializedName(value = "id", alternate = {"organizationId"})
    private long id;
    @SerializedName("name")
    private String name;
    @SerializedName("num_of_keywords")
    private int numOfKeywords;
    @SerializedName("used_mentions_num")
    private int numOfUsedMentions;
    @SerializedName("plan")
    private StringPlan plan;
    /**
     * Not a column in OrganizationAdapter. It is held in memory and persisted only through the
     * join-table handling in save.
     */
    @SerializedName("members")
    private List<Member> members;


    /**
     * members starts as an empty list, so the first call to getMembers queries the database.
     */
    public Organization(long id,
                        String name,
                        int numOfKeywords,
                        int numOfUsedMentions,
                        StringPlan plan) {
        this.id = id;
        this.name = name;
        this.numOfKeywords = numOfKeywords;
        this.numOfUsedMentions = numOfUsedMentions;
        this.plan = plan;
        this.members = CollectionsKt.emptyList();
    }

    /**
     * Each bit of index swaps one argument for its default: 1 sets id to 0, 2 sets name to "", 4
     * and 8 set the two counts to 0, and 16 sets plan to a new StringPlan. For example, 28 =
     * 4+8+16 keeps id and name and defaults the rest. kotlinIndex is ignored.
     */
    public Organization(long id, String name, int numOfKeywords, int numOfUsedMentions, StringPlan plan, int index, DefaultConstructorMarker kotlinIndex) {
        this((index & 1) != 0 ? 0L : id, (index & 2) != 0 ? "" : name, (index & 4) != 0 ? 0 : numOfKeywords, (index & 8) != 0 ? 0 : numOfUsedMentions, (index & 16) != 0 ? new StringPlan() : plan);
    }

    /**
     * Serves as the adapter's newInstance; loadFromCursor then overwrites the fields from the row.
     */
    public Organization() {
        this(0, "", 0, 0, new StringPlan());
    }

    public final List<Member> getMembers() {
        // An empty list is read as "not yet loaded", so an organization that truly has no members
        // queries the database again on every call.
        if (members.isEmpty()) {
            // load the members linked to this organization through the join table
            members = com.raizlabs.android.dbflow.kotlinextensions.QueryExtensionsKt.where(
                    com.raizlabs.android.dbflow.kotlinextensions.QueryExtensionsKt.on(
                            com.raizlabs.android.dbflow.kotlinextensions.QueryExtensionsKt.innerJoin(
                                    com.raizlabs.android.dbflow.kotlinextensions.QueryExtensionsKt.from(com.raizlabs.android.dbflow.sql.language.SQLite.select(), Reflection.getOrCreateKotlinClass(Member.class)),
                                    Reflection.getOrCreateKotlinClass(OrganizationHasMember.class)),
                            MemberAdapter.userIdProperty.eq(OrganizationHasMemberAdapter._memberId)),
                    OrganizationHasMemberAdapter._organizationId.eq(id)).queryList();
        }
        return members;
    }

    public final int getNumOfKeywords() {
        return this.numOfKeywords;
    }

    public final int getNumOfUsedMentions() {
        return this.numOfUsedMentions;
    }

    public final StringPlan getPlan() {
        return this.plan;
    }

    public final void setNumOfKeywords(int numOfKeywords) {
        this.numOfKeywords = numOfKeywords;
    }

    public final void setNumOfUsedMentions(int numOfUsedMentions) {
        this.numOfUsedMentions = numOfUsedMentions;
    }

    public final void setPlan(StringPlan plan) {
        this.plan = plan;
    }

    public final long getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public boolean save(DatabaseWrapper databaseWrapper) {
        // Calls getMembers, which may first load from the database. With no members, the join
        // table is left untouched and only the organization row is saved.
        if (!getMembers().isEmpty()) {
            // clear members
            new com.raizlabs.android.dbflow.sql.language.Delete()
                    .from(OrganizationHasMember.class)
                    .where(OrganizationHasMemberAdapter._organizationId.eq(id))
                    .execute(databaseWrapper);

            // All old links for this id were deleted above, so each member with a user gets a
            // fresh join row keyed by organization id and user id. Members without a user are
            // still saved but not linked.
            for (Member member : getMembers()) {
                User user = member.getUser();
                if (user != null) {
                    long userID = user.getId();
                    OrganizationHasMember organizationMember = new OrganizationHasMember(id, userID);
                    FlowManager.getModelAdapter(OrganizationHasMember.class)
                            .save(organizationMember, databaseWrapper);
                }
                FlowManager.getModelAdapter(Member.class)
                        .save(member, databaseWrapper);
            }
        }
        // Saves the Organization row itself through BaseModel, using the same DatabaseWrapper,
        // after the members have been written.
        return super.save(databaseWrapper);
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Organization)) return false;
        Organization that = (Organization) other;
        // members is left out, so two organizations with the same column values are equal whatever
        // members are loaded; hashCode follows the same rule.
        return this.id == that.id &&
                Intrinsics.areEqual(this.name, that.name) &&
                this.numOfKeywords == that.numOfKeywords &&
                this.numOfUsedMentions == that.numOfUsedMentions &&
                Intrinsics.areEqual(this.plan, that.plan);
    }

    @Override
    public int hashCode() {
        long value1 = this.id;
        // Folds the 64-bit id into an int by XORing its high and low halves.
        int result = (int) (value1 ^ (value1 >>> 32));
        result = 31 * result + (this.name != null ? this.name.hashCode() : 0);
        result = 31 * result + this.numOfKeywords;
        result = 31 * result + this.numOfUsedMentions;
        result = 31 * result + (this.plan != null ? this.plan.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Organization(id=" + this.id + ", name=" + this.name + ", numOfKeywords=" + this.numOfKeywords + ", numOfUsedMentions=" + this.numOfUsedMentions + ", plan=" + this.plan + ")";
    }

    /**
     * Holds limits parsed from JSON; these are not columns of the Organization table.
     */
    public static class PlanLimits {

        @SerializedName("name")
        private String name;
        @SerializedName("keyword_limit")
        private int keywordLimit;
        @SerializedName("num_users_limit")
        private int numUsersLimit;
        @SerializedName("mention_limit")
        private int mentionLimit;

        public PlanLimits(String name, int keywordLimit, int numUsersLimit, int mentionLimit, int unused) {
            this.name = name;
            this.keywordLimit = keywordLimit;
            this.numUsersLimit = numUsersLimit;
            this.mentionLimit = mentionLimit;
        }

        public final int getKeywordLimit() {
            return this.keywordLimit;
        }


        public final int getMentionLimit() {
            return this.mentionLimit;
        }

        public final String getName() {
            return this.name;
        }

        public final int getNumUsersLimit() {
            return this.numUsersLimit;
        }

        /**
         * Masked constructor: bits 1, 2, 4, 8 and 16 default name to "", the three limits to 0 and
         * the fifth argument to 0.
         */
        public PlanLimits(String name, int keywordLimit, int numUsersLimit, int mentionLimit, int unused, int index, DefaultConstructorMarker kotlinIndex) {
            this((index & 1) != 0 ? "" : name, (index & 2) != 0 ? 0 : keywordLimit, (index & 4) != 0 ? 0 : numUsersLimit, (index & 8) != 0 ? 0 : mentionLimit, (index & 16) != 0 ? 0 : unused);
        }

    }
}
