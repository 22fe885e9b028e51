/*
 * Wraps a MaterialDatePicker for choosing a birth date, built once in init with its theme, title
 * and range. The picker opens on 1 February 2000 and cannot go past today. Callers register at
 * most one positive-button callback and one cancel callback at a time, then call show. Each setter
 * removes the listener it added before, so calling it again replaces the callback instead of
 * adding a second one. Selections arrive as UTC milliseconds.
 */
package com.bradalor.birth.utils

import android.content.DialogInterface
import android.util.TypedValue
import androidx.appcompat.app.AppCompatActivity
import com.bradalor.birth.R
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import java.util.Calendar
import java.util.TimeZone

class CalendarDialog(private val activity: AppCompatActivity) {

    private var picker: MaterialDatePicker<Long>? = null
    private var posButtonClickCallback: ((Long) -> Unit)? = null
    private var posButtonClickListener: MaterialPickerOnPositiveButtonClickListener<Long>? = null
    private var cancelCallback: ((DialogInterface) -> Unit)? = null
    private var cancelListener: DialogInterface.OnCancelListener? = null

    init {
        val title = activity.resources.getString(R.string.select_birth_date)
        val defaultTime = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        // clear() zeroes the hour and smaller fields, so the selection falls exactly on UTC
        // midnight.
        defaultTime.clear()
        // Calendar months are zero-based, so month 1 is February, giving 2000-02-01.
        defaultTime[2000, 1] = 1

        val builder = MaterialDatePicker.Builder.datePicker()
        builder.setSelection(defaultTime.timeInMillis)
        builder.setInputMode(MaterialDatePicker.INPUT_MODE_CALENDAR)
        val outValue = TypedValue()
        // With resolveRefs set to true, data holds the resolved theme resource id, which the
        // builder expects.
        activity.theme.resolveAttribute(R.attr.materialCalendarTheme, outValue, true)
        builder.setTheme(outValue.data)
        builder.setTitleText(title)
        val constraintsBuilder = CalendarConstraints.Builder()
        constraintsBuilder.setEnd(MaterialDatePicker.todayInUtcMilliseconds())
        constraintsBuilder.setOpenAt(defaultTime.timeInMillis)
        builder.setCalendarConstraints(constraintsBuilder.build())
        picker = builder.build()
    }

    /**
     * The picker's own toString is used as the fragment tag.
     */
    fun show() = picker?.show(activity.supportFragmentManager, picker.toString())

    fun setOnPositiveButtonClickListener(callback: (Long) -> (Unit)) {
        picker?.apply {
            // The previous wrapper is removed first, so only the latest callback fires on confirm.
            posButtonClickListener?.let { removeOnPositiveButtonClickListener(it) }
            posButtonClickCallback = callback
            val listener = MaterialPickerOnPositiveButtonClickListener<Long> { selection ->
                callback(selection)
            }
            posButtonClickListener = listener
            addOnPositiveButtonClickListener(listener)
        }
    }

    fun setOnCancelListener(callback: (DialogInterface) -> Unit) {
        picker?.apply {
            // Same replace-not-stack pattern as the positive listener.
            cancelListener?.let { removeOnCancelListener(it) }
            cancelCallback = callback
            val listener = DialogInterface.OnCancelListener { dialog ->
                callback(dialog)
            }
            cancelListener = listener
            addOnCancelListener(listener)
        }
    }
}
