/*
 * Lets the user edit a FeedOptions value that arrives as an Intent extra, and returns the edited
 * object as the activity result. onCreate unwraps the options, passes the same object to the
 * injected presenter and fills the checkboxes, sort buttons and time-range label from it. The sort
 * listener, the time-range popup and the sources adapter all write straight into the shared
 * feedOptions field. A time-range change calls presenter.showFeedOptions, and the view callback
 * showMentionsBySource fills the sources list and the totals. The presenter is attached in
 * onResume and unsubscribed in onPause.
 */
package com.lanrenor.mediatoolkit.feedoptions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.DialogFactory
import app.recycler.ItemListAdapter
import app.ui.extensions.setGone
import app.ui.extensions.setVisible
import app.ui.extensions.setVisibleIf
import com.archit.calendardaterangepicker.customviews.DateRangeCalendarView
import com.lanrenor.common.mvp.binding.BaseActivity
import com.lanrenor.mediatoolkit.ViewIds
import com.lanrenor.mediatoolkit.customview.FeedOptionsRadioButtonView
import com.lanrenor.mediatoolkit.model.FeedOptions
import com.lanrenor.mediatoolkit.model.MentionsBySource
import com.lanrenor.mediatoolkit.utils.TimeRangesUtil
import com.istudio.mediatoolkitmobile.R
import org.parceler.Parcels
import java.util.Calendar
import javax.inject.Inject

class FeedOptionsActivity : BaseActivity(), FeedOptionsView {

    companion object {

        /**
         * The options travel as a Parceler-wrapped extra under "feedOptions", the same key that
         * onCreate and getFeedOptionsFromIntent read.
         */
        fun createIntent(context: Context, feedOptions: FeedOptions): Intent {
            return Intent(context, FeedOptionsActivity::class.java)
                    .apply {
                        putExtra(
                            "feedOptions",
                            Parcels.wrap(feedOptions)
                        )
                    }
        }

        /**
         * Intended for the caller's result handling: reads the intent built in applyAndFinish and
         * expects the "feedOptions" extra to be present.
         */
        fun getFeedOptionsFromIntent(data: Intent): FeedOptions {
            return Parcels.unwrap(data.getParcelableExtra("feedOptions")) as FeedOptions
        }
    }

    /**
     * Filled by activityComponent in onCreate, so nothing may touch it before the injection call.
     */
    @Inject
    lateinit var presenter: FeedOptionsPresenter<FeedOptionsView>

    /**
     * An inner class, so its view holders read and write this activity's feedOptions directly.
     */
    private val adapter = SourcesAdapter()
    /**
     * Assigned once in onCreate and then mutated in place by the listeners, the adapter and
     * applyAndFinish.
     */
    lateinit var feedOptions: FeedOptions

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_feed_options)
        // Must run before presenter.saveFeedOptions below, or the lateinit presenter throws.
        activityComponent.injectFeedOptionsActivity(this)
        supportActionBar?.setTitle(getString(R.string.feed_options))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The list is made non-focusable and focus goes to this layout, so no row or checkbox
        // holds focus when the screen opens.
        findViewById<RecyclerView>(ViewIds.sourcesRadioBtnsRV).isFocusable = false

        findViewById<LinearLayout>(ViewIds.focusLayout).requestFocus()

        feedOptions = Parcels.unwrap(intent.getParcelableExtra("feedOptions")) as FeedOptions
        // The presenter gets the same object reference that the UI later mutates.
        presenter.saveFeedOptions(feedOptions)

        findViewById<CheckBox>(ViewIds.similarMentionsCheckBox).isChecked = feedOptions.similarGroupMentions
        findViewById<CheckBox>(ViewIds.showImagesCheckBox).isChecked = feedOptions.showImages

        // Any sort order other than Time checks the Reach button.
        if (feedOptions.sortBy == FeedOptions.SortOrder.Time) {
            findViewById<RadioButton>(ViewIds.sortByTimeBtn).isChecked = true
        }
        else {
            findViewById<RadioButton>(ViewIds.sortByReachBtn).isChecked = true
        }

        findViewById<TextView>(ViewIds.timeRangeTxt).text = feedOptions.timeRange.name

        findViewById<RecyclerView>(ViewIds.sourcesRadioBtnsRV).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(ViewIds.sourcesRadioBtnsRV).adapter = adapter

        // The list scrolls with its container, and touches are not split across several rows at
        // once.
        findViewById<RecyclerView>(ViewIds.sourcesRadioBtnsRV).isNestedScrollingEnabled = false;
        findViewById<RecyclerView>(ViewIds.sourcesRadioBtnsRV).setMotionEventSplittingEnabled(false)

        // Registered after the initial isChecked above, so the starting selection is not bolded by
        // this listener; styling and sortBy change only on user taps.
        findViewById<RadioGroup>(ViewIds.sortByRadioGroup).setOnCheckedChangeListener { group, checkedId ->

            val sortByReach = group?.findViewById<RadioButton>(R.id.sortByReachBtn)
            val sortByTime = group?.findViewById<RadioButton>(R.id.sortByTimeBtn)

            when(checkedId) {
                R.id.sortByTimeBtn -> {
                    // Bolds the chosen button and resets the other with a null family and the
                    // SANS_SERIF style value.
                    sortByTime?.setTypeface(sortByTime.typeface, Typeface.BOLD)
                    sortByReach?.setTypeface(null, Typeface.SANS_SERIF.style)
                    feedOptions.sortBy = FeedOptions.SortOrder.Time
                }
                R.id.sortByReachBtn -> {
                    sortByReach?.setTypeface(sortByReach.typeface, Typeface.BOLD)
                    sortByTime?.setTypeface(null, Typeface.SANS_SERIF.style)
                    feedOptions.sortBy = FeedOptions.SortOrder.Reach
                }
            }
        }

        findViewById<RelativeLayout>(ViewIds.timeRangeLayout).setOnClickListener {
            // The theme wrapper gives the popup popupMenuStyle, and the popup is anchored to the
            // time-range icon.
            val wrapper: Context = ContextThemeWrapper(this, R.style.popupMenuStyle)
            val popup = PopupMenu(wrapper, findViewById<ImageView>(ViewIds.timeRangeIcon))
            popup.menuInflater.inflate(R.menu.feed_options_timerange_popup, popup.menu)

            popup.setOnMenuItemClickListener {
                handleTimeRangeMenuItem(it)
            }
            popup.show()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.action_apply, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * After applying, the item still goes to super, which also handles the home-as-up button.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_apply) {
            applyAndFinish()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        presenter.unsubscribe()
    }

    override fun onResume() {
        super.onResume()
        presenter.attachView(this)
    }

    /**
     * The checkboxes have no listeners, so their state is copied in only here; sort, time range
     * and source were already written as they changed.
     */
    private fun applyAndFinish() {
        feedOptions.similarGroupMentions = findViewById<CheckBox>(ViewIds.similarMentionsCheckBox).isChecked
        feedOptions.showImages = findViewById<CheckBox>(ViewIds.showImagesCheckBox).isChecked

        // The result intent carries the edited options under the key that getFeedOptionsFromIntent
        // reads.
        Intent().apply {
            putExtra("feedOptions", Parcels.wrap(feedOptions))
            if (parent == null) {
                setResult(Activity.RESULT_OK, this)
            } else {
                setResult(Activity.RESULT_OK, this)
            }
        }

        supportFinishAfterTransition()
    }

    /**
     * The "all" entry's count drives the totals. Example: with all = 0 and showEmptySources false,
     * the total text shows while the label, list and divider are hidden; with all = 12, all of
     * them show; with showEmptySources true, the total text is hidden and the list shows.
     */
    override fun showMentionsBySource(sourcesMentionsList: List<MentionsBySource>, showEmptySources: Boolean) {

        adapter.setItems(sourcesMentionsList, showEmptySources)

        val mbs = sourcesMentionsList.find { it.source == "all" }
        val allMentions = mbs?.mentionsNo

        // Without an "all" entry, these four views keep their previous visibility.
        if (allMentions != null) {
            val mentionsNumber = allMentions.toLong()
            findViewById<TextView>(ViewIds.totalMentionsNoTxt).text = getString(
                R.string.num_mentions_in_the_selected_time,
                mentionsNumber
            )
            findViewById<TextView>(ViewIds.totalMentionsNoTxt).setVisibleIf(!showEmptySources)
            findViewById<TextView>(ViewIds.showOnlyTxt).setVisibleIf(mentionsNumber > 0 || showEmptySources)
            findViewById<RecyclerView>(ViewIds.sourcesRadioBtnsRV).setVisibleIf(mentionsNumber > 0 || showEmptySources)
            findViewById<View>(ViewIds.optionsDivider).setVisibleIf(mentionsNumber > 0 || showEmptySources)
        }

        // Shows the layout again after applyTimeRange hid it.
        findViewById<LinearLayout>(ViewIds.totalMentionsLayout).setVisible()

        // If the selected source has 0 mentions in the new range, selection falls back to "all"
        // and the rows are redrawn. Example: source "x" with mentionsNo 0 becomes "all".
        if(!showEmptySources) {
            for (x in sourcesMentionsList) {
                if (x.source == feedOptions.source && x.mentionsNo == 0L) {
                    feedOptions.source = "all"
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Marks the tapped item checked, maps its id to a preset range or opens the custom picker, and
     * always returns true to consume the click.
     */
    private fun handleTimeRangeMenuItem(item: MenuItem): Boolean {
        item.isChecked = true

        when (item.itemId) {
            R.id.last30days -> applyTimeRange(TimeRangesUtil.findTimeRange(this, TimeRangesUtil.TimeRangeType.Last30Days))
            R.id.lastMonth -> applyTimeRange(TimeRangesUtil.findTimeRange(this, TimeRangesUtil.TimeRangeType.LastMonth))
            R.id.thisMonth -> applyTimeRange(TimeRangesUtil.findTimeRange(this, TimeRangesUtil.TimeRangeType.ThisMonth))
            R.id.last7days -> applyTimeRange(TimeRangesUtil.findTimeRange(this, TimeRangesUtil.TimeRangeType.Last7Days))
            R.id.today -> applyTimeRange(TimeRangesUtil.findTimeRange(this, TimeRangesUtil.TimeRangeType.Today))
            R.id.yesterday -> applyTimeRange(TimeRangesUtil.findTimeRange(this, TimeRangesUtil.TimeRangeType.Yesterday))
            R.id.lastWeek -> applyTimeRange(TimeRangesUtil.findTimeRange(this, TimeRangesUtil.TimeRangeType.LastWeek))
            R.id.custom -> {
                // The picker starts from the current range's from and to millis.
                DialogFactory.createDateRangePicker(this, Calendar.getInstance().apply { timeInMillis = feedOptions.timeRange.fromTimeMillis }, Calendar.getInstance().apply { timeInMillis = feedOptions.timeRange.toTimeMillis }, object : DateRangeCalendarView.CalendarListener {
                    override fun onFirstDateSelected(date: Calendar?) {
                        // Copies the Custom preset before setting millis, so the object that
                        // findTimeRange returned keeps its fields.
                        val timeRange = TimeRangesUtil.findTimeRange(this@FeedOptionsActivity, TimeRangesUtil.TimeRangeType.Custom).copy()
                        // A single picked day gives a range that starts and ends at that instant;
                        // a null date keeps the preset's bounds.
                        date?.time?.time?.let { time ->
                            timeRange.fromTimeMillis = time
                            timeRange.toTimeMillis = time
                        }

                        applyTimeRange(timeRange)
                    }

                    override fun onDateRangeSelected(startDate: Calendar?, endDate: Calendar?) {
                        val timeRange = TimeRangesUtil.findTimeRange(this@FeedOptionsActivity, TimeRangesUtil.TimeRangeType.Custom).copy()
                        startDate?.time?.time?.let { time ->
                            timeRange.fromTimeMillis = time
                            timeRange.toTimeMillis = time
                        }
                        // The end replaces toTimeMillis only when it is non-null and differs from
                        // the start; equal dates keep the one-instant range.
                        if (startDate != endDate && endDate != null) {
                            endDate.time?.time?.let { timeRange.toTimeMillis = it }
                        }

                        applyTimeRange(timeRange)
                    }

                }).show()
            }
        }
        return true
    }

    /**
     * Hides the totals until new counts arrive, then asks the presenter to reload with the updated
     * options.
     */
    private fun applyTimeRange(timeRange: TimeRangesUtil.TimeRange) {
        feedOptions.timeRange = timeRange
        findViewById<TextView>(ViewIds.timeRangeTxt).text = timeRange.name
        findViewById<LinearLayout>(ViewIds.totalMentionsLayout).setGone()
        presenter.showFeedOptions(feedOptions)
    }

    /**
     * Position 0 always gets allViewType whatever its content; both holder types bind the same
     * way.
     */
    inner class SourcesAdapter : ItemListAdapter<MentionsBySource>() {
        private val allViewType = 0
        private val sourceViewType = 1

        private var showEmptySources = false
        /**
         * The last row bound or clicked as selected; the click listener uses it to redraw the
         * previously selected row.
         */
        private var selectedPosition = 0

        override fun createViewHolder(v: View, viewType: Int): ItemViewHolder<MentionsBySource> {
            val vh = if (viewType == allViewType) {
                AllSourceViewHolder(v)
            } else {
                SourceViewHolder(v)
            }
            // One listener per holder; it reads adapterPosition at click time, so recycled holders
            // act on their current row.
            vh.itemView.findViewById<ConstraintLayout>(ViewIds.radioButtonItemLayout).setOnClickListener(ItemClickListener(vh))

            return vh
        }

        override fun getLayoutResId(viewType: Int): Int = R.layout.feed_options_radio_button_item
        override fun getItemViewType(position: Int): Int = if (position == 0) allViewType else sourceViewType

        inner class AllSourceViewHolder(itemView: View) : SourceViewHolder(itemView)

        open inner class SourceViewHolder(itemView: View) : ItemViewHolder<MentionsBySource>(itemView) {

            /**
             * The radio button is hidden for rows with 0 mentions unless empty sources are shown.
             * When the source is "all", each row is passed true with "all", and selectedPosition
             * ends at the last row bound.
             */
            override fun bind(data: MentionsBySource) {
                itemView.findViewById<FeedOptionsRadioButtonView>(ViewIds.feedOptionsRadioButton).setRadioButton(data)
                itemView.findViewById<FeedOptionsRadioButtonView>(ViewIds.feedOptionsRadioButton).setRadioButtonVisible(showEmptySources || data.mentionsNo > 0)
                if (feedOptions.source == "all") { // all sources selected
                    itemView.findViewById<FeedOptionsRadioButtonView>(ViewIds.feedOptionsRadioButton).updateSourceSelection(true, feedOptions.source)
                    selectedPosition = adapterPosition
                } else if (data.source == feedOptions.source) { // radio button selected
                    itemView.findViewById<FeedOptionsRadioButtonView>(ViewIds.feedOptionsRadioButton).updateSourceSelection(true, feedOptions.source)
                    selectedPosition = adapterPosition
                }
                else {
                    itemView.findViewById<FeedOptionsRadioButtonView>(ViewIds.feedOptionsRadioButton).updateSourceSelection(false, feedOptions.source)
                }
            }
        }

        /**
         * The flag is stored before the list goes to the base class, so binds caused by setItems
         * see the new value.
         */
        fun setItems(listItems: List<MentionsBySource>, showEmptySources: Boolean) {
            this.showEmptySources = showEmptySources
            super.setItems(listItems)
        }

        inner class ItemClickListener(private val itemViewHolder: SourceViewHolder) : View.OnClickListener {
            override fun onClick(view: View?) {
                // Skips clicks on holders that have no adapter position, such as rows being
                // removed.
                if (itemViewHolder.adapterPosition != RecyclerView.NO_POSITION) {
                    val prevSource = feedOptions.source
                    feedOptions.source = itemList[itemViewHolder.adapterPosition].source
                    // A change to or from "all" alters the state passed to every row, so all rows
                    // are rebound. Example: "a" to "b" rebinds only the old selectedPosition and
                    // the clicked row.
                    if (prevSource == "all" || feedOptions.source == "all") {
                        notifyItemRangeChanged(0, itemList.size)
                    } else {
                        notifyItemChanged(itemViewHolder.adapterPosition)
                        notifyItemChanged(selectedPosition)
                    }
                    selectedPosition = itemViewHolder.adapterPosition
                }
            }
        }
    }
}
