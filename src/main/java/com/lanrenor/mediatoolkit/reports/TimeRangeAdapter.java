/*
 * RecyclerView adapter listing the time ranges from TimeRangesUtil, with one range shown as
 * selected. Each row's click is handled by a TimeRangeClickListener, which reports the tapped
 * range to the listener given to the constructor. Clicking does not change the highlight by
 * itself: the caller has to call setSelectedId, which rebinds every row. The first range starts
 * out selected.
 */
package com.lanrenor.mediatoolkit.reports;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import app.recycler.ItemListAdapter;
import com.lanrenor.mediatoolkit.ViewIds;
import com.lanrenor.mediatoolkit.utils.TimeRangesUtil;
import com.lanrenor.mediatoolkit.utils.TimeRangesUtil.TimeRange;
import com.istudio.mediatoolkitmobile.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class TimeRangeAdapter extends ItemListAdapter<TimeRange> {

  /**
   * Id of the highlighted range, compared against each TimeRange id in bind.
   */
  private int selectedId;
  private final TimeRangeSelectionListener listener;

  /**
   * Static accessor so the package-level click listener can reach the private listener.
   */
  public static final TimeRangeSelectionListener getListener(TimeRangeAdapter adapter) {
    return adapter.listener;
  }

  /**
   * Refreshes every row, from 0 to getItemCount, so both the old and the new selection are
   * redrawn.
   */
  public final void setSelectedId(int selectedId) {
    this.selectedId = selectedId;
    this.notifyItemRangeChanged(0, this.getItemCount());
  }

  @Override
  protected int getLayoutResId(int viewType) {
    return R.layout.time_interval_layout;
  }

  @Override
  public ItemViewHolder<TimeRange> createViewHolder(View view, int viewType) {
    final TimeRangeViewHolder holder = new TimeRangeViewHolder(view);
    holder.itemView.setOnClickListener(new TimeRangeClickListener(holder, this));
    return holder;
  }

  public final class TimeRangeViewHolder extends ItemViewHolder<TimeRange> {

    @Override
    public void bind(TimeRange data) {
      // The selected row shows its name through a StyleSpan covering the whole text, in blue;
      // every other row shows plain text in pale purple.
      if (selectedId == data.getId()) {
        SpannableString range = new SpannableString(data.getName());
        range.setSpan(new StyleSpan(1), 0, range.length(), 18);
        TextView rangeView = (TextView) this.itemView.findViewById(ViewIds.timeIntervalTV);
        rangeView.setText(range);
        ((TextView) this.itemView.findViewById(R.id.timeIntervalTV)).setTextColor(androidx.core.content.ContextCompat.getColor(this.itemView.getContext(), R.color.mt_blue));
      } else {
        TextView rangeView = (TextView) this.itemView.findViewById(ViewIds.timeIntervalTV);
        rangeView.setText(data.getName());
        ((TextView) this.itemView.findViewById(R.id.timeIntervalTV)).setTextColor(androidx.core.content.ContextCompat.getColor(this.itemView.getContext(), R.color.pale_purple));
      }

    }

    public TimeRangeViewHolder(View itemView) {
      super(itemView);
    }
  }

  public TimeRangeAdapter(Context context, TimeRangeSelectionListener listener) {
    super();
    this.listener = listener;
    // The ranges are copied into a list and become the adapter's items.
    List<TimeRange> ranges = CollectionsKt.toList(TimeRangesUtil.INSTANCE.getTimeRanges(context));
    this.setItems(ranges);
    // Reads the first element, so an empty range list would throw here.
    this.selectedId = ((TimeRange) ranges.get(0)).getId();
  }

  public interface TimeRangeSelectionListener {

    void onTimeRangeSelected(TimeRange range);
  }
}
