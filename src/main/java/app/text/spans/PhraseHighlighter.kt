package app.text.spans

import android.text.SpannableString
import android.text.Spanned
import android.text.style.CharacterStyle
import java.util.Locale

/**
 * Puts the given styles on every place where one of the phrases stands in a text, ignoring case.
 */
object PhraseHighlighter {

    @JvmStatic
    fun highlight(text: String, phrases: List<String>, styles: Array<CharacterStyle>): CharSequence {
        val spannable = SpannableString(text)
        val lowerText = text.lowercase(Locale.ROOT)
        phrases.filter { it.isNotEmpty() }.forEach { phrase ->
            var start = lowerText.indexOf(phrase.lowercase(Locale.ROOT))
            while (start >= 0) {
                styles.forEach {
                    spannable.setSpan(CharacterStyle.wrap(it), start, start + phrase.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                start = lowerText.indexOf(phrase.lowercase(Locale.ROOT), start + phrase.length)
            }
        }
        return spannable
    }
}
