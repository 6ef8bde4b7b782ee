/*
 * Runs a screen that searches sources on one platform and shows which ones a keyword includes or
 * excludes, talking to the view through showProgress, showResults and showSelection. createKeyword
 * must run first: it stores the platform name and the matching SourceFilterType, and queues the
 * keyword's source ids with one include flag. attachView then sends the queued ids in one batch
 * request, decodes each reply entry into that platform's info class, hands them to the view and
 * empties the queue. loadSources runs a text search and decodes the reply list the same way.
 * Requests run on the io scheduler, results arrive on the main thread, and each subscription is
 * added to the shared compositeDisposable.
 */
package com.lanrenor.mediatoolkit.querysetup.sourcesincludeexcludefilter

import app.dialog.GsonHolder
import app.session.SessionStore
import com.lanrenor.common.data.retrofit.MediaToolkitApi
import com.lanrenor.common.mvp.BasePresenter
import com.lanrenor.mediatoolkit.model.KeywordCreate
import com.lanrenor.mediatoolkit.model.SourcesForIdsResponse
import com.lanrenor.mediatoolkit.model.api.SourceSearchData
import com.lanrenor.mediatoolkit.model.api.SourcesIdsAndTypesData
import com.lanrenor.mediatoolkit.model.sourcesinfo.FacebookPageInfo
import com.lanrenor.mediatoolkit.model.sourcesinfo.InstagramProfileInfo
import com.lanrenor.mediatoolkit.model.sourcesinfo.SubredditInfo
import com.lanrenor.mediatoolkit.model.sourcesinfo.TripAdvisorHotelInfo
import com.lanrenor.mediatoolkit.model.sourcesinfo.TwitterProfileInfo
import com.lanrenor.mediatoolkit.model.sourcesinfo.VKontakteWallInfo
import com.lanrenor.mediatoolkit.model.sourcesinfo.YoutubeChannelInfo
import com.google.gson.reflect.TypeToken
import io.reactivex.observers.DisposableObserver

/**
 * The view, compositeDisposable, apiInterface and handleError used below are not declared in this
 * class but inherited; the constructor only forwards its three arguments to BasePresenter.
 */
class SourcesFilterPresenter constructor(
    compositeDisposable: io.reactivex.disposables.CompositeDisposable,
    sessionPrefImpl: SessionStore,
    apiInterface: MediaToolkitApi
) : BasePresenter<SourcesFilterView>(compositeDisposable, sessionPrefImpl, apiInterface),
    SourcesFilterContract<SourcesFilterView> {

    /**
     * Written by createKeyword on every call and read by each when below; being lateinit, reading
     * it before any createKeyword call throws UninitializedPropertyAccessException. Names other
     * than the seven handled ones reach the else branches, which decode replies as
     * FacebookPageInfo.
     */
    private lateinit var sourceType: String
    /**
     * Assigned only when createKeyword gets one of the seven known names; for other names it keeps
     * its earlier value, and loadSources throws if it was never assigned.
     */
    private lateinit var sourceFilterType: SourceFilterType

    // Gson type tokens for the list responses
    private class YoutubeChannelListType : TypeToken<ArrayList<YoutubeChannelInfo>>()
    private class VKontakteWallListType : TypeToken<ArrayList<VKontakteWallInfo>>()
    private class TwitterProfileListType : TypeToken<ArrayList<TwitterProfileInfo>>()
    private class InstagramProfileListType : TypeToken<ArrayList<InstagramProfileInfo>>()
    private class TripAdvisorHotelListType : TypeToken<ArrayList<TripAdvisorHotelInfo>>()
    private class SubredditListType : TypeToken<ArrayList<SubredditInfo>>()
    /**
     * Describes the same type as FacebookPageListType; loadSources uses this one only in its else
     * branch, for names outside the seven known platforms.
     */
    private class FacebookPageFallbackListType : TypeToken<ArrayList<FacebookPageInfo>>()
    private class FacebookPageListType : TypeToken<ArrayList<FacebookPageInfo>>()
    /**
     * Used by fetchSourcesForIds for the batch reply, whose entries each carry a result that is
     * decoded a second time per platform.
     */
    private class SourcesForIdsListType : TypeToken<ArrayList<SourcesForIdsResponse>>()

    override fun attachView(view: SourcesFilterView) {
        /**
         * The base attach runs before fetchSourcesForIds so that the view it calls is already in
         * place.
         */
        super.attachView(view)
        /**
         * The batch lookup only runs when applyKeyword has already added filters that are not shown
         * yet. Calling applyKeyword after attachView will not trigger it.
         */
        if(sourceFilters.isNotEmpty()) fetchSourcesForIds()
    }

    /**
     * loadSources sends sourceFilterType.toString(), which for an enum is the constant's name,
     * such as youtubeChannel, so renaming a constant changes the search request body.
     */
    enum class SourceFilterType {
        facebookPage,
        instagramProfile,
        tripAdvisorHotel,
        twitterProfile,
        vkWall,
        youtubeChannel,
        subreddit,
        domain
    }

    /**
     * Overwritten by createKeyword each time it queues an id, true for include ids and false for
     * exclude ids, and passed by fetchSourcesForIds along with every resolved source.
     */
    private var include: Boolean = true

    /**
     * Filled by applyKeyword, which appends entries, and emptied once they are shown. The whole list
     * is sent in one batch request.
     */
    private val sourceFilters = mutableListOf<SourcesIdsAndTypesData.SourceIdDataAndType>()


    /**
     * The request depends only on sourceFilterType, the query and currentValues; sourceType
     * matters only when decoding the reply. The view sees showProgress(true), then showResults
     * with the decoded list, then showProgress(false) on completion.
     */
    override fun loadSources(
            query: String,
            currentValues: List<SourceSearchData.SourceSearchValue>
    ) {

        // All eight branches pass identical arguments, so the request is the same whatever
        // sourceType holds.
        val sourceSearchData = when (sourceType) {
            "youtube" -> SourceSearchData(
                sourceFilterType.toString(),
                query,
                currentValues
            )

            "reddit" -> SourceSearchData(
                sourceFilterType.toString(),
                query,
                currentValues
            )

            "twitter" -> SourceSearchData(
                sourceFilterType.toString(),
                query,
                currentValues
            )

            "instagram" -> SourceSearchData(
                sourceFilterType.toString(),
                query,
                currentValues
            )

            "facebook" -> SourceSearchData(
                sourceFilterType.toString(),
                query,
                currentValues
            )

            "trip_advisor" -> SourceSearchData(
                sourceFilterType.toString(),
                query,
                currentValues
            )

            "vkontakte" -> SourceSearchData(
                sourceFilterType.toString(),
                query,
                currentValues
            )
            else -> SourceSearchData(
                sourceFilterType.toString(),
                query,
                currentValues
            )
        }

        // Progress is switched on before the request and switched off only in onComplete.
        view.showProgress(true)
        // The request object becomes a Gson JsonObject before sending; asJsonObject throws
        // IllegalStateException if the serialized form is not a JSON object.
        val body = GsonHolder.INSTANCE.gson.toJsonTree(sourceSearchData).asJsonObject
        compositeDisposable.add(
            apiInterface.searchProfiles(body)
            .map {
                // The TypeToken is picked by sourceType, so for example reddit yields
                // List<SubredditInfo>; the as List cast is unchecked under erasure and only checks
                // that Gson returned a List.
                when(sourceType)
                {
                    "youtube" -> GsonHolder.INSTANCE.gson.fromJson<Any>(it, YoutubeChannelListType().type) as List<YoutubeChannelInfo>

                    "reddit" -> GsonHolder.INSTANCE.gson.fromJson<Any>(it, SubredditListType().type) as List<SubredditInfo>

                    "twitter" -> GsonHolder.INSTANCE.gson.fromJson<Any>(it, TwitterProfileListType().type) as List<TwitterProfileInfo>

                    "instagram" -> GsonHolder.INSTANCE.gson.fromJson<Any>(it, InstagramProfileListType().type) as List<InstagramProfileInfo>

                    "facebook" -> GsonHolder.INSTANCE.gson.fromJson<Any>(it, FacebookPageListType().type) as List<FacebookPageInfo>

                    "trip_advisor" -> GsonHolder.INSTANCE.gson.fromJson<Any>(it, TripAdvisorHotelListType().type) as List<TripAdvisorHotelInfo>

                    "vkontakte" -> GsonHolder.INSTANCE.gson.fromJson<Any>(it, VKontakteWallListType().type) as List<VKontakteWallInfo>

                    else -> GsonHolder.INSTANCE.gson.fromJson<Any>(it, FacebookPageFallbackListType().type) as List<FacebookPageInfo>
                }
            }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeWith(object :
                DisposableObserver<List<Any>>() {
                override fun onNext(result: List<Any>) {
                    // The elements arrive typed as Any; their runtime class is the one chosen by
                    // sourceType in the map above.
                    view.showResults(result)
                }
                override fun onError(e: Throwable) {
                    handleError(e)
                }
                // RxJava does not call onComplete after onError, so a failed search reaches
                // handleError and this line does not run.
                override fun onComplete() {
                    view.showProgress(false)
                }
            }))
    }

    /**
     * Changes only presenter state and sends no request. For a known platform it sets
     * sourceFilterType, appends one SourceIdDataAndType per include id and then, if the queue is
     * still empty, one per exclude id. Nothing here clears sourceFilters, so entries from earlier
     * calls stay queued until fetchSourcesForIds shows them.
     */
    override fun createKeyword(sourceType: String, keyword: KeywordCreate) {
        this.sourceType = sourceType
        // An unknown name matches no branch: sourceType is still stored, but sourceFilterType,
        // include and the queue stay as they were.
        when (sourceType) {
            "youtube" -> {
                sourceFilterType = SourceFilterType.youtubeChannel
                // This loop runs only for a non-null, non-empty list, so include becomes true here
                // only if at least one include id is added.
                keyword.keywordData.mayYoutubeChannels?.takeIf { it.isNotEmpty() }?.forEach {
                    sourceFilters.add(
                        SourcesIdsAndTypesData.SourceIdDataAndType(sourceFilterType, it)
                    )
                    include = true
                }
                // sourceFilters.isEmpty() is evaluated after the include loop, so it holds only if
                // that loop added nothing and no entries were left from an earlier call; one
                // earlier queued id blocks every exclude id here.
                keyword.keywordData.notYoutubeChannels?.takeIf { it.isNotEmpty() && sourceFilters.isEmpty() }
                    ?.forEach {
                        sourceFilters.add(
                            SourcesIdsAndTypesData.SourceIdDataAndType(sourceFilterType, it)
                        )
                        // Exclude entries are read only when there are no include entries, as
                        // the sources step reads them, so two include channels and one exclude
                        // channel give two filters and include = true. If both lists are null or
                        // empty, include keeps its previous value, which starts as true.
                        include = false
                    }
            }
            "reddit" -> {
                // Same pattern as youtube, with subreddits mapped to SourceFilterType.subreddit.
                sourceFilterType = SourceFilterType.subreddit
                keyword.keywordData.maySubreddits?.takeIf { it.isNotEmpty() }?.forEach {
                    sourceFilters.add(
                        SourcesIdsAndTypesData.SourceIdDataAndType(sourceFilterType, it)
                    )
                    include = true
                }
                keyword.keywordData.notSubreddits?.takeIf { it.isNotEmpty() && sourceFilters.isEmpty() }
                    ?.forEach {
                    sourceFilters.add(
                        SourcesIdsAndTypesData.SourceIdDataAndType(sourceFilterType, it)
                    )
                    include = false
                }

            }
            "twitter" -> {
                sourceFilterType = SourceFilterType.twitterProfile
                keyword.keywordData.mayTwitterProfiles?.takeIf { it.isNotEmpty() }
                    ?.forEach {
                        sourceFilters.add(
                            SourcesIdsAndTypesData.SourceIdDataAndType(sourceFilterType, it)
                        )
                        include = true
                    }
                keyword.keywordData.notTwitterProfiles?.takeIf { it.isNotEmpty() && sourceFilters.isEmpty() }
                    ?.forEach {
                    sourceFilters.add(
                        SourcesIdsAndTypesData.SourceIdDataAndType(sourceFilterType, it)
                    )
                    include = false
                }
            }
            "instagram" -> {
                sourceFilterType = SourceFilterType.instagramProfile
                keyword.keywordData.mayInstagramProfiles?.takeIf { it.isNotEmpty() }
                    ?.forEach {
                    sourceFilters.add(
                        SourcesIdsAndTypesData.SourceIdDataAndType(sourceFilterType, it)
                    )
                    include = true
                }
                keyword.keywordData.notInstagramProfiles?.takeIf { it.isNotEmpty() && sourceFilters.isEmpty() }
                    ?.forEach {
                    sourceFilters.add(
                        SourcesIdsAndTypesData.SourceIdDataAndType(sourceFilterType, it)
                    )
                    include = false
                }
            }
            "facebook" -> {
                sourceFilterType = SourceFilterType.facebookPage
                keyword.keywordData.mayFacebookPages?.takeIf { it.isNotEmpty() }?.forEach {
                    sourceFilters.add(
                        SourcesIdsAndTypesData.SourceIdDataAndType(sourceFilterType, it)
                    )
                    include = true
                }
                keyword.keywordData.notFacebookPages?.takeIf { it.isNotEmpty() && sourceFilters.isEmpty() }
                    ?.forEach {
                    sourceFilters.add(
                        SourcesIdsAndTypesData.SourceIdDataAndType(sourceFilterType, it)
                    )
                    include = false
                }
            }
            "trip_advisor" -> {
                sourceFilterType = SourceFilterType.tripAdvisorHotel
                keyword.keywordData.mayTripAdvisorHotels?.takeIf { it.isNotEmpty() }
                    ?.forEach {
                        sourceFilters.add(
                            SourcesIdsAndTypesData.SourceIdDataAndType(sourceFilterType, it)
                        )
                        include = true
                    }
                keyword.keywordData.notTripAdvisorHotels?.takeIf { it.isNotEmpty() && sourceFilters.isEmpty() }
                    ?.forEach {
                    sourceFilters.add(
                        SourcesIdsAndTypesData.SourceIdDataAndType(sourceFilterType, it)
                    )
                    include = false
                }
            }
            "vkontakte" -> {
                // Same pattern again, with VK walls mapped to SourceFilterType.vkWall.
                sourceFilterType = SourceFilterType.vkWall
                keyword.keywordData.mayVkWalls?.takeIf { it.isNotEmpty() }?.forEach {
                    sourceFilters.add(
                        SourcesIdsAndTypesData.SourceIdDataAndType(sourceFilterType, it)
                    )
                    include = true
                }
                keyword.keywordData.notVkWalls?.takeIf { it.isNotEmpty() && sourceFilters.isEmpty() }?.forEach {
                    sourceFilters.add(
                        SourcesIdsAndTypesData.SourceIdDataAndType(sourceFilterType, it)
                    )
                    include = false
                }
            }
        }
    }

    /**
     * Sends the whole queue, then decodes twice: first into SourcesForIdsResponse entries, then
     * each entry's result into the class picked by sourceType, so every entry is read as the
     * platform named by the last createKeyword call.
     */
    private fun fetchSourcesForIds() {
        view.showProgress(true)
        // The subscription is held by compositeDisposable; if it is disposed before a reply,
        // onNext never runs and the queue keeps its entries for the next attachView.
        compositeDisposable.add(
            apiInterface.resolveProfilesBatch(SourcesIdsAndTypesData(sourceFilters))
                .map {
                    // The token turns the batch reply into a list whose entries each hold a result
                    // that is parsed again below.
                    val resolvedSources = GsonHolder.INSTANCE.gson.fromJson<Any>(
                        it, SourcesForIdsListType().type
                    ) as List<SourcesForIdsResponse>
                    // Order is kept: with two queued youtube channels and a two-entry reply, the
                    // view receives two YoutubeChannelInfo objects in the reply's order.
                    resolvedSources.map { resolvedSource ->  resolvedSource.result }.map {
                        when(sourceType)
                        {
                            "youtube" -> GsonHolder.INSTANCE.gson.fromJson(it, YoutubeChannelInfo::class.java)

                            "reddit" -> GsonHolder.INSTANCE.gson.fromJson(it, SubredditInfo::class.java)

                            "twitter" -> GsonHolder.INSTANCE.gson.fromJson(it, TwitterProfileInfo::class.java)

                            "instagram" -> GsonHolder.INSTANCE.gson.fromJson(it, InstagramProfileInfo::class.java)

                            "facebook" -> GsonHolder.INSTANCE.gson.fromJson(it, FacebookPageInfo::class.java)

                            "trip_advisor" -> GsonHolder.INSTANCE.gson.fromJson(it, TripAdvisorHotelInfo::class.java)

                            "vkontakte" -> GsonHolder.INSTANCE.gson.fromJson(it, VKontakteWallInfo::class.java)


                            else -> GsonHolder.INSTANCE.gson.fromJson(it, FacebookPageInfo::class.java)
                        }
                    }
                }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<List<Any>>() {
                    override fun onNext(result: List<Any>) {
                        // The filters hold one kind only, so one include flag applies to every
                        // returned source. Once shown, they are not fetched again on resume, which
                        // would replace the user's picks.
                        view.showSelection(result, include)
                        // Cleared only after showSelection, so an error leaves the queue intact
                        // and the next attachView sends the same batch again.
                        sourceFilters.clear()
                    }

                    override fun onError(e: Throwable) {
                        // As in loadSources, onComplete is skipped after an error, so
                        // showProgress(false) is not called from this observer.
                        handleError(e)
                    }
                    override fun onComplete() {
                        view.showProgress(false)
                    }
                })
        )
    }
}
