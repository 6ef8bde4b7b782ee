/*
 * Callbacks the reports presenter uses to draw results: a source feed, an empty state, and several
 * chart kinds. Every chart call receives its category labels plus data shaped for that kind of
 * chart.
 */
package com.lanrenor.mediatoolkit.reports;

import com.lanrenor.common.mvp.MvpView;
import com.lanrenor.mediatoolkit.model.api.SourceFeed;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

public interface ReportsView extends MvpView {

  void showSourceFeed(SourceFeed sourceFeed);

  void showBarChart(List<String> categories, long selectedRange, float dropOffWeek);

  void showLineChart(List<String> categories, long selectedRange, float dropOffWeek);

  /**
   * Each map in the list is one series of data, keyed by string.
   */
  void showStackedChart(List<String> categories,
      List<? extends Map<String, ? extends Object>> data);

  void showSourcesPieChart(List<String> categories,
      List<? extends Map<String, ? extends Object>> data);

  void showPieChart(List<String> categories, List<Pair<String, Integer>> data);

  void showEmptyState();

  /**
   * The outer map's keys name each series; each inner map maps a label to an integer count, in
   * insertion order.
   */
  void showNestedChart(List<String> categories, LinkedHashMap<String, LinkedHashMap<String, Integer>> series);

  /**
   * Two series of (long, integer) pairs, for the current range and the comparison range, drawn in
   * the given color.
   */
  void showComparisonChart(List<String> categories, String color, List<Pair<Long, Integer>> currentRangeData, List<Pair<Long, Integer>> comparisonRangeData);
}
