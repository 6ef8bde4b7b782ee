/*
 * Token-entry field for string keywords whose token views use three colours read once from theme
 * attributes in init. Every token view receives the same keywordColors map. Typed text that
 * matches no suggestion gives no token, since defaultObject returns null.
 */
package com.lanrenor.mediatoolkit.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.tokenautocomplete.TokenCompleteTextView
import com.lanrenor.mediatoolkit.StyleableAttrs
import com.istudio.mediatoolkitmobile.R

class KeywordCompletionTokenView(context: Context, attrs: AttributeSet): TokenCompleteTextView<String>(context, attrs) {

    enum class KeywordColorKey {
        BackgroundColor,
        KeywordTextColor,
        DeleteButtonColor
    }

    /**
     * Filled once in init with all three keys, so a lookup by any KeywordColorKey finds a colour.
     */
    private val keywordColors: HashMap<KeywordColorKey, Int> = HashMap()

    init {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            StyleableAttrs.KeywordCompletionTokenView, 0, 0
        )
        // Colours are read by index into StyleableAttrs.KeywordCompletionTokenView: 0 is the background, 1 the
        // delete button and 2 the keyword text. Statement order does not matter. The defaults are
        // a dark background with white text and button.
        keywordColors[KeywordColorKey.BackgroundColor] = typedArray.getColor(
            0,
            ContextCompat.getColor(context, R.color.dark)
        )
        keywordColors[KeywordColorKey.KeywordTextColor] = typedArray.getColor(
            2,
            ContextCompat.getColor(context, R.color.white)
        )
        keywordColors[KeywordColorKey.DeleteButtonColor] = typedArray.getColor(
            1,
            ContextCompat.getColor(context, R.color.white)
        )
        // Frees the TypedArray after the colours have been copied into keywordColors.
        typedArray.recycle()
    }

    override fun getViewForObject(keyword: String?): View {
        val view = LayoutInflater.from(context).inflate(R.layout.keyword_token_item, parent as ViewGroup, false) as KeywordTokenView
        // A null keyword yields the inflated view with neither text nor colours applied.
        keyword?.let {
            view.setKeywordToken(keyword)
            view.setKeywordTokenColors(keywordColors)
        }

        return view
    }

    override fun defaultObject(completionText: String?): String? {
        return null
    }


}
