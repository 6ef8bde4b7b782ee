/*
 * Holds one group-to-keyword link as two mutable long ids. Equality and hashing compare both ids,
 * so two instances with the same pair are equal and hash alike.
 */
package com.lanrenor.mediatoolkit.model.manytomany;

public final class GroupHasKeywords {
   private long groupId;
   private long keywordId;

   public GroupHasKeywords(long groupId, long keywordId) {
      this.groupId = groupId;
      this.keywordId = keywordId;
   }

   public final long getGroupId() {
      return this.groupId;
   }

   public final long getKeywordId() {
      return this.keywordId;
   }

   public final void setGroupId(long groupId) {
      this.groupId = groupId;
   }

   public final void setKeywordId(long keywordId) {
      this.keywordId = keywordId;
   }

   // Default-arguments constructor: each set bit of mask replaces that parameter with 0
   public GroupHasKeywords(long groupId, long keywordId, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
      // Example: mask 3 sets both bits, so both fields become 0 whatever ids are passed.
      this((mask & 1) != 0 ? 0L : groupId, (mask & 2) != 0 ? 0L : keywordId);
   }

   public GroupHasKeywords() {
      // GroupHasKeywordsAdapter.newInstance relies on this zeroed object before filling both ids
      // from a cursor.
      this(0L, 0L, 3, null);
   }

   @Override
   public boolean equals(Object o) {
      if (this != o) {
         if (o instanceof GroupHasKeywords) {
            GroupHasKeywords other = (GroupHasKeywords) o;
            if (this.groupId == other.groupId && this.keywordId == other.keywordId) {
               return true;
            }
         }
         return false;
      }
      return true;
   }

   @Override
   public int hashCode() {
      long groupId = this.groupId;
      long keywordId = this.keywordId;
      // Each long is folded to an int by XOR of its high and low 32 bits; for groupId 1 and
      // keywordId 2 the result is 1*31 + 2 = 33.
      return (int) (groupId ^ groupId >>> 32) * 31 + (int) (keywordId ^ keywordId >>> 32);
   }

   @Override
   public String toString() {
      return "GroupHasKeywords(_groupId=" + this.groupId + ", _keywordId=" + this.keywordId + ")";
   }
}
