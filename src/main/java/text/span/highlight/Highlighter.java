package text.span.highlight;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;

import java.util.Locale;

/**
 * Puts a style on the first place where a query stands in a text, ignoring case.
 */
public final class Highlighter {
    public static final Highlighter instance = new Highlighter();

    private Highlighter() {
    }

    public Spanned highlight(String text, String query, CharacterStyle style) {
        SpannableString spannable = new SpannableString(text);
        int start = query.isEmpty() ? -1 : text.toLowerCase(Locale.ROOT).indexOf(query.toLowerCase(Locale.ROOT));
        if (start >= 0) {
            spannable.setSpan(style, start, start + query.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
