/*
 * Shows an organization's keyword groups in a list view and deletes keywords and groups through
 * the API, keeping a local cache, the saved feed source and the local database in step. Groups
 * come from the repository on an io thread, fill the shared groups cache, and reach the view on
 * the main thread. attachView reuses that cache when it is non-empty. Each delete calls the API
 * first; its map step, still on the io thread, edits the cache, the stored feed source and the
 * database, and only then is the edited cache shown on the main thread. All three subscriptions go
 * into the composite disposable passed to the base presenter.
 */
package com.lanrenor.mediatoolkit.querylist

import com.lanrenor.common.data.retrofit.MediaToolkitApi
import com.lanrenor.common.mvp.BasePresenter
import com.lanrenor.mediatoolkit.group.data.GroupRepository
import com.lanrenor.mediatoolkit.model.Group
import com.lanrenor.mediatoolkit.model.Keyword
import com.lanrenor.mediatoolkit.model.api.SourceFeed
import app.session.SessionStore
import com.raizlabs.android.dbflow.config.FlowManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.CopyOnWriteArrayList

class QueryListPresenterImpl(
    compositeDisposable: CompositeDisposable,
    sessionPrefImpl: SessionStore,
    mGroupsRepo: GroupRepository,
    apiInterface: MediaToolkitApi

) : BasePresenter<QueryListView>(compositeDisposable, sessionPrefImpl, apiInterface), QueryListPresenter<QueryListView> {

    private val groupsRepo = mGroupsRepo


    /**
     * Cache of the last loaded groups. attachView reuses it, and both delete handlers edit it and
     * then pass it back to the view. It is edited on the io thread and read on the main thread, so
     * each read works on a snapshot.
     */
    private val groups = CopyOnWriteArrayList<Group>()

    /**
     * Shows progress and then refills the cache for the current organization. The map step
     * replaces the cache on the io thread before each emission reaches the view, so the cache
     * matches what was last shown. Passing true to observeOn delays an error until the items
     * already queued have been delivered to the view.
     */
    private fun loadGroups2() {
        view.showProgress(true)

        compositeDisposable.add(
            groupsRepo.getGroups(session.currentOrganization.id)
                .map {
                    groups.clear()
                    groups.addAll(it)
                    it
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), true)
                .subscribeWith(object : DisposableObserver<List<Group>>() {
                    override fun onNext(t: List<Group>) {
                        view.showGroups(t)
                    }

                    // Progress is hidden only on completion; onError does not hide it here.
                    override fun onComplete() {
                        view.showProgress(false)
                    }

                    override fun onError(e: Throwable) {
                        handleError(e)
                    }

                })

        )
    }

    /**
     * The map step runs only after the server call succeeds. It copies the keyword's group list
     * without the keyword, adjusts the feed source, assigns the new list to the cached group,
     * saves that group, and deletes the keyword row locally. The view is then redrawn from the
     * cache.
     */
    override fun deleteKeyword(keyword: Keyword) {
        view.showProgress(true)
        apiInterface.deleteKeyword(session.currentOrganization.id, keyword.groupId, keyword.id)
            .map { response ->
                val group1 = groups.firstOrNull { it.keywords.contains(keyword) }
                // A copy, so removing from it leaves the group's own list untouched until it is
                // assigned below. For example, [a, b] minus a gives [b]. If no cached group holds
                // the keyword, the list starts empty.
                val groupKeywords = group1?.keywords?.toMutableList() ?: mutableListOf()
                groupKeywords.remove(keyword)

                //check if deleted keyword is feedSource
                groups.firstOrNull { it.id == keyword.groupId }?.let { group ->
                    if (session.feedSource.groupId == group.id) {
                        //delete group
                        if (session.feedSource.feedType == SourceFeed.FeedType.group && groupKeywords.isEmpty()) {
                            // When the feed source is this whole group and its last keyword is
                            // gone, the source is kept but marked groupEmpty rather than cleared.
                            session.saveFeedSource(
                                session.feedSource.copy(
                                    groupEmpty = true
                                )
                            )
                        } else if (session.feedSource.keywordId == keyword.id && session.feedSource.feedType == SourceFeed.FeedType.keyword) {
                            // When the feed source is exactly this keyword, it is reset to a
                            // default SourceFeed.
                            session.saveFeedSource(
                                SourceFeed()
                            )
                        }
                    }

                    // Assigned on the cached object itself, so the groups list later sent to the
                    // view shows the change without replacing the entry.
                    group.keywords = groupKeywords

                    groupsRepo.saveGroup(
                        session.currentOrganization.id,
                        group
                    )


                    // DBFlow model adapter call for the keyword on the writable database
                    val writableDatabase =
                        FlowManager.getWritableDatabaseForTable(Keyword::class.java)
                    // Removes the keyword's row from the local DBFlow table, using the writable
                    // database for Keyword.
                    FlowManager.getModelAdapter(Keyword::class.java)
                        .delete(keyword, writableDatabase)
                }

                // The payload becomes the Single's value; onSuccess ignores it.
                response.data
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .also {
                compositeDisposable.add(
                    it.subscribeWith(object : DisposableSingleObserver<Any>() {
                        override fun onSuccess(t: Any) {
                            view.showProgress(false)
                            // Because observeOn comes after map, this runs only once the io-thread
                            // edits to groups are done.
                            view.showGroups(groups)
                        }

                        override fun onError(e: Throwable) {
                            handleError(e)
                        }

                    })
                )
            }
    }

    /**
     * After the server deletes the group, the map step deletes the local model, drops the group
     * from the cache, and resets the feed source when it points at this group.
     */
    override fun deleteGroup(group: Group) {
        view.showProgress(true)

        apiInterface.deleteGroup(session.currentOrganization.id, group.id)
            .map { response ->
                group.delete()
                // remove matches by equals; the view then receives the cache without this group.
                groups.remove(group)

                //if the deleted group is feedSource remove him
                val s =  session.feedSource.feedType.toString() + " " + session.feedSource.groupId + " " + group.id
                // Any feed source with this groupId is reset, whatever its feed type.
                if (session.feedSource.groupId == group.id)
                    session.saveFeedSource(
                        SourceFeed()
                    )


                response.data
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .also {
                compositeDisposable.add(
                    it.subscribeWith(object : DisposableSingleObserver<Any>() {
                        override fun onSuccess(t: Any) {
                            view.showProgress(false)
                            view.showGroups(groups)
                        }

                        override fun onError(e: Throwable) {
                            handleError(e)
                        }

                    })
                )
            }
    }

    /**
     * Always goes to the repository, unlike attachView, which prefers the cache.
     */
    override fun loadGroups() {
        loadGroups2()
    }

    /**
     * With a non-empty cache the groups show at once without a reload. An empty cache, as on first
     * attach or after every group was deleted, triggers a load.
     */
    override fun attachView(view: QueryListView) {
        super.attachView(view)
        if (groups.isEmpty()) {
            loadGroups2()
        } else {
            view.showGroups(groups)
        }
    }


}
