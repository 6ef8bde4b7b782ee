/*
 * Immutable Parceler id-name pair, defaulting to zero id and empty name.
 */
package com.lanrenor.mediatoolkit.model

import org.parceler.Parcel

@Parcel
data class OrganizationLight(val id: Long = 0, val name: String = "")
