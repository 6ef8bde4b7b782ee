/*
 * Drives a paged feed of mentions for one source feed and applies sentiment and tag edits to a set
 * of mentions the user has picked. Pages of 20 come from MentionRepository through
 * mentionPaginator, and their tag locations are resolved against a cached category list before the
 * view gets them through onMentionsAppended. The selection is kept as copies paired with the feed
 * each was picked from. Each sentiment or tag edit sends metadata requests for the whole
 * selection, then swaps the old copies for updated ones in the paginator. showSourceFeed must run
 * first, because attachView, the page loader, updateMentionSelection and notifyMentionChanged all
 * read source.
 */
package com.lanrenor.mediatoolkit.mentions

import app.dialog.PagedList
import app.session.SessionStore
import com.lanrenor.common.data.retrofit.MediaToolkitApi
import com.lanrenor.common.mvp.BasePresenter
import com.lanrenor.mediatoolkit.category.CategoryRepository
import com.lanrenor.mediatoolkit.data.mention.MentionRepository
import com.lanrenor.mediatoolkit.model.Category
import com.lanrenor.mediatoolkit.model.FeedOptions
import com.lanrenor.mediatoolkit.model.Mention
import com.lanrenor.mediatoolkit.model.api.MentionsMetadata
import com.lanrenor.mediatoolkit.model.api.MentionsMetadataRequest
import com.lanrenor.mediatoolkit.model.api.SourceFeed
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class MentionsPresenterImpl(
    compositeDisposable: CompositeDisposable,
    sessionPrefImpl: SessionStore,
    private val mMentionsRepo: MentionRepository,
    private val tagsRepo: CategoryRepository,
    apiInterface: MediaToolkitApi
) : BasePresenter<MentionsPresenter>(compositeDisposable, sessionPrefImpl, apiInterface), MentionsView<MentionsPresenter> {

    /**
     * Reading this before showSourceFeed has run throws UninitializedPropertyAccessException.
     */
    private lateinit var source: SourceFeed
    /**
     * Makes the empty-source shortcut in attachView run only once per presenter.
     */
    private var sourceChecked = false
    private var feedOptions: FeedOptions = FeedOptions()
    /**
     * Each page load reads the organization, source and feedOptions as they are at that moment,
     * and sends a null groupId as 0.
     */
    private val mentionPaginator: PagedList<Mention> = PagedList<Mention>(20) { offset, itemsCount ->
        mMentionsRepo.fetchMentions(
            sessionPrefImpl.currentOrganization.id,
            source.groupId ?: 0,
            source.keywordId,
            feedOptions,
            offset,
            itemsCount
        )
    }
    /**
     * Filled by the first showLoading, so later pages reuse these categories instead of fetching
     * them again.
     */
    private val mCategories: MutableList<Category> = mutableListOf()
    private val locationMap = hashMapOf<Long, Mention>()
    /**
     * The SourceFeed stored with each copy supplies the keyword and group ids sent for that
     * mention, even after the feed has changed.
     */
    private val selectedMentions = mutableListOf<Pair<Mention, SourceFeed>>()

    /**
     * Sends one request per distinct tag. For example, new tags [A, B] and selected mentions
     * tagged [B, C] give A SET, B SET and C UNSET, so tags the user dropped are removed.
     */
    override fun showTags(newTagsList: List<Category.Tag>) {
        view.showProgress(true)

        val allTags = mutableListOf<Category.Tag>()
        val prevTags = mutableListOf<Category.Tag>()
        selectedMentions.forEach {
            prevTags.addAll(it.first.tags)
        }
        allTags.addAll(newTagsList)
        allTags.addAll(prevTags)

        // distinct keeps the first occurrence, and new tags come before previous ones.
        val allTagsDistinct = allTags.distinct()

        val requests = mutableListOf<Observable<MediaToolkitApi.DataResponse<Any>>>()
        allTagsDistinct.forEach { tag ->

            val operation =
                if (newTagsList.contains(tag)) MentionsMetadata.Operation.SET else MentionsMetadata.Operation.UNSET
            // Each request targets every selected mention, each with the keyword and group of the
            // feed it was picked from.
            val metadata = MentionsMetadata(
                null, null, tag.id, operation,
                MentionsMetadata.MentionsSource(
                    MentionsMetadata.DataSourceType.PICKY,
                    selectedMentions.map {
                        MentionsMetadata.PickedMention(
                            it.second.keywordId, it.second.groupId
                                ?: 0, MentionsMetadata.MentionId(it.first.id, it.first.type.toUpperCase())
                        )
                    }
                )
            )
            requests.add(apiInterface.getMentionsMetadata(session.currentOrganization.id, MentionsMetadataRequest(metadata)))
        }
        saveMentionTags(requests,newTagsList)
    }

    /**
     * Responses are ignored, and local state changes only after all merged requests complete. If
     * one fails, onError runs and the local tags stay as they were. An empty request list
     * completes at once.
     */
    private fun saveMentionTags(requests: MutableList<Observable<MediaToolkitApi.DataResponse<Any>>>, newTagsList: List<Category.Tag>) {
        compositeDisposable.add(Observable.merge(requests).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribeWith(object :
                DisposableObserver<MediaToolkitApi.DataResponse<Any>>() {
                override fun onNext(t: MediaToolkitApi.DataResponse<Any>) {
                }

                override fun onError(e: Throwable) {
                    handleError(e)
                }

                override fun onComplete() {

                    // These copies are taken before the tags are overwritten, so they still carry
                    // the old tags while toAppend carries the new ones.
                    val toRemove = mutableListOf<Mention>()
                    selectedMentions.forEach {
                        toRemove.add(it.first.copy())
                    }
                    val toAppend = mutableListOf<Mention>()
                    selectedMentions.forEach { pair ->
                        val mention = pair.first.copy()
                        mention.tags = newTagsList.map { it }.toList()
                        toAppend.add(mention)
                    }
                    // The stored selection copies are updated too, so a later showTags or
                    // hideLoading treats the new tags as the current ones.
                    selectedMentions.forEach {
                        it.first.tags = newTagsList.map { it }.toList()
                    }
                    compositeDisposable.add(
                        mentionPaginator.replaceItems(toRemove, toAppend).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribeWith(object :
                                DisposableObserver<List<Mention>>() {
                                override fun onNext(t: List<Mention>) {
                                    // Progress is hidden on the first emitted list rather than in
                                    // onComplete.
                                    view.showProgress(false)
                                    view.onMentionsAppended(t)
                                }

                                override fun onError(e: Throwable) {
                                    handleError(e)
                                }

                                override fun onComplete() {
                                }
                            })
                    )
                }
            })
        )
    }

    /**
     * Hands the view the current selection together with the source each entry came from.
     */
    override fun showEmptyState() {
        view.onMentionsLoaded(
            selectedMentions.map { it.first },
            selectedMentions.map { it.second }
        )
    }

    /**
     * Deselecting removes the first entry with the same id. Selecting stores a copy with the
     * current source and does not check for an existing entry.
     */
    override fun updateMentionSelection(selectedMention: Mention, selected: Boolean) {
        if (!selected) {
            selectedMentions.firstOrNull { it.first.id == selectedMention.id }?.let {
                selectedMentions.remove(it)
            }
        } else {

            val copy = selectedMention.copy()
            selectedMentions.add(Pair(copy, this.source))
        }

        if (selectedMentions.isNotEmpty()) {
            // Reports the sentiment shared by the whole selection. For example, Positive and
            // Positive gives Positive, while Positive and Negative gives Undefined. When the
            // selection is empty, the view is not told anything.
            var sentiment = selectedMentions.first().first.sentiment
            selectedMentions.forEach {
                if (it.first.sentiment != sentiment)
                    sentiment = Mention.Sentiment.Undefined
            }
            view.onSentimentFiltered(sentiment)
        }
    }

    /**
     * Sends a single SET request with the second field set to true for this mention and the
     * current source, then removes the mention from the paginator and shows the list that results.
     */
    override fun notifyMentionChanged(mention: Mention, position: Int) {
        view.showProgress(true)
        val operation = MentionsMetadata.Operation.SET
        val metadata = MentionsMetadata(
            null, true, null, operation,
            MentionsMetadata.MentionsSource(
                MentionsMetadata.DataSourceType.PICKY,
                listOf(MentionsMetadata.PickedMention(source.keywordId, source.groupId
                    ?: 0, MentionsMetadata.MentionId(mention.id, mention.type.toUpperCase())))
            )
        )
        compositeDisposable.add(
            apiInterface.getMentionsMetadata(session.currentOrganization.id, MentionsMetadataRequest(metadata))
                .subscribeOn(Schedulers.io()).flatMap {
                    // Runs on the io thread only after the request succeeds, so a failed request
                    // leaves the item in place.
                    mentionPaginator.removeItem(mention)
                }.observeOn(AndroidSchedulers.mainThread()).subscribeWith(object :
                    DisposableObserver<List<Mention>>() {
                    override fun onNext(t: List<Mention>) {
                        view.onMentionsAppended(t)

                    }

                    override fun onError(e: Throwable) {
                        handleError(e)
                    }

                    override fun onComplete() {
                        view.showProgress(false)
                    }
                })
        )
    }

    override fun showSentimentFilter(sentiment: Mention.Sentiment) {
        var chosenSentiment: Mention.Sentiment = sentiment
        // When every selected mention already has this sentiment, it gets cleared instead
        val find = selectedMentions.firstOrNull { it.first.sentiment != sentiment }
        // An empty selection also lands here, because firstOrNull returns null, so it becomes an
        // UNSET.
        if (find == null)
            chosenSentiment = Mention.Sentiment.Undefined

        view.showProgress(true)

        val operation =
            if (chosenSentiment == Mention.Sentiment.Undefined) MentionsMetadata.Operation.UNSET else MentionsMetadata.Operation.SET

        // The requested sentiment is sent even for UNSET, so the request names the sentiment being
        // cleared.
        val metadata = MentionsMetadata(
            sentiment, null, null, operation,
            MentionsMetadata.MentionsSource(
                MentionsMetadata.DataSourceType.PICKY,
                selectedMentions.map {
                    MentionsMetadata.PickedMention(
                        it.second.keywordId, it.second.groupId
                            ?: 0, MentionsMetadata.MentionId(it.first.id, it.first.type.toUpperCase())
                    )
                }
            )
        )

        compositeDisposable.add(
            apiInterface.getMentionsMetadata(session.currentOrganization.id, MentionsMetadataRequest(metadata))
                .subscribeOn(Schedulers.io()).flatMap {
                    // These copies still hold the old sentiment, and the mutation of the stored
                    // copies happens after this on the io thread.
                    val toRemove = selectedMentions.map { it.first.copy() }
                    val toAppend = selectedMentions.map { pair ->
                        val mention = pair.first.copy()
                        mention.sentiment = chosenSentiment
                        mention
                    }
                    selectedMentions.forEach {
                        it.first.sentiment = chosenSentiment
                    }
                    mentionPaginator.replaceItems(toRemove, toAppend)
                }.observeOn(AndroidSchedulers.mainThread()).subscribeWith(object :
                    DisposableObserver<List<Mention>>() {
                    override fun onNext(t: List<Mention>) {
                        view.onMentionsAppended(t)
                        // Reports the sentiment that was actually applied, which is Undefined
                        // after a toggle-off.
                        view.onSentimentFiltered(chosenSentiment)
                    }

                    override fun onError(e: Throwable) {
                        handleError(e)
                        e.printStackTrace()
                    }

                    override fun onComplete() {
                        view.showProgress(false)
                    }
                })
        )
    }

    override fun showLoading() {
        // Skips the call while a page is still loading, so repeated scroll triggers don't request
        // the same page twice.
        if (mentionPaginator.isLoading) return
        view.showProgress(true)
        val loadMentions = mentionPaginator.loadNext()
        // The cache is returned as a toList copy, which matters because the map step below clears
        // mCategories before adding it.second back.
        val loadCategories = if (mCategories.isEmpty()) tagsRepo.getCategories(session.currentOrganization.id)
        else Observable.just(mCategories.toList())
        compositeDisposable.add(
            Observable.combineLatestDelayError(
                listOf(loadMentions, loadCategories), MentionCategoryZipper
            ).map {
                mCategories.clear()
                mCategories.addAll(it.second)
                // Resolves each tag location by id across the tags of all categories. An unmatched
                // id becomes an empty Category.Tag(), so the tags list keeps the length and order
                // of tagFeedLocations.
                it.first.forEach { mention ->
                    mention.tags = mention.tagFeedLocations.map { location ->
                        it.second.map { c -> c.getTags() }.flatten().find { tag ->
                            tag.id == location.tagId
                        } ?: Category.Tag()
                    }.toList()
                }
                return@map it.first
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), true)
                .subscribeWith(object : DisposableObserver<List<Mention>>() {
                    override fun onNext(it: List<Mention>) {
                        view.onMentionsAppended(it)
                    }

                    override fun onComplete() {
                        view.showProgress(false)
                    }

                    override fun onError(it: Throwable) {
                        handleError(it)
                    }

                })
        )
    }

    /**
     * Retries by starting the paging over and loading the first page again.
     */
    override fun showError() {
        mentionPaginator.reset()
        showLoading()
    }

    /**
     * Unlike showFeedOptions, this also clears the items already loaded.
     */
    override fun showSourceFeed(sourceFeed: SourceFeed) {
        this.source = sourceFeed
        mentionPaginator.reset()
        mentionPaginator.items.clear()
    }

    override fun showFeedOptions(feedOptions: FeedOptions) {
        this.feedOptions = feedOptions
        mentionPaginator.reset()
    }

    /**
     * Sends the tags of the selection with duplicate ids removed, keeping the first one. seen.add
     * returns false for a repeated id, and all null ids count as a single key.
     */
    override fun hideLoading() {
        val allTags = mutableListOf<Category.Tag>()
        selectedMentions.forEach {
            allTags.addAll(it.first.tags)
        }
        val seen = mutableSetOf<Long?>()
        val uniqueTags = allTags.filter { seen.add(it.id) }.toList()
        view.onTagsLoaded(uniqueTags)
    }

    override fun attachView(view: MentionsPresenter) {
        super.attachView(view)
        // A source with neither a keyword nor a group is not loaded on the first attach;
        // onLoadComplete is called instead. Later attaches with that source fall through and load.
        if (!sourceChecked && source.keywordId == null && source.groupId == null) {
            sourceChecked = true
            view.onLoadComplete()
            return
        }
        // When the paginator already holds items, they are shown again instead of being fetched.
        if (mentionPaginator.items.isEmpty()) showLoading()
        else view.onMentionsAppended(mentionPaginator.items)
    }

    override fun unsubscribe() {
        // Hides progress before the base class unsubscribes, since pending callbacks that would
        // hide it are disposed.
        view.showProgress(false)
        super.unsubscribe()
    }

    /**
     * The array indexes follow the order of listOf(loadMentions, loadCategories) in showLoading:
     * index 0 holds the mentions and index 1 the categories.
     */
    object MentionCategoryZipper : Function<Array<Any>, Pair<List<Mention>, List<Category>>> {

        override fun apply(it: Array<Any>): Pair<List<Mention>, List<Category>> =
            Pair((it[0] as List<Mention>).toList(), it[1] as List<Category>)
    }
}
