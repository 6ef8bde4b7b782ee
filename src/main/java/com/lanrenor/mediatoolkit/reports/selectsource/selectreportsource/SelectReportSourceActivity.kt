/*
 * Runs the report-source picker. onCreate passes the incoming feeds to the presenter, which turns
 * them into checked group and keyword ids, loads the groups and sends back both the groups and a
 * rebuilt feed list. Each checkbox change goes to the presenter, which answers with a new list
 * that is held in sourceFeeds. Apply returns that list under the same "sources" key the screen was
 * started with.
 */
package com.lanrenor.mediatoolkit.reports.selectsource.selectreportsource

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanrenor.common.mvp.binding.BaseActivity
import com.lanrenor.mediatoolkit.model.Group
import com.lanrenor.mediatoolkit.model.Keyword
import com.lanrenor.mediatoolkit.model.api.SourceFeed
import com.istudio.mediatoolkitmobile.R
import org.parceler.Parcels
import javax.inject.Inject

/**
 * Groups and keywords with checkboxes; the checked ones are returned as the report's sources.
 */
class SelectReportSourceActivity : BaseActivity(), SelectReportSourceView,
    GroupListAdapter.GroupSelectionListener, KeywordAdapter.KeywordSelectionListener {

    companion object {

        /**
         * The list is wrapped with Parceler under "sources", the same key onCreate unwraps.
         */
        fun createIntent(context: Context, sources: ArrayList<SourceFeed>): Intent {
            return Intent(context, SelectReportSourceActivity::class.java)
                .apply { putExtra("sources", Parcels.wrap(sources)) }
        }

        /**
         * Reads what onOptionsItemSelected stored under "sources", so it is meant for the Intent
         * returned with RESULT_OK.
         */
        fun getSelectedSources(data: Intent): List<SourceFeed> {
            return Parcels.unwrap<List<SourceFeed>>(data.getParcelableExtra("sources"))
        }
    }

    @Inject
    lateinit var presenter: SelectReportSourcePresenter<SelectReportSourceView>

    private lateinit var adapter: GroupListAdapter
    /**
     * Replaced on every showSourceFeeds call and returned by apply. If apply is pressed before the
     * groups have loaded, an empty list is returned.
     */
    private var sourceFeeds: List<SourceFeed> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_query_list)
        // Injection has to run before the presenter, a lateinit field, is used further down.
        activityComponent.injectSelectReportSourceActivity(this)
        supportActionBar?.setTitle(getString(R.string.select_source))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Adding new groups is turned off on this screen, and the activity itself is set as
        // keywordAdapter and keywordListener.
        adapter = GroupListAdapter(this, session.currentOrganization)
        adapter.addGroupEnabled = false
        adapter.keywordAdapter = this
        adapter.keywordListener = this
        findViewById<RecyclerView>(R.id.groupsRV).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.groupsRV).adapter = adapter

        // Order matters here. The view is attached before loadGroups, whose result calls back into
        // it. The checked ids are set from the incoming sources before the groups arrive, so the
        // first showGroups already ticks them.
        presenter.attachView(this)
        presenter.onSourceFeedsLoaded(Parcels.unwrap<List<SourceFeed>>(intent.getParcelableExtra("sources")))
        presenter.loadGroups()
    }

    override fun onDestroy() {
        presenter.unsubscribe()
        super.onDestroy()
    }

    override fun showErrorMessage(messageResId: Int) {
        showErrorResId(messageResId)
    }

    /**
     * The id lists passed in here are the presenter's own mutable lists.
     */
    override fun showGroups(groups: List<Group>, groupIds: List<Long>, keywordIds: List<Long>) {
        adapter.updateCheckedItems(groups, groupIds, keywordIds)
    }

    override fun showSourceFeeds(sourceFeeds: List<SourceFeed>) {
        this.sourceFeeds = sourceFeeds
    }

    /**
     * Each toggle goes to the presenter, which replies through showSourceFeeds with the rebuilt
     * list.
     */
    override fun onGroupChecked(group: Group, isChecked: Boolean) {
        presenter.setGroupChecked(group.id, isChecked)
    }

    override fun onKeywordChecked(keyword: Keyword, isChecked: Boolean) {
        presenter.setKeywordChecked(keyword.id, isChecked)
    }

    /**
     * Expanding, clicking and the more menus do nothing on this screen. Only the checkboxes act.
     */
    override fun onGroupToggled(group: Group, isExpanded: Boolean) {
    }

    override fun onKeywordClick(keyword: Keyword) {
    }

    override fun onCreateNewGroupClick(view: View) {
    }

    override fun onGroupMoreClick(group: Group, view: View) {
    }

    override fun onKeywordMoreClick(keyword: Keyword, view: View) {
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.action_apply, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_apply) {
            // The list is copied into an ArrayList before it is wrapped, the same type
            // createIntent wraps.
            setResult(Activity.RESULT_OK, Intent().apply { putExtra("sources", Parcels.wrap(ArrayList(sourceFeeds))) })
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
