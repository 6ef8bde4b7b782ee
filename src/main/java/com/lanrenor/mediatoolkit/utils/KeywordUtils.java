/*
 * Measures how deeply boolean sub-queries are nested inside a keyword query by walking them
 * recursively.
 */
package com.lanrenor.mediatoolkit.utils;

import com.lanrenor.mediatoolkit.model.Keyword.BooleanQuery;
import com.lanrenor.mediatoolkit.model.Keyword.Phrase;
import com.lanrenor.mediatoolkit.model.Keyword.Query;

import java.util.List;

public final class KeywordUtils {
    public static final KeywordUtils instance = new KeywordUtils();

    private KeywordUtils() {
    }

    /**
     * Returns how deeply boolean sub-queries are nested; a phrase query has depth 0.
     */
    public final int queryDepth(Query query) {
        Phrase phrase = query.getPhrase();
        if (phrase != null) {
            return 0;
        }
        int maxDepth = 0;
        List<BooleanQuery> booleanQueries = query.getBooleanQueries();
        // A null or empty list yields 0, the same result as a phrase.
        if (booleanQueries != null) {
            for (BooleanQuery q : booleanQueries) {
                // Each nesting level adds one. For example, sub-queries of a phrase and of a
                // boolean query wrapping one phrase give max(0+1, 1+1) = 2.
                int subQueryDepth = instance.queryDepth(q.getQuery()) + 1;
                if (subQueryDepth > maxDepth) {
                    maxDepth = subQueryDepth;
                }
            }
        }
        return maxDepth;
    }
}
