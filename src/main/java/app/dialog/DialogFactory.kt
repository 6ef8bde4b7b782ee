/*
 * Builds ready-made Android dialogs for confirmations, date range picking, validated text entry,
 * self-closing image toasts, a pulsing loader, mail digest interval selection and a
 * forgot-password notice. Each factory method inflates a layout, fills its views from the
 * arguments, wires its listeners and returns the dialog without showing it, so the caller must
 * call show(). Most methods report button presses through a caller-supplied listener interface. No
 * state is shared between calls: each dialog keeps only the views and values captured by its own
 * listeners.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.text.InputFilter
import android.view.Window
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.archit.calendardaterangepicker.customviews.DateRangeCalendarView
import com.lanrenor.common.mvp.binding.BaseActivity
import com.lanrenor.mediatoolkit.model.DigestSubscription
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.istudio.mediatoolkitmobile.R
import java.util.Calendar

object DialogFactory {

    interface ConfirmationDialogListener {
        fun onCancel()
        fun onConfirm()
    }

    /**
     * Both buttons dismiss the dialog first and then call the listener. A null cancel or confirm
     * title keeps the text from the layout.
     */
    fun createConfirmationDialog(
            activity: Activity,
            title: String,
            description: String,
            cancelTitle: String?,
            confirmTitle: String?,
            onConfirmationDialogClickListener: ConfirmationDialogListener
    ): Dialog {
        val dialog = Dialog(activity, R.style.Dialog)
        dialog.setContentView(R.layout.dialog_confirmation)
        val mTitle = dialog.findViewById<TextView>(R.id.dialog_title)
        val mDesc = dialog.findViewById<TextView>(R.id.dialog_description)
        mTitle.text = title
        mDesc.text = description

        val mCTBtn = dialog.findViewById<Button>(R.id.dialog_send)
        mCTBtn.setOnClickListener { v ->
            dialog.dismiss()
            onConfirmationDialogClickListener.onConfirm()
        }
        if(confirmTitle != null)
            mCTBtn.text = confirmTitle


        val mCNBtn = dialog.findViewById<Button>(R.id.dialog_cancel)
        if(cancelTitle != null)
            mCNBtn.text = cancelTitle
        mCNBtn.setOnClickListener { v ->
            dialog.dismiss()
            onConfirmationDialogClickListener.onCancel()
        }
        return dialog
    }


    /**
     * Date range picker
     */

    fun createDateRangePicker(activity: Activity, startDate: Calendar?, endDate: Calendar?, onDatePickedListener: DateRangeCalendarView.CalendarListener): Dialog {
        val dialog = Dialog(activity)
        dialog.setContentView(R.layout.dialog_daterangepicker)

        val dCancel = dialog.findViewById<Button>(R.id.dialog_cancel)
        val dApply = dialog.findViewById<Button>(R.id.dialog_apply)
        val calendar = dialog.findViewById<DateRangeCalendarView>(R.id.calendar)

        // A null bound falls back to the current moment, so passing only startDate preselects a
        // range from that date up to now.
        calendar.setSelectedDateRange(startDate ?: Calendar.getInstance(), endDate ?: Calendar.getInstance())

        // getDrawable can return null, and in that case the calendar keeps its own navigation
        // arrow.
        val leftArrow = ContextCompat.getDrawable(activity, R.drawable.ic_keyboard_arrow_left_white_24dp)
        if (leftArrow != null)
            calendar.setNavLeftImage(leftArrow)

        val rightArrow = ContextCompat.getDrawable(activity, R.drawable.ic_keyboard_arrow_right_white_24dp)
        if (rightArrow != null)
            calendar.setNavRightImage(rightArrow)



        dCancel.setOnClickListener {
            dialog.dismiss()
        }

        dApply.setOnClickListener {

            //Make sure time is set to 00:00:00
            val sDate = calendar.startDate
            sDate.set(Calendar.HOUR_OF_DAY, 0)
            sDate.set(Calendar.MINUTE, 0)
            sDate.set(Calendar.SECOND, 0)

            //Make sure time is set to 23:59:59
            val eDate = calendar.endDate ?: calendar.startDate
            eDate.set(Calendar.HOUR_OF_DAY, eDate.getActualMaximum(Calendar.HOUR_OF_DAY))
            eDate.set(Calendar.MINUTE, eDate.getActualMaximum(Calendar.MINUTE))
            eDate.set(Calendar.SECOND, eDate.getActualMaximum(Calendar.SECOND))


            onDatePickedListener.onDateRangeSelected(sDate, eDate)
            dialog.dismiss()
        }

        return dialog
    }

    /**
     * Text input dialog
     */

    interface TextInputDialogListener {
        fun onCancel()
        fun onTextSubmitted(text: String)
    }

    /**
     * Whatever inputType is passed, the text is checked with isValidEmail. The listener parameter
     * comes after the defaulted style, so a caller that omits style must pass the listener as a
     * named argument.
     */
    fun createTextInputDialog(
            activity: BaseActivity,
            title: String,
            description: String,
            initialText: String?,
            hint: String?,
            errorText: String,
            inputType: Int,
            maxTextLength: Int,
            style: Int = R.style.Dialog,
            onTextInputDialogListener: TextInputDialogListener
    ): Dialog {
        val dialog = Dialog(activity, style)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_email_validation_layout)
        val mTitle: TextView = dialog.findViewById(R.id.dialog_title)
        val mDesc: TextView = dialog.findViewById(R.id.dialog_description)
        val editText: TextInputEditText = dialog.findViewById(R.id.edit_text)
        val emailInput: TextInputLayout = dialog.findViewById(R.id.input_text)

        emailInput.hint = hint
        editText.setText(initialText)
        editText.inputType = inputType
        // The validator lambda reads the field's current text, trimmed, each time it is invoked
        // rather than capturing it once.
        ValidationUtils.attachValidator(emailInput, errorText) {
            ValidationUtils.isValidEmail(editText.editableText
                    .toString()
                    .trim())
        }

        // This replaces any filters the layout set. Because it runs after setText, an initialText
        // longer than maxTextLength is not cut; only later edits are capped.
        editText.filters = arrayOf(InputFilter.LengthFilter(maxTextLength))


        mTitle.text = title
        mDesc.text = description

        // Tapping the description hides the soft keyboard through BaseActivity.
        mDesc.setOnClickListener { v -> activity.hideKeyboard() }
        val mCTBtn: Button = dialog.findViewById(R.id.dialog_send)
        // If the text is invalid, the error is shown and the dialog stays open. The listener is
        // only reached once the check passes.
        mCTBtn.setOnClickListener { v ->
            val emailValid = ValidationUtils.isValidEmail(editText.getEditableText().toString().trim())
            if (!emailValid) {
                emailInput.error = errorText
            } else {
                dialog.dismiss()
                // The submitted text is passed trimmed, as it was checked.
                onTextInputDialogListener.onTextSubmitted(editText.text.toString().trim())
            }
        }
        val mCNBtn: Button = dialog.findViewById(R.id.dialog_cancel)
        // Unlike the confirm path, the listener is told about the cancel before the dialog is
        // dismissed.
        mCNBtn.setOnClickListener { v ->
            onTextInputDialogListener.onCancel()
            dialog.dismiss()
        }
        return dialog
    }


    /**
     * Self closing toast
     */


    interface SelfCloseDialogListener {
        fun onClosed()
    }

    /**
     * The dialog closes itself after timeInMs, and onClosed runs once however it is dismissed.
     */
    fun createImageToast(
            activity: Activity,
            title: String,
            image: Int,
            timeInMs: Long,
            onSelfCloseDialogListener: SelfCloseDialogListener
    ): Dialog {
        val dialog = Dialog(activity)
        dialog.setContentView(R.layout.dialog_image_toast)
        val window = dialog.getWindow()
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val mTitle: TextView = dialog.findViewById(R.id.dialogText)
        val mImage: ImageView = dialog.findViewById(R.id.dialogImage)

        mTitle.text = title
        mImage.setImageResource(image)
        // The no-argument Handler binds to the calling thread's Looper, so this method has to run
        // on a thread that has one, such as the main thread.
        val handler = Handler()
        // The isShowing check skips dismiss() when the timer fires on a dialog that is not on
        // screen.
        val runnable = Runnable {
            if (dialog.isShowing()) {
                dialog.dismiss()
            }
        }
        // This runs for both timed and manual dismissal. It removes the pending runnable so that
        // it cannot fire later, then notifies the listener.
        dialog.setOnDismissListener { dialog1 ->
            handler.removeCallbacks(runnable)
            onSelfCloseDialogListener.onClosed()
        }
        // The countdown starts at creation, not at show(). A dialog created with 3000 ms and shown
        // 1000 ms later is visible for about 2000 ms.
        handler.postDelayed(runnable, timeInMs)

        return dialog
    }

    /**
     * Loader toast
     */

    fun createLoaderDialog(activity: Activity, title: String?): Dialog {
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_loader)

        val mTitle = dialog.findViewById<TextView>(R.id.loader_text)
        if (title != null) mTitle.setText(title)
        val mImage = dialog.findViewById<ImageView>(R.id.loading_img)
        // The image pulses between 100% and 120% around its centre. It takes 200 ms each way with
        // REVERSE repeating, so one full pulse lasts 400 ms.
        val anim = ScaleAnimation(
                1.0f, 1.2f, 1.0f,
                1.2f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f)
        anim.repeatCount = Animation.INFINITE
        anim.repeatMode = Animation.REVERSE
        anim.duration = 200
        // The animation runs only while the dialog is shown and is cleared on dismissal.
        dialog.setOnShowListener { dialog1 -> mImage.startAnimation(anim) }
        dialog.setOnDismissListener { mImage.clearAnimation() }
        return dialog
    }

    /**
     * Mail alert dialog
     */

    interface MailAlertDialogListener {
        fun onCancel()
        fun onIntervalsSelected(selectedIntervals: List<DigestSubscription.ScheduleType>)
    }

    fun createMailAlertDialog(
            context: Context,
            title: String,
            confirmTitle: String?,
            cancelTitle: String?,
            originalMailIntervals: List<DigestSubscription.ScheduleType>,
            onMailAlertDialogListener: MailAlertDialogListener
    ): Dialog {
        val dialog = Dialog(context, R.style.Dialog)
        dialog.setContentView(R.layout.dialog_mail_alerts)
        val mTitle: TextView = dialog.findViewById(R.id.dialog_title)

        val mDaily: CheckBox = dialog.findViewById(R.id.dailyCB)
        val mWeekly: CheckBox = dialog.findViewById(R.id.weeklyCB)
        val mInstant: CheckBox = dialog.findViewById(R.id.realtimeCB)

        // Toggles work on this copy, so the caller's list is never changed, and a cancelled dialog
        // discards them.
        val mailIntervals = originalMailIntervals.toMutableList()

        mTitle.text = title

        // The boxes are set before the listener is attached. If the order were reversed, these
        // assignments would fire it and add already-present intervals a second time.
        mDaily.isChecked = mailIntervals.contains(DigestSubscription.ScheduleType.DAILY)
        mWeekly.isChecked = mailIntervals.contains(DigestSubscription.ScheduleType.WEEKLY)
        mInstant.isChecked = mailIntervals.contains(DigestSubscription.ScheduleType.REALTIME)


        val checkedListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            val scheduleType = when (buttonView?.id) {
                R.id.dailyCB -> DigestSubscription.ScheduleType.DAILY
                R.id.weeklyCB -> DigestSubscription.ScheduleType.WEEKLY
                R.id.realtimeCB -> DigestSubscription.ScheduleType.REALTIME
                else -> null
            }
            if (scheduleType != null) {
                // remove() drops only the first match. If the original list held DAILY twice,
                // unchecking Daily still leaves one DAILY in the result.
                if (isChecked) mailIntervals.add(scheduleType) else mailIntervals.remove(scheduleType)
            }
        }

        mDaily.setOnCheckedChangeListener(checkedListener)
        mWeekly.setOnCheckedChangeListener(checkedListener)
        mInstant.setOnCheckedChangeListener(checkedListener)

        val mCTBtn: Button = dialog.findViewById(R.id.dialog_send)
        mCTBtn.setOnClickListener { v ->
            dialog.dismiss()
            // The listener receives the working list itself, reflecting the boxes checked at the
            // moment of confirmation.
            onMailAlertDialogListener.onIntervalsSelected(mailIntervals)
        }
        if (confirmTitle != null) mCTBtn.setText(confirmTitle)

        val mCNBtn: Button = dialog.findViewById(R.id.dialog_cancel)
        if (cancelTitle != null) mCNBtn.setText(cancelTitle)

        // Cancel goes through dialog.cancel() so that the OnCancelListener fires. The back key and
        // outside touches also cancel a cancelable dialog, so onCancel covers those cases too.
        mCNBtn.setOnClickListener { v -> dialog.cancel() }
        dialog.setOnCancelListener { onMailAlertDialogListener.onCancel() }

        return dialog
    }

    /**
     * This dialog has no buttons or listeners wired. It only fills the title, description and
     * email text.
     */
    fun createForgotPasswordSentDialog(
        activity: Activity,
        title: String,
        desc: String,
        email:String
    ): Dialog {

        val dialog = Dialog(activity, R.style.AppTheme_NoActionBar)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_forgotpassword_sent)

        val dialogTitle= dialog.findViewById<TextView>(R.id.dialogTitle)
        val dialogDesc = dialog.findViewById<TextView>(R.id.dialogDesc)
        val mailText = dialog.findViewById<TextView>(R.id.mailText)

        // Each view is null-checked, so a layout that lacks one of these ids leaves that text
        // unset instead of throwing.
        if (dialogTitle != null) dialogTitle.text = title

        if (dialogDesc != null) dialogDesc.text = desc

        if (mailText != null) mailText.text = email

        return dialog
    }
}
