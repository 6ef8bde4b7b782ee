/*
 * Reads an organization's member list from a Gson response, where each entry pairs a User with a
 * role id string. Both classes offer a no-argument constructor that fills defaults through the
 * mask constructor: an empty member list, and for an entry a new User with an empty role id. When
 * Gson builds them through that constructor, keys missing from the JSON keep those defaults
 * instead of becoming null.
 */
package com.lanrenor.mediatoolkit.model.api;

import com.lanrenor.mediatoolkit.model.User;

import java.util.List;

public final class OrganizationMembersResponse
{

	@com.google.gson.annotations.SerializedName("members")
	private List<OrganizationMemberData> members;

	public OrganizationMembersResponse(List<OrganizationMemberData> members)
	{
		this.members = members;
	}

	public final List<OrganizationMemberData> getMembers()
	{
		return this.members;
	}

	/**
	 * Bit 1 of mask swaps the list for Kotlin's read-only empty list. The raw List type accepts
	 * any list, and the marker is ignored.
	 */
	public OrganizationMembersResponse(List list, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker)
	{
		this((mask & 1) != 0 ? kotlin.collections.CollectionsKt.emptyList() : list);
	}

	public OrganizationMembersResponse()
	{
		this(null, 1, null);
	}

	public boolean equals(Object object)
	{
		if (this != object)
		{
			if (!(object instanceof OrganizationMembersResponse) || !kotlin.jvm.internal.Intrinsics.areEqual(this.members, ((OrganizationMembersResponse) object).members))
			{
				return false;
			}
		}
		return true;
	}

	public int hashCode()
	{
		List<OrganizationMemberData> list = this.members;
		return list != null ? list.hashCode() : 0;
	}

	public String toString()
	{
		return "OrganizationMembersResponse(members=" + this.members + ")";
	}

	public static final class OrganizationMemberData
	{

		@com.google.gson.annotations.SerializedName("user")
		private User user;

		@com.google.gson.annotations.SerializedName("role_id")
		private String roleId;

		public OrganizationMemberData(User user, String roleId)
		{
			this.user = user;
			this.roleId = roleId;
		}

		public final User getUser()
		{
			return this.user;
		}

		public OrganizationMemberData(User user, String roleId, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker)
		{
			// Mask 3 sets both bits, so the no-argument constructor gives new User() and the empty
			// string; a clear bit passes the argument through, null included.
			this((mask & 1) != 0 ? new User() : user, (mask & 2) != 0 ? "" : roleId);
		}

		public OrganizationMemberData()
		{
			this(null, null, 3, null);
		}

		public boolean equals(Object object)
		{
			if (this != object)
			{
				if (!(object instanceof OrganizationMemberData) || !kotlin.jvm.internal.Intrinsics.areEqual(this.user, ((OrganizationMemberData) object).user) || !kotlin.jvm.internal.Intrinsics.areEqual(this.roleId, ((OrganizationMemberData) object).roleId))
				{
					return false;
				}
			}
			return true;
		}

		public int hashCode()
		{
			User user = this.user;
			int result = (user != null ? user.hashCode() : 0) * 31;
			String roleId = this.roleId;
			return result + (roleId != null ? roleId.hashCode() : 0);
		}

		public String toString()
		{
			return "OrganizationMemberData(user=" + this.user + ", roleId=" + this.roleId + ")";
		}
	}
}
