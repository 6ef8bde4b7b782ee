package app.text.spans

import android.text.SpannableString
import android.text.Spanned
import android.text.style.CharacterStyle

/**
 * Puts the given styles on every place where one of the phrases stands in a text, ignoring case.
 */
object PhraseHighlighter {

    @JvmStatic
    fun highlight(text: String, phrases: List<String>, styles: Array<CharacterStyle>): CharSequence {
        val spannable = SpannableString(text)
        phrases.filter { it.isNotEmpty() }.forEach { phrase ->
            var start = indexOfIgnoreCase(text, phrase, 0)
            while (start >= 0) {
                styles.forEach {
                    spannable.setSpan(CharacterStyle.wrap(it), start, start + phrase.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                start = indexOfIgnoreCase(text, phrase, start + phrase.length)
            }
        }
        return spannable
    }

    // Compared in place, so a character whose lower case is longer cannot shift the index.
    private fun indexOfIgnoreCase(text: String, phrase: String, from: Int): Int =
        (from..text.length - phrase.length).firstOrNull { text.regionMatches(it, phrase, 0, phrase.length, ignoreCase = true) } ?: -1
}
