/*
 * Describes a user role parsed from JSON: an id, a name and four permission flags. The no-argument
 * constructor passes mask 63 to the masked constructor, which replaces every argument with its
 * default. A Role built that way is therefore an admin with every permission granted.
 */
package com.lanrenor.mediatoolkit.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Role {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("is_admin")
    private boolean isAdmin;
    @SerializedName("can_invite")
    private boolean canInvite;
    @SerializedName("can_update_mentions")
    private boolean canUpdateMentions;
    @SerializedName("can_update")
    private boolean canUpdate;

    public Role(String id,
                String name,
                boolean isAdmin,
                boolean canInvite,
                boolean canUpdateMentions,
                boolean canUpdate) {

        this.id = id;
        this.name = name;
        this.isAdmin = isAdmin;
        this.canInvite = canInvite;
        this.canUpdateMentions = canUpdateMentions;
        this.canUpdate = canUpdate;
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Each set bit substitutes a default: 1 sets id to "admin", 2 sets name to "Admin", and 4, 8,
     * 16 and 32 set isAdmin, canInvite, canUpdateMentions and canUpdate to true. For example, mask
     * 3 = 1+2 keeps the given flags but sets id and name to the admin values.
     */
    public Role(String id,
                String name,
                boolean isAdmin,
                boolean canInvite,
                boolean canUpdateMentions,
                boolean canUpdate,
                int index,
                DefaultConstructorMarker kotlinIndex) {
        this((index & 1) != 0 ? "admin" : id,
                (index & 2) != 0 ? "Admin" : name,
                (index & 4) != 0 ? true : isAdmin,
                (index & 8) != 0 ? true : canInvite,
                (index & 16) != 0 ? true : canUpdateMentions,
                (index & 32) != 0 ? true : canUpdate);
    }

    /**
     * 63 = 1+2+4+8+16+32, so the null and false arguments are all ignored. When Gson builds a Role
     * through this constructor, any field missing from the JSON keeps these admin defaults.
     */
    public Role() {
        this(null, null, false, false, false, false, 63, null);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Role)) return false;
        Role that = (Role) other;
        return Intrinsics.areEqual(this.id, that.id) &&
                Intrinsics.areEqual(this.name, that.name) &&
                this.isAdmin == that.isAdmin &&
                this.canInvite == that.canInvite &&
                this.canUpdateMentions == that.canUpdateMentions &&
                this.canUpdate == that.canUpdate;
    }

    @Override
    public int hashCode() {
        // Hashes id and name, then each flag as 1 or 0, with multiplier 31, covering the same
        // fields as equals.
        int result = this.id != null ? this.id.hashCode() : 0;
        result = 31 * result + (this.name != null ? this.name.hashCode() : 0);
        result = 31 * result + (this.isAdmin ? 1 : 0);
        result = 31 * result + (this.canInvite ? 1 : 0);
        result = 31 * result + (this.canUpdateMentions ? 1 : 0);
        result = 31 * result + (this.canUpdate ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Role(id=" + this.id + ", name=" + this.name + ", isAdmin=" + this.isAdmin + ", canInvite=" + this.canInvite + ", canUpdateMentions=" + this.canUpdateMentions + ", canUpdate=" + this.canUpdate + ")";
    }
}
