/*
 * Drives a multi-step wizard that builds one KeywordCreate query definition and tells a
 * QuerySetupView which screen to show at each step. initialize runs first: it stores the keyword
 * id and, for an existing Keyword, copies that keyword's definition and natural query into the
 * shared state and starts async lookups for language and location names. attachView then calls
 * checkQueryAndNavigate, which either flags the query as too complex or picks the first screen.
 * From then on, the view's setter calls rewrite parts of keywordCreate, usually redisplaying the
 * current screen, while applyChanges and handleBack move the step forward or back. The order of
 * steps depends on the sort value. All of this shares the mutable fields keywordCreate, step,
 * sort, editing and queryTooComplex.
 */
package com.lanrenor.mediatoolkit.querysetup.querysetupactivity

import com.lanrenor.common.data.retrofit.MediaToolkitApi
import com.lanrenor.common.mvp.BasePresenter
import com.lanrenor.mediatoolkit.data.language.LanguageRepository
import com.lanrenor.mediatoolkit.data.location.LocationRepository
import com.lanrenor.mediatoolkit.keyword.KeywordFilter
import com.lanrenor.mediatoolkit.model.Keyword
import com.lanrenor.mediatoolkit.model.KeywordCreate
import com.lanrenor.mediatoolkit.model.Language
import com.lanrenor.mediatoolkit.model.Location
import com.lanrenor.mediatoolkit.model.sourcesinfo.DomainInfo
import com.lanrenor.mediatoolkit.model.sourcesinfo.FacebookPageInfo
import com.lanrenor.mediatoolkit.model.sourcesinfo.InstagramProfileInfo
import com.lanrenor.mediatoolkit.model.sourcesinfo.SubredditInfo
import com.lanrenor.mediatoolkit.model.sourcesinfo.TripAdvisorHotelInfo
import com.lanrenor.mediatoolkit.model.sourcesinfo.TwitterProfileInfo
import com.lanrenor.mediatoolkit.model.sourcesinfo.VKontakteWallInfo
import com.lanrenor.mediatoolkit.model.sourcesinfo.YoutubeChannelInfo
import com.lanrenor.mediatoolkit.utils.KeywordUtils
import app.session.SessionStore
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import org.parceler.Parcel

/**
 * The first three constructor arguments go to BasePresenter, and this class uses them through the
 * inherited compositeDisposable, view and handleError. The two repositories are kept for the name
 * lookups.
 */
class QuerySetupPresenter(
    compositeDisposable: CompositeDisposable,
    sessionPrefImpl: SessionStore,
    apiInterface: MediaToolkitApi,
    languagesRepo: LanguageRepository,
    locationsRepo: LocationRepository
) :
    BasePresenter<QuerySetupView>(compositeDisposable, sessionPrefImpl, apiInterface),
    QuerySetupContract<QuerySetupView> {

    /**
     * Only initialize sets this to true, and only when given a Keyword. checkQueryAndNavigate
     * reads it to skip CHOOSE_OPTIONS, and it is handed to displayChooseFolder.
     */
    private var editing: Boolean = false

    /**
     * Assigned in the init block. Only loadLanguages and loadLocations read these.
     */
    private val languagesRepository: LanguageRepository
    private val locationsRepository: LocationRepository

    /**
     * The two step orders walked by applyChanges are STEP_ZERO, CHOOSE_OPTIONS, SET_KEYWORD,
     * FILTERS, SOURCES, CHOOSE_FOLDER for KEYWORDS_FIRST, and STEP_ZERO, CHOOSE_OPTIONS, SOURCES,
     * SET_KEYWORD, FILTERS, CHOOSE_FOLDER for SOURCES_FIRST.
     */
    enum class Step {
        STEP_ZERO, CHOOSE_OPTIONS, SET_KEYWORD, FILTERS, SOURCES, TEST_QUERY, CHOOSE_FOLDER
    }

    @Parcel
    enum class QuerySetupSort {
        KEYWORDS_FIRST, SOURCES_FIRST
    }

    /**
     * Changed only by checkQueryAndNavigate, applyChanges and handleBack. It decides which screen
     * the next forward or back call shows.
     */
    private var step: Step = Step.STEP_ZERO
    private var sort: QuerySetupSort = QuerySetupSort.KEYWORDS_FIRST

    companion object {
        /**
         * This is the complete set compared against in clearFullSourceTypeLists. Each of the ten
         * strings also matches a branch of setSources.
         */
        val sourceTypes: List<String> =

            listOf(
                "facebook",
                "instagram",
                "trip_advisor",
                "twitter",
                "vkontakte",
                "reddit",
                "youtube",
                "web",
                "comment",
                "forum"
            )
    }

    /**
     * Every setter writes into this one object, and it is what each display call receives. When
     * editing, initialize swaps its keywordData for the keyword's stored definition.
     */
    private var keywordCreate: KeywordCreate = KeywordCreate()

    /**
     * Stored by initialize and only passed on to displayChooseFolder.
     */
    private var keywordId: Long? = null

    // A filter that lists every source type is the same as no filter
    private fun clearFullSourceTypeLists() {
        // containsAll ignores order and extra entries. A list holding all ten types becomes null,
        // while a list of nine stays as it is. A null list makes the safe call yield null, which
        // is not true, so the field is left alone.
        if (keywordCreate.keywordData.maySourceTypes?.containsAll(sourceTypes!!) == true) {
            keywordCreate.keywordData.maySourceTypes = null
        }
        if (keywordCreate.keywordData.notSourceTypes?.containsAll(sourceTypes!!) == true) {
            keywordCreate.keywordData.notSourceTypes = null
        }
    }

    /**
     * Set only by checkQueryAndNavigate and never reset in this class. While it is true,
     * handleBack only clears the loading indicator and never changes the step.
     */
    private var queryTooComplex = false

    /**
     * Creates the query and its booleanQueries list on demand, then appends one entry that carries
     * just a phrase with the given text and clause and has no nested clauses. It does not check
     * for duplicates, so callers check the existing texts before calling it.
     */
    private fun addBooleanQuery(s: String, clause: Keyword.BooleanQuery.Clause) {
        if (keywordCreate.keywordData.query == null) {
            keywordCreate.keywordData.query = Keyword.Query()
        }
        if (keywordCreate.keywordData.query?.booleanQueries == null) {
            keywordCreate.keywordData.query?.booleanQueries = ArrayList()
        }
        val bq = Keyword.BooleanQuery()
        bq.clause = clause
        bq.query.phrase = Keyword.Phrase(false, s)
        bq.query.booleanQueries = null
        keywordCreate.keywordData.query?.booleanQueries?.add(bq)
    }

    /**
     * Copied from the Keyword in initialize. It is only searched for text markers in
     * checkQueryAndNavigate.
     */
    private var naturalQuery: String? = ""

    /**
     * Fetches the full language list on the io scheduler and handles it on the main thread, then
     * rebuilds languageNames from the codes stored in mayLangs and notLangs. The subscription goes
     * into compositeDisposable, so it can be disposed with the presenter's other work. On error,
     * handleError runs and languageNames keeps whatever it held.
     */
    private fun loadLanguages() {
        compositeDisposable.add(
            languagesRepository.fetchLanguages()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<List<Language>>() {
                    override fun onNext(langs: List<Language>) {
                        // Clearing first keeps a second emission from appending the same names
                        // again.
                        keywordCreate.keywordData.languageNames.clear()
                        langs.forEach {
                            // The match is by countryCode. If mayLangs holds code X and the
                            // fetched list has a Language whose countryCode is X, that language's
                            // languageName is appended. The names follow the fetched list's order,
                            // not alphabetical order.
                            if (keywordCreate.keywordData.mayLangs?.contains(it.countryCode) == true) {
                                keywordCreate.keywordData.languageNames.add(it.languageName)
                            }
                            if (keywordCreate.keywordData.notLangs?.contains(it.countryCode) == true) {
                                keywordCreate.keywordData.languageNames.add(it.languageName)
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        handleError(e)
                    }

                    override fun onComplete() {}
                })
        )
    }

    /**
     * Mirrors loadLanguages for locations. Codes found in mayLocations or notLocations add the
     * matching countryName to locationNames.
     */
    private fun loadLocations() {
        compositeDisposable.add(
            locationsRepository.fetchLocations()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<List<Location>>() {
                    override fun onNext(locs: List<Location>) {
                        // Clearing first keeps repeated emissions from duplicating entries.
                        keywordCreate.keywordData.locationNames.clear()
                        locs.forEach {
                            if (keywordCreate.keywordData.mayLocations?.contains(it.countryCode) == true) {
                                keywordCreate.keywordData.locationNames.add(it.countryName)
                            }
                            if (keywordCreate.keywordData.notLocations?.contains(it.countryCode) == true) {
                                keywordCreate.keywordData.locationNames.add(it.countryName)
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        handleError(e)
                    }

                    override fun onComplete() {}
                })
        )
    }

    /**
     * The constructor parameters are not properties, so they are copied into the private vals
     * here.
     */
    init {
        this.languagesRepository = languagesRepo
        this.locationsRepository = locationsRepo
    }

    /**
     * Derives the flat mayDomains and notDomains string lists from the names in the web, comment
     * and forum DomainInfo lists. toSet removes duplicates and keeps first-seen order. For
     * example, mayWebs [a.com], mayComments [a.com, b.com] and mayForums null give mayDomains
     * ["a.com", "b.com"].
     */
    private fun rebuildDomains() {
        keywordCreate.keywordData.mayDomains?.clear()
        keywordCreate.keywordData.notDomains?.clear()

        val mayDomainStrings = ArrayList<String>()
        val notDomainStrings = ArrayList<String>()

        keywordCreate.keywordData.mayWebs?.let {
            mayDomainStrings.addAll(it.map { it.name })
        }
        keywordCreate.keywordData.mayComments?.let {
            mayDomainStrings.addAll(it.map { it.name })
        }
        keywordCreate.keywordData.mayForums?.let {
            mayDomainStrings.addAll(it.map { it.name })
        }

        keywordCreate.keywordData.notWebs?.let {
            notDomainStrings.addAll(it.map { it.name })
        }
        keywordCreate.keywordData.notComments?.let {
            notDomainStrings.addAll(it.map { it.name })
        }
        keywordCreate.keywordData.notFormus?.let {
            notDomainStrings.addAll(it.map { it.name })
        }

        keywordCreate.keywordData.mayDomains = mayDomainStrings.toSet().toMutableList()
        keywordCreate.keywordData.notDomains = notDomainStrings.toSet().toMutableList()

        // An empty result is stored as null, the same way the other filters here use null to mean
        // no restriction. The !! cannot fail here because both lists were assigned just above.
        if (keywordCreate.keywordData.mayDomains!!.isEmpty()) keywordCreate.keywordData.mayDomains =
            null
        if (keywordCreate.keywordData.notDomains!!.isEmpty()) keywordCreate.keywordData.notDomains =
            null

    }

    // Queries the step-by-step setup cannot represent are flagged instead of shown
    private fun checkQueryAndNavigate() {
        // Any one hit sets queryTooComplex, shows the too-complex screen and returns without
        // touching step. The marker checks run only when a structured query exists, so a natural
        // query containing NEAR with a null query is not flagged. contains is case-sensitive:
        // "near" in lower case does not match.
        val query = keywordCreate.keywordData.query
        if (query != null) {
            // queryDepth above 1 means the query has nested boolean clauses, which the flat phrase
            // lists of the set-keyword and filter screens cannot hold.
            if (KeywordUtils.instance.queryDepth(query) > 1) {
                queryTooComplex = true
                view.displayQueryTooComplex()
                return
            }
            if (naturalQuery?.contains("NEAR") == true) {
                queryTooComplex = true
                view.displayQueryTooComplex()
                return
            }
            if (naturalQuery?.contains("AT-LEAST") == true) {
                queryTooComplex = true
                view.displayQueryTooComplex()
                return
            }
            if (naturalQuery?.contains("title:") == true) {
                queryTooComplex = true
                view.displayQueryTooComplex()
                return
            }
            if (naturalQuery?.contains("description:") == true) {
                queryTooComplex = true
                view.displayQueryTooComplex()
                return
            }
            if (naturalQuery?.contains("text:") == true) {
                queryTooComplex = true
                view.displayQueryTooComplex()
                return
            }
        }
        // Editing skips CHOOSE_OPTIONS and opens the keyword screen directly. When step is already
        // past CHOOSE_OPTIONS, both branches are skipped and this method displays nothing, so a
        // later attachView call does not reset progress.
        if (editing && (step == Step.STEP_ZERO || step == Step.CHOOSE_OPTIONS)) {
            step = Step.SET_KEYWORD
            view.displaySetKeyword(keywordCreate, sort)
        } else {
            if (step == Step.STEP_ZERO || step == Step.CHOOSE_OPTIONS) {
                step = Step.CHOOSE_OPTIONS
                view.displayChooseOptions()
            }
        }
    }

    /**
     * When KeywordFilter finds no may boolean query in keywordCreate, the excluded source lists
     * are turned into included ones before the sources screen is shown.
     */
    private fun showSources() {
        if (!KeywordFilter.INSTANCE.hasMayBooleanQuery(keywordCreate)) {
            moveNotToMaySources()
        }
        view.displaySources(keywordCreate, sort)
    }

    /**
     * Works on each platform separately. A non-empty not-list replaces the may-list, and the
     * not-list becomes null. A null or empty not-list leaves the may-list as it was. For example,
     * notTwitterProfiles [x] with mayTwitterProfiles null ends as mayTwitterProfiles [x] and
     * notTwitterProfiles null. The list object itself is moved, not rebuilt.
     */
    private fun moveNotToMaySources() {
        if (!keywordCreate.keywordData.notFacebookPages.isNullOrEmpty()) {
            keywordCreate.keywordData.mayFacebookPages = keywordCreate.keywordData.notFacebookPages
            keywordCreate.keywordData.notFacebookPages = null
        }
        if (!keywordCreate.keywordData.notInstagramProfiles.isNullOrEmpty()) {
            keywordCreate.keywordData.mayInstagramProfiles =
                keywordCreate.keywordData.notInstagramProfiles
            keywordCreate.keywordData.notInstagramProfiles = null
        }
        if (!keywordCreate.keywordData.notTripAdvisorHotels.isNullOrEmpty()) {
            keywordCreate.keywordData.mayTripAdvisorHotels =
                keywordCreate.keywordData.notTripAdvisorHotels
            keywordCreate.keywordData.notTripAdvisorHotels = null
        }
        if (!keywordCreate.keywordData.notTwitterProfiles.isNullOrEmpty()) {
            keywordCreate.keywordData.mayTwitterProfiles =
                keywordCreate.keywordData.notTwitterProfiles
            keywordCreate.keywordData.notTwitterProfiles = null
        }
        if (!keywordCreate.keywordData.notVkWalls.isNullOrEmpty()) {
            keywordCreate.keywordData.mayVkWalls = keywordCreate.keywordData.notVkWalls
            keywordCreate.keywordData.notVkWalls = null
        }
        if (!keywordCreate.keywordData.notSubreddits.isNullOrEmpty()) {
            keywordCreate.keywordData.maySubreddits = keywordCreate.keywordData.notSubreddits
            keywordCreate.keywordData.notSubreddits = null
        }
        if (!keywordCreate.keywordData.notYoutubeChannels.isNullOrEmpty()) {
            keywordCreate.keywordData.mayYoutubeChannels =
                keywordCreate.keywordData.notYoutubeChannels
            keywordCreate.keywordData.notYoutubeChannels = null
        }
        if (!keywordCreate.keywordData.notWebs.isNullOrEmpty()) {
            keywordCreate.keywordData.mayWebs = keywordCreate.keywordData.notWebs
            keywordCreate.keywordData.notWebs = null
        }
        if (!keywordCreate.keywordData.notComments.isNullOrEmpty()) {
            keywordCreate.keywordData.mayComments = keywordCreate.keywordData.notComments
            keywordCreate.keywordData.notComments = null
        }
        if (!keywordCreate.keywordData.notFormus.isNullOrEmpty()) {
            keywordCreate.keywordData.mayForums = keywordCreate.keywordData.notFormus
            keywordCreate.keywordData.notFormus = null
        }
        if (!keywordCreate.keywordData.notDomains.isNullOrEmpty()) {
            keywordCreate.keywordData.mayDomains = keywordCreate.keywordData.notDomains
            keywordCreate.keywordData.notDomains = null
        }
    }

    override fun initialize(keyword: Keyword?, keywordId: Long?) {
        this.keywordId = keywordId
        keyword?.name
        keywordCreate.keywordData.notSourceTypes = mutableListOf("facebook", "instagram")

        if (keyword != null) {
            editing = true
            keywordCreate.id = keyword.id
            keywordCreate.name = keyword.name
            keywordCreate.keywordData = keyword.definition
            naturalQuery = keyword.naturalQuery
            // Moves a top-level phrase into booleanQueries as a may clause through setPhrase,
            // which skips it if the text is already there. After that the top-level phrase is
            // cleared. setPhrase has to run before the null assignment, or the text is lost.
            keywordCreate.keywordData.query?.phrase?.text?.let { setPhrase(it, true) }
            keywordCreate.keywordData.query?.phrase = null
            // Expands the stored flat domain strings into all three DomainInfo lists, web, comment
            // and forum. This is the reverse of rebuildDomains, and it matches setSources, which
            // writes one shared list to all three.
            keywordCreate.keywordData.mayWebs =
                keyword.definition.mayDomains?.map { DomainInfo(it) } as ArrayList<DomainInfo>?
            keywordCreate.keywordData.notWebs =
                keyword.definition.notDomains?.map { DomainInfo(it) } as ArrayList<DomainInfo>?

            keywordCreate.keywordData.mayComments =
                keyword.definition.mayDomains?.map { DomainInfo(it) } as ArrayList<DomainInfo>?
            keywordCreate.keywordData.notComments =
                keyword.definition.notDomains?.map { DomainInfo(it) } as ArrayList<DomainInfo>?

            keywordCreate.keywordData.mayForums =
                keyword.definition.mayDomains?.map { DomainInfo(it) } as ArrayList<DomainInfo>?
            keywordCreate.keywordData.notFormus =
                keyword.definition.notDomains?.map { DomainInfo(it) } as ArrayList<DomainInfo>?

            loadLanguages()
            // Both lookups are asynchronous, so languageNames and locationNames fill in after
            // initialize returns.
            loadLocations()
        }
    }

    /**
     * This moves one step back along the order that applyChanges walks
     * forward. In KEYWORDS_FIRST, CHOOSE_FOLDER goes back to SOURCES and SOURCES to FILTERS. At
     * the first content step it only toggles the loading indicator and leaves the step unchanged.
     */
    override fun handleBack() {
        // When the query was flagged as too complex, there are no wizard steps to go back through.
        if (queryTooComplex) {
            view.setLoading(false)
            return
        }
        if (sort == QuerySetupSort.KEYWORDS_FIRST) {
            when (step) {
                Step.CHOOSE_FOLDER -> {
                    step = Step.SOURCES
                    // The sources loading indicator is switched off before the sources screen is
                    // shown again.
                    view.setSourcesLoading(false)
                    showSources()
                }
                Step.SOURCES -> {
                    // Leaving SOURCES in either direction collapses a source-type list that names
                    // every type to null, the same as applyChanges does on its way out of SOURCES.
                    clearFullSourceTypeLists()
                    step = Step.FILTERS
                    view.displayFilters(keywordCreate)
                }
                Step.FILTERS -> {
                    step = Step.SET_KEYWORD
                    view.displaySetKeyword(keywordCreate, sort)
                }
                Step.SET_KEYWORD -> view.setLoading(true)
                Step.CHOOSE_OPTIONS -> view.setLoading(false)
                else -> {}
            }
        } else if (sort == QuerySetupSort.SOURCES_FIRST) {
            // Going back in SOURCES_FIRST runs CHOOSE_FOLDER to FILTERS, FILTERS to SET_KEYWORD
            // and SET_KEYWORD to SOURCES. At SOURCES it shows loading and keeps the step.
            when (step) {

                Step.CHOOSE_FOLDER -> {
                    step = Step.FILTERS
                    view.setSourcesLoading(false)
                    view.displayFilters(keywordCreate)
                }
                Step.FILTERS -> {
                    step = Step.SET_KEYWORD
                    view.displaySetKeyword(keywordCreate, sort)
                }
                Step.SET_KEYWORD -> {
                    step = Step.SOURCES
                    showSources()
                }
                Step.SOURCES -> view.setLoading(true)
                Step.CHOOSE_OPTIONS -> view.setLoading(false)
                else -> {}
            }
        }
    }

    /**
     * An empty sources list forces mayBe to null, so both the may and not lists for that platform
     * are cleared whatever the caller passed. With true, the may list is set and the not list is
     * nulled, and false does the reverse. For example, ("twitter", [p1, p2], false) gives
     * notTwitterProfiles [p1.idData, p2.idData] and mayTwitterProfiles null. A sourceType with no
     * branch changes nothing. An element of the wrong class throws ClassCastException from the
     * cast inside map.
     */
    override fun setSources(sourceType: String, sources: List<Any>, mayBe: Boolean?) {
        var mayBeFun: Boolean? = mayBe

        if (sources.isEmpty()) {
            mayBeFun = null
        }

        when (sourceType) {
            "facebook" -> {
                if (mayBeFun != null) {
                    if (mayBeFun) {
                        keywordCreate.keywordData.mayFacebookPages =
                            sources.map { (it as FacebookPageInfo).idData }
                        keywordCreate.keywordData.notFacebookPages = null
                    } else {
                        keywordCreate.keywordData.notFacebookPages =
                            sources.map { (it as FacebookPageInfo).idData }
                        keywordCreate.keywordData.mayFacebookPages = null
                    }
                } else {
                    keywordCreate.keywordData.mayFacebookPages = null
                    keywordCreate.keywordData.notFacebookPages = null
                }
            }
            "instagram" -> {
                if (mayBeFun != null) {
                    if (mayBeFun) {
                        keywordCreate.keywordData.mayInstagramProfiles =
                            sources.map { (it as InstagramProfileInfo).idData }
                        keywordCreate.keywordData.notInstagramProfiles = null
                    } else {
                        keywordCreate.keywordData.notInstagramProfiles =
                            sources.map { (it as InstagramProfileInfo).idData }
                        keywordCreate.keywordData.mayInstagramProfiles = null
                    }
                } else {
                    keywordCreate.keywordData.mayInstagramProfiles = null
                    keywordCreate.keywordData.notInstagramProfiles = null
                }
            }
            "twitter" -> {
                if (mayBeFun != null) {
                    if (mayBeFun) {
                        keywordCreate.keywordData.mayTwitterProfiles =
                            sources.map { (it as TwitterProfileInfo).idData }
                        keywordCreate.keywordData.notTwitterProfiles = null
                    } else {
                        keywordCreate.keywordData.notTwitterProfiles =
                            sources.map { (it as TwitterProfileInfo).idData }
                        keywordCreate.keywordData.mayTwitterProfiles = null
                    }
                } else {
                    keywordCreate.keywordData.mayTwitterProfiles = null
                    keywordCreate.keywordData.notTwitterProfiles = null
                }
            }
            // Web, comment and forum sources share one domain list
            "web", "forum", "comment" -> {
                if (mayBeFun != null) {
                    if (mayBeFun) {
                        // The same list object is assigned to all three domain fields without
                        // conversion.
                        keywordCreate.keywordData.mayWebs = sources as List<DomainInfo>
                        keywordCreate.keywordData.notWebs = null

                        keywordCreate.keywordData.mayComments = sources as List<DomainInfo>
                        keywordCreate.keywordData.notComments = null

                        keywordCreate.keywordData.mayForums = sources as List<DomainInfo>
                        keywordCreate.keywordData.notFormus = null
                    } else {
                        keywordCreate.keywordData.notWebs = sources as List<DomainInfo>
                        keywordCreate.keywordData.mayWebs = null

                        keywordCreate.keywordData.notComments = sources as List<DomainInfo>
                        keywordCreate.keywordData.mayComments = null

                        keywordCreate.keywordData.notFormus = sources as List<DomainInfo>
                        keywordCreate.keywordData.mayForums = null
                    }
                } else {
                    keywordCreate.keywordData.mayWebs = null
                    keywordCreate.keywordData.notWebs = null

                    keywordCreate.keywordData.mayComments = null
                    keywordCreate.keywordData.notComments = null

                    keywordCreate.keywordData.mayForums = null
                    keywordCreate.keywordData.notFormus = null
                }

                // Runs after every branch, so mayDomains and notDomains always match the three
                // lists. For example, [a.com, b.com] with true gives mayDomains ["a.com", "b.com"]
                // and notDomains null, and clearing all three lists leaves both null.
                rebuildDomains()

            }
            "reddit" -> {
                if (mayBeFun != null) {
                    if (mayBeFun) {
                        // Subreddits store the info's id, while the other platforms store idData
                        // or channel id data.
                        keywordCreate.keywordData.maySubreddits =
                            sources.map { (it as SubredditInfo).id }
                        keywordCreate.keywordData.notSubreddits = null
                    } else {
                        keywordCreate.keywordData.notSubreddits =
                            sources.map { (it as SubredditInfo).id }
                        keywordCreate.keywordData.maySubreddits = null
                    }
                } else {
                    keywordCreate.keywordData.maySubreddits = null
                    keywordCreate.keywordData.notSubreddits = null
                }
            }
            "trip_advisor" -> {
                if (mayBeFun != null) {
                    if (mayBeFun) {
                        keywordCreate.keywordData.mayTripAdvisorHotels =
                            sources.map { (it as TripAdvisorHotelInfo).idData }
                        keywordCreate.keywordData.notTripAdvisorHotels = null
                    } else {
                        keywordCreate.keywordData.notTripAdvisorHotels =
                            sources.map { (it as TripAdvisorHotelInfo).idData }
                        keywordCreate.keywordData.mayTripAdvisorHotels = null
                    }
                } else {
                    keywordCreate.keywordData.mayTripAdvisorHotels = null
                    keywordCreate.keywordData.notTripAdvisorHotels = null
                }
            }
            "vkontakte" -> {
                if (mayBeFun != null) {
                    if (mayBeFun) {
                        keywordCreate.keywordData.mayVkWalls =
                            sources.map { (it as VKontakteWallInfo).idData }
                        keywordCreate.keywordData.notVkWalls = null
                    } else {
                        keywordCreate.keywordData.notVkWalls =
                            sources.map { (it as VKontakteWallInfo).idData }
                        keywordCreate.keywordData.mayVkWalls = null
                    }
                } else {
                    keywordCreate.keywordData.mayVkWalls = null
                    keywordCreate.keywordData.notVkWalls = null
                }
            }
            "youtube" -> {
                if (mayBeFun != null) {
                    if (mayBeFun) {
                        keywordCreate.keywordData.mayYoutubeChannels =
                            sources.map { (it as YoutubeChannelInfo).getChannelIdData() }
                        keywordCreate.keywordData.notYoutubeChannels = null
                    } else {
                        keywordCreate.keywordData.notYoutubeChannels =
                            sources.map { (it as YoutubeChannelInfo).getChannelIdData() }
                        keywordCreate.keywordData.mayYoutubeChannels = null
                    }
                } else {
                    keywordCreate.keywordData.mayYoutubeChannels = null
                    keywordCreate.keywordData.notYoutubeChannels = null
                }
            }
        }
    }

    /**
     * Advances right away under the new order. Called at CHOOSE_OPTIONS, KEYWORDS_FIRST goes next
     * to SET_KEYWORD and SOURCES_FIRST goes to SOURCES.
     */
    override fun setSortOrder(querySetupOrdering: QuerySetupSort) {
        sort = querySetupOrdering
        applyChanges()
    }

    /**
     * Specific authors take priority. If both lists are non-empty, only the specific ones are kept
     * and notAuthors is cleared. Two empty lists clear both fields.
     */
    override fun setAuthorFilters(specificAuthors: List<String>, exceptionAuthors: List<String>) {
        if (specificAuthors.isNotEmpty()) {
            keywordCreate.keywordData.mayAuthors = specificAuthors.toList().map { Keyword.Author(it) }
            keywordCreate.keywordData.notAuthors = null
        } else if (exceptionAuthors.isNotEmpty()) {
            keywordCreate.keywordData.notAuthors = exceptionAuthors.toList().map { Keyword.Author(it) }
            keywordCreate.keywordData.mayAuthors = null
        } else {
            keywordCreate.keywordData.mayAuthors = null
            keywordCreate.keywordData.notAuthors = null
        }
        view.displayFilters(keywordCreate)
    }

    /**
     * 0 and 10 are treated as open ends and stored as null. For example, (0, 7) stores min null
     * and max 7, and (3, 10) stores min 3 and max null. Nothing here checks that minScore is at
     * most maxScore.
     */
    override fun setInfluenceScoreRange(minScore: Int, maxScore: Int) {
        keywordCreate.keywordData.minInfluenceScore = minScore
        keywordCreate.keywordData.maxInfluenceScore = maxScore

        if (minScore == 0) keywordCreate.keywordData.minInfluenceScore = null
        if (maxScore == 10) keywordCreate.keywordData.maxInfluenceScore = null

        view.displayFilters(keywordCreate)
    }

    override fun setAllowedSentiments(allowedSentiments: List<Keyword.AllowedSentiment>) {
        keywordCreate.keywordData.allowedSentiments = allowedSentiments

        // Selecting all four sentiments means no restriction, so the field becomes null. An empty
        // selection is stored as an empty list, not null.
        if (allowedSentiments.containsAll(listOf(
                Keyword.AllowedSentiment.positive,
                Keyword.AllowedSentiment.neutral,
                Keyword.AllowedSentiment.negative,
                Keyword.AllowedSentiment.undefined
            ))
        ) {
            keywordCreate.keywordData.allowedSentiments = null
        }

        view.displayFilters(keywordCreate)
    }

    /**
     * Specific locations take priority over exceptions. The codes keep the caller's order, while
     * locationNames is sorted by country name for display. Two empty lists leave both code lists
     * null and locationNames empty.
     */
    override fun setLocationFilters(specificLocations: List<Location>, exceptionLocations: List<Location>) {
        keywordCreate.keywordData.locationNames.clear()

        if (specificLocations.isNotEmpty()) {
            val sorted = specificLocations.sortedBy { it.countryName }
            keywordCreate.keywordData.mayLocations = specificLocations.map { it.countryCode }
            keywordCreate.keywordData.notLocations = null
            keywordCreate.keywordData.locationNames =
                sorted.map { (it as Location).countryName }.toMutableList()
        } else if (exceptionLocations.isNotEmpty()) {
            val sorted = exceptionLocations.sortedBy { it.countryName }
            keywordCreate.keywordData.notLocations = exceptionLocations.map { it.countryCode }
            keywordCreate.keywordData.mayLocations = null
            keywordCreate.keywordData.locationNames =
                sorted.map { (it as Location).countryName }.toMutableList()
        } else {
            keywordCreate.keywordData.mayLocations = null
            keywordCreate.keywordData.notLocations = null
        }

        view.displayFilters(keywordCreate)
    }

    /**
     * With mayTerm true, the phrase is added as a may clause unless some existing entry, under any
     * clause, already has that text. For example, an existing must "tea" makes setPhrase("tea",
     * true) do nothing. With false, the first entry with that text is removed whatever its clause,
     * and a list left empty drops the whole query to null.
     */
    override fun setPhrase(nonRefinedPhrase: String, mayTerm: Boolean) {
        if (mayTerm) {
            if (keywordCreate.keywordData.query?.booleanQueries?.map { it.query.phrase?.text }
                    ?.contains(nonRefinedPhrase) == true) return
            addBooleanQuery(nonRefinedPhrase, Keyword.BooleanQuery.Clause.may)
        } else {
            // find returns null when no entry matches, and removing null leaves the list
            // unchanged. Only the first match is removed.
            keywordCreate.keywordData.query?.booleanQueries?.remove(keywordCreate.keywordData.query?.booleanQueries?.find { it.query.phrase?.text == nonRefinedPhrase })
            if (keywordCreate.keywordData.query?.booleanQueries?.isEmpty() == true) {
                keywordCreate.keywordData.query = null
            }
        }
    }

    /**
     * A null or empty list means no source-type restriction. notSourceTypes is always cleared, so
     * the default exclusion set in initialize is dropped once this is called. Passing all ten
     * types also ends as null, through clearFullSourceTypeLists.
     */
    override fun setKeywords(types: List<String>?) {
        val stl = if (types.isNullOrEmpty()) null else types
        keywordCreate.keywordData.maySourceTypes = stl?.toMutableList()
        keywordCreate.keywordData.notSourceTypes = null
        clearFullSourceTypeLists()
    }

    /**
     * Specific languages take priority over exceptions. mayLangs holds codes in name-sorted order,
     * while notLangs keeps the caller's order. languageNames is sorted by languageName in both
     * cases. Two empty lists clear both code lists and leave languageNames empty.
     */
    override fun setLanguageFilters(specificLanguages: List<Language>, exceptionLanguages: List<Language>) {
        keywordCreate.keywordData.languageNames.clear()

        if (specificLanguages.isNotEmpty()) {
            val sorted = specificLanguages.sortedBy { it.languageName }
            keywordCreate.keywordData.mayLangs = sorted.map { it.countryCode }
            keywordCreate.keywordData.notLangs = null
            keywordCreate.keywordData.languageNames =
                sorted.map { it.languageName }.toMutableList()
        } else if (exceptionLanguages.isNotEmpty()) {
            val sorted = exceptionLanguages.sortedBy { it.languageName }
            keywordCreate.keywordData.notLangs = exceptionLanguages.map { it.countryCode }
            keywordCreate.keywordData.mayLangs = null
            keywordCreate.keywordData.languageNames =
                sorted.map { (it as Language).languageName }.toMutableList()
        } else {
            keywordCreate.keywordData.mayLangs = null
            keywordCreate.keywordData.notLangs = null
        }

        view.displayFilters(keywordCreate)
    }

    /**
     * Reconciles the must and not clauses with the two lists and leaves may clauses alone.
     * Example: [may "a", must "b", not "c"] with included ["d"] and excluded ["c"] removes must
     * "b", keeps not "c" and adds must "d". A text already present under any clause is not added
     * again, so an included "a" stays a may clause.
     */
    override fun setPhraseFilters(includedPhrases: List<String>, excludedPhrases: List<String>) {
        // Entries are collected first and removed after the loop. Removing them inside forEach
        // would change the list while it is being iterated.
        val toRemove = ArrayList<Keyword.BooleanQuery>()

        keywordCreate.keywordData.query?.booleanQueries?.forEach {
            if (!includedPhrases.contains(it.query.phrase?.text) && it.clause == Keyword.BooleanQuery.Clause.must) {
                toRemove.add(it)
            }
            if (!excludedPhrases.contains(it.query.phrase?.text) && it.clause == Keyword.BooleanQuery.Clause.not) {
                toRemove.add(it)
            }
        }

        keywordCreate.keywordData.query?.booleanQueries?.removeAll(toRemove)

        // The text lookup is rebuilt before each add, so a phrase repeated in the input is added
        // only once. addBooleanQuery recreates the query if it is null.
        includedPhrases.forEach {
            if (keywordCreate.keywordData.query?.booleanQueries?.map { it.query.phrase?.text }
                    ?.contains(it) == true) return@forEach
            addBooleanQuery(it, Keyword.BooleanQuery.Clause.must)
        }
        excludedPhrases.forEach {
            if (keywordCreate.keywordData.query?.booleanQueries?.map { it.query.phrase?.text }
                    ?.contains(it) == true) return@forEach
            addBooleanQuery(it, Keyword.BooleanQuery.Clause.not)
        }
        // If nothing is left, the query is dropped to null, the same as setPhrase does.
        if (keywordCreate.keywordData.query?.booleanQueries?.isEmpty() == true) {
            keywordCreate.keywordData.query = null
        }
        view.displaySetKeyword(keywordCreate, sort)
    }

    /**
     * The view has to be attached before checkQueryAndNavigate calls any display method. It also
     * relies on initialize having already set editing and naturalQuery.
     */
    override fun attachView(view: QuerySetupView) {
        super.attachView(view)
        checkQueryAndNavigate()
    }

    /**
     * Moves one step forward in the current sort's order and shows that screen. At CHOOSE_FOLDER
     * or TEST_QUERY the else branch does nothing. Leaving SOURCES collapses full source-type lists
     * in both orders.
     */
    override fun applyChanges() {
        if (sort == QuerySetupSort.KEYWORDS_FIRST) {
            when (step) {

                Step.STEP_ZERO -> {
                    step = Step.CHOOSE_OPTIONS
                    view.displayChooseOptions()
                }
                Step.CHOOSE_OPTIONS -> {
                    step = Step.SET_KEYWORD
                    view.displaySetKeyword(keywordCreate, sort)
                }
                Step.SET_KEYWORD -> {
                    step = Step.FILTERS
                    view.displayFilters(keywordCreate)
                }
                Step.FILTERS -> {
                    step = Step.SOURCES
                    showSources()
                }
                Step.SOURCES -> {
                    clearFullSourceTypeLists()
                    step = Step.CHOOSE_FOLDER
                    // The folder screen gets the keyword id and the editing flag along with the
                    // definition.
                    view.displayChooseFolder(keywordCreate, keywordId, editing)
                }
                else -> {}
            }
        } else if (sort == QuerySetupSort.SOURCES_FIRST) {
            when (step) {

                Step.STEP_ZERO -> {
                    step = Step.CHOOSE_OPTIONS
                    view.displayChooseOptions()
                }
                Step.CHOOSE_OPTIONS -> {
                    step = Step.SOURCES
                    showSources()
                }
                Step.SOURCES -> {
                    clearFullSourceTypeLists()
                    step = Step.SET_KEYWORD
                    view.displaySetKeyword(keywordCreate, sort)
                }
                Step.SET_KEYWORD -> {
                    step = Step.FILTERS
                    view.displayFilters(keywordCreate)
                }
                Step.FILTERS -> {
                    step = Step.CHOOSE_FOLDER
                    view.displayChooseFolder(keywordCreate, keywordId, editing)
                }
                else -> {}
            }
        }

    }
}
