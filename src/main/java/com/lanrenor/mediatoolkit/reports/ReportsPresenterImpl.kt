/*
 * Fetches seven report datasets for the session's source feeds over a date range, and hands each
 * one to the attached view as a chart. The range starts as the last 30 days. applyDateRange also
 * works out a previous window of the same length that ends just before fromTime. Three loaders use
 * Observable.zip to request the current and previous windows together. Every loader stores its
 * result in a nullable field, so attachView can redraw from those fields and call loadReports only
 * when at least one is still null. Each request goes through apiInterface.createReport with the
 * current organization id, and its subscription is added to compositeDisposable.
 */
package com.lanrenor.mediatoolkit.reports

import app.session.SessionStore
import com.lanrenor.common.data.retrofit.MediaToolkitApi
import com.lanrenor.common.mvp.BasePresenter
import com.lanrenor.mediatoolkit.model.Report as ApiReport
import com.lanrenor.mediatoolkit.model.api.ReportRequest
import com.lanrenor.mediatoolkit.model.api.ReportRequest.ReportDataRequest
import com.lanrenor.mediatoolkit.model.api.ReportRequest.ReportDataRequest.Dimension
import com.lanrenor.mediatoolkit.model.api.ReportRequest.ReportDataRequest.Dimension.Sort
import com.lanrenor.mediatoolkit.model.api.ReportRequest.ReportDataRequest.Dimension.TrimOption
import com.lanrenor.mediatoolkit.model.api.ReportRequest.ReportDataRequest.ReportValue
import com.lanrenor.mediatoolkit.model.api.SourceFeed
import com.lanrenor.mediatoolkit.utils.TimeRangesUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Presenter for the reports screen; it builds ReportRequest bodies and turns the returned
 * ApiReport entries into the maps, pairs and percentages the view's chart methods take.
 */
class ReportsPresenterImpl(
    compositeDisposable: CompositeDisposable,
    session: SessionStore,
    apiInterface: MediaToolkitApi
) : BasePresenter<ReportsView>(compositeDisposable, session, apiInterface), ReportsPresenter<ReportsView> {

    /**
     * Starts with only the session's feed; showSourceFeeds replaces the contents in place, and
     * every request and chart label reads this list when it runs.
     */
    private val sourceFeeds = mutableListOf(session.getFeedSource())
    /**
     * Hold time for the source-timeline, top-words, count-trend and sentiment results; the other
     * three loaders wait 200 ms instead.
     */
    private val refreshDelayMs: Long = 1_200L

    /**
     * Range bounds are kept in milliseconds and divided by 1000 when a request is built, because
     * the requests take seconds.
     */
    private var fromTime: Long
    /**
     * Start of the previous window, which applyDateRange always sets to fromTime minus the range
     * length.
     */
    private var previousFromTime: Long = 0L
    private var toTime: Long

    /**
     * Current and previous totals of summed "count" per window, kept so attachView can redraw
     * without a request.
     */
    private var reachComparison: Pair<ApiReport, ApiReport>? = null

    /**
     * applyDateRange has to run here as well, or previousFromTime would stay 0 and the first
     * comparison would span from the epoch.
     */
    init {
        val interval = TimeRangesUtil.computeInterval(TimeRangesUtil.TimeRangeType.Last30Days)
        fromTime = interval.fromTime
        toTime = interval.toTime

        applyDateRange(fromTime, toTime)
    }

    override fun attachView(view: ReportsView) {
        super.attachView(view)

        // With no feed, or a first feed that has neither groupId nor keywordId, only the empty
        // state is shown and no request is made.
        if (sourceFeeds.isEmpty()
            || (
                sourceFeeds[0].groupId == null
                && sourceFeeds[0].keywordId == null
                )
            ) {
            view.showEmptyState()
        } else {
            // Any null cache sets this flag, and loadReports then reloads all seven datasets,
            // including the ones already cached.
            var shouldRefresh = false

            if (sourceFeeds.isNotEmpty()) {
                // The source feed is shown only when every feed is a group feed flagged
                // groupEmpty; with two such feeds the first is shown, and one keyword feed among
                // them means none is shown.
                val groupSources = sourceFeeds.filter { it.feedType == SourceFeed.FeedType.group && it.groupEmpty }
                if (groupSources.size == sourceFeeds.size) {
                    view.showSourceFeed(groupSources[0])
                }
            }

            if (reachComparison != null) {
                showCountChange(reachComparison!!)
            } else {
                shouldRefresh = true
            }

            if (reachChangeSeries != null) {
                showReachChange(reachChangeSeries!!)
            } else {
                shouldRefresh = true
            }

            if (sourceShares != null) {
                showSourceShares(sourceShares!!)
            } else {
                shouldRefresh = true
            }

            if (countTrend != null) {
                showCountTrend(countTrend!!)
            } else {
                shouldRefresh = true
            }

            if (sentimentBreakdown != null) {
                showSentimentBreakdown(sentimentBreakdown!!)
            } else {
                shouldRefresh = true
            }

            if (sourceTimeline != null) {
                showSourceTimeline(sourceTimeline!!)
            } else {
                shouldRefresh = true
            }

            if (topWords != null) {
                showTopWords(topWords!!)
            } else {
                shouldRefresh = true
            }

            if (shouldRefresh) {
                loadReports()
            }
        }
    }

    /**
     * Replaces the feeds without reloading and without clearing the caches, so the new feeds are
     * only used from the next loadReports.
     */
    override fun showSourceFeeds(kwdSources: MutableList<SourceFeed>) {
        sourceFeeds.clear()
        sourceFeeds.addAll(kwdSources)
    }

    /**
     * Sets the new range and reloads everything; each cached field is overwritten when its new
     * result arrives.
     */
    override fun showDateRange(fromTime: Long, toTime: Long) {
        applyDateRange(fromTime, toTime)
        loadReports()
    }

    override fun loadReports() {
        // If the session doesn't support reports, nothing is requested and the progress indicator
        // is never shown.
        if (!session.supportsReports()) return

        // Only loadSourceTimeline's onComplete turns progress off, so it stays visible until that
        // single request finishes, whatever the other six do.
        view.showProgress(true)

        loadCountComparison()
        loadReachTrend()
        loadSourceShares()
        loadReachChange()
        loadSentimentBreakdown()
        loadSourceTimeline()
        loadTopWords()
    }

    private var reachChangeSeries: Pair<ApiReport, ApiReport>? = null

    /**
     * Zips the current window [fromSeconds, toSeconds] with the previous one, which ends at
     * fromSeconds - 1 so the boundary second is counted only once. For 30 days (2,592,000 s) from
     * 1,000,000,000, the previous window runs from 997,408,000 to 999,999,999. zip emits once both
     * requests have emitted, and an error in either one goes to onError, so nothing is cached.
     */
    private fun loadCountComparison() {
        val fromSeconds = fromTime / 1000
        val toSeconds = toTime / 1000
        val prevFromSeconds = previousFromTime / 1000

        compositeDisposable.add(Observable.zip(
            fetchReachSeries(fromSeconds, toSeconds),
            fetchReachSeries(prevFromSeconds, fromSeconds - 1),
            BiFunction { current: ApiReport, previous: ApiReport ->
                Pair(current, previous)
            }
        )
            .delay(200, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<Pair<ApiReport, ApiReport>>() {
                override fun onNext(results: Pair<ApiReport, ApiReport>) {
                    "" + results.first.totalValue
                    // Cached for attachView before drawing.
                    reachComparison = results
                    showCountChange(results)
                }

                override fun onComplete() {
                }

                override fun onError(e: Throwable) {
                    handleError(e)
                    e.printStackTrace()
                }
            }))
    }

    /**
     * Same pairing as loadCountComparison, but it sums "reach" through fetchReach and stores the
     * pair in reachChangeSeries.
     */
    private fun loadReachTrend() {
        val fromSeconds = fromTime / 1000
        val toSeconds = toTime / 1000
        val prevFromSeconds = previousFromTime / 1000

        compositeDisposable.add(Observable.zip(
            fetchReach(fromSeconds, toSeconds),
            fetchReach(prevFromSeconds, fromSeconds - 1),
            BiFunction { current: ApiReport, previous: ApiReport ->
                Pair(current, previous)
            }
        )
            .delay(200, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<Pair<ApiReport, ApiReport>>() {
                override fun onNext(results: Pair<ApiReport, ApiReport>) {
                    "" + results.first.totalValue
                    reachChangeSeries = results
                    showReachChange(results)
                }

                override fun onComplete() {
                }

                override fun onError(e: Throwable) {
                    handleError(e)
                    e.printStackTrace()
                }
            }))
    }

    /**
     * Asks for the per-day sum of "count" with no dimensions; only totalValue of the result is
     * read, in showCountChange.
     */
    private fun fetchReachSeries(fromSeconds: Long, toSeconds: Long): Observable<ApiReport> {
        val reportValue = ReportRequest.ReportDataRequest.ReportValue(
            "count",
            "sum"
        )
        val reportRequest = ReportRequest(
            ReportRequest.ReportDataRequest(
                sourceFeeds,
                reportValue,
                fromSeconds,
                toSeconds,
                "day", null, null
            )
        )

        return apiInterface.createReport(session.getCurrentOrganization().id, reportRequest)
            .map { it.data }
    }

    /**
     * Asks for two nested dimensions: source types ascending by key, each split by sentiment in
     * descending order of value, with the "undefined" sentiment rejected.
     */
    private fun loadSourceTimeline() {
        val valueRequest = ReportValue("count", "sum")

        val sourceDimension =
            Dimension("source_type", Sort("asc", "key"), null)
        val sentimentDimension = Dimension(
            "effective_sentiment",
            Sort("dsc", "value"),
            listOf(TrimOption("rejected", listOf("undefined"), null))
        )

        val request = ReportRequest(
            ReportDataRequest(
                sourceFeeds,
                valueRequest,
                fromTime / 1000,
                toTime / 1000,
                "day",
                sourceDimension,
                sentimentDimension
            )
        )

        // delay emits on RxJava's computation scheduler by default, so observeOn is what returns
        // the result to the main thread after the 1,200 ms hold.
        compositeDisposable.add(
            apiInterface.createReport(session.getCurrentOrganization().id, request)
                .map { it.data }
                .subscribeOn(Schedulers.io())
                .delay(refreshDelayMs, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ApiReport>() {
                    override fun onNext(report: ApiReport) {
                        "" + report.entries
                        sourceTimeline = report

                        showSourceTimeline(sourceTimeline!!)
                    }

                    override fun onComplete() {
                        // Hides the progress indicator that loadReports showed.
                        view.showProgress(false)
                    }

                    override fun onError(e: Throwable) {
                        handleError(e)
                    }
                })
        )
    }

    private var sourceTimeline: ApiReport? = null

    private fun showSourceTimeline(report: ApiReport) {
        // Linked maps keep the order the server sorted in: the outer key is the source type and
        // the inner map goes from sentiment to count. Keys are turned into strings with toString.
        val labels = linkedMapOf<String, LinkedHashMap<String, Int>>()
        report.entries.forEach { entry ->
            val innerDataSet = linkedMapOf<String, Int>()
            entry.entries.forEach { innerEntry ->
                innerDataSet[innerEntry.key.toString()] = innerEntry.value
            }
            labels[entry.key.toString()] = innerDataSet
        }

        view.showNestedChart(
            sourceFeeds.map { it.sourceName },
            labels
        )
    }

    /**
     * Asks for words in descending order of count, trimmed to the top 15 with the top_n option.
     */
    private fun loadTopWords() {
        val reportValue = ReportValue("count", "sum")

        val dimensions = ReportRequest.ReportDataRequest.Dimension(
            "word",
            ReportRequest.ReportDataRequest.Dimension.Sort("dsc", "value"),
            listOf(ReportRequest.ReportDataRequest.Dimension.TrimOption("top_n", null, 15))
        )

        val reportRequest = ReportRequest(
            ReportRequest.ReportDataRequest(
                sourceFeeds,
                reportValue,
                fromTime / 1000,
                toTime / 1000,
                "day",
                dimensions, null
            )
        )

        compositeDisposable.add(
            apiInterface.createReport(session.getCurrentOrganization().id, reportRequest)
                .map { it.data }
                .subscribeOn(Schedulers.io())
                .delay(refreshDelayMs, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ApiReport>() {
                    override fun onNext(report: ApiReport) {
                        "" + report.entries
                        topWords = report

                        showTopWords(topWords!!)
                    }

                    override fun onComplete() {
                    }

                    override fun onError(e: Throwable) {
                        handleError(e)
                    }
                })
        )
    }

    private var topWords: ApiReport? = null

    /**
     * Each entry becomes a word and count pair, in the order the server returned.
     */
    private fun showTopWords(report: ApiReport) {
        val counts = mutableListOf<Pair<String, Int>>()
        report.entries.forEach { entry ->
            counts.add(Pair(entry.key.toString(), entry.value))
        }

        view.showPieChart(
            sourceFeeds.map { it.sourceName },
            counts
        )
    }

    /**
     * Asks for counts per source type in descending order of value, with an empty trim list, so
     * every source type is kept.
     */
    private fun loadSourceShares() {
        compositeDisposable.add(apiInterface.createReport(
            session.getCurrentOrganization().id,
            ReportRequest(
                ReportRequest.ReportDataRequest(
                    sourceFeeds,
                    ReportValue("count", "sum"),
                    fromTime / 1000,
                    toTime / 1000,
                    "day",
                    ReportRequest.ReportDataRequest.Dimension(
                        "source_type",
                        ReportRequest.ReportDataRequest.Dimension.Sort("dsc", "value"),
                        emptyList()
                    ), null
                )
            )
        )
            .map { it.data }
            .delay(200, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<ApiReport>() {
                override fun onNext(report: ApiReport) {
                    "" + report.entries
                    sourceShares = report

                    showSourceShares(report)
                }

                override fun onComplete() {
                }

                override fun onError(e: Throwable) {
                    handleError(e)
                    e.printStackTrace()
                }
            }))
    }

    private var sourceShares: ApiReport? = null

    /**
     * Each entry becomes a point map with "name" and "y"; capitalize upper-cases only the first
     * letter, so "news" becomes "News".
     */
    private fun showSourceShares(report: ApiReport) {
        val counts = mutableListOf<Map<String, Any>>()
        report.entries.forEach { entry ->
            counts.add(mapOf("name" to entry.key.toString().capitalize(), "y" to entry.value))
        }

        view.showSourcesPieChart(
            sourceFeeds.map { it.sourceName },
            counts
        )
    }

    /**
     * Fetches per-day counts on a time dimension for the current and previous windows (same bounds
     * as loadCountComparison) and stores them in countTrend for the comparison chart.
     */
    private fun loadReachChange() {
        val fromSeconds = fromTime / 1000
        val toSeconds = toTime / 1000
        val prevFromSeconds = previousFromTime / 1000

        compositeDisposable.add(Observable.zip(
            fetchCount(fromSeconds, toSeconds),
            fetchCount(prevFromSeconds, fromSeconds - 1),
            BiFunction { current: ApiReport, previous: ApiReport ->
                Pair(current, previous)
            }
        )
            .subscribeOn(Schedulers.io())
            .delay(refreshDelayMs, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<Pair<ApiReport, ApiReport>>() {
                override fun onNext(results: Pair<ApiReport, ApiReport>) {
                    "" + results
                    countTrend = results

                    showCountTrend(countTrend!!)
                }

                override fun onComplete() {
                }

                override fun onError(e: Throwable) {
                    handleError(e)
                    e.printStackTrace()
                }
            }))
    }

    /**
     * The time dimension is sorted ascending by key, so the entries arrive in chronological order
     * for plotting.
     */
    private fun fetchCount(fromSeconds: Long, toSeconds: Long): Observable<ApiReport> {
        val reportValue = ReportValue("count", "sum")

        val dimension = ReportRequest.ReportDataRequest.Dimension(
            "time",
            ReportRequest.ReportDataRequest.Dimension.Sort("asc", "key"), null
        )

        val reportRequest = ReportRequest(
            ReportRequest.ReportDataRequest(
                sourceFeeds,
                reportValue,
                fromSeconds,
                toSeconds,
                "day",
                dimension, null
            )
        )

        return apiInterface.createReport(session.getCurrentOrganization().id, reportRequest)
            .map { it.data }
    }

    private var countTrend: Pair<ApiReport, ApiReport>? = null

    /**
     * Keys are cast to Double and then truncated to whole seconds. Previous-window keys are moved
     * forward by toTime/1000 - fromTime/1000; with a 2,592,000 s window, a previous key of
     * 997,408,000 becomes 1,000,000,000 and lines up with the first current day. With no feeds the
     * colour falls back to "#000000".
     */
    private fun showCountTrend(report: Pair<ApiReport, ApiReport>) {
        view.showComparisonChart(
            sourceFeeds.map { it.sourceName },
            sourceFeeds.getOrNull(0)?.sourceHexColor ?: "#000000",
            report.first.entries.map { Pair((it.key as Double).toLong(), it.value) },
            // the previous period is shifted onto the current period's time axis
            report.second.entries.map { Pair((it.key as Double).toLong() + toTime / 1000 - fromTime / 1000, it.value) }
        )
    }

    /**
     * Asks for counts per effective sentiment in descending order of value, with "undefined"
     * rejected before the counts come back.
     */
    private fun loadSentimentBreakdown() {
        val request = ReportRequest(
            ReportRequest.ReportDataRequest(
                sourceFeeds,
                ReportValue("count", "sum"),
                fromTime / 1000,
                toTime / 1000,
                "day",
                ReportRequest.ReportDataRequest.Dimension(
                    "effective_sentiment",
                    ReportRequest.ReportDataRequest.Dimension.Sort("dsc", "value"),
                    listOf(ReportRequest.ReportDataRequest.Dimension.TrimOption("rejected", listOf("undefined"), null))
                ), null
            )
        )

        compositeDisposable.add(
            apiInterface.createReport(session.getCurrentOrganization().id, request)
                .map { it.data }
                .subscribeOn(Schedulers.io())
                .delay(refreshDelayMs, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ApiReport>() {
                    override fun onNext(boxes: ApiReport) {
                        "" + boxes.entries
                        sentimentBreakdown = boxes

                        showSentimentBreakdown(sentimentBreakdown!!)
                    }

                    override fun onComplete() {
                    }

                    override fun onError(e: Throwable) {
                        handleError(e)
                    }
                }))
    }

    private var sentimentBreakdown: ApiReport? = null

    /**
     * Sentiments with a count of zero are dropped, so they get no segment on the stacked chart.
     */
    private fun showSentimentBreakdown(report: ApiReport) {
        view.showStackedChart(
            sourceFeeds.map { it.sourceName },
            report.entries.filter { it.value > 0 }.map {
                val result = HashMap<String, Any>()

                result["name"] = it.key.toString().capitalize()
                result["y"] = it.value

                result
            }
        )
    }

    /**
     * The parameters have the same names as the fields, so this. is required. With from =
     * 1,000,000,000,000 ms and to = 1,002,592,000,000 ms, the duration is 2,592,000,000 ms and
     * previousFromTime becomes 997,408,000,000 ms.
     */
    private fun applyDateRange(fromTime: Long, toTime: Long) {
        this.fromTime = fromTime
        this.toTime = toTime

        val duration = toTime - fromTime
        this.previousFromTime = fromTime - duration
    }

    /**
     * Percent change of the current total against the previous one: 150 against 100 gives 50f /
     * 100 * 100 = 50. Converting to Float before dividing keeps the fraction, where Long division
     * would give 0 here.
     */
    private fun showCountChange(data: Pair<ApiReport, ApiReport>) {
        view.showLineChart(
            sourceFeeds.map { it.sourceName },
            data.first.totalValue,
            // With nothing in the previous window there is no change to compare against.
            if (data.second.totalValue == 0L) 0f
            else (data.first.totalValue - data.second.totalValue).toFloat() / data.second.totalValue * 100
        )
    }

    /**
     * Same percentage as showCountChange, but for the summed reach pair and drawn as a bar chart.
     */
    private fun showReachChange(data: Pair<ApiReport, ApiReport>) {
        view.showBarChart(
            sourceFeeds.map { it.sourceName },
            data.first.totalValue,
            // With nothing in the previous window there is no change to compare against.
            if (data.second.totalValue == 0L) 0f
            else (data.first.totalValue - data.second.totalValue).toFloat() / data.second.totalValue * 100
        )
    }

    /**
     * Same request as fetchReachSeries, except that it sums the "reach" value instead of "count".
     */
    private fun fetchReach(fromSeconds: Long, toSeconds: Long): Observable<ApiReport> {
        val reportValue = ReportValue(
            "reach",
            "sum"
        )
        val reportRequest = ReportRequest(
            ReportRequest.ReportDataRequest(
                sourceFeeds,
                reportValue,
                fromSeconds,
                toSeconds,
                "day", null, null
            )
        )

        return apiInterface.createReport(session.getCurrentOrganization().id, reportRequest)
            .map { it.data }
    }
}
