/*
 * The screen gets its presenter by injection in onCreate, attaches it in onResume and unsubscribes
 * in onPause. Between those calls the presenter pushes groups through showGroups into a
 * GroupListAdapter. A chosen source is packed as a SourceFeed under the "sourceFeed" extra with
 * RESULT_OK, and the caller reads it back with parseFeedResult. The create-group and edit-query
 * screens are started for a result, and an OK result makes the next onResume reload the groups.
 */
package com.lanrenor.mediatoolkit.querylist

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.PopupMenu
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanrenor.common.mvp.binding.BaseActivity
import com.lanrenor.mediatoolkit.creategroup.CreateGroupActivity
import com.lanrenor.mediatoolkit.model.Group
import com.lanrenor.mediatoolkit.model.Keyword
import com.lanrenor.mediatoolkit.model.api.SourceFeed
import com.lanrenor.mediatoolkit.querysetup.querysetupactivity.QuerySetupActivity
import com.lanrenor.mediatoolkit.reports.selectsource.selectreportsource.GroupListAdapter
import com.lanrenor.mediatoolkit.reports.selectsource.selectreportsource.KeywordAdapter
import com.istudio.mediatoolkitmobile.R
import org.parceler.Parcels
import javax.inject.Inject

/**
 * Lists the organization's groups with their keywords. A tapped group or keyword is returned as
 * the new feed source; the more-buttons offer deleting it, and a keyword's also editing it.
 */
class QueryListActivity : BaseActivity(), QueryListView, GroupListAdapter.GroupSelectionListener,
    KeywordAdapter.KeywordSelectionListener {

    companion object {

        private const val CREATE_GROUP_REQUEST_CODE = 1
        private const val EDIT_QUERY_REQUEST_CODE = 2

        /**
         * The extra key "sourceFeed" is the same one returnSource writes and parseFeedResult
         * reads.
         */
        fun createIntent(context: Context, current: SourceFeed): Intent {
            return Intent(context, QueryListActivity::class.java)
                .apply { putExtra("sourceFeed", Parcels.wrap(current)) }
        }

        /**
         * Expects the result intent built by returnSource, whose extra unwraps to a SourceFeed.
         */
        fun parseFeedResult(data: Intent): SourceFeed {
            return Parcels.unwrap(data.getParcelableExtra("sourceFeed")) as SourceFeed
        }
    }

    @Inject
    lateinit var presenter: QueryListPresenter<QueryListView>

    private lateinit var adapter: GroupListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_query_list)
        // This assigns presenter, which is first used in onResume; onResume runs after onCreate,
        // so presenter is set by then.
        activityComponent.injectQueryListActivity(this)
        supportActionBar?.setTitle(getString(R.string.select_source))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The adapter is built for the session's current organization.
        adapter = GroupListAdapter(this, session.currentOrganization)
        adapter.showMoreButton = true
        adapter.checkboxesEnabled = false
        adapter.keywordAdapter = this
        adapter.keywordListener = this
        findViewById<RecyclerView>(R.id.groupsRV).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.groupsRV).adapter = adapter
    }

    /** Set when a new folder or an edited query returns, which the cached groups lack. */
    private var groupsChanged = false

    override fun onResume() {
        super.onResume()
        // attachView runs on every resume. With the presenter's cache filled, it shows the cached
        // groups without a request; with an empty cache it loads them.
        presenter.attachView(this)
        // Only this flag forces a request when the cache is filled. The flag is cleared first, so
        // each OK result causes one reload.
        if (groupsChanged) {
            groupsChanged = false
            presenter.loadGroups()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any request code counts. For example, a group created with RESULT_OK sets true, and a
        // cancelled result sets false. onActivityResult runs before onResume on return, so
        // onResume sees the new value.
        groupsChanged = resultCode == Activity.RESULT_OK
    }

    override fun onPause() {
        super.onPause()
        presenter.unsubscribe()
    }

    override fun showGroups(groups: List<Group>) {
        adapter.setItems(groups)
    }

    /**
     * finish follows setResult, so the caller gets RESULT_OK with the "sourceFeed" extra.
     */
    private fun returnSource(sourceFeed: SourceFeed) {
        setResult(Activity.RESULT_OK, Intent().apply { putExtra("sourceFeed", Parcels.wrap(sourceFeed)) })
        finish()
    }

    /**
     * This builds a group feed. groupEmpty is true when the group has no keywords; for example, a
     * group with 0 keywords gives groupEmpty = true.
     */
    override fun onGroupToggled(group: Group, isExpanded: Boolean) {
        returnSource(
            SourceFeed(
                feedType = SourceFeed.FeedType.group,
                groupId = group.id,
                sourceName = group.name,
                sourceHexColor = group.color,
                groupEmpty = group.keywords.isEmpty()
            )
        )
    }

    /**
     * A keyword feed carries both its own id and its group's id.
     */
    override fun onKeywordClick(keyword: Keyword) {
        returnSource(
            SourceFeed(
                feedType = SourceFeed.FeedType.keyword,
                groupId = keyword.groupId,
                keywordId = keyword.id,
                sourceName = keyword.name,
                sourceHexColor = keyword.color
            )
        )
    }

    /**
     * Check events need no handling here, because the adapter is set up with checkboxes disabled
     * in onCreate.
     */
    override fun onGroupChecked(group: Group, isChecked: Boolean) {
    }

    override fun onKeywordChecked(keyword: Keyword, isChecked: Boolean) {
    }

    override fun onCreateNewGroupClick(view: View) {
        startActivityForResult(Intent(this, CreateGroupActivity::class.java), CREATE_GROUP_REQUEST_CODE)
    }

    override fun onGroupMoreClick(group: Group, view: View) {
        // A group's popup offers only Delete.
        showDeleteMenu(view, { presenter.deleteGroup(group) })
    }

    override fun onKeywordMoreClick(keyword: Keyword, view: View) {
        // A keyword's popup adds Edit query. It is started with EDIT_QUERY_REQUEST_CODE, so a
        // saved edit reloads the groups on return.
        showDeleteMenu(view, { presenter.deleteKeyword(keyword) }) {
            menu.add(Menu.NONE, R.id.action_edit_query, Menu.NONE, R.string.edit_query).setOnMenuItemClickListener {
                startActivityForResult(QuerySetupActivity.createIntent(this@QueryListActivity, keyword, keyword.groupId), EDIT_QUERY_REQUEST_CODE)
                true
            }
        }
    }

    /**
     * moreItems runs on the PopupMenu after Delete is added, so Delete is always the first item.
     * The default lambda adds nothing.
     */
    private fun showDeleteMenu(anchor: View, onDelete: () -> Unit, moreItems: PopupMenu.() -> Unit = {}) {
        PopupMenu(this, anchor).apply {
            // Returning true marks the click as handled.
            menu.add(R.string.delete).setOnMenuItemClickListener { onDelete(); true }
            moreItems()
            show()
        }
    }
}
