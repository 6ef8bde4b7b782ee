/*
 * Tag picking screen. It starts from the tags passed in the intent, asks the presenter for
 * categories on every resume, and shows them through a new CategoryTagAdapter that is handed the
 * activity's selected list. The search field filters whichever adapter is current. The apply
 * action returns the selected list under the same "tags" key that createIntent and
 * parseSelectedTags use.
 */
package com.lanrenor.mediatoolkit.analystmodetags

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.ValidationUtils
import com.lanrenor.common.mvp.binding.BaseActivity
import com.lanrenor.mediatoolkit.analystmodetags.tags.CategorySelectionListener
import com.lanrenor.mediatoolkit.analystmodetags.tags.CategoryTagAdapter
import com.lanrenor.mediatoolkit.model.Category
import com.istudio.mediatoolkitmobile.R
import org.parceler.Parcels
import javax.inject.Inject

/**
 * Lists the organization's categories with their tags, filtered by the search text. The checked
 * tags are returned on apply.
 */
class AnalystModeTagsActivity : BaseActivity(), AnalystModeTagsView, CategorySelectionListener {

    companion object {

        /**
         * Copies the tags into an ArrayList before wrapping them with Parceler. The key must match
         * the one read in onCreate and in parseSelectedTags.
         */
        fun createIntent(context: Context, currentTags: List<Category.Tag>): Intent {
            return Intent(context, AnalystModeTagsActivity::class.java)
                .apply { putExtra("tags", Parcels.wrap(ArrayList(currentTags))) }
        }

        /**
         * Reads the extra that the apply action puts into the result intent.
         */
        fun parseSelectedTags(data: Intent): List<Category.Tag> {
            return Parcels.unwrap<List<Category.Tag>>(data.getParcelableExtra("tags"))
        }
    }

    @Inject
    lateinit var presenter: AnalystModeTagsPresenter<AnalystModeTagsView>

    private var adapter: CategoryTagAdapter? = null
    /**
     * Filled from the intent in onCreate and given to each adapter as this same instance, so the
     * list written out on apply is the one the adapter held.
     */
    private lateinit var selectedTags: MutableList<Category.Tag>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_analyst_mode_tags)
        // Fills presenter, which is first used in onResume.
        activityComponent.injectAnalystModeTagsActivity(this)
        supportActionBar?.setTitle(getString(R.string.tags))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        selectedTags = Parcels.unwrap<List<Category.Tag>>(intent.getParcelableExtra("tags")).toMutableList()
        // Shows the starting count before any categories load.
        onSelectedCountChanged(selectedTags.size)
        findViewById<RecyclerView>(R.id.categoriesRV).layoutManager = LinearLayoutManager(this)
        findViewById<EditText>(R.id.searchET).addTextChangedListener(object : ValidationUtils.EmptyTextWatcher() {
            override fun afterTextChanged(s: android.text.Editable?) {
                // adapter is null until the first load, so text typed earlier is applied in
                // showCategories instead.
                adapter?.filterTags(s?.toString())
            }
        })
    }

    override fun onResume() {
        super.onResume()
        presenter.attachView(this)
        // Runs on every resume, so returning to the screen reloads the categories and builds a new
        // adapter.
        presenter.loadCategories()
    }

    override fun onPause() {
        super.onPause()
        presenter.unsubscribe()
    }

    override fun showCategories(categories: List<Category>) {
        adapter = CategoryTagAdapter(categories).also {
            it.selectedTags = selectedTags
            it.listener = this
            it.setItems(categories)
            // Reapplies the current search text, so a reload keeps the filter.
            it.filterTags(findViewById<EditText>(R.id.searchET).text.toString())
        }
        findViewById<RecyclerView>(R.id.categoriesRV).adapter = adapter
    }

    override fun onSelectedCountChanged(count: Int) {
        findViewById<TextView>(R.id.selectedCountTxt).text = getString(R.string.n_selected, count)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.action_apply, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_apply) {
            // Wraps a new ArrayList copy, so the result does not share the live list.
            setResult(Activity.RESULT_OK, Intent().apply { putExtra("tags", Parcels.wrap(ArrayList(selectedTags))) })
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
