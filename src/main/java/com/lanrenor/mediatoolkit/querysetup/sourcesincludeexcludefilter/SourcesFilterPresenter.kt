package com.lanrenor.mediatoolkit.querysetup.sourcesincludeexcludefilter

import core.base.utils.GsonUtil
import app.session.SessionStore
import com.lanrenor.common.data.retrofit.ApiInterface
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
import com.google.gson.w.a_2
import e.b.c0.d_2

class SourcesFilterPresenter constructor(
    compositeDisposable: e.b.y.a_2,
    sessionPrefImpl: SessionStore,
    apiInterface: ApiInterface
) : BasePresenter<SourcesFilterView>(compositeDisposable, sessionPrefImpl, apiInterface),
    SourcesFilterContract<SourcesFilterView> {

    /**
     * lateinit: these fields are only set in applyKeyword. Calling searchSources before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sourceType: String
    private lateinit var sourceFilterType: SourceFilterType

    // Gson type tokens for the list responses
    private class YoutubeChannelListType : a_2<ArrayList<YoutubeChannelInfo>>()
    private class VKontakteWallListType : a_2<ArrayList<VKontakteWallInfo>>()
    private class TwitterProfileListType : a_2<ArrayList<TwitterProfileInfo>>()
    private class InstagramProfileListType : a_2<ArrayList<InstagramProfileInfo>>()
    private class TripAdvisorHotelListType : a_2<ArrayList<TripAdvisorHotelInfo>>()
    private class SubredditListType : a_2<ArrayList<SubredditInfo>>()
    private class FacebookPageFallbackListType : a_2<ArrayList<FacebookPageInfo>>()
    private class FacebookPageListType : a_2<ArrayList<FacebookPageInfo>>()
    private class SourcesForIdsListType : a_2<ArrayList<SourcesForIdsResponse>>()

    override fun attachView(view: SourcesFilterView) {
        super.attachView(view)
        /**
         * The batch lookup only runs when applyKeyword has already added filters. Calling
         * applyKeyword after attachView will not trigger it.
         */
        if(sourceFilters.isNotEmpty()) fetchSourcesForIds()
    }

    /**
     * Constant names are passed through toString() into SourceSearchData, so renaming a constant
     * changes the value placed in the search request body, e.g. "youtubeChannel".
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

    private var include: Boolean = true

    /**
     * Filled by applyKeyword, which appends entries and never removes them here. The whole list is
     * sent in one batch request.
     */
    private val sourceFilters = mutableListOf<SourcesIdsAndTypesData.SourceIdDataAndType>()


    override fun searchSources(
            query: String,
            currentValues: List<SourceSearchData.SourceIdentifier>
    ) {

        // Every branch builds the same request. Only sourceFilterType distinguishes the platform
        // here, while sourceType matters when parsing the response.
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

        view.showLoading(true)
        // Built on each call, so currentValues reflects the caller's selection at the time of the
        // search.
        val body = GsonUtil.defaultGson.z(sourceSearchData)
        compositeDisposable.c(
            apiInterface.searchProfiles(body)
            .map {
                // sourceType picks the element type of the parsed list, and unknown types fall
                // back to FacebookPageInfo. The casts are unchecked because generic list types are
                // erased at runtime.
                when(sourceType)
                {
                    "youtube" -> GsonUtil.defaultGson.h(it, YoutubeChannelListType().e()) as List<YoutubeChannelInfo>

                    "reddit" -> GsonUtil.defaultGson.h(it, SubredditListType().e()) as List<SubredditInfo>

                    "twitter" -> GsonUtil.defaultGson.h(it, TwitterProfileListType().e()) as List<TwitterProfileInfo>

                    "instagram" -> GsonUtil.defaultGson.h(it, InstagramProfileListType().e()) as List<InstagramProfileInfo>

                    "facebook" -> GsonUtil.defaultGson.h(it, FacebookPageListType().e()) as List<FacebookPageInfo>

                    "trip_advisor" -> GsonUtil.defaultGson.h(it, TripAdvisorHotelListType().e()) as List<TripAdvisorHotelInfo>

                    "vkontakte" -> GsonUtil.defaultGson.h(it, VKontakteWallListType().e()) as List<VKontakteWallInfo>

                    else -> GsonUtil.defaultGson.h(it, FacebookPageFallbackListType().e()) as List<FacebookPageInfo>
                }
            }
            .subscribeOn(e.b.e0.a_2.b())
            .observeOn(e.b.x.b.a_2.a())
            .subscribeWith(object :
                d_2<List<Any>>() {
                override fun onNext(result: List<Any>) {
                    view.showSearchResults(result)
                }
                override fun onError(e: Throwable) {
                    handleError(e)
                }
                // Loading is switched off only on completion, and the onError path does not clear
                // it here.
                override fun onComplete() {
                    view.showLoading(false)
                }
            }))
    }

    /**
     * Stores sourceType before anything else, because both searchSources and fetchSourcesForIds
     * branch on it later. An unrecognised sourceType matches no branch, so it adds no filters and
     * leaves sourceFilterType unset.
     */
    override fun applyKeyword(sourceType: String, keyword: KeywordCreate) {
        this.sourceType = sourceType
        when (sourceType) {
            "youtube" -> {
                sourceFilterType = SourceFilterType.youtubeChannel
                // A null or empty list is skipped entirely and leaves include unchanged.
                keyword.keywordData.mayYoutubeChannels?.takeIf { it.isNotEmpty() }?.forEach {
                    sourceFilters.add(
                        SourcesIdsAndTypesData.SourceIdDataAndType(sourceFilterType, it)
                    )
                    include = true
                }
                keyword.keywordData.notYoutubeChannels?.takeIf { it.isNotEmpty() }
                    ?.forEach {
                        sourceFilters.add(
                            SourcesIdsAndTypesData.SourceIdDataAndType(sourceFilterType, it)
                        )
                        // include always holds the value from the last entry processed. Any
                        // exclude entry therefore makes it false for the whole selection. For
                        // example, two include channels and one exclude channel give three filters
                        // and include = false. If both lists are null or empty, include keeps its
                        // previous value, which starts as true.
                        include = false
                    }
            }
            "reddit" -> {
                sourceFilterType = SourceFilterType.subreddit
                keyword.keywordData.maySubreddits?.takeIf { it.isNotEmpty() }?.forEach {
                    sourceFilters.add(
                        SourcesIdsAndTypesData.SourceIdDataAndType(sourceFilterType, it)
                    )
                    include = true
                }
                keyword.keywordData.notSubreddits?.takeIf { it.isNotEmpty() }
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
                keyword.keywordData.notTwitterProfiles?.takeIf { it.isNotEmpty() }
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
                keyword.keywordData.notInstagramProfiles?.takeIf { it.isNotEmpty() }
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
                keyword.keywordData.notFacebookPages?.takeIf { it.isNotEmpty() }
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
                keyword.keywordData.notTripAdvisorHotels?.takeIf { it.isNotEmpty() }
                    ?.forEach {
                    sourceFilters.add(
                        SourcesIdsAndTypesData.SourceIdDataAndType(sourceFilterType, it)
                    )
                    include = false
                }
            }
            "vkontakte" -> {
                sourceFilterType = SourceFilterType.vkWall
                keyword.keywordData.mayVkWalls?.takeIf { it.isNotEmpty() }?.forEach {
                    sourceFilters.add(
                        SourcesIdsAndTypesData.SourceIdDataAndType(sourceFilterType, it)
                    )
                    include = true
                }
                keyword.keywordData.notVkWalls?.takeIf { it.isNotEmpty() }?.forEach {
                    sourceFilters.add(
                        SourcesIdsAndTypesData.SourceIdDataAndType(sourceFilterType, it)
                    )
                    include = false
                }
            }
        }
    }

    private fun fetchSourcesForIds() {
        view.showLoading(true)
        compositeDisposable.c(
            apiInterface.resolveProfilesBatch(SourcesIdsAndTypesData(sourceFilters))
                .map {
                    val resolvedSources = GsonUtil.defaultGson.h(
                        it, SourcesForIdsListType().e()
                    ) as List<SourcesForIdsResponse>
                    // Each response's result is parsed again into the platform-specific info
                    // class. The output keeps the order of the response list.
                    resolvedSources.map { resolvedSource ->  resolvedSource.result }.map {
                        when(sourceType)
                        {
                            "youtube" -> GsonUtil.defaultGson.g(it, YoutubeChannelInfo::class.java)

                            "reddit" -> GsonUtil.defaultGson.g(it, SubredditInfo::class.java)

                            "twitter" -> GsonUtil.defaultGson.g(it, TwitterProfileInfo::class.java)

                            "instagram" -> GsonUtil.defaultGson.g(it, InstagramProfileInfo::class.java)

                            "facebook" -> GsonUtil.defaultGson.g(it, FacebookPageInfo::class.java)

                            "trip_advisor" -> GsonUtil.defaultGson.g(it, TripAdvisorHotelInfo::class.java)

                            "vkontakte" -> GsonUtil.defaultGson.g(it, VKontakteWallInfo::class.java)


                            else -> GsonUtil.defaultGson.g(it, FacebookPageInfo::class.java)
                        }
                    }
                }
                .subscribeOn(e.b.e0.a_2.b())
                .observeOn(e.b.x.b.a_2.a())
                .subscribeWith(object : d_2<List<Any>>() {
                    override fun onNext(result: List<Any>) {
                        // One include flag applies to every returned source, so mixed include and
                        // exclude entries are all shown with the last flag set.
                        view.showSelectedSources(result, include)
                    }

                    override fun onError(e: Throwable) {
                        handleError(e)
                    }
                    override fun onComplete() {
                        // As in searchSources, the error path does not reset the loading state in
                        // this subscriber.
                        view.showLoading(false)
                    }
                })
        )
    }
}
