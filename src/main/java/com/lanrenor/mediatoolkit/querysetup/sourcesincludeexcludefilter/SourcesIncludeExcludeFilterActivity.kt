/*
 * Lets the user choose which sources a keyword covers for one source type: all of them, only
 * listed ones, or all except listed ones. It then hands that choice back to the caller as an
 * activity result. Callers build the launch Intent with createIntent and read the answer with the
 * getResult helpers, which use matching Parcels-wrapped extras. Text typed in either autocomplete
 * field is debounced and passed to the injected presenter, and its suggestions come back through
 * showResults. Picking a suggestion, or pressing done for domain types, adds to one
 * SourceProfileAdapter shared by both lists. The presenter is attached in onResume and
 * unsubscribed in onPause, and home, save and back all go through returnResult.
 */
package com.lanrenor.mediatoolkit.querysetup.sourcesincludeexcludefilter

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.decoration.SpacingDecoration
import app.ui.extensions.dpToPx
import app.ui.extensions.gone
import app.ui.extensions.visible
import com.lanrenor.common.mvp.binding.BaseActivity
import com.lanrenor.mediatoolkit.keyword.KeywordFilter
import com.lanrenor.mediatoolkit.model.KeywordCreate
import com.lanrenor.mediatoolkit.model.sourcesinfo.DomainInfo
import com.lanrenor.mediatoolkit.querysetup.sourcesincludeexcludefilter.autocomplete.SourceAutocompleteAdapter
import com.lanrenor.mediatoolkit.querysetup.sourcesincludeexcludefilter.autocomplete.SourceItem
import com.lanrenor.mediatoolkit.querysetup.sourcesincludeexcludefilter.autocomplete.SourceProfileAdapter
import com.istudio.mediatoolkitmobile.R
import com.jakewharton.rxbinding.widget.RxTextView
import kotlinx.android.synthetic.main.activity_sources_include_exclude_filter.*
import org.parceler.Parcels
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class SourcesIncludeExcludeFilterActivity : BaseActivity(), SourcesFilterView,
    SourceAutocompleteAdapter.SourceSelectListener {

    /**
     * Read from the "sourceType" extra, falling back to "all". It picks labels and hints, turns on
     * free-text domain entry, and decides whether presenter results are shown; only the listed
     * social types show them.
     */
    lateinit var sourceType: String
    lateinit var keyword: KeywordCreate
    /**
     * Three states, with the same encoding used for isSourceSpecificReturn: null means all
     * sources, true means specifics, false means exceptions.
     */
    private var isSourceSpecific: Boolean? = null
    /**
     * The initial selection, cast to List<SourceItem> when it is loaded into sourceAdapter.
     */
    lateinit var sources: List<Any>

    lateinit var sourceAutocompleteAdapter: SourceAutocompleteAdapter
    /**
     * One instance backs both specificsRV and exceptionsRV, so the specifics and exceptions lists
     * always hold the same items; switching the radio button changes only the mode.
     */
    lateinit var sourceAdapter: SourceProfileAdapter

    @Inject
    lateinit var presenter: SourcesFilterContract<SourcesFilterView>

    /**
     * Holds all three buttons so a check change can restyle each of them.
     */
    private val radioButtons = ArrayList<RadioButton>()

    companion object {

        // Each value is wrapped with Parcels so it can travel as a Parcelable extra, and onCreate
        // unwraps the same keys. A null isSourceSpecific is wrapped as well, so the "all" state
        // survives the trip.
        fun createIntent(
            context: Context,
            sourceType: String,
            keyword: KeywordCreate,
            isSourceSpecific: Boolean?,
            sources: List<Any>
        ): Intent {
            val intent = Intent(context, SourcesIncludeExcludeFilterActivity::class.java)
            intent.putExtra("sourceType", sourceType)
            intent.putExtra("keyword", Parcels.wrap(keyword))
            intent.putExtra("isSourceSpecific", Parcels.wrap(isSourceSpecific))
            intent.putExtra("sources", Parcels.wrap(sources))
            return intent
        }

        // Result extras use "...Return" keys, which differ from the launch keys.
        fun getResultSourceType(data: Intent): String? = data.getStringExtra("sourceTypeReturn")

        fun getResultItems(data: Intent): List<Any> =
            Parcels.unwrap(data.getParcelableExtra<Parcelable>("sourcesReturn"))

        // null means all sources, true means specifics and false means exceptions, matching what
        // returnResult writes.
        fun getResultInclude(data: Intent): Boolean? =
            Parcels.unwrap<Boolean?>(data.getParcelableExtra<Parcelable>("isSourceSpecificReturn"))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_sources_include_exclude_filter)

        // Injection must come before presenter.createKeyword below, since presenter is lateinit
        // and reading it uninjected throws.
        activityComponent.injectSourcesIncludeExcludeFilterActivity(this)

        supportActionBar?.let {
            it.title = getString(R.string.sources)
        }

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // "all" matches no branch in setHints or setButtonLabels, so labels and hints keep their
        // layout defaults.
        sourceType = intent.getStringExtra("sourceType") ?: "all"
        keyword = Parcels.unwrap(intent.getParcelableExtra<Parcelable>("keyword"))
        isSourceSpecific = Parcels.unwrap<Boolean?>(intent.getParcelableExtra<Parcelable>("isSourceSpecific"))
        sources = Parcels.unwrap(intent.getParcelableExtra<Parcelable>("sources"))

        presenter.createKeyword(sourceType, keyword)

        // A threshold of 1 makes suggestions drop down after a single character.
        specificsAC.setThreshold(1)
        exceptionsAC.setThreshold(1)

        radioButtons.addAll(listOf(allBtn, specificsBtn, exceptionsBtn))

        // The checked button is set bold and dark, and the others normal and grey. Because the
        // when sits inside forEach, the matching layout method runs once per button; each run sets
        // the same visibility and padding, so the end state does not change.
        radioGroup.setOnCheckedChangeListener { _, checkedId ->
            radioButtons.forEach {
                if (it.id == checkedId) {
                    it.setTypeface(null, Typeface.BOLD)
                    it.setTextColor(ContextCompat.getColor(this, R.color.dark))
                } else {
                    it.setTypeface(null, Typeface.NORMAL)
                    it.setTextColor(ContextCompat.getColor(this, R.color.mid_grey))
                }
                when (checkedId) {
                    specificsBtn.id -> showSpecificsLayout()
                    exceptionsBtn.id -> showExceptionsLayout()
                    allBtn.id -> showAllSourcesLayout()
                }
            }
        }

        // The listener must be registered first, because setupLists checks a radio button and that
        // fires the listener, which applies the initial layout.
        setupLists()

        setupSearchListeners()

        setButtonLabels()

        setHints()

        // Domain-based sources accept free-text entries added on the keyboard's done action
        if (sourceType == "web" || sourceType == "comment" || sourceType == "forum") {
            // On done, the trimmed text is added as a DomainInfo unless it is blank or already
            // matches an item's sourceName. For example, " a.com " adds "a.com" once, and pressing
            // done again does nothing. Returning true consumes the action; other actions return
            // false.
            specificsAC.setOnEditorActionListener { view, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    val editTextValue = view.text.trim().toString()

                    if (!sourceAdapter.items.map { it.sourceName }.contains(editTextValue) && !editTextValue.isBlank()) {
                        val domainInfo = DomainInfo(editTextValue)

                        sourceAdapter.addItem(domainInfo)

                        // The new item sits at the last index, so this scrolls to it.
                        specificsRV.smoothScrollToPosition(sourceAdapter.items.size - 1)

                        specificsAC.setText("")
                    }

                    true
                } else {
                    false
                }
            }

            // Same rules as the specifics field. Since both lists share sourceAdapter, a domain
            // added here also appears in the specifics list.
            exceptionsAC.setOnEditorActionListener { view, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    val editTextValue = view.text.trim().toString()

                    if (!sourceAdapter.items.map { it.sourceName }.contains(editTextValue) && !editTextValue.isBlank()) {
                        val domainInfo = DomainInfo(editTextValue)

                        sourceAdapter.addItem(domainInfo)

                        exceptionsRV.smoothScrollToPosition(sourceAdapter.items.size - 1)

                        exceptionsAC.setText("")
                    }

                    true
                } else {
                    false
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.action_save, menu)

        // Only the title of the save item is replaced.
        menu?.findItem(R.id.action_save)?.title = getString(R.string.continue_string)

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Home and save both return the result; super is still called afterwards.
            android.R.id.home -> returnResult()
            R.id.action_save -> returnResult()
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Suggestions reach the autocomplete only for the listed social types. For web, forum and
     * comment, results are dropped and entry relies on free text.
     */
    override fun showResults(sourcesData: List<Any>) {
        when (sourceType) {
            "youtube", "reddit", "twitter", "instagram", "facebook", "trip_advisor", "vkontakte" -> {
                sourceAutocompleteAdapter.setItems(sourcesData as List<SourceItem>)
            }
        }
    }

    /**
     * Items are replaced only for social types, but the layout switches for every type. The radio
     * buttons are not re-checked, so their checked state can differ from the layout now shown.
     */
    override fun showSelection(sourcesData: List<Any>, isSpecific: Boolean) {
        when (sourceType) {
            "youtube", "reddit", "twitter", "instagram", "facebook", "trip_advisor", "vkontakte" -> {
                sourceAdapter.setItems(sourcesData as List<SourceItem>)
            }
        }

        if (isSpecific) {
            showSpecificsLayout()
        } else {
            showExceptionsLayout()
        }
    }

    /**
     * Each field gets its own stream, debounced by 400 ms, so a search runs only after typing
     * pauses. Typing "abc" quickly yields one search for "abc". Under Rx rules an error ends that
     * field's stream, after which the field no longer searches.
     */
    private fun setupSearchListeners() {
        RxTextView.textChanges(specificsAC)
            .debounce(400, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<CharSequence> {
                // Runs on the main thread because of observeOn; blank text is filtered out in
                // searchSources.
                override fun onNext(charSequence: CharSequence) {
                    searchSources(charSequence)
                }

                override fun onCompleted() {

                }

                override fun onError(e: Throwable) {
                    // Search errors are ignored
                }
            })

        RxTextView.textChanges(exceptionsAC)
            .debounce(400, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<CharSequence> {
                override fun onNext(charSequence: CharSequence) {
                    searchSources(charSequence)
                }

                override fun onCompleted() {

                }

                override fun onError(e: Throwable) {
                    // Search errors are ignored
                }
            })
    }

    private fun setupLists() {
        specificsRV.layoutManager = LinearLayoutManager(this)
        // Nested scrolling is disabled and touch splitting is turned off on both lists.
        specificsRV.isNestedScrollingEnabled = false
        specificsRV.isMotionEventSplittingEnabled = false
        specificsRV.addItemDecoration(SpacingDecoration(this, 4f))

        exceptionsRV.layoutManager = LinearLayoutManager(this)
        exceptionsRV.isNestedScrollingEnabled = false
        exceptionsRV.isMotionEventSplittingEnabled = false
        exceptionsRV.addItemDecoration(SpacingDecoration(this, 4f))

        // Checking a button here fires the listener set in onCreate, which shows the matching
        // layout.
        isSourceSpecific?.let {
            if (it) {
                specificsBtn.isChecked = true
            } else {
                exceptionsBtn.isChecked = true
            }
        } ?: run {
            allBtn.isChecked = true
        }

        // The activity registers as listener, so picks arrive in onSourceSelected.
        sourceAutocompleteAdapter = SourceAutocompleteAdapter(this).apply {
            setListener(this@SourcesIncludeExcludeFilterActivity)
        }

        sourceAdapter = SourceProfileAdapter(this).apply {
            setItems(sources as List<SourceItem>)
        }

        specificsRV.adapter = sourceAdapter
        exceptionsRV.adapter = sourceAdapter

        // One autocomplete adapter serves both fields, so both offer the same suggestions.
        specificsAC.setAdapter(sourceAutocompleteAdapter)
        exceptionsAC.setAdapter(sourceAutocompleteAdapter)

        // Without a "may" boolean query, only specifics stays visible. This check runs after the
        // button was checked above, so a preselected all or exceptions button can end up hidden
        // while still checked.
        if (!KeywordFilter.INSTANCE.hasMayBooleanQuery(keyword)) {
            exceptionsIT.gone()
            exceptionsRV.gone()
            exceptionsBtn.gone()
            allBtn.gone()
        }
    }

    /**
     * Unknown types, including the "all" default, leave the hints unchanged.
     */
    private fun setHints() {
        when (sourceType) {
            "youtube" -> {
                specificsIT.hint = getString(R.string.enter_youtube_channel_name)
                exceptionsIT.hint = getString(R.string.enter_youtube_channel_name)
            }
            "reddit" -> {
                specificsIT.hint = getString(R.string.enter_subreddit)
                exceptionsIT.hint = getString(R.string.enter_subreddit)
            }
            "twitter", "instagram", "trip_advisor" -> {
                specificsIT.hint = getString(R.string.enter_profile_name)
                exceptionsIT.hint = getString(R.string.enter_profile_name)
            }
            "web", "forum", "comment" -> {
                specificsIT.hint = getString(R.string.enter_domain)
                exceptionsIT.hint = getString(R.string.enter_domain)
            }
            "facebook" -> {
                specificsIT.hint = getString(R.string.enter_page_name)
                exceptionsIT.hint = getString(R.string.enter_page_name)
            }
            "vkontakte" -> {
                specificsIT.hint = getString(R.string.enter_wall_name)
                exceptionsIT.hint = getString(R.string.enter_wall_name)
            }
        }
    }

    private fun setButtonLabels() {
        when (sourceType) {
            "youtube" -> {
                allBtn.text = getString(R.string.all_youtube_channels)
                specificsBtn.text = getString(R.string.specific_youtube_channels)
                exceptionsBtn.text = getString(R.string.all_youtube_channels_except)
            }
            "reddit" -> {
                allBtn.text = getString(R.string.all_subreddits)
                specificsBtn.text = getString(R.string.specific_subreddits)
                exceptionsBtn.text = getString(R.string.all_subreddits_except)
            }
            "twitter" -> {
                allBtn.text = getString(R.string.all_twitter_profiles)
                specificsBtn.text = getString(R.string.specific_twitter_profiles)
                exceptionsBtn.text = getString(R.string.all_twitter_profiles_except)
            }
            "instagram" -> {
                allBtn.text = getString(R.string.all_instagram_profiles)
                specificsBtn.text = getString(R.string.specific_instagram_profiles)
                exceptionsBtn.text = getString(R.string.all_instagram_profiles_except)
            }
            "facebook" -> {
                allBtn.text = getString(R.string.all_facebook_pages)
                specificsBtn.text = getString(R.string.specific_facebook_pages)
                exceptionsBtn.text = getString(R.string.all_facebook_pages_except)
            }
            "trip_advisor" -> {
                allBtn.text = getString(R.string.all_hotel_profiles)
                specificsBtn.text = getString(R.string.specific_hotel_profiles)
                exceptionsBtn.text = getString(R.string.all_hotel_profiles_except)
            }
            "vkontakte" -> {
                allBtn.text = getString(R.string.all_vkontake_walls)
                specificsBtn.text = getString(R.string.specific_vkontakte_walls)
                exceptionsBtn.text = getString(R.string.all_vkontakte_walls_except)
            }
            "web", "forum", "comment" -> {
                allBtn.text = getString(R.string.all_domains)
                specificsBtn.text = getString(R.string.specific_domains)
                exceptionsBtn.text = getString(R.string.all_domains_except)
            }
        }
    }

    /**
     * Packs the shared adapter's current items and the radio state into the result, then finishes.
     */
    private fun returnResult() {
        hideKeyboard()

        val intent = Intent()
        intent.putExtra("sourceTypeReturn", sourceType)
        intent.putExtra("sourcesReturn", Parcels.wrap(sourceAdapter.items))

        when {
            // null is wrapped explicitly so getResultInclude unwraps null for the all-sources
            // case.
            allBtn.isChecked -> intent.putExtra("isSourceSpecificReturn", Parcels.wrap<Boolean?>(null))
            specificsBtn.isChecked -> intent.putExtra("isSourceSpecificReturn", Parcels.wrap(true))
            exceptionsBtn.isChecked -> intent.putExtra("isSourceSpecificReturn", Parcels.wrap(false))
        }

        setResult(RESULT_OK, intent)
        supportFinishAfterTransition()
    }

    /**
     * Blank input is skipped. Commas are stripped before trimming, so " ab,c " becomes "abc". That
     * query goes to the presenter along with the idData of items already in the adapter.
     */
    private fun searchSources(data: CharSequence) {
        if (data.trim().isNotBlank()) {
            var query = data.toString()

            query = query.replace(",", "")
            query = query.trim()

            val existingSources = sourceAdapter.items.map { it.idData }

            presenter.loadSources(query, existingSources)
        }
    }

    /**
     * Duplicates are detected by idData. The input is cleared whether or not the item is added.
     */
    override fun onSourceSelected(data: SourceItem) {
        val idsList = sourceAdapter.items.map { it.idData }

        if (!idsList.contains(data.idData)) {
            sourceAdapter.addItem(data)

            clearSearchInput()

            // The visible input decides which list scrolls. When both inputs are hidden, as in the
            // all-sources layout, exceptionsRV is used.
            if (specificsIT.visibility == View.VISIBLE) {
                specificsRV.smoothScrollToPosition(sourceAdapter.items.size - 1)
            } else {
                exceptionsRV.smoothScrollToPosition(sourceAdapter.items.size - 1)
            }

        } else {
            clearSearchInput()
        }
    }

    private fun showSpecificsLayout() {
        exceptionsRV.gone()
        exceptionsIT.gone()
        specificsRV.visible()
        specificsIT.visible()
        // The selected mode's button gets 19dp bottom padding and the other gets 26dp.
        specificsBtn.setPadding(dpToPx(12f), dpToPx(26f), 0, dpToPx(19f))
        exceptionsBtn.setPadding(dpToPx(12f), dpToPx(26f), 0, dpToPx(26f))
    }

    private fun showExceptionsLayout() {
        specificsRV.gone()
        specificsIT.gone()
        exceptionsRV.visible()
        exceptionsIT.visible()
        exceptionsBtn.setPadding(dpToPx(12f), dpToPx(26f), 0, dpToPx(19f))
        specificsBtn.setPadding(dpToPx(12f), dpToPx(26f), 0, dpToPx(26f))
    }

    private fun showAllSourcesLayout() {
        exceptionsRV.gone()
        exceptionsIT.gone()
        specificsRV.gone()
        specificsIT.gone()
        // Both buttons get the same 26dp bottom padding, since neither list is shown.
        exceptionsBtn.setPadding(dpToPx(12f), dpToPx(26f), 0, dpToPx(26f))
        specificsBtn.setPadding(dpToPx(12f), dpToPx(26f), 0, dpToPx(26f))
    }

    private fun clearSearchInput() {
        // If specificsIT is not visible, including when both inputs are hidden, the exceptions
        // field is cleared.
        if (specificsIT.visibility == View.VISIBLE) {
            specificsAC.setText("")
        } else {
            exceptionsAC.setText("")
        }
    }

    /**
     * super is not called; returnResult finishes the activity, so back always returns RESULT_OK
     * with the current selection.
     */
    override fun onBackPressed() {
        returnResult()
    }

    override fun onResume() {
        super.onResume()
        // Attach happens on every resume and pairs with the unsubscribe in onPause, so presenter
        // callbacks only run while the activity is in the foreground.
        presenter.attachView(this)
    }

    override fun onPause() {
        super.onPause()
        presenter.unsubscribe()
    }
}
