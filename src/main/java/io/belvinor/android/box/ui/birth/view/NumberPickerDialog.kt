/*
 * Shows an AlertDialog holding one NumberPicker and, on the positive button, saves the picked
 * value as the user's dead age. The dialog is its own button and value-change listener:
 * onValueChange keeps selectNum current, and onClick for BUTTON_POSITIVE stores it. It then
 * refreshes widgets and shared state and restarts the countdown on the DeathView that the callback
 * holds. That path requires the callback to be a DeathAgeCallback.
 */
package io.belvinor.android.box.ui.birth.view

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import app.birth.ui2.AgeCallback
import app.birth.ui2.DeathAgeCallback
import app.core3.AppGlobals
import app.core3.StateHolder
import app.widget4.AppSettings
import app.widget5.WidgetRegistry
import com.bradalor.birth.R

open class NumberPickerDialog(
    context: Context,
    themeResId: Int,
    private val mCallBack: AgeCallback?,
    selectedNum: Int,
    maxNum: Int
) :
    AlertDialog(context, themeResId),
    DialogInterface.OnClickListener,
    NumberPicker.OnValueChangeListener {

    /**
     * The value saved on BUTTON_POSITIVE; init presets it to maxNum, and onValueChange replaces it
     * on each change.
     */
    private var selectNum = selectedNum

    private var numberPicker: NumberPicker

    private var title: String? = ""

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> {
                val callBack = mCallBack
                // With a null callback the positive button saves nothing, and the dialog simply
                // closes as AlertDialog buttons do.
                if (callBack != null) {
                    val selectNum = this.selectNum
                    val deathAgeCallback = callBack as DeathAgeCallback
                    val deathView = deathAgeCallback.deathView as DeathView
                    val withAnimation = deathAgeCallback.animated
                    // The chosen flag and the age are stored first; then WidgetRegistry is
                    // initialised once and asked to broadcast an update using the DeathView's
                    // context.
                    AppSettings.put("key_user_select_dead_age", true)
                    AppSettings.put("key_user_dead_age", selectNum)
                    WidgetRegistry.initOnce()
                    WidgetRegistry.sendUpdateBroadcast(deathView.context)
                    (AppGlobals.sharedFlow12.value as StateHolder).update(Unit)
                    // The view is updated first, then its death time is recomputed, before its
                    // clock starts and the death content is shown.
                    deathView.hasUserDeathData = true
                    deathView.userDeadAge = selectNum
                    deathView.launchCountdown()
                    deathView.countdownTimer.start()
                    deathView.showDeathContent(withAnimation)
                }
            }
            DialogInterface.BUTTON_NEGATIVE -> {
                // Closes the dialog without touching settings or the view.
                dismiss()
            }
        }
    }

    /**
     * Empty hook, like updateDate; subclasses may override either.
     */
    open fun onDateChanged(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {}

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
    }

    override fun onSaveInstanceState(): Bundle {
        return super.onSaveInstanceState()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onValueChange(picker: NumberPicker, oldVal: Int, newVal: Int) {
        selectNum = newVal
    }

    open fun updateDate(year: Int, month: Int, dayOfMonth: Int) {}

    /**
     * 动态改变选择器的标题.
     */
    override fun setTitle(title: CharSequence) {
        super.setTitle(title)
        // Keeps a String copy of the new title next to the dialog's own.
        this.title = title.toString()
    }

    init {
        val dialogContext = getContext()
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.dialog_confirm_text), this)
        setIcon(0)
        val inflater = dialogContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.layout_number_picker, null)
        setView(view)
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.dialog_confirm_text), this)
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.dialog_cancel_text), this)
        numberPicker = view.findViewById<NumberPicker>(R.id.numberPicker)
        // Blocking descendant focus keeps the picker's text field from taking focus, so the value
        // changes by scrolling rather than typing.
        numberPicker.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        // The range runs from selectedNum to maxNum and starts at maxNum, with selectNum preset to
        // match. For example, 60 and 100 give choices 60 to 100, and confirming without scrolling
        // saves 100.
        numberPicker.minValue = selectedNum
        selectNum = maxNum
        numberPicker.maxValue = maxNum
        numberPicker.value = maxNum
        numberPicker.setOnValueChangedListener(this)
    }
}
