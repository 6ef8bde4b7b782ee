/*
 * Maps a sentiment label or a source name to a color resource, matching case-insensitively.
 * getHexColor turns that color into six lowercase hex digits for use as text.
 */
package com.lanrenor.mediatoolkit.utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.istudio.mediatoolkitmobile.R;

public final class SentimentColors {
    /**
     * The single Companion instance through which callers reach both methods.
     */
    public static final Companion companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public final int getColor(Context context, String sentiment) {
            // Lowercasing uses the default locale, so "Positive" and "POSITIVE" both match
            // "positive". A null sentiment throws NullPointerException here.
            String lowerCase = sentiment.toLowerCase();
            switch (lowerCase) {
                case "positive":
                    return ContextCompat.getColor(context, R.color.positive);
                case "neutral":
                    return ContextCompat.getColor(context, R.color.neutral);
                case "negative":
                    return ContextCompat.getColor(context, R.color.negative);
                case "twitter":
                    return ContextCompat.getColor(context, R.color.twitter);
                case "instagram":
                    return ContextCompat.getColor(context, R.color.instagram);
                case "facebook":
                    return ContextCompat.getColor(context, R.color.facebook);
                case "web":
                    return ContextCompat.getColor(context, R.color.web);
                case "youtube":
                    return ContextCompat.getColor(context, R.color.youtube);
                case "forum":
                    return ContextCompat.getColor(context, R.color.forum);
                case "disqus":
                    return ContextCompat.getColor(context, R.color.disqus);
                case "comment":
                    return ContextCompat.getColor(context, R.color.comment);
                case "all":
                    return ContextCompat.getColor(context, R.color.all);
                // Any unrecognised label falls back to R.color.undefined instead of throwing, so
                // new labels still get a color.
                default:
                    return ContextCompat.getColor(context, R.color.undefined);
            }
        }

        /**
         * Returns the color as a hex string without the alpha channel.
         */
        public final String getHexColor(Context context, String sentiment) {
            // Masking with 0xFFFFFF drops the alpha byte, so 0xFF336699 gives "336699". Leading
            // zeros are padded to six digits, so 0xFF0000FF gives "0000ff". Letters come out lowercase.
            String hexString = String.format("%06x", getColor(context, sentiment) & 16777215);
            // The string has no leading "#", so callers add it themselves if they need one.
            return hexString;
        }
    }
}
