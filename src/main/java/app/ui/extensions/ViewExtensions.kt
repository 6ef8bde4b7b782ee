@file:JvmName("ViewExtensionsKt")

package app.ui.extensions

import android.content.res.Resources
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/**
 * View helpers the screens share.
 */
fun View.setGone() {
    visibility = View.GONE
}

fun View.setVisible() {
    visibility = View.VISIBLE
}

/** Visible when the condition holds, else gone. */
fun View.setVisibleIf(condition: Boolean) {
    visibility = if (condition) View.VISIBLE else View.GONE
}

fun View.gone() = setGone()

fun View.hide() = setGone()

fun View.visible() = setVisible()

fun View.visibleIf(condition: Boolean) = setVisibleIf(condition)

/** Density-independent pixels to pixels on this device's screen. */
fun dpToPx(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

@JvmName("floatDpToPx")
fun Float.dpToPx(): Int = dpToPx(this)

/** Loads the image at the URL into this view with Glide. */
fun ImageView.loadUrlWithOptions(url: String?, options: RequestOptions = RequestOptions()) {
    Glide.with(this).load(url).apply(options).into(this)
}

fun ImageView.loadUrlWithDefaults(url: String?, options: RequestOptions? = null) =
    loadUrlWithOptions(url, options ?: RequestOptions())

/** Loads the image at the URL into this view with Glide, cropped to fill it when asked. */
fun ImageView.loadUrl(url: String?, centerCrop: Boolean? = false) =
    loadUrlWithOptions(url, if (centerCrop == true) RequestOptions().centerCrop() else RequestOptions())
