/*
 * Shows report charts for a set of selected source feeds, with a horizontal strip of time ranges
 * above them. The shared state is selectedSources. onCreate seeds it from the session's feed
 * source, and it is replaced by results from the source picker (request 100) or the query setup
 * screen (request 101). Each change runs loadSources, which clears the charts and hands the
 * sources to the presenter before asking it to load reports. The presenter then calls back into
 * the show* methods. Picking a time range resets the charts and either sends a computed preset
 * interval to the presenter or opens a date range picker whose DateRangeListener does so. The
 * presenter is attached in onResume and unsubscribed in onPause.
 */
package com.lanrenor.mediatoolkit.reports

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.archit.calendardaterangepicker.customviews.DateRangeCalendarView
import com.lanrenor.common.mvp.binding.BaseFragment
import com.lanrenor.mediatoolkit.ViewIds
import com.lanrenor.mediatoolkit.customview.ChartView
import com.lanrenor.mediatoolkit.customview.NoResultsView
import com.lanrenor.mediatoolkit.customview.NumberChartView
import com.lanrenor.mediatoolkit.model.api.SourceFeed
import com.lanrenor.mediatoolkit.querysetup.querysetupactivity.QuerySetupActivity
import com.lanrenor.mediatoolkit.reports.selectsource.selectreportsource.SelectReportSourceActivity
import com.lanrenor.mediatoolkit.utils.SentimentColors
import com.lanrenor.mediatoolkit.utils.TimeRangesUtil
import com.istudio.mediatoolkitmobile.R
import app.dialog.DialogFactory
import app.ui.extensions.setGone
import app.ui.extensions.setVisible
import app.ui.extensions.setVisibleIf
import java.util.Calendar
import javax.inject.Inject

class ReportsFragment : BaseFragment(), ReportsView, TimeRangeAdapter.TimeRangeSelectionListener {

    // region vars

    @Inject
    lateinit var presenter: ReportsPresenter<ReportsView>
    /**
     * Built in onCreate, before onViewCreated binds it to the RecyclerView; left non-private
     * because DateRangeListener reads it through the fragment.
     */
    lateinit var timeRangesAdapter: TimeRangeAdapter
    /**
     * The current report selection; every result handler rewrites it and then calls loadSources.
     */
    private val selectedSources = ArrayList<SourceFeed>()

    // endregion


    // region companion object

    companion object {
        // Arguments are an empty Bundle; nothing is read from them in this class.
        fun newInstance(): ReportsFragment {
            val fragment = ReportsFragment()
            val args = Bundle()
            fragment.arguments = args

            return fragment
        }
    }

    //endregion


    // region private functions

    private fun loadSources() {
        // Clears the previous selection's charts before the presenter is told about the new
        // sources.
        resetCharts()

        // The sources are passed in before the view is attached and before loadReports is called.
        presenter.showSourceFeeds(selectedSources)
        presenter.attachView(this)
        presenter.loadReports()

        // One source shows its own name; any other count, including zero, shows num_queries filled
        // with the count, e.g. 3 sources gives that string with 3.
        if (selectedSources.size == 1) {
            requireView().findViewById<TextView>(ViewIds.sourcesTV).text = this.selectedSources[0].sourceName
        } else {
            requireView().findViewById<TextView>(ViewIds.sourcesTV).text = getString(
                R.string.num_queries, selectedSources.size)
        }
    }

    private fun resetCharts() {
        // When the session says reports are unsupported, this returns before the hide calls below,
        // so the not-in-plan layout stays visible.
        if(!session.supportsReports()) return

        // Each chart is rebound with empty data through the same show methods the presenter calls.
        showLineChart(emptyList(), 0, 0.0f)
        showBarChart(emptyList(), 0, 0.0f)
        showSourcesPieChart(emptyList(), emptyList())
        showComparisonChart(emptyList(), "000", emptyList(), emptyList())
        showStackedChart(emptyList(), emptyList())
        showNestedChart(emptyList(), LinkedHashMap())
        showPieChart(emptyList(), emptyList())

        requireView().findViewById<NoResultsView>(ViewIds.noResultsView).setGone()
        requireView().findViewById<RelativeLayout>(ViewIds.notInPlanLayout).setGone()
    }

    // endregion


    // region callbacks


    // region view methods

    override fun showSourceFeed(sourceFeed: SourceFeed) {
        // Offers to add a query to the feed's group; the button starts QuerySetupActivity with
        // request code 101, which onActivityResult handles.
        requireView().findViewById<NoResultsView>(ViewIds.noResultsView).apply {
            setContent(
                getString(R.string.no_queries_in_group),
                getString(R.string.no_queries_in_group_desc),
                getString(R.string.add_query)
            ) {
                startActivityForResult(
                    QuerySetupActivity.createIntent(requireContext(), null, sourceFeed.groupId),
                    101
                )
            }
            setVisible()
        }
    }


    /**
     * When the fragment has no context, the colour falls back to black.
     */
    override fun showBarChart(kwdSources: List<String>, total: Long, change: Float) {
        requireView().findViewById<NumberChartView>(ViewIds.impressionsChart).bindChart(
            getString(R.string.total_impressions),
            kwdSources, total, change,
            context?.let { ContextCompat.getColor(it, R.color.dark) } ?: Color.BLACK)
    }

    override fun showMessage(errorMessage: String) {
        // A message containing this phrase in any letter case shows the not-in-plan layout and
        // sets the session flag to false, so later resetCharts calls return early. Any other
        // message goes to the base class.
        if(errorMessage.toLowerCase().contains("does not support reports")) {
            requireView().findViewById<RelativeLayout>(ViewIds.notInPlanLayout).setVisible()
            this.session.setSupportsReports(false)
        } else {
            super.showMessage(errorMessage)
        }
    }

    override fun showLineChart(kwdSources: List<String>, total: Long, change: Float) {
        requireView().findViewById<NumberChartView>(ViewIds.mentionsChart).bindChart(
            getString(R.string.number_of_mentions),
            kwdSources, total, change,
            context?.let { ContextCompat.getColor(it, R.color.dark) } ?: Color.BLACK)
    }

    override fun showStackedChart(kwdSources: List<String>, sentimentValues: List<Map<String, Any>>) {
        requireView().findViewById<ChartView>(ViewIds.sentimentChart).showPercentPieChart(
            getString(R.string.sentiment_analysis), getString(R.string.sum_count), sentimentValues
        )
    }

    override fun showSourcesPieChart(kwdSources: List<String>, sourcesValueMaps: List<Map<String, Any>>) {
        requireView().findViewById<ChartView>(ViewIds.sourcesChart).showPieChart(
            getString(R.string.all_sources), getString(R.string.sum_count), sourcesValueMaps
        )
    }

    /**
     * The subtitle is the sources joined with commas, e.g. ["a", "b"] becomes "a, b".
     */
    override fun showPieChart(kwdSources: List<String>, wordValues: List<Pair<String, Int>>) {
        requireView().findViewById<ChartView>(ViewIds.wordCloudChart).showWordCloud(
            getString(R.string.word_cloud), TextUtils.join(", ", kwdSources),wordValues
        )
    }

    override fun showNestedChart(kwdSources: List<String>, sentimentBySources: LinkedHashMap<String, LinkedHashMap<String, Int>>) {
        requireView().findViewById<ChartView>(ViewIds.sentimentBySourcesChart).showColumnChart(
            getString(R.string.sentiment_by_sources),
            sentimentBySources
        )
    }

    override fun showComparisonChart(
        kwdSources: List<String>,
        hexColor: String,
        mentionsThisInterval: List<Pair<Long, Int>>,
        mentionsPreviousInterval: List<Pair<Long, Int>>
    ) {
        // Draws two series, current and previous period; the colour is the positive sentiment
        // colour, with a fixed hex fallback when there is no context.
        requireView().findViewById<ChartView>(ViewIds.mentionsOverTimeChart).showLineChart(
            getString(R.string.mentions_over_time),
            context?.let { SentimentColors.companion.getHexColor(it, "positive") } ?: "#43c0ab", listOf(
                Pair(
                    getString(R.string.current_period),
                    mentionsThisInterval
                ),
                Pair(
                    getString(R.string.previous_period),
                    mentionsPreviousInterval
                )
            )
        )
    }

    override fun showProgress(show: Boolean) {
        // Visible while show is true, hidden otherwise.
        requireView().findViewById<ProgressBar>(ViewIds.reportsProgressCircle).setVisibleIf(show)
    }

    /**
     * Empty-state button opens the source picker with request code 100, revealing it from the
     * toolbar's bounds and passing the current selection in.
     */
    override fun showEmptyState() {
        requireView().findViewById<NoResultsView>(ViewIds.noResultsView).apply {
            setContent(
                getString(R.string.no_groups_queries_selected),
                getString(R.string.no_groups_queries_selected_desc),
                getString(R.string.select_groups_or_queries)
            ) {
                requireView().findViewById<Toolbar>(ViewIds.reportsToolbar).apply {
                    val options =
                        ActivityOptionsCompat.makeClipRevealAnimation(
                            this, 0, 0, width, height
                        )

                    startActivityForResult(SelectReportSourceActivity.createIntent(requireContext(), selectedSources), 100, options.toBundle())
                }
            }
            setVisible()
        }
    }


    // endregion


    // region activity callbacks

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only RESULT_OK results are acted on, and a null data intent is ignored.
        super.onActivityResult(requestCode, resultCode, data)

        when {
            requestCode == 100 && resultCode == Activity.RESULT_OK -> {
                data?.let {
                    val sources = SelectReportSourceActivity.getSelectedSources(it)
                    // The picker's result replaces the whole selection rather than adding to it.
                    selectedSources.clear()
                    selectedSources.addAll(sources)
                    loadSources()
                }
            }
            requestCode == 101 && resultCode == Activity.RESULT_OK -> {
                data?.let {
                    val keyword = QuerySetupActivity.parseKeyword(it)
                    // The first source with the keyword's groupId is removed and the keyword
                    // appended, e.g. [group 5 feed] plus a new keyword in group 5 becomes [that
                    // keyword's feed].
                    selectedSources.find { it.groupId == keyword.groupId }?.let {
                        selectedSources.remove(it)
                    }
                    selectedSources.add(SourceFeed(SourceFeed.FeedType.keyword, keyword.groupId, keyword.id, keyword.name))

                    loadSources()
                }
            }
        }
    }

    // endregion


    // region fragment functions

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Fills the lateinit presenter, which every later lifecycle step uses.
        activityComponent?.injectReportsFragment(this)
        // The selection starts from the session's feed source, and only when that feed has a
        // non-null groupId.
        selectedSources.clear()
        session.getFeedSource().groupId?.let {
            selectedSources.add(session.getFeedSource())
        }

        // Resets the flag on each creation so resetCharts runs again until a "does not support
        // reports" message clears it.
        this.session.setSupportsReports(true)

        // The fragment itself is the selection listener, so taps arrive in onTimeRangeSelected.
        timeRangesAdapter = TimeRangeAdapter(requireContext(), this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_reports, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<RecyclerView>(ViewIds.timeRangesRV).run {
            adapter = timeRangesAdapter
            layoutManager =  LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
            // Allows touches to be split across child views of the time range strip.
            setMotionEventSplittingEnabled(true)
        }

        val sourcesTV = view.findViewById<TextView>(ViewIds.sourcesTV)

        // Tapping the sources label opens the same picker as the empty state, with request code
        // 100.
        sourcesTV.setOnClickListener {
            view.findViewById<Toolbar>(ViewIds.reportsToolbar).apply {
                val options =
                    ActivityOptionsCompat.makeClipRevealAnimation(
                        this, 0, 0, width, height
                    )

                startActivityForResult(SelectReportSourceActivity.createIntent(it.context, selectedSources), 100, options.toBundle())
            }
        }

        // The initial label is the session feed's name, or the zero-count string when that name is
        // empty.
        sourcesTV.text =
            session.getFeedSource().sourceName.ifEmpty { getString(R.string.num_queries, 0) }
    }

    override fun onResume() {
        super.onResume()
        // The presenter is attached again on each resume; loadSources also attaches it.
        presenter.attachView(this)
    }

    override fun onPause() {
        super.onPause()
        // Unsubscribes on pause, paired with the attach in onResume.
        presenter.unsubscribe()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // endregion


    // endregion


    // region class for time range listener

    class DateRangeListener(private val activity: FragmentActivity,
                            private val fragment: ReportsFragment,
                            private val range : TimeRangesUtil.TimeRange)
        : DateRangeCalendarView.CalendarListener {

        /**
         * Nothing happens until both ends of the range are picked.
         */
        override fun onFirstDateSelected(startDate: Calendar?) { }

        override fun onDateRangeSelected(startDate: Calendar?, endDate: Calendar?) {
            // A null date is stored as 0 milliseconds.
            range.fromTimeMillis = startDate?.timeInMillis ?: 0
            range.toTimeMillis = endDate?.timeInMillis ?: 0
            // The range's display name is the formatted span with abbreviated month names.
            range.name = DateUtils.formatDateRange(activity,
                startDate?.timeInMillis ?: 0,
                endDate?.timeInMillis ?: 0,
                DateUtils.FORMAT_ABBREV_MONTH
            )
            // Refreshes the adapter's last item, marks this range selected, then sends its new
            // bounds to the presenter.
            fragment.timeRangesAdapter.notifyItemChanged(fragment.timeRangesAdapter.itemCount - 1)
            fragment.timeRangesAdapter.setSelectedId(range.id)
            fragment.presenter.showDateRange(
                range.fromTimeMillis, range.toTimeMillis
            )
        }
    }

    // endregion

    // region time range callbacks

    override fun onTimeRangeSelected(timeRange: TimeRangesUtil.TimeRange) {
        // Scrolls back to the top and clears the charts before new data is requested.
        requireView().findViewById<ScrollView>(ViewIds.reportsScrollView).smoothScrollTo(0, 0)
        resetCharts()

        // A preset range is selected at once and its interval computed from its type. A custom
        // range is only selected once DateRangeListener receives both dates.
        if (!timeRange.custom) {
            timeRangesAdapter.setSelectedId(timeRange.id)

            val interval = TimeRangesUtil.computeInterval(timeRange.type)
            presenter.showDateRange(
                interval.fromTime, interval.toTime
            )
        } else {
            // With no host activity, no picker is shown; the picker opens on the range's stored
            // millis.
            activity?.let {
                DialogFactory.createDateRangePicker(
                    activity = it,
                    startDate = Calendar.getInstance().apply { timeInMillis = timeRange.fromTimeMillis },
                    endDate = Calendar.getInstance().apply { timeInMillis = timeRange.toTimeMillis },
                    onDatePickedListener = DateRangeListener(it, this, timeRange)
                ).show()
            }
        }
    }

    // endregion
}
