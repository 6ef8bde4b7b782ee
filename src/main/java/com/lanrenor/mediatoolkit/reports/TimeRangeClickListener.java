/*
 * Row click handler for the time-range adapter: it finds the clicked range by the holder's current
 * position and passes it to the adapter's listener, if there is one.
 */
package com.lanrenor.mediatoolkit.reports;

import android.view.View;

import com.lanrenor.mediatoolkit.utils.TimeRangesUtil;

final class TimeRangeClickListener implements View.OnClickListener {

  final TimeRangeAdapter.TimeRangeViewHolder holder;
  final TimeRangeAdapter adapter;

  @Override
  public final void onClick(View it) {
    TimeRangeAdapter.TimeRangeSelectionListener listener = TimeRangeAdapter.getListener(this.adapter);
    if (listener != null) {
      // The position is read at click time, so a recycled holder reports the row it currently
      // shows.
      listener.onTimeRangeSelected((TimeRangesUtil.TimeRange) this.adapter.getItem(this.holder.getAdapterPosition()));
    }

  }

  TimeRangeClickListener(TimeRangeAdapter.TimeRangeViewHolder holder, TimeRangeAdapter adapter) {
    this.holder = holder;
    this.adapter = adapter;
  }
}
