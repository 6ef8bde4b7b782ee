/*
 * Describes what a source row needs: display name, image URL, audience count and its search
 * identifier data.
 */
package com.lanrenor.mediatoolkit.querysetup.sourcesincludeexcludefilter.autocomplete;

import com.lanrenor.mediatoolkit.model.api.SourceSearchData;

public interface SourceItem {
    String getImage();

    String getSourceName();

    long getUserNum();

    SourceSearchData.SourceSearchValue getIdData();
}
