/*
 * Adapts a bare domain name to the SourceItem autocomplete interface, with an empty image string,
 * a user count of -1 and Facebook page id data.
 */
package com.lanrenor.mediatoolkit.model.sourcesinfo

import com.lanrenor.mediatoolkit.model.api.SourceSearchData
import com.lanrenor.mediatoolkit.querysetup.sourcesincludeexcludefilter.autocomplete.SourceItem

data class DomainInfo(val name: String = "") : SourceItem {

    override fun getImage(): String
        = ""
    override fun getSourceName(): String
        = name
    override fun getUserNum(): Long
        = -1
    override fun getIdData(): SourceSearchData.SourceSearchValue
        = FacebookPageInfo.FacebookPageIdData()

}
