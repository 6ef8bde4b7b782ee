/*
 * Lets the user build a keyword's optional ("may") phrases as tokens in a completion view, and
 * shows the required ("must") and excluded ("not") phrases as highlighted summaries. onCreate
 * unwraps the KeywordCreate and splits its boolean queries by clause into three phrase lists.
 * onViewCreated restores the optional phrases as tokens. The token callbacks then keep
 * selectedPhrases current and report each change to the host activity. Tapping a summary or the
 * refine link opens RefineSearchActivity with all three lists, and its result goes back to the
 * host through the listener rather than into this fragment.
 */
package com.lanrenor.mediatoolkit.querysetup.querysetupactivity.filters

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.CharacterStyle
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast
import app.text.spans.PhraseHighlighter
import app.ui.extensions.setGone
import app.ui.extensions.setVisible
import com.tokenautocomplete.TokenCompleteTextView
import com.lanrenor.common.mvp.binding.BaseFragment
import com.lanrenor.mediatoolkit.ViewIds
import com.lanrenor.mediatoolkit.customview.KeywordCompletionTokenView
import com.lanrenor.mediatoolkit.keyword.KeywordFilter
import com.lanrenor.mediatoolkit.model.Keyword
import com.lanrenor.mediatoolkit.model.KeywordCreate
import com.lanrenor.mediatoolkit.querysetup.querysetupactivity.QuerySetupPresenter
import com.lanrenor.mediatoolkit.querysetup.refinesearch.RefineSearchActivity
import com.lanrenor.mediatoolkit.querysetup.refinesearch.RefineSearchActivity.Companion.RefineFragments
import com.istudio.mediatoolkitmobile.R
import org.parceler.Parcels
import java.util.Locale

/**
 * Registered as the token view's listener in onViewCreated, so the token view calls onTokenAdded
 * and onTokenRemoved for every token change.
 */
class SetKeywordsFragment : BaseFragment(), TokenCompleteTextView.TokenListener<String> {
    private var listener: OnSetKeywordFragmentInteractionListener? = null
    private lateinit var keyword: KeywordCreate
    private lateinit var querySetupOrdering: QuerySetupPresenter.QuerySetupSort
    /**
     * Phrases from "must" clauses. In this fragment they are filled only in onCreate.
     */
    private val includedPhrases = mutableListOf<String>()
    /**
     * Phrases from "not" clauses. In this fragment they are filled only in onCreate.
     */
    private val excludedPhrases = mutableListOf<String>()
    /**
     * Phrases from "may" clauses, or the query's single phrase when it has no boolean queries. It
     * mirrors the tokens shown in the completion view.
     */
    private var selectedPhrases = mutableListOf<String>()

    companion object {
        private const val REFINE_REQUEST_CODE = 101

        // Both values are wrapped with Parceler and unwrapped under the same keys in onCreate, so
        // the keys here and there must match.
        fun newInstance(keyword: KeywordCreate, querySetupOrdering: QuerySetupPresenter.QuerySetupSort) = SetKeywordsFragment().apply {
            arguments = Bundle().apply {
                putParcelable("keyword", Parcels.wrap(keyword))
                putParcelable("querySetupOrdering", Parcels.wrap(querySetupOrdering))
            }
        }
    }

    // Removes the typed phrase from the end of the input once it has been turned into a token
    private fun trimTypedPhrase(phrase: String) {
        // Start index of the typed text, found by subtracting the comma-free trimmed phrase from
        // the trimmed input. For example, 12 characters of input and the phrase "bar" give index
        // 9.
        val spareSpaces = requireView().findViewById<KeywordCompletionTokenView>(ViewIds.phraseCompletionTokenView).text.trim().length - phrase.replace(",", "").trim().length
        // Deletes from that index to the current end of the text, which leaves the token and drops
        // the raw typed characters.
        requireView().findViewById<KeywordCompletionTokenView>(ViewIds.phraseCompletionTokenView).text.delete(spareSpaces, requireView().findViewById<KeywordCompletionTokenView>(ViewIds.phraseCompletionTokenView).text.length)
    }

    override fun onTokenAdded(token: String?) {
        token?.let {
            // Duplicates are checked ignoring case, so adding "Foo" after "foo" keeps one entry.
            if (selectedPhrases.none { it.equals(token, ignoreCase = true) })
                // Stored lowercased; removal ignores case, so it finds the entry either way.
                selectedPhrases.add(token.lowercase(Locale.getDefault()))
            // The host is notified even when the phrase was already in the list.
            listener?.setTokenSelected(token, true)
            refreshKeywordsLabel()
        }
    }

    override fun onTokenRemoved(token: String?) {
        token?.let {
            selectedPhrases.removeAll { it.equals(token, ignoreCase = true) }
            listener?.setTokenSelected(token, false)
            refreshKeywordsLabel()
        }
    }

    private fun refreshKeywordsLabel() {
        // The label is marked selected when keywords come first in the setup order or
        // KeywordFilter accepts the keyword. Otherwise it is selected only while at least one
        // optional phrase exists. It is always enabled.
        if (querySetupOrdering == QuerySetupPresenter.QuerySetupSort.KEYWORDS_FIRST)
            listener?.showTracking(getString(R.string.keywords), true, true)
        else if (KeywordFilter.INSTANCE.isEligible(keyword))
            listener?.showTracking(getString(R.string.keywords), true, true)
        else listener?.showTracking(getString(R.string.keywords), selectedPhrases.isNotEmpty(), true)
    }

    private fun showPhraseSummaries() {
        // Each summary is hidden when its list is empty, so an empty list never shows a bare
        // prefix.
        if (includedPhrases.isEmpty()) {
            requireView().findViewById<TextView>(ViewIds.mustContain).setGone()
        } else {
            requireView().findViewById<TextView>(ViewIds.mustContain).setVisible()
            val strings = TextUtils.join(", ", includedPhrases)
            // The prefix text is followed by the comma-joined phrases, and PhraseHighlighter
            // applies the colour and bold spans to the listed phrases inside the joined string.
            requireView().findViewById<TextView>(ViewIds.mustContain).text = TextUtils.concat(
                    getString(R.string.must_contain_keywords),
                    PhraseHighlighter.highlight(strings, includedPhrases, arrayOf<CharacterStyle>(
                            ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(context!!, R.color.includedKeyword)),
                            StyleSpan(Typeface.BOLD)
                    ))
            )
        }
        if (excludedPhrases.isEmpty()) {
            requireView().findViewById<TextView>(ViewIds.mustDiscard).setGone()
        } else {
            requireView().findViewById<TextView>(ViewIds.mustDiscard).setVisible()
            val strings = TextUtils.join(", ", excludedPhrases)
            requireView().findViewById<TextView>(ViewIds.mustDiscard).text = TextUtils.concat(
                    getString(R.string.discard_mentions_with),
                    PhraseHighlighter.highlight(strings, excludedPhrases, arrayOf<CharacterStyle>(
                            ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(context!!, R.color.bad_red)),
                            StyleSpan(Typeface.BOLD)
                    ))
            )
        }
    }

    /**
     * Sends all three lists plus the tab to open. The result arrives in onActivityResult under
     * REFINE_REQUEST_CODE.
     */
    private fun openRefineSearch(fragment: RefineFragments) =
        startActivityForResult(RefineSearchActivity.companion.createIntent(context!!, selectedPhrases, includedPhrases, excludedPhrases, fragment), REFINE_REQUEST_CODE)

    /**
     * Rejects phrases already in either the included or the excluded list, ignoring case.
     */
    private fun triedToAddTokenThatIsExcluded(token: String) =
        (excludedPhrases + includedPhrases).any { it.equals(token, ignoreCase = true) }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Runs for every activity result, whatever the request code or result code.
        listener?.refreshFilters()
        // New phrase filters are forwarded only when the refine screen finished with RESULT_OK and
        // returned data. A cancel changes nothing.
        if (requestCode == REFINE_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            listener?.setPhraseFilters(RefineSearchActivity.companion.getIncludedFromIntent(data), RefineSearchActivity.companion.getExcludedFromIntent(data))
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement the listener. Attaching to any other context throws
        // right away.
        if (context is OnSetKeywordFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnSetKeywordFragmentInteractionListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // keyword and querySetupOrdering are lateinit, so they must be set here before any later
        // method reads them.
        arguments?.let {
            keyword = Parcels.unwrap<KeywordCreate>(it.getParcelable("keyword"))
            querySetupOrdering = Parcels.unwrap<QuerySetupPresenter.QuerySetupSort>(it.getParcelable("querySetupOrdering"))
        }

        // An empty list replaces a null one, so the checks below can treat "no boolean queries" as
        // an empty list.
        if (keyword.keywordData.query?.booleanQueries == null)
            keyword.keywordData.query?.booleanQueries = mutableListOf()

        keyword.keywordData.query?.booleanQueries?.let { list ->
            for (booleanQuery in list) {
                // Clauses other than may, must and not are ignored, and so are queries without
                // phrase text.
                when {
                    booleanQuery.clause == Keyword.BooleanQuery.Clause.may -> booleanQuery.query.phrase?.text?.let { selectedPhrases.add(it) }
                    booleanQuery.clause == Keyword.BooleanQuery.Clause.must -> booleanQuery.query.phrase?.text?.let { includedPhrases.add(it) }
                    booleanQuery.clause == Keyword.BooleanQuery.Clause.not -> booleanQuery.query.phrase?.text?.let { excludedPhrases.add(it) }
                }
            }
        }
        // A query with no boolean queries is treated as one optional phrase taken from its
        // top-level phrase.
        keyword.keywordData.query?.booleanQueries?.let { booleanQueries ->
            if (booleanQueries.isEmpty()) {
                keyword.keywordData.query?.phrase?.text?.let { phrase ->
                    selectedPhrases.add(phrase)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_set_keywords, container, false)
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so that callbacks arriving after detach become no-ops through the safe calls.
        listener = null
    }

    override fun onResume() {
        super.onResume()
        // The label is refreshed on every resume, which also covers returning from the refine
        // screen.
        refreshKeywordsLabel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val spannable = SpannableStringBuilder(requireView().findViewById<TextView>(ViewIds.descTxt).text)
        val length = getString(R.string.some_of_these_keywords)
        // The phrase from some_of_these_keywords is found ignoring case, and that span of the
        // description is made bold.
        val indexBeginBold = spannable.indexOf(length, 0, true)
        spannable.setSpan(StyleSpan(android.graphics.Typeface.BOLD), indexBeginBold, indexBeginBold + length.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        requireView().findViewById<TextView>(ViewIds.descTxt).text = spannable

        requireView().findViewById<TextView>(ViewIds.refineSearchTxt).setOnClickListener {
            openRefineSearch(RefineFragments.Include)
        }
        requireView().findViewById<TextView>(ViewIds.mustContain).setOnClickListener {
            openRefineSearch(RefineFragments.Include)
        }
        requireView().findViewById<TextView>(ViewIds.mustDiscard).setOnClickListener {
            openRefineSearch(RefineFragments.Exclude)
        }


        val tokenView = requireView().findViewById<KeywordCompletionTokenView>(ViewIds.phraseCompletionTokenView)
        // Restores the phrases loaded in onCreate as tokens before the summaries are drawn.
        selectedPhrases.forEach { phrase -> tokenView.addObject(phrase) }
        showPhraseSummaries()
        // Duplicate tokens are refused by the view itself, in addition to the case-insensitive
        // check in onTokenAdded.
        tokenView.allowDuplicates(false)
        tokenView.setTokenListener(this)
        tokenView.setTokenClickStyle(TokenCompleteTextView.TokenClickStyle.Select)

        tokenView.setOnEditorActionListener { v, actionId, _ ->
            var handled = false
            // Only the Done action turns the typed text into a token. Other actions return false,
            // so they fall through to default handling.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val rawText = v.text.toString()
                // Commas are removed and whitespace is trimmed, so "  foo, " becomes "foo".
                val modifiedText = rawText.replace(",", "")
                val strippedText = modifiedText.trim()
                if (strippedText.isNotBlank()) {
                    // A phrase already listed as required or excluded is refused with a toast and
                    // stays in the input.
                    if (!triedToAddTokenThatIsExcluded(strippedText)) {
                        tokenView.addObject(strippedText)
                        trimTypedPhrase(strippedText)
                    } else Toast.makeText(context, getString(R.string.cant_add_already_excluded_phrases), Toast.LENGTH_SHORT).show()
                }
                // Done counts as handled even when the input was blank or refused.
                handled = true
            }
            handled
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Implemented by the host activity, which receives token changes, label state and the phrase
     * lists returned by the refine screen.
     */
    interface OnSetKeywordFragmentInteractionListener {
        fun refreshFilters()
        fun setPhraseFilters(included: List<String>, excluded: List<String>)
        /**
         * The name is the label text; selected and enabled set its state as computed in
         * refreshKeywordsLabel.
         */
        fun showTracking(name: String, selected: Boolean, enabled: Boolean)
        fun setTokenSelected(token: String, selected: Boolean)
    }
}
