/*
 * Wraps a Material text field in a custom layout that is inflated into this view, and routes the
 * hint, input type, error and focus calls to the inner field and its sibling views. Styled
 * attributes read at construction decide whether an animated underline or a progress bar is kept.
 * A touch on an unfocused field grows an accent line outward from the touch point, and losing
 * focus hides it again. setErrorEnabled tints both underlines and moves the hint into a separate
 * text view while the error shows. setProgressLevel animates the bar through five colors and
 * writes a matching label into the same text view used for errors.
 */
package com.lanrenor.mediatoolkit.utils

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Rect
import android.text.Editable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import app.dialog.ValidationUtils.EmptyTextWatcher
import app.ui.extensions.setGone
import app.ui.extensions.setVisible
import app.ui.extensions.setVisibleIf
import com.lanrenor.mediatoolkit.StyleableAttrs
import com.lanrenor.mediatoolkit.ViewIds
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.istudio.mediatoolkitmobile.R

/**
 * Child views are looked up by id on every access instead of being held in fields.
 */
class AnimatedTextInputLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : TextInputLayout(context, attrs, defStyleAttr) {

    /* Options for type */
    val TYPE_NORMAL = 0 // Normal, not password type - progress bar is hidden
    val TYPE_PROGRESS = 1 // Password type - when this type is selected, a progress bar will show instead of animating line

    /**
     * Cached error state; setErrorEnabled compares against it, so repeated calls with the same
     * value do nothing.
     */
    var mIsErrorEnabled = false
    /**
     * Last level passed to setProgressLevel; init resets it to -1 so that a first call with level
     * 0 is not skipped as unchanged.
     */
    var mProgressLevel = 0
    /**
     * Five colors from red through mango to green, with a half-way blend between each pair; index
     * i is the color for progress level i.
     */
    val mColors: Array<Int>
    /**
     * Labels indexed like mColors, shown in the error text view for each progress level.
     */
    val mErrors: Array<String>

    init {
        // Inflates the inner layout into this view; every later findViewById call depends on this
        // running first.
        inflate(context, R.layout.animated_text_input_layout, this)

        var hint: String? = ""
        var inputType = 0
        var type = TYPE_NORMAL
        var passwordToggle = false

        context.theme.obtainStyledAttributes(
            attrs,
            StyleableAttrs.AnimatedTextInputLayout,
            0, 0
        ).apply {
            // A read failure is printed and the defaults above are kept, while recycle in finally
            // releases the typed array either way.
            try {
                // Values are read by index from StyleableAttrs.AnimatedTextInputLayout. Missing attributes
                // fall back to the defaults set above.
                type = getInt(4, TYPE_NORMAL)
                hint = getString(1) ?: ""
                inputType = getInt(2, 0)
                passwordToggle = getBoolean(3, false)
            } catch (e: RuntimeException) {
                e.printStackTrace()
            } finally {
                recycle()
            }
        }

        // Only one indicator is kept: the normal type drops the progress bar and the progress type
        // drops the animated underline; any other value keeps both.
        if (type == TYPE_NORMAL)
            findViewById<ProgressBar>(ViewIds.progressBar).setGone()
        else if (type == TYPE_PROGRESS)
            findViewById<FrameLayout>(ViewIds.animatingLine).setGone()

        // These settings go to the inner TextInputLayout and edit text, not to this outer layout.
        textInputLayout.hint = hint
        getEditText().inputType = inputType
        textInputLayout.isPasswordVisibilityToggleEnabled = passwordToggle

        // Hiding the line on focus loss pairs with the touch listener below, which only shows it
        // while the field is not yet focused.
        getEditText().onFocusChangeListener =
            object : View.OnFocusChangeListener {
                override fun onFocusChange(view: View, hasFocus: Boolean) {
                    if (!hasFocus) {
                        findViewById<View>(ViewIds.accentBottomLineView).setGone()
                    }
                }
            }

        // On the first touch of an unfocused field, the accent line is shown and scaled from zero
        // to full width over 300 ms.
        getEditText().setOnTouchListener { view, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                if (!view.isFocused) {
                    findViewById<View>(ViewIds.accentBottomLineView).setVisible()
                    val animator = ObjectAnimator.ofFloat(
                        findViewById<View>(ViewIds.accentBottomLineView),
                        "scaleX",
                        0f,
                        1f
                    )
                    animator.interpolator = AccelerateDecelerateInterpolator()
                    animator.duration = 300
                    // The pivot is set to the touch coordinates, so the line grows outward from
                    // the spot that was pressed.
                    findViewById<View>(ViewIds.accentBottomLineView).pivotX = motionEvent.x
                    findViewById<View>(ViewIds.accentBottomLineView).pivotY = motionEvent.y
                    animator.start()
                }
            }
            // Returning false leaves the event unconsumed, so the edit text still handles it and
            // takes focus.
            false
        }

        mColors = arrayOf(
            ContextCompat.getColor(context, R.color.bad_red),
            ColorUtils.blendARGB(
                ContextCompat.getColor(context, R.color.bad_red),
                ContextCompat.getColor(context, R.color.mango),
                .5f
            ),
            ContextCompat.getColor(context, R.color.mango),
            ColorUtils.blendARGB(
                ContextCompat.getColor(context, R.color.mango),
                ContextCompat.getColor(context, R.color.ever_green),
                .5f
            ),
            ContextCompat.getColor(context, R.color.ever_green)
        )

        mErrors = resources.getStringArray(R.array.password_strenghts)

        mProgressLevel = -1
    }

    /**
     * The watcher is added straight to the inner edit text, so it sees every text change there.
     */
    fun addTextWatcherAdapter(textWatcherAdapter: EmptyTextWatcher) {
        getEditText().addTextChangedListener(textWatcherAdapter)
    }

    /**
     * Direction and rect are ignored; focus always goes to the inner edit text.
     */
    override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        return getEditText().requestFocus()
    }

    /**
     * Reads the custom error text view, which setProgressLevel also writes, so this can return a
     * strength label rather than an error.
     */
    override fun getError(): String {
        return findViewById<TextView>(ViewIds.errorText).text.toString()
    }

    /**
     * Null turns the error off; any other value goes to setError(String), where an empty string
     * changes nothing.
     */
    override fun setError(message: CharSequence?) {
        if (message == null) setErrorEnabled(false) else setError(message.toString())
    }

    override fun setErrorEnabled(enabled: Boolean) {
        // The early return keeps the hint swap below from running twice; a second enable would
        // copy the already cleared hint over the saved one and lose it.
        if (mIsErrorEnabled == enabled) {
            return
        }

        mIsErrorEnabled = enabled
        // Each view is checked for null because findViewById returns null when the id is not in
        // the tree.
        if (findViewById<TextView>(ViewIds.errorText) != null) {
            findViewById<TextView>(ViewIds.errorText).setVisibleIf(enabled)
        }

        if (findViewById<View>(ViewIds.bottomLineView) != null) {
            findViewById<View>(ViewIds.bottomLineView).setBackgroundColor(
                if (enabled) ContextCompat.getColor(
                    context,
                    R.color.red
                ) else ContextCompat.getColor(context, R.color.light_grey)
            )
        }
        if (findViewById<View>(ViewIds.accentBottomLineView) != null) {
            findViewById<View>(ViewIds.accentBottomLineView).setBackgroundColor(
                if (enabled) ContextCompat.getColor(
                    context,
                    R.color.red
                ) else ContextCompat.getColor(context, R.color.colorPrimary)
            )
        }
        if (textInputLayout != null) {
            if (enabled) {
                // While the error shows, the hint moves into the separate hintText view and is
                // cleared from the inner layout; disabling moves it back and empties hintText.
                val hintText = textInputLayout.hint
                findViewById<TextView>(ViewIds.hintText).text = hintText
                textInputLayout.hint = ""
                findViewById<TextView>(ViewIds.hintText).setVisible()
            } else {
                val hintText = findViewById<TextView>(ViewIds.hintText).text
                textInputLayout.hint = hintText
                findViewById<TextView>(ViewIds.hintText).text = ""
                findViewById<TextView>(ViewIds.hintText).setGone()
            }
        }
    }

    /**
     * Repeats and levels above 4 are ignored; negative levels pass and are clamped to index 0 for
     * colors and labels.
     */
    fun setProgressLevel(level: Int) {
        if (mProgressLevel == level)
            return
        else if (level > 4) {
            return
        }

        mProgressLevel = level
        val currentProgress = findViewById<ProgressBar>(ViewIds.progressBar).progress
        // Maps the level to a percentage: 0 gives 20, 2 gives 60, 4 gives 100 and -1 gives 0.
        val targetProgress = (level + 1) * 20

        // Starts from the bar's current progress, so a call made mid-animation continues from
        // wherever the bar is.
        var runningAnimation = ValueAnimator.ofInt(
            currentProgress,
            targetProgress
        )

        runningAnimation.interpolator = DecelerateInterpolator()
        runningAnimation.startDelay = 0
        runningAnimation.duration = 200
        runningAnimation.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
                val x = valueAnimator.animatedValue as Int
                findViewById<ProgressBar>(ViewIds.progressBar).progressTintList =
                    ColorStateList.valueOf(
                        if (currentProgress < targetProgress) {
                            // Rising: blends from the previous level's color to this level's as x
                            // crosses the level's 20-point band; for level 2 going from 40 to 60,
                            // x = 50 gives (50 - 40) % 21 / 21 ≈ 0.48 between mColors[1] and
                            // mColors[2].
                            ColorUtils.blendARGB(
                                mColors[Math.max(
                                    0,
                                    level - 1
                                )],
                                mColors[Math.max(
                                    0,
                                    level
                                )],
                                (x - level * 20) % 21f / 21
                            )
                        } else {
                            // Falling: blends between this level's color and the next one up, with
                            // the next index capped at the last color; for level 1 going from 60
                            // to 40, x = 50 gives (50 - 40) % 21 / 21 ≈ 0.48 between mColors[1]
                            // and mColors[2], reaching mColors[1] at x = 40.
                            ColorUtils.blendARGB(
                                mColors[Math.max(
                                    0,
                                    level
                                )],
                                mColors[Math.max(
                                    0,
                                    Math.min(level + 1, mColors.size - 1)
                                )],
                                (x - (level + 1) * 20) % 21f / 21
                            )
                        }
                    )
                findViewById<ProgressBar>(ViewIds.progressBar).progress =
                    x
            }
        })
        // The label and its color are set at once rather than when the animation ends, and the
        // error view is shown without changing mIsErrorEnabled or the underline colors.
        runningAnimation.start()
        findViewById<TextView>(ViewIds.errorText).setVisible()
        findViewById<TextView>(ViewIds.errorText).text = mErrors[Math.max(0, level)]
        findViewById<TextView>(ViewIds.errorText).setTextColor(mColors[Math.max(0, level)])
    }

    /**
     * Returns the edit text from the inflated layout in place of the base class's field, so
     * callers get the inner field.
     */
    override fun getEditText(): TextInputEditText {
        return findViewById(ViewIds.editText)
    }

    /**
     * This is the inner layout that holds the hint and password toggle, not this view.
     */
    val textInputLayout: TextInputLayout
        get() {
            return findViewById(ViewIds.textInputLayout)
        }

    /**
     * Empty strings are ignored rather than clearing the error; clearing goes through
     * setError(null) or setErrorEnabled(false).
     */
    fun setError(value: String) {
        if (value.isNotEmpty()) {
            findViewById<TextView>(ViewIds.errorText).setVisible()
            findViewById<TextView>(ViewIds.errorText).text = value
            setErrorEnabled(true)
        }
    }

    /**
     * Current text of the inner edit text.
     */
    val text: Editable?
        get() = getEditText().text
}
