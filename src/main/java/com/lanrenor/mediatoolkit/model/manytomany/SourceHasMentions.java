/*
 * Holds one link between a group id, an optional keyword id and a mention id. keywordId is a boxed
 * Long so it can be null, and equals and hashCode cover all three fields.
 */
package com.lanrenor.mediatoolkit.model.manytomany;

public final class SourceHasMentions {
   private long groupId;
   private Long keywordId;
   private long mentionId;

   public SourceHasMentions(long groupId, Long keywordId, long mentionId) {
      this.groupId = groupId;
      this.keywordId = keywordId;
      this.mentionId = mentionId;
   }

   public final long getGroupId() {
      return this.groupId;
   }

   public final Long getKeywordId() {
      return this.keywordId;
   }

   public final long getMentionId() {
      return this.mentionId;
   }

   public final void setGroupId(long groupId) {
      this.groupId = groupId;
   }

   public final void setKeywordId(Long keywordId) {
      this.keywordId = keywordId;
   }

   public final void setMentionId(long mentionId) {
      this.mentionId = mentionId;
   }

   // Default-arguments constructor: each set bit of mask replaces that parameter with 0
   public SourceHasMentions(long groupId, Long keywordId, long mentionId, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
      // Mask 7 sets bits 1, 2 and 4, so all three fields are replaced; bit 2 substitutes 0, not
      // null, for keywordId.
      this((mask & 1) != 0 ? 0L : groupId, (mask & 2) != 0 ? Long.valueOf(0L) : keywordId, (mask & 4) != 0 ? 0L : mentionId);
   }

   public SourceHasMentions() {
      // Because mask 7 includes bit 2, the null passed here is discarded, and the object starts
      // with keywordId 0.
      this(0L, null, 0L, 7, null);
   }

   @Override
   public boolean equals(Object o) {
      if (this != o) {
         if (o instanceof SourceHasMentions) {
            SourceHasMentions other = (SourceHasMentions) o;
            // Intrinsics.areEqual compares without failing on null and is true when both keyword
            // ids are null.
            if (this.groupId == other.groupId && kotlin.jvm.internal.Intrinsics.areEqual(this.keywordId, other.keywordId) && this.mentionId == other.mentionId) {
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
      Long keywordId = this.keywordId;
      // A null keyword id contributes 0. For groupId 1, keywordId 2 and mentionId 3 the result is
      // (1*31 + 2)*31 + 3 = 1026.
      int result = ((int) (groupId ^ groupId >>> 32) * 31 + (keywordId != null ? keywordId.hashCode() : 0)) * 31;
      long mentionId = this.mentionId;
      return result + (int) (mentionId ^ mentionId >>> 32);
   }

   @Override
   public String toString() {
      return "SourceHasMentions(_groupId=" + this.groupId + ", _keywordId=" + this.keywordId + ", _mentionId=" + this.mentionId + ")";
   }
}
