/*
 * Converts between OrganizationLight and Organization, keeping only id and name. toFull's mask 28
 * resets the keyword and mention counts to 0 and the plan to a new StringPlan.
 */
package com.lanrenor.mediatoolkit.model;

public final class OrganizationMapperKt {
    public static final Organization toFull(OrganizationLight $this$toFull) {
        return new Organization($this$toFull.getId(), $this$toFull.getName(), 0, 0, null, 28, null);
    }

    public static final OrganizationLight toLight(Organization $this$toLight) {
        return new OrganizationLight($this$toLight.getId(), $this$toLight.getName());
    }
}
