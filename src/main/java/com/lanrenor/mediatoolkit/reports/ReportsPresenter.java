/*
 * Contract for the reports presenter: pass in source feeds and a start/end range, and trigger a
 * reports load.
 */
package com.lanrenor.mediatoolkit.reports;

import com.lanrenor.common.mvp.MvpPresenter;
import com.lanrenor.mediatoolkit.model.api.SourceFeed;

import java.util.List;

public interface ReportsPresenter<T extends ReportsView> extends MvpPresenter<T> {

  void showSourceFeeds(List<SourceFeed> sourceFeeds);

  void showDateRange(long start, long end);

  void loadReports();
}
