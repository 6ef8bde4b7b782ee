/*
 * Holds a user and a role. Gson reads and writes them through the JSON names "user" and "role".
 * Two members are equal when both fields are equal. The no-argument constructor passes mask 3 to
 * the masked constructor, so both fields start null.
 */
package com.lanrenor.mediatoolkit.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Member {
  @SerializedName("user")
  private User user;

  @SerializedName("role")
  private Role role;

  public Member() {
    this(null, null, 3, null);
  }

  public Member(User user, Role role) {
    this.user = user;
    this.role = role;
  }

  // Replaces the arguments flagged in the mask with null.
  public Member(User user, Role role, int i, DefaultConstructorMarker marker) {
    // Bit 1 clears user and bit 2 clears role: mask 1 keeps only role, mask 2 keeps only user,
    // mask 3 keeps neither.
    this((i & 1) != 0 ? null : user, (i & 2) != 0 ? null : role);
  }

  @Override
  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof Member) {
        Member member = (Member) other;
        if (Intrinsics.areEqual(this.user, member.user) && Intrinsics.areEqual(this.role, member.role)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  public final User getUser() {
    User user = this.user;
    return user;
  }

  @Override
  public int hashCode() {
    User user = this.user;
    int hashCode = user != null ? user.hashCode() : 0;
    // The hash is 31 times the user's hash plus the role's hash, each null counting as 0; a null
    // user with a role hashing to 7 gives 7.
    int i = hashCode * 31;
    Role role = this.role;
    int roleHashCode = role != null ? role.hashCode() : 0;
    return i + roleHashCode;
  }

  public final void setUser(User user) {
    this.user = user;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("Member(user=");
    sb.append(this.user);
    sb.append(", role=");
    sb.append(this.role);
    sb.append(")");
    String text = sb.toString();
    return text;
  }
}
