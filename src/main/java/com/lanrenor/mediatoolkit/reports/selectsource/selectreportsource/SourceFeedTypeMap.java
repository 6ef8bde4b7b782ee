/*
 * Array indexed by FeedType ordinal and sized to the enum's constant count. It holds 1 for group,
 * 2 for keyword, and 0 for any other constant.
 */
package com.lanrenor.mediatoolkit.reports.selectsource.selectreportsource;

import com.lanrenor.mediatoolkit.model.api.SourceFeed;

public final class SourceFeedTypeMap {
    public static final int[] $SwitchMap$com$lanrenor$mediatoolkit$model$api$SourceFeed$Type = new int[SourceFeed.FeedType.values().length];

    static {
        // Filled once, in the static initializer, when the class loads.
        $SwitchMap$com$lanrenor$mediatoolkit$model$api$SourceFeed$Type[SourceFeed.FeedType.group.ordinal()] = 1;
        $SwitchMap$com$lanrenor$mediatoolkit$model$api$SourceFeed$Type[SourceFeed.FeedType.keyword.ordinal()] = 2;
    }
}
