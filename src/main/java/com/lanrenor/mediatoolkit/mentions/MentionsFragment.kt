/*
 * Shows a scrolling feed of mentions for the source feed stored in the session, and lets the user
 * filter it, select mentions for tagging or export, and swipe mentions away. State is split
 * between the session (feed source, feed options, group choice), the `feedSource` field and the
 * adapter (items, selection mode, selected ids). User actions go to the injected presenter, which
 * answers through the MentionsPresenter callbacks such as onMentionsAppended, onTagsLoaded and
 * onSentimentFiltered. Child screens are opened with startActivityForResult, and onActivityResult
 * saves what they return, re-attaches the presenter and reloads. The presenter and the paging
 * scroll listener are attached in onResume and released in onPause.
 */
package com.lanrenor.mediatoolkit.mentions

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.CustomTabOpener
import app.dialog.DateFormatter
import app.recycler.DragSwipeCallback
import app.ui.extensions.dpToPx
import app.ui.extensions.setGone
import app.ui.extensions.setVisible
import app.ui.extensions.setVisibleIf
import com.lanrenor.common.mvp.binding.BaseFragment
import com.lanrenor.mediatoolkit.alerts.AlertsActivity
import com.lanrenor.mediatoolkit.analystmodetags.AnalystModeTagsActivity
import com.lanrenor.mediatoolkit.exportmentions.ExportMentionsActivity
import com.lanrenor.mediatoolkit.feedoptions.FeedOptionsActivity
import com.lanrenor.mediatoolkit.model.Category
import com.lanrenor.mediatoolkit.model.FeedOptions
import com.lanrenor.mediatoolkit.model.Mention
import com.lanrenor.mediatoolkit.model.api.SourceFeed
import com.lanrenor.mediatoolkit.querylist.QueryListActivity
import com.lanrenor.mediatoolkit.querysetup.querysetupactivity.QuerySetupActivity
import com.lanrenor.mediatoolkit.utils.TimeRangesUtil
import com.google.android.material.snackbar.Snackbar
import com.istudio.mediatoolkitmobile.R
import kotlinx.android.synthetic.main.fragment_mentions.*
import kotlinx.android.synthetic.main.fragment_mentions.view.*
import javax.inject.Inject

/**
 * Each code links one startActivityForResult call to its branch in onActivityResult, so the codes
 * must stay distinct.
 */
private const val QUERY_SELECTION_REQUEST_CODE = 100
private const val SHOW_FEED_OPTIONS_REQUEST_CODE = 101
private const val ANALYST_MODE_TAGS_REQUEST_CODE = 103
private const val EXPORT_REQUEST_CODE = 104
private const val ADD_NEW_KEYWORD_REQUEST_CODE = 105

class MentionsFragment : BaseFragment(), MentionsPresenter, Toolbar.OnMenuItemClickListener,
    MentionAdapter.MentionSelectionListener, DragSwipeCallback.ItemMoveListener {

    /**
     * Set by activityComponent in onCreate. Reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: MentionsView<MentionsPresenter>
    private val adapter = MentionAdapter()
    /**
     * Starts as the session's source in onCreate and is replaced only through setFeedSource.
     * onActivityResult compares it with the session's source to tell whether the source changed.
     */
    private lateinit var feedSource: SourceFeed


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come before the presenter calls below. If activityComponent is null,
        // presenter stays unset and the next presenter call throws.
        activityComponent?.injectMentionsFragment(this)
        feedSource = session.getFeedSource()
        adapter.listener = this
        adapter.showImages = session.getFeedOptions().showImages
        presenter.showSourceFeed(feedSource)
        presenter.showFeedOptions(session.getFeedOptions())

        // When the feed has a group id, it is saved both through saveGroupSelection(0, id) and as
        // the current group id. A null id leaves the saved group as it was.
        feedSource.groupId?.toLong()?.let {
            session.saveGroupSelection(0, it)
            session.saveGroupId(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment's container adds the returned view itself.
        val layoutView = inflater.inflate(R.layout.fragment_mentions, container, false)
        layoutView.mentionsRV.adapter = adapter
        layoutView.mentionsRV.layoutManager = LinearLayoutManager(layoutView.context)
        layoutView.mentionsRV
            .addItemDecoration(DividerItemDecoration(layoutView.context, LinearLayout.VERTICAL).apply {
                ContextCompat.getDrawable(layoutView.context, R.drawable.divider)
                    ?.let { setDrawable(it) }
            })
        // Registering this fragment as the ItemMoveListener routes swipe gestures to onItemMoved.
        DragSwipeCallback.Companion.attachTo(layoutView.mentionsRV, 8, this)
        layoutView.mentionsToolbar.inflateMenu(R.menu.feed)
        layoutView.mentionsToolbar.setOnMenuItemClickListener(this)
        // A blank name (empty or only whitespace) shows the "select source" prompt instead.
        // setFeedSource applies the same rule, so the two must stay in step.
        if (feedSource.sourceName.isBlank()) {
            layoutView.sourceTV.text = getString(R.string.select_source)
        } else {
            layoutView.sourceTV.text = feedSource.sourceName
        }
        layoutView.sourceTV.setOnClickListener { openQueryList() }
        // Pull-to-refresh calls presenter.showError(). The refresh spinner is turned off only
        // through showProgress.
        layoutView.swipeRefreshLayout.setOnRefreshListener { presenter.showError() }
        layoutView.swipeRefreshLayout.setColorSchemeResources(R.color.mt_blue)

        layoutView.analystModeOptions.setOnClickListener { }
        layoutView.positiveIcon.setOnClickListener { presenter.showSentimentFilter(Mention.Sentiment.Positive) }
        layoutView.negativeIcon.setOnClickListener { presenter.showSentimentFilter(Mention.Sentiment.Negative) }
        layoutView.neutralIcon.setOnClickListener { presenter.showSentimentFilter(Mention.Sentiment.Neutral) }
        layoutView.closeOverlay.setOnClickListener { presenter.hideLoading() }
        // The presenter is called only when at least one mention is selected; with none selected,
        // a toast asks the user to pick one.
        layoutView.doneIcon.setOnClickListener {
            if (adapter.selectedIds.size > 0) {
                presenter.showEmptyState()

            } else {
                Toast.makeText(
                    layoutView.context,
                    layoutView.context.getString(R.string.select_at_leat_one_mention),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        return layoutView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is a field, so it outlives a recreated view. Selection mode is re-applied
        // here so the new toolbar matches the adapter.
        if (adapter.selectionMode) {
            showSelectionToolbar()
        }

        // Fills in the empty-state text before the first result arrives; whether it is shown is
        // decided later.
        showEmptyState(session.getFeedOptions())
    }

    /**
     * Sets only the text of noResultsView, not its visibility. A Custom range shows its formatted
     * from and to dates. Every other type shows the range's name lowercased with the default
     * locale.
     */
    private fun showEmptyState(feedOptions: FeedOptions) {
        when (feedOptions.timeRange.type) {
            TimeRangesUtil.TimeRangeType.Custom -> {
                noResultsView.setContent(
                    getString(
                        R.string.no_mentions_title_interval_span,
                        DateFormatter.INSTANCE.format(feedOptions.timeRange.fromTimeMillis),
                        DateFormatter.INSTANCE.format(feedOptions.timeRange.toTimeMillis)
                    ),
                    getString(R.string.no_mentions_info)
                )
            }
            else -> {
                noResultsView.setContent(
                    getString(
                        R.string.no_mentions_title_relative_span,
                        feedOptions.timeRange.name.toLowerCase()
                    ), getString(R.string.no_mentions_info)
                )
            }
        }
    }

    /**
     * Items are set first, so the itemCount checks below see the new list. The first branch reads
     * the session's source, not the feedSource field. With neither a group nor a keyword, the user
     * is prompted to pick one and the method returns early, skipping the final visibility line. An
     * empty list for a group feed marked groupEmpty prompts the user to add a query to that group.
     * All other cases get the date-based empty text.
     */
    override fun onMentionsAppended(mentions: List<Mention>) {
        adapter.setItems(mentions)

        when {
            session.getFeedSource().groupId == null && session.getFeedSource().keywordId == null -> {
                noResultsView.setContent(
                    getString(R.string.there_are_no_groups_nor_queries),
                    getString(R.string.make_sure_you_select_groups_or_queries),
                    getString(R.string.select_groups_or_queries)
                ) {
                    startActivityForResult(
                        QueryListActivity.createIntent(requireContext(), session.getFeedSource()),
                        QUERY_SELECTION_REQUEST_CODE
                    )
                }
                noResultsView.setVisible()
                // Any mentions just delivered are dropped when no source is selected, so the list
                // stays empty behind the prompt.
                adapter.setItems(listOf())
                return
            }
            adapter.itemCount == 0 -> {
                if (feedSource.feedType == SourceFeed.FeedType.group) {
                    // groupEmpty is nullable, and comparing it with true treats null as not empty.
                    if (feedSource.groupEmpty == true) {
                        noResultsView.setContent(
                            getString(R.string.no_keywords_in_this_group, feedSource.sourceName),
                            getString(R.string.add_keywords_to_group),
                            getString(R.string.add_query)
                        ) {
                            // The result of this screen comes back in the
                            // ADD_NEW_KEYWORD_REQUEST_CODE branch of onActivityResult.
                            startActivityForResult(
                                QuerySetupActivity.createIntent(requireContext(), null, feedSource.groupId),
                                ADD_NEW_KEYWORD_REQUEST_CODE
                            )
                        }
                    } else {
                        showEmptyState(session.getFeedOptions())
                    }
                } else {
                    showEmptyState(session.getFeedOptions())
                }
            }
            else -> {
                showEmptyState(session.getFeedOptions())
            }
        }
        noResultsView.setVisibleIf(adapter.itemCount == 0)


    }

    private fun openFeedOptions() {
        startActivityForResult(
            FeedOptionsActivity.createIntent(requireContext(), session.getFeedOptions()),
            SHOW_FEED_OPTIONS_REQUEST_CODE
        )
    }

    private fun openQueryList() {
        startActivityForResult(
            QueryListActivity.createIntent(context!!, feedSource),
            QUERY_SELECTION_REQUEST_CODE
        )
    }

    /**
     * This runs on every selection change to refresh the "n selected" count, so it must be safe to
     * repeat. It does not redraw rows.
     */
    private fun showSelectionToolbar() {
        adapter.selectionMode = true
        analystModeOptions.setVisible()
        mentionsSelectedTxt.text = getString(R.string.n_selected, adapter.selectedIds.size)
        mentionsToolbar.menu.findItem(R.id.action_analyst)?.isVisible = false
        mentionsToolbar.menu.findItem(R.id.action_alerts)?.isVisible = false
        mentionsToolbar.menu.findItem(R.id.action_deselect_all)?.isVisible = true
    }

    /**
     * Clears the selected ids and redraws every row so that no row keeps its selected state, then
     * restores the normal menu items.
     */
    private fun hideSelectionToolbar() {
        adapter.selectionMode = false
        adapter.selectedIds.clear()
        adapter.notifyDataSetChanged()
        analystModeOptions.setGone()
        mentionsToolbar.menu.findItem(R.id.action_analyst)?.isVisible = true
        mentionsToolbar.menu.findItem(R.id.action_alerts)?.isVisible = true
        mentionsToolbar.menu.findItem(R.id.action_deselect_all)?.isVisible = false
    }

    private fun openAlerts() {
        startActivity(
            Intent(requireContext(), AlertsActivity::class.java)
        )
    }

    /**
     * onActivityResult runs before onResume, while the presenter is still unsubscribed from
     * onPause. That is why each branch that needs the presenter calls attachView first. The ifs
     * are independent, and a request code matches at most one of them.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == QUERY_SELECTION_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            setFeedSource(QueryListActivity.parseFeedResult(data))
        }
        if (requestCode == QUERY_SELECTION_REQUEST_CODE && resultCode == Activity.RESULT_CANCELED) {
            // On cancel, the session's source is compared with the local copy using equals. If
            // they differ, the fragment adopts the session's value and reloads.
            if (feedSource != session.getFeedSource()) {
                presenter.attachView(this)
                setFeedSource(session.getFeedSource())
            }
        }
        if (requestCode == ANALYST_MODE_TAGS_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            presenter.attachView(this)
            presenter.showTags(AnalystModeTagsActivity.parseSelectedTags(data))

        }
        if (requestCode == EXPORT_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            presenter.attachView(this)
            // The count shown is the number of mentions still selected when the export screen
            // returns.
            Snackbar.make(
                mentionsRV,
                getString(R.string.n_mentions_exported, adapter.selectedIds.size),
                Snackbar.LENGTH_LONG
            )
                .apply {
                    // Casting to MarginLayoutParams lets the snackbar be inset 8dp from each side
                    // and raised 136dp from the bottom.
                    view.layoutParams = (view.layoutParams as ViewGroup.MarginLayoutParams)
                        .apply { setMargins(8f.dpToPx(), 0, 8f.dpToPx(), 136f.dpToPx()) }
                    show()
                }

        }


        if (requestCode == SHOW_FEED_OPTIONS_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            // The new options are saved to the session before the reload, so the presenter and any
            // later reads of the session see them. The adapter's image flag is updated before
            // showLoading, so the reloaded rows use it.
            val options = FeedOptionsActivity.getFeedOptionsFromIntent(data)
            showEmptyState(options)
            session.saveFeedOptions(options)
            presenter.showFeedOptions(options)
            adapter.showImages = options.showImages
            presenter.attachView(this)
            presenter.showLoading()

        }
        if (requestCode == ADD_NEW_KEYWORD_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            // Switches the feed to the newly created keyword, keeping its group id, instead of
            // staying on the group.
            val newKeyword = QuerySetupActivity.parseKeyword(data)
            setFeedSource(
                SourceFeed(
                    feedType = SourceFeed.FeedType.keyword,
                    groupId = newKeyword.groupId,
                    keywordId = newKeyword.id,
                    sourceName = newKeyword.name,
                    sourceHexColor = newKeyword.color
                )
            )
        }
    }

    /**
     * Needs a live view, because sourceTV is looked up from the layout. Saves the source to the
     * session, tells the presenter, attaches it and starts a fresh load.
     */
    fun setFeedSource(feedSource: SourceFeed) {
        this.feedSource = feedSource
        if (feedSource.sourceName.isBlank()) {
            sourceTV.text = getString(R.string.select_source)
        } else {
            sourceTV.text = feedSource.sourceName
        }
        session.saveFeedSource(feedSource)
        adapter.showImages = session.getFeedOptions().showImages
        presenter.showSourceFeed(feedSource)
        presenter.attachView(this)
        presenter.showLoading()
    }

    /**
     * The tags the user picks come back in the ANALYST_MODE_TAGS_REQUEST_CODE branch and go to
     * presenter.showTags.
     */
    override fun onTagsLoaded(tags: List<Category.Tag>) {
        startActivityForResult(
            AnalystModeTagsActivity.createIntent(context!!, tags),
            ANALYST_MODE_TAGS_REQUEST_CODE
        )
    }

    /**
     * When the export screen returns RESULT_OK, onActivityResult shows a snackbar with the number
     * of selected mentions.
     */
    override fun onMentionsLoaded(mentions: List<Mention>, sourceFeeds: List<SourceFeed>) {
        startActivityForResult(
            ExportMentionsActivity.createIntent(context!!, mentions, sourceFeeds),
            EXPORT_REQUEST_CODE
        )
    }

    /**
     * A programmatic click on sourceTV runs its listener, which opens the query list.
     */
    override fun onLoadComplete() {
        sourceTV.performClick()
    }

    /**
     * Colours the chosen sentiment's icon and greys the other two. For example, Positive makes
     * positiveIcon ever_green and the other two mid_grey. Undefined greys all three.
     */
    override fun onSentimentFiltered(sentiment: Mention.Sentiment) {

        when (sentiment) {
            Mention.Sentiment.Negative -> {
                positiveIcon.setColorFilter(
                    ContextCompat.getColor(
                        context!!,
                        R.color.mid_grey
                    )
                )
                neutralIcon.setColorFilter(
                    ContextCompat.getColor(
                        context!!,
                        R.color.mid_grey
                    )
                )
                negativeIcon.setColorFilter(
                    ContextCompat.getColor(
                        context!!,
                        R.color.bad_red
                    )
                )
            }
            Mention.Sentiment.Neutral -> {
                positiveIcon.setColorFilter(
                    ContextCompat.getColor(
                        context!!,
                        R.color.mid_grey
                    )
                )
                neutralIcon.setColorFilter(ContextCompat.getColor(context!!, R.color.dark_60))
                negativeIcon.setColorFilter(
                    ContextCompat.getColor(
                        context!!,
                        R.color.mid_grey
                    )
                )
            }
            Mention.Sentiment.Positive -> {
                positiveIcon.setColorFilter(
                    ContextCompat.getColor(
                        context!!,
                        R.color.ever_green
                    )
                )
                neutralIcon.setColorFilter(
                    ContextCompat.getColor(
                        context!!,
                        R.color.mid_grey
                    )
                )
                negativeIcon.setColorFilter(
                    ContextCompat.getColor(
                        context!!,
                        R.color.mid_grey
                    )
                )
            }
            Mention.Sentiment.Undefined -> {
                positiveIcon.setColorFilter(
                    ContextCompat.getColor(
                        context!!,
                        R.color.mid_grey
                    )
                )
                neutralIcon.setColorFilter(
                    ContextCompat.getColor(
                        context!!,
                        R.color.mid_grey
                    )
                )
                negativeIcon.setColorFilter(
                    ContextCompat.getColor(
                        context!!,
                        R.color.mid_grey
                    )
                )
            }
        }

    }

    /**
     * Drives both the centre spinner and the pull-to-refresh indicator from one flag.
     */
    override fun showProgress(show: Boolean) {
        mentionsProgressCircle.setVisibleIf(show)
        swipeRefreshLayout.isRefreshing = show
    }

    /**
     * Always returns true, so every click counts as handled, including unknown or null items.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.action_filter -> {
                openFeedOptions()
            }
            R.id.action_analyst -> {
                showSelectionToolbar()

            }
            R.id.action_alerts -> {
                openAlerts()
            }
            R.id.action_deselect_all -> {
                hideSelectionToolbar()

            }
        }
        return true
    }

    /**
     * Returns true when back was used to leave selection mode, and false so that the host handles
     * it otherwise.
     */
    fun onBackPressed(): Boolean {
        return if (adapter.selectionMode) {
            hideSelectionToolbar()
            true
        } else {
            false
        }
    }


    override fun onMentionClicked(mention: Mention) {
        // Does nothing if the fragment is not attached to an activity.
        activity?.let { CustomTabOpener.INSTANCE.openUrl(it, mention.url) }
    }

    // Swiping a mention away marks it as irrelevant
    override fun onItemMoved(viewHolder: RecyclerView.ViewHolder, fromPos: Int, toPos: Int) {
        // The mention and its current adapter position both go to the presenter. The snackbar is
        // inset 16dp from each side and raised 64dp from the bottom.
        if (viewHolder is MentionAdapter.MentionViewHolder) {
            presenter.notifyMentionChanged(adapter.getItem(viewHolder.adapterPosition), viewHolder.adapterPosition)
            Snackbar.make(mentionsRV, getString(R.string.mention_marked_irrelevant), Snackbar.LENGTH_LONG)
                .apply {
                    view.layoutParams = (view.layoutParams as ViewGroup.MarginLayoutParams)
                        .apply { setMargins(16f.dpToPx(), 0, 16f.dpToPx(), 64f.dpToPx()) }
                    show()
                }
        }
    }

    /**
     * The presenter is updated first. The toolbar then follows whether any ids remain, so
     * deselecting the last mention leaves selection mode.
     */
    override fun onMentionSelectionChanged(selectedMention: Mention, selected: Boolean) {
        presenter.updateMentionSelection(selectedMention, selected)
        if (adapter.selectedIds.isNotEmpty()) {
            showSelectionToolbar()
        } else {
            hideSelectionToolbar()
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.attachView(this)
        // Removed again in onPause, so paging requests never reach an unsubscribed presenter.
        mentionsRV.addOnScrollListener(scrollListener)

    }

    override fun onPause() {
        super.onPause()
        presenter.unsubscribe()
        mentionsRV.removeOnScrollListener(scrollListener)
    }


    // Loads more mentions when the list is scrolled close to its end
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Only downward scrolls (positive dy) can trigger paging.
            if (dy > 0) {

                val mLayoutManager = mentionsRV.layoutManager as LinearLayoutManager

                // With 50 items the threshold is 40, so paging starts once the last visible
                // position is 41 or more. Every further downward scroll event inside that zone
                // calls showLoading again.
                if (mLayoutManager.findLastVisibleItemPosition() > adapter.itemCount - 10) {
                    presenter.showLoading()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Returns a fresh instance with no arguments; all of its setup comes from the session in
     * onCreate.
     */
    companion object Factory {
        fun create(): MentionsFragment = MentionsFragment()
    }
}
