package com.lanrenor.mediatoolkit.model.sourcesinfo

import com.lanrenor.mediatoolkit.model.api.SourceSearchData
import com.lanrenor.mediatoolkit.querysetup.sourcesincludeexcludefilter.autocomplete.SourceItem

/**
 * The default name gives the read path a no-arg constructor to build from.
 */
data class DomainInfo(val name: String = "") : SourceItem {

    override val image: String
        get() = ""
    override val sourceName: String
        get() = name
    override val userNum: Long
        get() = -1
    override val idData: SourceSearchData.SourceSearchValue
        get() = FacebookPageInfo.FacebookPageIdData()

}
