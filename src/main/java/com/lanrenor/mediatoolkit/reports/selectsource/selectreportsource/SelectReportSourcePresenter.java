/*
 * Presenter contract for choosing report sources: loading groups, reacting to loaded source feeds,
 * and checking or clearing groups and keywords by id.
 */
package com.lanrenor.mediatoolkit.reports.selectsource.selectreportsource;

import com.lanrenor.common.mvp.MvpPresenter;
import com.lanrenor.mediatoolkit.model.api.SourceFeed;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface SelectReportSourcePresenter<T extends SelectReportSourceView> extends MvpPresenter<T> {
    void clearSelection();

    void loadGroups();

    void onSourceFeedsLoaded(@NotNull List<SourceFeed> sourceFeeds);

    void setGroupChecked(long groupId, boolean checked);

    void setKeywordChecked(long keywordId, boolean checked);
}
