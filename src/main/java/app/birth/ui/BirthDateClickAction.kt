/*
 * Runs one of several birth-page actions chosen by index, so each instance can be handed out as a
 * plain click callback. Index 0 restarts the live clock and asks for a birth date. It uses a
 * custom bottom-sheet picker when the language check passes and a Material date picker otherwise,
 * and passes the chosen date to BirthPageAction with index 1 or 2. The other indexes flip the card
 * layout, after first preparing or resetting the death view.
 */
package app.birth.ui

import app.carcontrol.UiCallbackDispatcher
import app.widget4.AppSettings
import app.dialog.BottomSheetPanel
import app.dialog.DialogHolder
import app.locale.LanguageManager
import app.setup.UnitActionInvoker
import app.ui.binding.DialogContentBinding
import app.ui.callback.CallbackLambda
import com.bradalor.birth.R
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import io.belvinor.android.box.ui.birth.clock.DeathClock
import io.belvinor.android.box.ui.dialog.DatePickerDialogView
import java.util.Calendar
import java.util.TimeZone

class BirthDateClickAction(private val fragment: BirthDetailFragment, private val index: Int) : () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> {
                // The ticker is restarted before any dialog opens, whichever picker branch runs.
                fragment.binding.liveView.clockTicker.start()
                if (LanguageManager.isChinese()) {
                    val context = fragment.requireContext()
                    val action = BirthPageAction(fragment, 1)
                    val dialog = DatePickerDialogView(context)
                    val holder = DialogHolder()
                    holder.title = ""
                    holder.items = ArrayList<Any?>()
                    holder.subtitle = ""
                    holder.listener = UiCallbackDispatcher(24)
                    holder.scaleX = 16.0f
                    holder.view = dialog

                    holder.enabled = true
                    val panel = BottomSheetPanel(context, holder)
                    // Cancel and confirm are attached before show() so they are in place before
                    // the user can press them.
                    dialog.onCancel = UnitActionInvoker(panel, 2)
                    // The picker's type, year, month and day become one millisecond value through
                    // pickedBirthDateMillis. CallbackLambda with this action and the panel then
                    // receives that value.
                    dialog.onConfirm = { type, year, month, day -> CallbackLambda(27, action, panel)(pickedBirthDateMillis(type, year, month, day)) }
                    panel.show()
                } else {
                    val activity = fragment.requireActivity()
                    val title = activity.resources.getString(R.string.select_birth_date)
                    // UTC plus clear() zeroes the time fields, so the default selection is exactly
                    // midnight UTC, the form the Material picker uses for its selection.
                    val current = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                    current.clear()
                    // Calendar.set(year, month, day) with zero-based months, so month 1 is
                    // February: the default is 1 February 2000, at midnight UTC.
                    current[2000, 1] = 1
                    val builder = MaterialDatePicker.Builder.datePicker()
                    builder.setSelection(current.getTimeInMillis())
                    // Input mode 0 opens the calendar grid rather than text entry.
                    builder.setInputMode(0)
                    builder.setTheme(R.style.MaterialCalendarTheme)
                    builder.setTitleText(title)
                    val c = CalendarConstraints.Builder()
                    // The calendar can't page past the current month, and it opens on the default
                    // selection's month.
                    c.setEnd(MaterialDatePicker.todayInUtcMilliseconds())
                    c.setOpenAt(current.getTimeInMillis())
                    builder.setCalendarConstraints(c.build())
                    val picker = builder.build()
                    val action = BirthPageAction(fragment, 2)
                    // The positive button delivers the selected UTC millis to BirthPageAction with
                    // index 2, the path this branch uses instead of index 1.
                    picker?.addOnPositiveButtonClickListener(action::invoke)
                    picker?.show(activity.supportFragmentManager, picker.toString())
                }
            }
            1 -> {
                // Only on the death view's first load, and only if a death age was chosen earlier,
                // is its content shown before the flip.
                if (fragment.binding.deathView.deathViewFirstLoad) {
                    if (AppSettings.getSetting(false, "key_user_select_dead_age") as Boolean) {
                        fragment.binding.deathView.showDeathContent(false)
                    }
                }
                fragment.binding.flipLayout.flip()
            }
            2 -> {
                val view = fragment.binding.deathView
                ((view.binding.footer as DialogContentBinding).childView as DeathClock).setTime(0, 0L, 0L)
                view.countdownTimer.stop()
                fragment.binding.flipLayout.flip()
            }
            else -> {
                fragment.binding.flipLayout.flip()
            }
        }
        return Unit
    }
}
