/*
 * Contract the screen implements so its presenter can show groups with their checked group and
 * keyword ids, show source feeds, or show an error message by resource id.
 */
package com.lanrenor.mediatoolkit.reports.selectsource.selectreportsource;

import com.lanrenor.common.mvp.MvpView;
import com.lanrenor.mediatoolkit.model.Group;
import com.lanrenor.mediatoolkit.model.api.SourceFeed;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface SelectReportSourceView extends MvpView {
    void showErrorMessage(int messageResId);

    void showGroups(@NotNull List<Group> groups, @NotNull List<Long> groupIds, @NotNull List<Long> keywordIds);

    void showSourceFeeds(@NotNull List<SourceFeed> sourceFeeds);
}
