/*
 * Holds a contact's id, name, e-mail, icon kind and role as a value object compared field by
 * field. A constructor taking a bit mask fills each unset field with a default: id 0, empty name
 * and e-mail, the normal icon and a newly built Role. The shorter constructors all go through it.
 */
package com.lanrenor.mediatoolkit.model;

public final class Contact {

    private long contactId;

    private String name;

    private String email;

    private ContactIcon icon;

    private Role role;


    /**
     * Kotlin's null checks throw on a null name, email, icon or role; the id is not range-checked.
     */
    public Contact(long contactId, String name, String email, ContactIcon icon, Role role) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(name, "name");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(email, "email");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(icon, "icon");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(role, "role");
        this.contactId = contactId;
        this.name = name;
        this.email = email;
        this.icon = icon;
        this.role = role;
    }

    public final long getContactId() {
        return this.contactId;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getName() {
        return this.name;
    }

    public final Role getRole() {
        return this.role;
    }

    /**
     * Role is the only field with a setter. Changing it changes equals and hashCode, so a Contact
     * stored in a hash-based collection should not have its role changed while it is there.
     */
    public final void setRole(Role role) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(role, "<set-?>");
        this.role = role;
    }

    public Contact(long j, String str, String str2, ContactIcon contactIcon, Role role, int i2, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Mask bits 1, 2, 4, 8 and 16 set id, name, email, icon and role to their defaults, in
        // that order. Each default role is a new Role built with all its own defaults (mask 63).
        this((i2 & 1) != 0 ? 0 : j, (i2 & 2) != 0 ? "" : str, (i2 & 4) != 0 ? "" : str2, (i2 & 8) != 0 ? ContactIcon.normal : contactIcon, (i2 & 16) != 0 ? new Role(null, null, false, false, false, false, 63, null) : role);
    }

    /**
     * A contact known only by id, name and e-mail: a normal icon and the default role.
     */
    public Contact(long contactId, String name, String email) {
        this(contactId, name, email, null, null, 24, null);
    }

    public Contact() {
        // Mask 31 sets all five bits, giving id 0, empty strings, the normal icon and a default
        // role.
        this(0, null, null, null, null, 31, null);
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof Contact) {
            Contact contact = (Contact) o;
            return this.contactId == contact.contactId && kotlin.jvm.internal.Intrinsics.areEqual(this.name, contact.name) && kotlin.jvm.internal.Intrinsics.areEqual(this.email, contact.email) && kotlin.jvm.internal.Intrinsics.areEqual(this.icon, contact.icon) && kotlin.jvm.internal.Intrinsics.areEqual(this.role, contact.role);
        }
        return false;
    }

    public int hashCode() {
        long j = this.contactId;
        String str = this.name;
        int hashCode = ((((int) (j ^ (j >>> 32))) * 31) + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.email;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        ContactIcon contactIcon = this.icon;
        int hashCode3 = (hashCode2 + (contactIcon != null ? contactIcon.hashCode() : 0)) * 31;
        Role role = this.role;
        return hashCode3 + (role != null ? role.hashCode() : 0);
    }

    public String toString() {
        return "Contact(contactId=" + this.contactId + ", name=" + this.name + ", email=" + this.email + ", icon=" + this.icon + ", role=" + this.role + ")";
    }

    public enum ContactIcon {
        add,
        normal
    }
}
