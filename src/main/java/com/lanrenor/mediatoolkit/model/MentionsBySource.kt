/*
 * Parcelable mention count per source; source defaults to "all".
 */
package com.lanrenor.mediatoolkit.model

import org.parceler.Parcel

@Parcel
data class MentionsBySource(var source: String = "all", var mentionsNo: Long = 0, var name: String = "") {

    /**
     * Renders only the source, omitting count and name.
     */
    override fun toString(): String {
        return source
    }

}
