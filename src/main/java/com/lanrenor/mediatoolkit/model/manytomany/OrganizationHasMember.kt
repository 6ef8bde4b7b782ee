/*
 * Pairs an organization id with a member id, and both default to zero.
 */
package com.lanrenor.mediatoolkit.model.manytomany

data class OrganizationHasMember(
    var _organizationId: Long = 0,
    var _memberId:       Long = 0
)
