/*
 * Wraps the text in a SpannableString and styles only the first case-insensitive occurrence of the
 * query. For example, "Acme news" with the query "ACME" gets the span over 0..4.
 */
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
        // An empty query skips the search and leaves the text unstyled; otherwise it would match
        // at 0 with a zero-length span.
        int start = query.isEmpty() ? -1 : indexOfIgnoreCase(text, query);
        if (start >= 0) {
            spannable.setSpan(style, start, start + query.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    private static int indexOfIgnoreCase(String text, String query) {
        // The loop stops once fewer characters remain than the query has, so a query longer than
        // the text gives -1 at once.
        for (int i = 0; i + query.length() <= text.length(); i++) {
            if (text.regionMatches(true, i, query, 0, query.length())) {
                return i;
            }
        }
        return -1;
    }
}
