/*
 * Shows one switch row per source type for a single keyword and keeps the keyword's source filters
 * in step with those rows. newInstance packs the keyword and a sort setting into arguments;
 * onCreate unpacks them and normalises the type lists so that only maySourceTypes describes the
 * selection. onViewCreated then builds the rows with buildSourceItems. Toggling a row or the
 * master switch edits maySourceTypes in place, refreshes the title through updateTitle and reports
 * the new list to the host. A row's source button starts SourcesIncludeExcludeFilterActivity under
 * request code 101, and onActivityResult writes the returned items back into keywordData and
 * rebuilds the rows.
 */
package com.lanrenor.mediatoolkit.querysetup.querysetupactivity.filters

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanrenor.common.mvp.binding.BaseFragment
import com.lanrenor.mediatoolkit.ViewIds
import com.lanrenor.mediatoolkit.keyword.KeywordFilter
import com.lanrenor.mediatoolkit.model.KeywordCreate
import com.lanrenor.mediatoolkit.model.SourceSwitchButtonData
import com.lanrenor.mediatoolkit.model.sourcesinfo.DomainInfo
import com.lanrenor.mediatoolkit.model.sourcesinfo.FacebookPageInfo
import com.lanrenor.mediatoolkit.model.sourcesinfo.InstagramProfileInfo
import com.lanrenor.mediatoolkit.model.sourcesinfo.SubredditInfo
import com.lanrenor.mediatoolkit.model.sourcesinfo.TripAdvisorHotelInfo
import com.lanrenor.mediatoolkit.model.sourcesinfo.TwitterProfileInfo
import com.lanrenor.mediatoolkit.model.sourcesinfo.VKontakteWallInfo
import com.lanrenor.mediatoolkit.model.sourcesinfo.YoutubeChannelInfo
import com.lanrenor.mediatoolkit.querysetup.querysetupactivity.QuerySetupPresenter
import com.lanrenor.mediatoolkit.querysetup.sourcesincludeexcludefilter.SourcesIncludeExcludeFilterActivity
import com.istudio.mediatoolkitmobile.R
import org.parceler.Parcels

/**
 * Holds the keyword being edited and changes its keywordData directly rather than keeping a
 * separate copy of the selection. Every path that changes the selection ends in updateTitle, so
 * the host's tracking header follows the current type list.
 */
class SourcesFragment : BaseFragment(), SourceSwitchAdapter.SourceSwitchAdapterCallback {

    /**
     * Set only from the arguments in onCreate and edited in place afterwards. Because it is
     * lateinit, any access throws UninitializedPropertyAccessException if the fragment was created
     * without the arguments that newInstance supplies.
     */
    lateinit var keyword: KeywordCreate
    /**
     * Read only by updateTitle. SOURCES_FIRST enables tracking whenever any type is selected, and
     * any other value also asks KeywordFilter.
     */
    lateinit var querySetupOrdering: QuerySetupPresenter.QuerySetupSort

    /**
     * The host activity, set in onAttach and nulled in onDetach. Every call on it uses ?., so
     * calls made while detached are skipped.
     */
    private var listener: OnSourcesFragmentInteractionListener? = null

    /**
     * Created with the fragment rather than with its view, so the same adapter is reattached on
     * each onViewCreated. Its items list gives the row order that the notifyItemChanged indexes
     * refer to.
     */
    private val adapter: SourceSwitchAdapter = SourceSwitchAdapter()

    companion object {
        // Both values are wrapped with Parceler under the keys keywordData and querySetupOrdering,
        // which onCreate reads back. Creating the fragment any other way leaves both lateinit
        // fields unset.
        fun newInstance(keyword: KeywordCreate, querySetupOrdering: QuerySetupPresenter.QuerySetupSort): SourcesFragment {
            val fragment = SourcesFragment()
            val args = Bundle()
            args.putParcelable("keywordData", Parcels.wrap(keyword))
            args.putParcelable("querySetupOrdering", Parcels.wrap(querySetupOrdering))
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            keyword = Parcels.unwrap(it.getParcelable("keywordData"))
            querySetupOrdering = Parcels.unwrap(it.getParcelable("querySetupOrdering"))
        }

        // Normalises the type lists so that afterwards notSourceTypes is null and maySourceTypes
        // alone describes the selection. If both lists are null, every type is tracked and the
        // list becomes all of QuerySetupPresenter.sourceTypes. An exclude list is turned into its
        // complement: types [web, forum, reddit] with not = [forum] gives may = [web, reddit].
        // When only maySourceTypes is set, it is left unchanged.
        if (keyword.keywordData.maySourceTypes == null && keyword.keywordData.notSourceTypes == null) {
            keyword.keywordData.maySourceTypes = QuerySetupPresenter.sourceTypes.toMutableList()
        } else if (keyword.keywordData.notSourceTypes != null) {
            keyword.keywordData.maySourceTypes = mutableListOf()
            // minus keeps the order of QuerySetupPresenter.sourceTypes and drops every element
            // found in the exclude list. The cast requires notSourceTypes to be an ArrayList at
            // run time; any other list class throws ClassCastException.
            keyword.keywordData.maySourceTypes?.addAll(QuerySetupPresenter.sourceTypes.minus(keyword.keywordData.notSourceTypes as ArrayList<String>))
            keyword.keywordData.notSourceTypes = null
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_sources, container, false)
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * The title is resent on each resume, so the host shows this fragment's state whenever it
     * comes back to the foreground.
     */
    override fun onResume() {
        super.onResume()
        updateTitle()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireView throws if called before the view exists; here it returns the view that was
        // just passed in.
        val sourcesRV: RecyclerView = requireView().findViewById(ViewIds.sourcesRV)
        sourcesRV.layoutManager = LinearLayoutManager(context)
        sourcesRV.adapter = adapter
        // Nested scrolling is turned off, and motion-event splitting is disabled. As a result, one
        // multi-touch gesture is not split across two rows and cannot flip two switches at once.
        sourcesRV.isNestedScrollingEnabled = false
        sourcesRV.isMotionEventSplittingEnabled = false

        // Registers this fragment as the row callback and then fills the rows from the keyword's
        // current filters.
        adapter.setListener2(this)
        adapter.setItems(buildSourceItems())

        // The master switch starts on and is turned off if any row is unchecked; with no rows it
        // stays on.
        val trackAllSources: Switch = requireView().findViewById(ViewIds.trackAllSources)
        trackAllSources.isChecked = true
        adapter.items.forEach {
            if (!it.isChecked) {
                trackAllSources.isChecked = false
            }
        }

        // A Switch flips itself before its click listener runs, so isChecked here is already the
        // new state. Turning it on checks each unchecked row, refreshes only that row and appends
        // its type to maySourceTypes; turning it off does the reverse with remove. With ten rows
        // of which three are off, switching on touches exactly those three rows and adds three
        // types.
        trackAllSources.setOnClickListener {
            if (trackAllSources.isChecked) {
                adapter.items.forEachIndexed { index, sourceItem ->
                    if (!sourceItem.isChecked) {
                        sourceItem.isChecked = true
                        adapter.notifyItemChanged(index)
                        keyword.keywordData.maySourceTypes?.add(sourceItem.sourceType)
                    }
                }
            } else {
                adapter.items.forEachIndexed { index, sourceItem ->
                    if (sourceItem.isChecked) {
                        sourceItem.isChecked = false
                        adapter.notifyItemChanged(index)
                        keyword.keywordData.maySourceTypes?.remove(sourceItem.sourceType)
                    }
                }
            }
            // This handler refreshes the title and then tells the listener about the new type
            // list, like onSourceToggled.
            updateTitle()
            listener?.onSourceTypesChanged(keyword.keywordData.maySourceTypes)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Builds one row per type in a fixed order from keywordData and never changes the keyword.
     * Each row gets its type key, a label and an all-sources caption. It also gets the names from
     * the include list, or from the exclude list when there is no include list. sourcesChecked is
     * true only when the include list is non-empty. isChecked is true when the type is in
     * maySourceTypes or both type lists are null.
     */
    private fun buildSourceItems(): List<SourceSwitchButtonData> {
        val maySet = mutableListOf<String>()
        val notSet = mutableListOf<String>()

        // The type lists are read into local lists, and a null list leaves its local list empty.
        if (keyword.keywordData.maySourceTypes != null) {
            maySet.addAll(keyword.keywordData.maySourceTypes!!)
        }
        if (keyword.keywordData.notSourceTypes != null) {
            notSet.addAll(keyword.keywordData.notSourceTypes!!)
        }

        // Example: with mayFacebookPages null and two entries in notFacebookPages, the row lists
        // those two page names and sourcesChecked is false. isChecked is true only if facebook is
        // in maySourceTypes or both type lists are null.
        val fb =
            SourceSwitchButtonData(
                "facebook",
                getString(R.string.facebook),
                getString(R.string.all_facebook_pages),
                sources = (keyword.keywordData.mayFacebookPages?.map { it.facebookPageName }
                    ?: keyword.keywordData.notFacebookPages?.map { it.facebookPageName }).orEmpty(),
                sourcesChecked = !keyword.keywordData.mayFacebookPages.isNullOrEmpty(),
                isChecked = maySet.contains("facebook") || (keyword.keywordData.maySourceTypes == null && keyword.keywordData.notSourceTypes == null)
            )

        val instagram =
            SourceSwitchButtonData(
                "instagram",
                getString(R.string.instagram),
                getString(R.string.all_instagram_profiles),
                sources = (keyword.keywordData.mayInstagramProfiles?.map { it.instagramProfileName }
                    ?: keyword.keywordData.notInstagramProfiles?.map { it.instagramProfileName }).orEmpty(),
                sourcesChecked = !keyword.keywordData.mayInstagramProfiles.isNullOrEmpty(),
                isChecked = maySet.contains("instagram") || (keyword.keywordData.maySourceTypes == null && keyword.keywordData.notSourceTypes == null)
            )

        val tripAdvisor =
            SourceSwitchButtonData(
                "trip_advisor",
                getString(R.string.tripadvisor),
                getString(R.string.all_hotel_profiles),
                sources = (keyword.keywordData.mayTripAdvisorHotels?.map { it.tripAdvisorHotelName }
                    ?: keyword.keywordData.notTripAdvisorHotels?.map { it.tripAdvisorHotelName }).orEmpty(),
                sourcesChecked = !keyword.keywordData.mayTripAdvisorHotels.isNullOrEmpty(),
                isChecked = maySet.contains("trip_advisor") || (keyword.keywordData.maySourceTypes == null && keyword.keywordData.notSourceTypes == null)
            )

        val twitter =
            SourceSwitchButtonData(
                "twitter",
                getString(R.string.twitter),
                getString(R.string.all_twitter_profiles),
                sources = (keyword.keywordData.mayTwitterProfiles?.map { it.twitterProfileName }
                    ?: keyword.keywordData.notTwitterProfiles?.map { it.twitterProfileName }).orEmpty(),
                sourcesChecked = !keyword.keywordData.mayTwitterProfiles.isNullOrEmpty(),
                isChecked = maySet.contains("twitter") || (keyword.keywordData.maySourceTypes == null && keyword.keywordData.notSourceTypes == null)
            )

        val vkontakte =
            SourceSwitchButtonData(
                "vkontakte",
                getString(R.string.vkontakte),
                getString(R.string.all_vkontake_walls),
                sources = (keyword.keywordData.mayVkWalls?.map { it.vkWallName }
                    ?: keyword.keywordData.notVkWalls?.map { it.vkWallName }).orEmpty(),
                sourcesChecked = !keyword.keywordData.mayVkWalls.isNullOrEmpty(),
                isChecked = maySet.contains("vkontakte") || (
                        keyword.keywordData.maySourceTypes == null && keyword.keywordData.notSourceTypes == null
                        )
            )

        // The subreddit lists are passed through as they are, not mapped to a name field like the
        // other types.
        val reddit =
            SourceSwitchButtonData(
                "reddit",
                getString(R.string.reddit),
                getString(R.string.all_subreddits),
                sources = keyword.keywordData.maySubreddits
                    ?: keyword.keywordData.notSubreddits.orEmpty(),
                sourcesChecked = !keyword.keywordData.maySubreddits.isNullOrEmpty(),
                isChecked = maySet.contains("reddit") || (keyword.keywordData.maySourceTypes == null && keyword.keywordData.notSourceTypes == null)
            )

        val youtube =
            SourceSwitchButtonData(
                "youtube",
                getString(R.string.youtube),
                getString(R.string.all_youtube_channels),
                sources = (keyword.keywordData.mayYoutubeChannels?.map { it.youtubeChannelName }
                    ?: keyword.keywordData.notYoutubeChannels?.map { it.youtubeChannelName }).orEmpty(),
                sourcesChecked = !keyword.keywordData.mayYoutubeChannels.isNullOrEmpty(),
                isChecked = maySet.contains("youtube") || (keyword.keywordData.maySourceTypes == null && keyword.keywordData.notSourceTypes == null)
            )

        // Websites, comments and forums all reuse the all-domains caption, but each row still
        // reads its own may and not lists.
        val web =
            SourceSwitchButtonData(
                "web",
                getString(R.string.websites),
                getString(R.string.all_domains),
                sources = (keyword.keywordData.mayWebs?.map { it.name }
                    ?: keyword.keywordData.notWebs?.map { it.name }).orEmpty(),
                sourcesChecked = !keyword.keywordData.mayWebs.isNullOrEmpty(),
                isChecked = maySet.contains("web") || (keyword.keywordData.maySourceTypes == null && keyword.keywordData.notSourceTypes == null)
            )

        val comment =
            SourceSwitchButtonData(
                "comment",
                getString(R.string.comment),
                getString(R.string.all_domains),
                sources = (keyword.keywordData.mayComments?.map { it.name }
                    ?: keyword.keywordData.notComments?.map { it.name }).orEmpty(),
                sourcesChecked = !keyword.keywordData.mayComments.isNullOrEmpty(),
                isChecked = maySet.contains("comment") || (keyword.keywordData.maySourceTypes == null && keyword.keywordData.notSourceTypes == null)
            )

        val forum =
            SourceSwitchButtonData(
                "forum",
                getString(R.string.forum),
                getString(R.string.all_domains),
                sources = (keyword.keywordData.mayForums?.map { it.name }
                    ?: keyword.keywordData.notFormus?.map { it.name }).orEmpty(),
                sourcesChecked = !keyword.keywordData.mayForums.isNullOrEmpty(),
                isChecked = maySet.contains("forum") || (keyword.keywordData.maySourceTypes == null && keyword.keywordData.notSourceTypes == null)
            )

        // This order fixes the row indexes used by notifyItemChanged in the master-switch handler,
        // and the order in which adapter.items is scanned.
        return listOf(fb, instagram, tripAdvisor, twitter, vkontakte, reddit, youtube, web, comment, forum)
    }

    /**
     * Reports the tracking header state to the host. isAvailable is always true and only isEnabled
     * varies. A type counts as selected when maySourceTypes has any entry, or when both type lists
     * are null, which means every type.
     */
    private fun updateTitle() {
        val allTypesSet =
            !keyword.keywordData.maySourceTypes.isNullOrEmpty() || (keyword.keywordData.maySourceTypes == null && keyword.keywordData.notSourceTypes == null)
        // With an empty maySourceTypes, tracking is shown disabled and the sort mode is not
        // consulted.
        if (!allTypesSet) {
            listener?.showTracking(getString(R.string.sources), isEnabled = false, isAvailable = true)
            return
        }
        // In SOURCES_FIRST mode any selection enables tracking; otherwise the whole keyword must
        // pass KeywordFilter.isEligible. For example, one selected type under another sort gives
        // an isEnabled equal to the eligibility result.
        if (querySetupOrdering == QuerySetupPresenter.QuerySetupSort.SOURCES_FIRST) {
            listener?.showTracking(getString(R.string.sources), isEnabled = true, isAvailable = true)
        } else {
            val available = KeywordFilter.INSTANCE.isEligible(keyword)
            listener?.showTracking(getString(R.string.sources), isEnabled = available, isAvailable = true)
        }
    }

    /**
     * Applies one row's new state to maySourceTypes and updates the master switch. It then
     * refreshes the title and reports the list to the host, in the same order as the master-switch
     * handler.
     */
    override fun onSourceToggled(sourceType: String, checked: Boolean) {
        if (!checked) {
            // Any unchecked row turns the master switch off directly, without scanning the other
            // rows. Setting isChecked from code does not run the switch's click listener, so this
            // does not go on to uncheck every row.
            requireView().findViewById<Switch>(ViewIds.trackAllSources).apply { isChecked = false }
            // remove drops only the first matching entry. A null list means every type was
            // selected, so it becomes sourceTypes minus this one type.
            if (keyword.keywordData.maySourceTypes != null) {
                if (keyword.keywordData.maySourceTypes!!.contains(sourceType)) {
                    keyword.keywordData.maySourceTypes!!.remove(sourceType)
                }
            } else {
                keyword.keywordData.maySourceTypes = QuerySetupPresenter.sourceTypes.minus(sourceType).toMutableList()
            }
        } else {
            // The master switch comes back on only if every row in adapter.items reads as checked
            // at this moment. The result therefore depends on the toggled row having already
            // stored its new state.
            var allTurnedOn = true
            adapter.items.forEach {
                if (!it.isChecked) {
                    allTurnedOn = false
                }
            }
            requireView().findViewById<Switch>(ViewIds.trackAllSources).apply { isChecked = allTurnedOn }
            // A null list is replaced by a new list that holds just this type.
            if (keyword.keywordData.maySourceTypes != null) {
                keyword.keywordData.maySourceTypes!!.add(sourceType)
            } else {
                keyword.keywordData.maySourceTypes = mutableListOf()
                keyword.keywordData.maySourceTypes?.add(sourceType)
            }
        }

        updateTitle()
        listener?.onSourceTypesChanged(keyword.keywordData.maySourceTypes)
    }

    /**
     * Gathers the current filter for one type and starts SourcesIncludeExcludeFilterActivity with
     * it. isIncluded is true when the include list is non-empty, false when only the exclude list
     * is non-empty, and null when neither has entries. selectedValues wraps the include list
     * whenever it is non-null, even if empty, and otherwise the exclude list.
     */
    override fun onSourceButtonClick(sourceType: String) {
        var isIncluded: Boolean? = null
        val selectedValues = mutableListOf<Any>()

        // A type key with no branch leaves isIncluded null and the list empty, and the activity is
        // still started.
        when (sourceType) {
            "youtube" -> {
                isIncluded = if (!keyword.keywordData.mayYoutubeChannels.isNullOrEmpty()) true
                else {
                    if (!keyword.keywordData.notYoutubeChannels.isNullOrEmpty()) false else null
                }

                selectedValues.addAll(
                    keyword.keywordData.mayYoutubeChannels?.map { YoutubeChannelInfo(idData = it) }
                            ?: keyword.keywordData.notYoutubeChannels?.map { YoutubeChannelInfo(idData = it) }
                            ?: emptyList()
                )
            }

            "reddit" -> {
                isIncluded = if (!keyword.keywordData.maySubreddits.isNullOrEmpty()) true
                else {
                    if (!keyword.keywordData.notSubreddits.isNullOrEmpty()) false else null
                }

                selectedValues.addAll(
                    keyword.keywordData.maySubreddits?.map { SubredditInfo(id = it) }
                            ?: keyword.keywordData.notSubreddits?.map { SubredditInfo(id = it) } ?: emptyList()
                )
            }

            "twitter" -> {
                isIncluded = if (!keyword.keywordData.mayTwitterProfiles.isNullOrEmpty()) true
                else {
                    if (!keyword.keywordData.notTwitterProfiles.isNullOrEmpty()) false else null
                }

                selectedValues.addAll(
                    keyword.keywordData.mayTwitterProfiles?.map { TwitterProfileInfo(idData = it) }
                            ?: keyword.keywordData.notTwitterProfiles?.map { TwitterProfileInfo(idData = it) }
                            ?: emptyList()
                )
            }

            "web" -> {
                isIncluded = if (!keyword.keywordData.mayWebs.isNullOrEmpty()) true
                else {
                    if (!keyword.keywordData.notWebs.isNullOrEmpty()) false else null
                }

                // Websites, forums and comments each read their own lists here, although a result
                // for any one of them writes all three.
                selectedValues.addAll(
                    keyword.keywordData.mayWebs?.map { DomainInfo(it.name) }
                            ?: keyword.keywordData.notWebs?.map { DomainInfo(it.name) } ?: emptyList()
                )
            }

            "instagram" -> {
                isIncluded = if (!keyword.keywordData.mayInstagramProfiles.isNullOrEmpty()) true
                else {
                    if (!keyword.keywordData.notInstagramProfiles.isNullOrEmpty()) false else null
                }

                selectedValues.addAll(
                    keyword.keywordData.mayInstagramProfiles?.map { InstagramProfileInfo(idData = it) }
                            ?: keyword.keywordData.notInstagramProfiles?.map { InstagramProfileInfo(idData = it) }
                            ?: emptyList()
                )
            }

            "forum" -> {
                isIncluded = if (!keyword.keywordData.mayForums.isNullOrEmpty()) true
                else {
                    if (!keyword.keywordData.notFormus.isNullOrEmpty()) false else null
                }

                selectedValues.addAll(
                    keyword.keywordData.mayForums?.map { DomainInfo(it.name) }
                            ?: keyword.keywordData.notFormus?.map { DomainInfo(it.name) } ?: emptyList()
                )
            }

            "facebook" -> {
                isIncluded = if (!keyword.keywordData.mayFacebookPages.isNullOrEmpty()) true
                else {
                    if (!keyword.keywordData.notFacebookPages.isNullOrEmpty()) false else null
                }

                selectedValues.addAll(
                    keyword.keywordData.mayFacebookPages?.map { FacebookPageInfo(idData = it) }
                            ?: keyword.keywordData.notFacebookPages?.map { FacebookPageInfo(idData = it) }
                            ?: emptyList()
                )
            }

            "trip_advisor" -> {
                isIncluded = if (!keyword.keywordData.mayTripAdvisorHotels.isNullOrEmpty()) true
                else {
                    if (!keyword.keywordData.notTripAdvisorHotels.isNullOrEmpty()) false else null
                }

                selectedValues.addAll(
                    keyword.keywordData.mayTripAdvisorHotels?.map { TripAdvisorHotelInfo(idData = it) }
                            ?: keyword.keywordData.notTripAdvisorHotels?.map { TripAdvisorHotelInfo(idData = it) }
                            ?: emptyList()
                )
            }

            "comment" -> {
                isIncluded = if (!keyword.keywordData.mayComments.isNullOrEmpty()) true
                else {
                    if (!keyword.keywordData.notComments.isNullOrEmpty()) false else null
                }

                selectedValues.addAll(
                    keyword.keywordData.mayComments?.map { DomainInfo(it.name) }
                            ?: keyword.keywordData.notComments?.map { DomainInfo(it.name) } ?: emptyList()
                )
            }

            "vkontakte" -> {
                isIncluded = if (!keyword.keywordData.mayVkWalls.isNullOrEmpty()) true
                else {
                    if (!keyword.keywordData.notVkWalls.isNullOrEmpty()) false else null
                }

                selectedValues.addAll(
                    keyword.keywordData.mayVkWalls?.map { VKontakteWallInfo(idData = it) }
                            ?: keyword.keywordData.notVkWalls?.map { VKontakteWallInfo(idData = it) }
                            ?: emptyList()
                )
            }

        }
        // Request code 101 is the value onActivityResult checks. Because the fragment itself
        // starts the activity, the result is delivered to this fragment.
        startActivityForResult(
            SourcesIncludeExcludeFilterActivity.createIntent(requireContext(), sourceType, keyword, isIncluded, selectedValues),
            101
        )
    }

    /**
     * refreshFilters is sent for every result, including cancelled results and other request
     * codes, before anything is checked.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        listener?.refreshFilters()
        if (requestCode == 101 && resultCode == Activity.RESULT_OK && data != null) {
            // A missing source type becomes an empty string, which matches no branch below, so
            // only the listener call and the row rebuild happen.
            val sourceType = SourcesIncludeExcludeFilterActivity.getResultSourceType(data) ?: ""
            val isIncluded = SourcesIncludeExcludeFilterActivity.getResultInclude(data)
            val items: List<Any> = SourcesIncludeExcludeFilterActivity.getResultItems(data)

            // The host is told before keywordData is updated, so it receives the raw items and
            // mode rather than the stored lists.
            listener?.onFilterApplied(sourceType, items, isIncluded)

            val keywordData = keyword.keywordData

            // Each branch casts items to that type's info class. The cast is unchecked because of
            // generic erasure, so an element of another class fails only when map reads it, with a
            // ClassCastException. Include mode stores the mapped ids in the may list and exclude
            // mode stores them in the not list.
            when (sourceType) {
                "youtube" -> {
                    if (isIncluded == true) {
                        // Example: include with two channels stores their two ids in
                        // mayYoutubeChannels and nulls notYoutubeChannels.
                        keywordData.mayYoutubeChannels = (items as List<YoutubeChannelInfo>).map { it.getChannelIdData() }
                        keywordData.notYoutubeChannels = null
                    } else if (isIncluded == false) {
                        keywordData.notYoutubeChannels = (items as List<YoutubeChannelInfo>).map { it.getChannelIdData() }
                        keywordData.mayYoutubeChannels = null
                    }
                    // This clear must run after the assignment above. An empty result first sets
                    // an empty list and is then turned into null on both sides, so "no filter" is
                    // always stored as null rather than as an empty list. Choosing include clears
                    // an older exclude list, and choosing exclude clears an older include list.
                    // An empty result or a null mode clears both.
                    if (items.isEmpty() || isIncluded == null) {
                        keywordData.mayYoutubeChannels = null
                        keywordData.notYoutubeChannels = null
                    }
                }
                "reddit" -> {
                    if (isIncluded == true) {
                        keywordData.maySubreddits = (items as List<SubredditInfo>).map { it.id }
                        keywordData.notSubreddits = null
                    } else if (isIncluded == false) {
                        keywordData.notSubreddits = (items as List<SubredditInfo>).map { it.id }
                        keywordData.maySubreddits = null
                    }
                    if (items.isEmpty() || isIncluded == null) {
                        keywordData.maySubreddits = null
                        keywordData.notSubreddits = null
                    }
                }
                "twitter" -> {
                    if (isIncluded == true) {
                        keywordData.mayTwitterProfiles = (items as List<TwitterProfileInfo>).map { it.idData }
                        keywordData.notTwitterProfiles = null
                    } else if (isIncluded == false) {
                        keywordData.notTwitterProfiles = (items as List<TwitterProfileInfo>).map { it.idData }
                        keywordData.mayTwitterProfiles = null
                    }
                    if (items.isEmpty() || isIncluded == null) {
                        keywordData.mayTwitterProfiles = null
                        keywordData.notTwitterProfiles = null
                    }
                }
                "instagram" -> {
                    if (isIncluded == true) {
                        keywordData.mayInstagramProfiles = (items as List<InstagramProfileInfo>).map { it.idData }
                        keywordData.notInstagramProfiles = null
                    } else if (isIncluded == false) {
                        keywordData.notInstagramProfiles = (items as List<InstagramProfileInfo>).map { it.idData }
                        keywordData.mayInstagramProfiles = null
                    }
                    if (items.isEmpty() || isIncluded == null) {
                        keywordData.mayInstagramProfiles = null
                        keywordData.notInstagramProfiles = null
                    }
                }
                "facebook" -> {
                    if (isIncluded == true) {
                        keywordData.mayFacebookPages = (items as List<FacebookPageInfo>).map { it.idData }
                        keywordData.notFacebookPages = null
                    } else if (isIncluded == false) {
                        keywordData.notFacebookPages = (items as List<FacebookPageInfo>).map { it.idData }
                        keywordData.mayFacebookPages = null
                    }
                    if (items.isEmpty() || isIncluded == null) {
                        keywordData.mayFacebookPages = null
                        keywordData.notFacebookPages = null
                    }
                }
                "trip_advisor" -> {
                    if (isIncluded == true) {
                        keywordData.mayTripAdvisorHotels = (items as List<TripAdvisorHotelInfo>).map { it.idData }
                        keywordData.notTripAdvisorHotels = null
                    } else if (isIncluded == false) {
                        keywordData.notTripAdvisorHotels = (items as List<TripAdvisorHotelInfo>).map { it.idData }
                        keywordData.mayTripAdvisorHotels = null
                    }
                    if (items.isEmpty() || isIncluded == null) {
                        keywordData.mayTripAdvisorHotels = null
                        keywordData.notTripAdvisorHotels = null
                    }
                }
                "vkontakte" -> {
                    if (isIncluded == true) {
                        keywordData.mayVkWalls = (items as List<VKontakteWallInfo>).map { it.idData }
                        keywordData.notVkWalls = null
                    } else if (isIncluded == false) {
                        keywordData.notVkWalls = (items as List<VKontakteWallInfo>).map { it.idData }
                        keywordData.mayVkWalls = null
                    }
                    if (items.isEmpty() || isIncluded == null) {
                        keywordData.mayVkWalls = null
                        keywordData.notVkWalls = null
                    }
                }
                // Websites, forums and comments share one domain filter
                "web", "forum", "comment" -> {
                    if (isIncluded == true) {
                        // Unlike the other branches, this one stores the DomainInfo objects
                        // themselves, and all three fields receive the same list object.
                        keywordData.mayWebs = items as List<DomainInfo>
                        keywordData.mayForums = items as List<DomainInfo>
                        keywordData.mayComments = items as List<DomainInfo>
                        keywordData.notWebs = null
                        keywordData.notFormus = null
                        keywordData.notComments = null
                    } else if (isIncluded == false) {
                        keywordData.notWebs = items as List<DomainInfo>
                        keywordData.notFormus = items as List<DomainInfo>
                        keywordData.notComments = items as List<DomainInfo>
                        keywordData.mayWebs = null
                        keywordData.mayForums = null
                        keywordData.mayComments = null
                    }
                    // The same clearing rule as the youtube branch, applied to all three domain
                    // fields together.
                    if (items.isEmpty() || isIncluded == null) {
                        keywordData.mayWebs = null
                        keywordData.mayForums = null
                        keywordData.mayComments = null

                        keywordData.notWebs = null
                        keywordData.notFormus = null
                        keywordData.notComments = null
                    }
                }
            }
            // The rows are rebuilt from the updated keyword so their source names and include
            // flags show the new filter. onSourceTypesChanged is not sent because the type list
            // itself does not change here.
            adapter.setItems(buildSourceItems())
            updateTitle()
        }
    }

    /**
     * Throws at attach time when the host does not implement the listener, so a wrong host fails
     * at once rather than on the first callback.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnSourcesFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnSourcesFragmentInteractionListener")
        }
    }

    /**
     * Callbacks to the host. showTracking receives the header title and flags from updateTitle,
     * and onSourceTypesChanged receives maySourceTypes after each toggle. refreshFilters is sent
     * on every activity result. onFilterApplied receives the returned items with include set to
     * true, false or null.
     */
    interface OnSourcesFragmentInteractionListener {
        fun showTracking(title: String, isEnabled: Boolean, isAvailable: Boolean)
        fun onSourceTypesChanged(sourceTypes: List<String>?)
        fun refreshFilters()
        fun onFilterApplied(sourceType: String, items: List<Any>, include: Boolean?)
    }
}
