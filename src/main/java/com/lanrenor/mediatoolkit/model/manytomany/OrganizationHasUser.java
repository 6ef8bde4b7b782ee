/*
 * Holds one organization-to-user link as two mutable long ids, and its no-argument constructor
 * starts both ids at 0.
 */
package com.lanrenor.mediatoolkit.model.manytomany;

public final class OrganizationHasUser {
   private long organizationId;
   private long userId;

   public OrganizationHasUser(long organizationId, long userId) {
      this.organizationId = organizationId;
      this.userId = userId;
   }

   public final long getOrganizationId() {
      return this.organizationId;
   }

   public final long getUserId() {
      return this.userId;
   }

   public final void setOrganizationId(long organizationId) {
      this.organizationId = organizationId;
   }

   public final void setUserId(long userId) {
      this.userId = userId;
   }

   // Default-arguments constructor: each set bit of mask replaces that parameter with 0
   public OrganizationHasUser(long organizationId, long userId, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
      // Bit 1 of mask zeroes organizationId and bit 2 zeroes userId, so mask 3 zeroes both.
      this((mask & 1) != 0 ? 0L : organizationId, (mask & 2) != 0 ? 0L : userId);
   }

   public OrganizationHasUser() {
      // OrganizationHasUserAdapter.newInstance calls this, then sets both ids from a cursor.
      this(0L, 0L, 3, null);
   }
}
