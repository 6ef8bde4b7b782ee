/*
 * Lets the user build a list of phrases a result must contain, entered as tokens in a
 * token-completion field, and reports each token added or removed to the host activity. The host
 * must implement OnIncludedFragmentInteractionListener. It supplies the starting inclusions and
 * the current exclusions, and it receives every change. When the view is built, the must_contain
 * text inside the description is shown in bold. Pressing Done checks the typed phrase, in order,
 * against the excluded phrases and then the non-refined phrases from the arguments. Only a phrase
 * that passes both checks becomes a token.
 */
package com.lanrenor.mediatoolkit.querysetup.refinesearch.fragments

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast
import com.lanrenor.common.mvp.binding.BaseFragment
import com.istudio.mediatoolkitmobile.R
import com.tokenautocomplete.TokenCompleteTextView
import kotlinx.android.synthetic.main.fragment_refine_search_include.*
import org.parceler.Parcels
import java.util.Locale

/**
 * Key under which newInstance stores the wrapped phrase list and onCreate reads it back.
 */
private const val ARG_NON_REFINED_PHRASES = "nonRefinedPhrases"


class RefineSearchIncludeFragment : BaseFragment(), TokenCompleteTextView.TokenListener<String> {

    /**
     * Phrases that may not be added as inclusions; the list stays empty when the fragment has no
     * arguments.
     */
    private var nonRefinedPhrases: List<@JvmWildcard String> = ArrayList()

    /**
     * Set in onAttach and cleared in onDetach, so every call through it becomes a no-op while the
     * fragment is detached.
     */
    private var listener: OnIncludedFragmentInteractionListener? = null

    companion object {

        /**
         * The keywords become nonRefinedPhrases; they are wrapped with Parceler so they can be
         * stored in the arguments Bundle.
         */
        fun newInstance(keywords: List<@JvmWildcard String>) = RefineSearchIncludeFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_NON_REFINED_PHRASES, Parcels.wrap(keywords))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            nonRefinedPhrases =
                Parcels.unwrap(it.getParcelable(ARG_NON_REFINED_PHRASES)) as List<String>
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.fragment_refine_search_include, container, false)

    override fun onResume() {
        super.onResume()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val spannable = SpannableStringBuilder(descTxt.text)
        val mustContain = getString(R.string.must_contain)
        // The search ignores case, so the first occurrence is found whatever its capitalisation in
        // the description.
        val mustContainIndexStart =
            spannable.indexOf(mustContain, ignoreCase = true)

        // The bold span covers exactly the matched characters: a match at index 10 of a
        // 12-character string bolds indices 10 to 21.
        spannable.setSpan(
            StyleSpan(Typeface.BOLD),
            mustContainIndexStart,
            mustContainIndexStart + mustContain.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The styled copy replaces the original text, because setSpan only changed the builder.
        descTxt.text = spannable

        phraseCompletionTokenView.allowDuplicates(false)
        phraseCompletionTokenView.setTokenListener(this)
        phraseCompletionTokenView.setTokenClickStyle(TokenCompleteTextView.TokenClickStyle.Select)

        // Rebuilds the tokens from the host's current inclusions each time the view is created.
        listener?.getIncludedPhrases()?.forEach {
            phraseCompletionTokenView.addObject(it)
        }

        phraseCompletionTokenView.setOnEditorActionListener(object :
            TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Commas are removed before trimming, so " foo, " becomes "foo".
                    val keyword = v!!.text.toString().replace(",", "").trim()
                    if (keyword.isNotBlank()) {

                        val excludedPhrases = arrayListOf<String>()
                        listener?.getExcludedPhrases()?.let { excludedPhrases.addAll(it) }

                        // Only the lowercased keyword is compared, so a match needs the stored
                        // phrase to be lowercase too: typing "Foo" matches a stored "foo" but not
                        // a stored "Foo".
                        if (excludedPhrases.contains(keyword.lowercase(Locale.getDefault()))) {
                            Toast.makeText(
                                context,
                                getString(R.string.cant_include_already_excluded_phrases),
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            // Checked only after the exclusion check, so a phrase that appears in
                            // both lists shows the exclusion message.
                            if (nonRefinedPhrases.contains(keyword.lowercase(Locale.getDefault()))) {
                                Toast.makeText(
                                    context,
                                    getString(R.string.cant_add_phrases_which_are),
                                    Toast.LENGTH_LONG
                                )
                                    .show()
                            } else {
                                phraseCompletionTokenView.addObject(keyword)
                                deleteTypedText(keyword)
                            }
                        }
                    } else {
                        // With nothing typed, Done notifies the host instead of adding a token.
                        listener?.onPhrasesCleared()
                    }
                    // Returning true consumes the Done action; any other action returns false so
                    // the default handling still runs.
                    return true
                }
                return false
            }
        })

    }

    // Removes the typed text of a keyword that has just been added as a token
    private fun deleteTypedText(keyword: String) {
        // Deletes from the trimmed text length minus the keyword length up to the full length. For
        // example, a trimmed length of 8 and the keyword "foo" deletes from index 5 to the end,
        // trailing spaces included.
        phraseCompletionTokenView.text.delete(
            phraseCompletionTokenView.text.trim().length -
                    keyword.replace(",", "").trim().length, phraseCompletionTokenView.text.length
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the listener makes attach fail with a RuntimeException.
        if (context is OnIncludedFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException(
                "$context must implement OnIncludedFragmentInteractionListener"
            )
        }

    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Forwards token changes to the host, which keeps the inclusion state; null tokens are
     * ignored.
     */
    override fun onTokenAdded(token: String?) {
        token?.let {
            listener?.setPhraseIncluded(it, true)
        }
    }

    override fun onTokenRemoved(token: String?) {
        token?.let {
            listener?.setPhraseIncluded(it, false)
        }
    }

    /**
     * Implemented by the hosting activity; when a getter returns null, the fragment treats it as
     * an empty list.
     */
    interface OnIncludedFragmentInteractionListener {
        fun setPhraseIncluded(phrase: String, included: Boolean)
        fun onPhrasesCleared()
        fun getExcludedPhrases(): List<String>?
        fun getIncludedPhrases(): List<String>?
    }
}
