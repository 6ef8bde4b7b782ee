/*
 * A token showing a keyword and a delete icon. setKeywordToken stores the keyword and shows it,
 * and setKeywordTokenColors applies whichever colours the map holds.
 */
package com.lanrenor.mediatoolkit.customview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.istudio.mediatoolkitmobile.R

/**
 * A keyword's token in KeywordCompletionTokenView: its text and a delete mark, in the colours the
 * input gives.
 */
class KeywordTokenView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val keywordText = TextView(context)
    private val deleteIcon = ImageView(context)

    /**
     * Changed only by setKeywordToken, so it always matches the shown text.
     */
    var keyword: String = ""
        private set

    init {
        gravity = Gravity.CENTER_VERTICAL
        // Padding values are pixels, not dp.
        keywordText.setPadding(16, 8, 8, 8)
        deleteIcon.setImageResource(R.drawable.ic_close_icon)
        addView(keywordText)
        addView(deleteIcon)
    }

    fun setKeywordToken(keyword: String) {
        this.keyword = keyword
        keywordText.text = keyword
    }

    /**
     * A key missing from the map leaves that colour as it was.
     */
    fun setKeywordTokenColors(colors: HashMap<KeywordCompletionTokenView.KeywordColorKey, Int>) {
        colors[KeywordCompletionTokenView.KeywordColorKey.BackgroundColor]?.let { setBackgroundColor(it) }
        colors[KeywordCompletionTokenView.KeywordColorKey.KeywordTextColor]?.let { keywordText.setTextColor(it) }
        colors[KeywordCompletionTokenView.KeywordColorKey.DeleteButtonColor]?.let { deleteIcon.setColorFilter(it) }
    }
}
