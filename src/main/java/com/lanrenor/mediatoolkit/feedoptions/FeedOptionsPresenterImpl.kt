/*
 * Loads how many mentions a feed had from each source type over the chosen time range and shows
 * them as rows on the view. showFeedOptions sends a report request grouped by source type and a
 * source-type list request, and combines the two results. Each result pair rebuilds the shared
 * mentionsBySources list, with an "all" row first. attachView shows that cached list when it has
 * rows and otherwise reloads from mFeedOptions, so saveFeedOptions must run before the first
 * attachView, or the lateinit read throws.
 */
package com.lanrenor.mediatoolkit.feedoptions

import com.lanrenor.common.data.retrofit.MediaToolkitApi
import com.lanrenor.common.mvp.BasePresenter
import com.lanrenor.mediatoolkit.model.FeedOptions
import com.lanrenor.mediatoolkit.model.MentionsBySource
import com.lanrenor.mediatoolkit.model.Report
import com.lanrenor.mediatoolkit.model.ProfileParameter as SourceType
import com.lanrenor.mediatoolkit.model.api.ReportRequest
import app.session.SessionStore
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class FeedOptionsPresenterImpl (
    compositeDisposable: CompositeDisposable,
    sessionPrefImpl: SessionStore,
    apiInterface: MediaToolkitApi
) : BasePresenter<FeedOptionsView>(compositeDisposable, sessionPrefImpl, apiInterface), FeedOptionsPresenter<FeedOptionsView> {

    lateinit var mFeedOptions: FeedOptions
    private val mentionsBySources: MutableList<MentionsBySource> = mutableListOf()

    private object ReportBodyMapper : Function<MediaToolkitApi.DataResponse<Report>, Report> {
        override fun apply(it: MediaToolkitApi.DataResponse<Report>): Report {
            return it.data
        }
    }

    /**
     * Turns a failed report call into an empty report so the combined stream can still emit; the
     * source-type call has no such fallback, so its failure reaches onError.
     */
    private object ErrorToEmptyReport : Function<Throwable, Report> {
        override fun apply(it: Throwable): Report {
            return Report(0, emptyList())
        }
    }

    private object SourceTypeListMapper : Function<MediaToolkitApi.DataResponse<MediaToolkitApi.SourceTypesResponse>, List<SourceType>> {
        override fun apply(it: MediaToolkitApi.DataResponse<MediaToolkitApi.SourceTypesResponse>): List<SourceType> {
            return it.data.types
        }
    }

    /**
     * The index order follows the list built in showFeedOptions: the report comes first and the
     * source types second.
     */
    private object ReportSourcesZipper : Function<Array<Any>, Pair<Report, List<SourceType>>> {
        override fun apply(it: Array<Any>): Pair<Report, List<SourceType>> {
            return Pair(it[0] as Report, it[1] as List<SourceType>)
        }
    }


    private fun buildMentionsList(it: Pair<Report, List<SourceType>>) {
        val report = it.first
        val sourceTypes = it.second

        // Starts as a zero-count placeholder at index 0. Its label comes from the type whose value
        // is "all", or falls back to "All".
        val allMentions = MentionsBySource("all", 0, sourceTypes.firstOrNull { it.value == "all" }?.name ?: "All")
        //put it to first position
        mentionsBySources.add(0, allMentions)

        var allMentionsTotal = 0L

        sourceTypes.forEach { type ->
            if (type.value != "all") {
                // Report keys are matched to a type by their string form, and a type with no entry
                // counts 0. For types all, web and news with entries {web=3}, the rows are all(3),
                // web(3), news(0).
                val entryToCount = report.entries.firstOrNull { it.key.toString() == type.value}?.value?.toLong() ?: 0L
                allMentionsTotal += entryToCount
                mentionsBySources.add(MentionsBySource(type.value, entryToCount, type.name))
            }
        }

        //set AllMentions summary
        mentionsBySources[0] = MentionsBySource("all", allMentionsTotal, sourceTypes.firstOrNull { it.value == "all" }?.name ?: "All")

        // Here the empty flag comes from the report's totalValue, not from the summed rows.
        view.showMentionsBySource(mentionsBySources, report.totalValue == 0L)
    }

    override fun showFeedOptions(feedOptions: FeedOptions) {
        view.showProgress(true)

        val orgId = session.currentOrganization.id
        val feedId = session.feedSource
        val report = ReportRequest.ReportDataRequest.ReportValue("count", "sum")
        // Integer division turns milliseconds into whole seconds, so 1500 ms becomes 1.
        val fromTime = feedOptions.timeRange.fromTimeMillis/ 1000
        val toTime = feedOptions.timeRange.toTimeMillis/ 1000
        val dimension = ReportRequest.ReportDataRequest.Dimension("source_type",
            ReportRequest.ReportDataRequest.Dimension.Sort("dsc", "value"), emptyList())

        val request = ReportRequest(ReportRequest.ReportDataRequest(
            listOf(feedId),
            report,
            fromTime,
            toTime,
            "day",
            dimension, null))

        // Both calls are listed in this order so that ReportSourcesZipper's index casts line up.
        val zippedReports = listOf(
            apiInterface.createReport(orgId, request)
                .map(ReportBodyMapper)
                .onErrorReturn(ErrorToEmptyReport),
            apiInterface.getSourceTypes()
                .map(SourceTypeListMapper)
        )

        compositeDisposable.add(
            Observable.combineLatestDelayError(zippedReports, ReportSourcesZipper)
                .delay(0, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), true)
                .subscribeWith(object : DisposableObserver<Pair<Report, List<SourceType>>>() {
                    override fun onComplete() {
                        view.showProgress(false)
                    }

                    override fun onError(e: Throwable) {
                        handleError(e)
                        e.printStackTrace()
                    }

                    override fun onNext(it: Pair<Report, List<SourceType>>) {
                        // buildMentionsList only appends, so without this clear each new emission
                        // would add a second set of rows.
                        mentionsBySources.clear()
                        buildMentionsList(it)
                    }
                })
        )
    }

    override fun saveFeedOptions(feedOptions: FeedOptions) {
        this.mFeedOptions = feedOptions
    }

    override fun attachView(view: FeedOptionsView) {
        super.attachView(view)
        if (mentionsBySources.isNotEmpty()) {
            // A cached list is judged empty when no row has a positive count, unlike the
            // totalValue check used in buildMentionsList.
            view.showMentionsBySource(mentionsBySources, mentionsBySources.firstOrNull { it.mentionsNo > 0} == null)
        }
        else {
            showFeedOptions(mFeedOptions)
        }
    }
}
