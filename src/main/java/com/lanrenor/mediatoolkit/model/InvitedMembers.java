/*
 * Holds a list of invited members, each an e-mail with a role id, which Gson maps to the keys
 * members, email and role_id. Both classes compare, hash and print by their fields with null-safe
 * equality. Their no-argument constructors pass a bit mask that gives every field its default. A
 * no-argument instance therefore starts with an empty list, or with an empty e-mail and the role
 * id admin.
 */
package com.lanrenor.mediatoolkit.model;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class InvitedMembers {
    @SerializedName(value = "members")
    private final List<InvitedMember> members;

    public InvitedMembers(List<InvitedMember> invitedMembers) {
        this.members = invitedMembers;
    }

    // Bit 1 of defaultMask replaces the list with a new empty one.
    public InvitedMembers(List list, int defaultMask, DefaultConstructorMarker marker) {
        // A new ArrayList is made on each call, so default instances never share one list.
        this((defaultMask & 1) != 0 ? new ArrayList() : list);
    }

    public InvitedMembers() {
        // Mask 1 picks the default, so members starts as a new empty list instead of null.
        this(null, 1, null);
    }

    public final List<InvitedMember> getMembers() {
        // Returns the stored list itself, so changes made through it show up in this object's
        // equals and hashCode.
        return this.members;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof InvitedMembers) {
                InvitedMembers other = (InvitedMembers) o;
                if (Intrinsics.areEqual(this.members, other.members)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        List<InvitedMember> localMembers = this.members;
        return localMembers != null ? localMembers.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "InvitedMembers(invitedMembers=" + this.members + ")";
    }

    public static final class InvitedMember {
        @SerializedName(value = "email")
        private final String email;
        @SerializedName(value = "role_id")
        private final String roleId;

        public InvitedMember(String email, String roleId) {
            this.email = email;
            this.roleId = roleId;
        }

        // Bits 1 and 2 of defaultMask replace the matching argument with its default.
        public InvitedMember(String email, String roleId, int defaultMask, DefaultConstructorMarker marker) {
            // The defaults are "" for email and "admin" for roleId. Example: with mask 2, a given
            // e-mail is kept and a null roleId becomes "admin".
            this((defaultMask & 1) != 0 ? "" : email, (defaultMask & 2) != 0 ? "admin" : roleId);
        }

        public InvitedMember() {
            // Mask 3 sets both bits, so both nulls passed are replaced: email becomes "" and
            // roleId becomes "admin".
            this(null, null, 3, null);
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof InvitedMember) {
                    InvitedMember other = (InvitedMember) o;
                    if (Intrinsics.areEqual(this.email, other.email) && Intrinsics.areEqual(this.roleId, other.roleId)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            String localEmail = this.email;
            int result = (localEmail != null ? localEmail.hashCode() : 0) * 31;
            String localRoleId = this.roleId;
            return result + (localRoleId != null ? localRoleId.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "InvitedMember(email=" + this.email + ", roleId=" + this.roleId + ")";
        }
    }
}
