/*
 * Formats parts of a mention for display. highlight passes the keywords and two colour spans to
 * PhraseHighlighter, and getSourceIcon picks a drawable for a source type.
 */
package com.lanrenor.mediatoolkit.utils

import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.CharacterStyle
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import app.text.spans.PhraseHighlighter
import com.istudio.mediatoolkitmobile.R

/**
 * Helpers for showing a mention: its matched keywords highlighted and the icon of its source type.
 */
object MentionUtils {

    /**
     * Hands over a foreground span and a background span together and casts PhraseHighlighter's
     * result to Spanned.
     */
    fun highlight(text: String, keywords: List<String>, @ColorInt color: Int, @ColorInt background: Int): Spanned =
        PhraseHighlighter.highlight(text, keywords, arrayOf<CharacterStyle>(ForegroundColorSpan(color), BackgroundColorSpan(background))) as Spanned

    /**
     * The match is exact and case-sensitive: "twitter" gets the twitter icon, while "Twitter", an
     * unlisted type such as "rss", or null all get the web icon.
     */
    @DrawableRes
    fun getSourceIcon(type: String?): Int = when (type) {
        "twitter" -> R.drawable.ic_source_twitter
        "facebook" -> R.drawable.ic_source_facebook
        "instagram" -> R.drawable.ic_source_instagram
        "youtube" -> R.drawable.ic_source_youtube
        "forum" -> R.drawable.ic_source_forum
        "comment" -> R.drawable.ic_source_comment
        else -> R.drawable.ic_source_web
    }
}
