/*
 * Keeps the picker's selection as two id lists, one of checked groups and one of checked keywords.
 * They are seeded from the feeds passed in and changed by each checkbox. loadGroups fetches the
 * organization's groups, sorted with PublicFirstComparator, and stores them. Every feed list sent
 * to the view is rebuilt from those groups and the two id lists, so a checked id that matches no
 * loaded group or keyword yields no feed.
 */
package com.lanrenor.mediatoolkit.reports.selectsource.selectreportsource

import app.session.SessionStore
import com.lanrenor.common.data.retrofit.MediaToolkitApi
import com.lanrenor.common.mvp.BasePresenter
import com.lanrenor.mediatoolkit.model.Group
import com.lanrenor.mediatoolkit.model.api.SourceFeed
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class SelectReportSourcePresenterImpl(
    compositeDisposable: CompositeDisposable,
    sessionPrefImpl: SessionStore,
    apiInterface: MediaToolkitApi
) : BasePresenter<SelectReportSourceView>(compositeDisposable, sessionPrefImpl, apiInterface),
    SelectReportSourcePresenter<SelectReportSourceView> {

    /**
     * The groups from the last successful fetch. sourceFeeds() reads only these, so until
     * loadGroups succeeds every rebuilt list is empty.
     */
    private val groups = mutableListOf<Group>()
    /**
     * The setters remove an id before adding it, so a checkbox toggle never stores an id twice.
     */
    private val checkedGroupIds = mutableListOf<Long>()
    private val checkedKeywordIds = mutableListOf<Long>()

    /**
     * The sources already chosen become the checked groups and keywords.
     */
    override fun onSourceFeedsLoaded(sourceFeeds: List<SourceFeed>) {
        checkedGroupIds.clear()
        checkedKeywordIds.clear()
        sourceFeeds.forEach {
            // The feed type's ordinal is looked up in the SourceFeedTypeMap table. A result of 1
            // adds the groupId and 2 adds the keywordId. Any other result, or a null id, adds
            // nothing.
            when (SourceFeedTypeMap.`$SwitchMap$com$lanrenor$mediatoolkit$model$api$SourceFeed$Type`[it.feedType.ordinal]) {
                1 -> it.groupId?.let { id -> checkedGroupIds.add(id) }
                2 -> it.keywordId?.let { id -> checkedKeywordIds.add(id) }
            }
        }
    }

    override fun loadGroups() {
        // Only onComplete hides the progress indicator.
        view.showProgress(true)
        compositeDisposable.add(
            apiInterface.getGroups(session.currentOrganization.id)
                .map { response -> response.data.groups.sortedWith(PublicFirstComparator()) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<List<Group>>() {
                    override fun onNext(t: List<Group>) {
                        groups.clear()
                        groups.addAll(t)
                        view.showGroups(groups, checkedGroupIds, checkedKeywordIds)
                        // The view gets the live id lists, then a feed list built from the newly
                        // loaded groups.
                        view.showSourceFeeds(sourceFeeds())
                    }

                    override fun onComplete() {
                        view.showProgress(false)
                    }

                    override fun onError(e: Throwable) {
                        handleError(e)
                    }
                })
        )
    }

    override fun setGroupChecked(groupId: Long, checked: Boolean) {
        // Removing first means checking twice keeps a single copy, and unchecking an id that is
        // not there changes nothing.
        checkedGroupIds.remove(groupId)
        if (checked) checkedGroupIds.add(groupId)
        view.showSourceFeeds(sourceFeeds())
    }

    override fun setKeywordChecked(keywordId: Long, checked: Boolean) {
        checkedKeywordIds.remove(keywordId)
        if (checked) checkedKeywordIds.add(keywordId)
        view.showSourceFeeds(sourceFeeds())
    }

    /**
     * After this the view shows no boxes ticked and holds an empty feed list.
     */
    override fun clearSelection() {
        checkedGroupIds.clear()
        checkedKeywordIds.clear()
        view.showGroups(groups, checkedGroupIds, checkedKeywordIds)
        view.showSourceFeeds(sourceFeeds())
    }

    /**
     * A feed for each checked group, then one for each checked keyword, in the groups' order.
     */
    private fun sourceFeeds(): List<SourceFeed> {
        // The last argument is true when the group has no keywords.
        val groupFeeds = groups.filter { checkedGroupIds.contains(it.id) }.map {
            SourceFeed(SourceFeed.FeedType.group, it.id, null, it.name, it.color, it.keywords.isEmpty())
        }
        // A keyword is found only inside a loaded group, and its feed carries both the keyword's
        // groupId and its own id.
        val keywordFeeds = groups.flatMap { it.keywords }.filter { checkedKeywordIds.contains(it.id) }.map {
            SourceFeed(SourceFeed.FeedType.keyword, it.groupId, it.id, it.name, it.color)
        }
        // Example: groups A (id 1, with keyword 5) and B (id 2), with group 2 and keyword 5
        // checked, give [feed for B, feed for keyword 5].
        return groupFeeds + keywordFeeds
    }
}
