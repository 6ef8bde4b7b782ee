/*
 * Holds a name/value pair tagged with a profile identifier name, filled by Gson from the JSON keys
 * name, value and profile_identifier_name or built directly. Equality and hashing use all three
 * fields, while toString shows only the name. The identifier name has no getter, so only equals
 * and hashCode read it.
 */
package com.lanrenor.mediatoolkit.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("ALL")
public final class ProfileParameter {
    @SerializedName("name") private String name;

    @SerializedName("value") private String value;

    @SerializedName("profile_identifier_name") private String profileIdentifierName;

    public final String getName() { return name; }

    public final String getValue() { return value; }

    /**
     * Returns only the name, so parameters that differ in value or identifier print alike.
     */
    public String toString() {
        return name;
    }

    public ProfileParameter(String name, String value, String profileIdentifierName) {
        this.name = name;
        this.value = value;
        this.profileIdentifierName = profileIdentifierName;
    }

    // Bits of defaults mark the arguments that take their default value.
    public ProfileParameter(String name, String value, String profileIdentifierName, int defaults, DefaultConstructorMarker marker) {
        // Bit 1 defaults name, bit 2 value and bit 4 the identifier name, each to the empty
        // string; for example defaults 5 keeps only the given value.
        this((defaults & 1) != 0 ? "" : name,
                (defaults & 2) != 0 ? "" : value,
                (defaults & 4) != 0 ? "" : profileIdentifierName);
    }

    public ProfileParameter() {
        // Passes 7, which sets all three bits, so every field starts as the empty string rather
        // than null.
        this((String)null, (String)null, (String)null, 7, (DefaultConstructorMarker)null);
    }

    public boolean equals(Object other) {
        if(this != other) {
            if(other instanceof ProfileParameter) {
                ProfileParameter parameter = (ProfileParameter)other;
                if(Intrinsics.areEqual(this.name, parameter.name) && Intrinsics.areEqual(this.value, parameter.value) && Intrinsics.areEqual(this.profileIdentifierName, parameter.profileIdentifierName)) {
                    return true;
                }

            }
            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        String name = this.name;
        // Folds the fields as ((name*31)+value)*31+identifier, with null counting as 0, so equal
        // objects hash alike.
        int nameHash = (name != null?name.hashCode():0) * 31;
        String value = this.value;
        int valueHash = (nameHash + (value != null?value.hashCode():0)) * 31;
        String profileIdentifierName = this.profileIdentifierName;
        return valueHash + (profileIdentifierName != null?profileIdentifierName.hashCode():0);
    }

}
