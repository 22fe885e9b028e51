/*
 * Handles clicks on the work-countdown settings rows, with the constructor index choosing the
 * action. Indices 0 and 1 reset one countdown display and then cycle the widget services. Indices
 * 2 and 3 build input dialogs for the boss name and the hourly wage. Indices 4 to 9 open time
 * pickers seeded from stored hours and minutes. Every branch hands the result to WorkSettingAction
 * with a numeric code. Any other index resets the work start and end times to 00:00 in both stores
 * and refreshes the screen and widgets.
 */
package app.settings

import android.content.Intent
import android.view.View
import com.bradalor.birth.R
import app.lanvino.PreferenceKeys
import app.analytics.WidgetUtils
import app.view.RxViewUtils
import app.push.core.ToastUtils
import app.ui.binding.SettingsBinding3
import app.widget4.AppSettings
import app.widget4.SaveTimeAction
import app.widget4.DialogUtils
import io.belvinor.android.box.base.CustomDialogView
import io.belvinor.android.box.widget.domain.MiuiWidgetService

/**
 * The index is fixed at construction, so each row needs its own instance; fragment.getString needs
 * an attached fragment and throws otherwise.
 */
class SettingClickHandler(
    private val fragment: FishWorkCountdownFragment,
    private val binding: SettingsBinding3,
    private val index: Int,
) : (View) -> Unit {

    override fun invoke(v: View) {
        when (index) {
            0 -> {
                fragment.resetFishCountdown(binding)
                // The same three widget calls close case 1 and the else branch as well; keep the
                // stop calls before getWidgetIntentIfEnabled in every copy when changing one.
                WidgetUtils.stopWidgetService(fragment.rootContext)
                fragment.rootContext.stopService(Intent(fragment.rootContext, MiuiWidgetService::class.java))
                WidgetUtils.getWidgetIntentIfEnabled(fragment.rootContext)
            }

            1 -> {
                fragment.resetDinnerCountdown(binding)
                WidgetUtils.stopWidgetService(fragment.rootContext)
                fragment.rootContext.stopService(Intent(fragment.rootContext, MiuiWidgetService::class.java))
                WidgetUtils.getWidgetIntentIfEnabled(fragment.rootContext)
            }

            2 -> {
                val context = fragment.rootContext
                val title = fragment.getString(R.string.dialog_boss_edit_title)
                val content = fragment.getString(R.string.dialog_boss_name_edit_content)
                val inputHint = fragment.getString(R.string.dialog_boss_edit_content)
                // Prefills the input with the stored boss name, so OK with no edits writes the
                // same name back.
                val defaultText = PreferenceKeys.fishWorkMoneyBossName.read()
                // Here the binding comes first and the fragment second, unlike the time-picker
                // branches below.
                val onConfirm = WorkSettingAction(binding, fragment, 6)
                val dialogView = CustomDialogView(context)
                dialogView.setupInput(inputHint, defaultText)
                dialogView.setContentText(title, content, false)
                val dialog = DialogUtils.createCenteredDialog(context, dialogView)
                // The cancel button gets code 0 here, while the wage dialog's cancel gets code 2.
                dialogView.onBtnCancelClick = SaveTimeAction(context, dialog, 0)
                // SaveTimeAction runs before onConfirm; a null input becomes an empty string, so
                // an empty name is passed on rather than skipped.
                dialogView.onBtnOkClick = { text -> SaveTimeAction(context, dialog, 0)(); onConfirm(text.orEmpty(), null) }
            }

            3 -> {
                val context = fragment.rootContext
                val title = fragment.getString(R.string.dialog_hour_wage_edit_name)
                val content = fragment.getString(R.string.dialog_wage_edit_content)
                val inputHint = fragment.getString(R.string.dialog_hour_wage_edit_content)
                // The stored wage is shown as a Float string, for example a stored 25 appears as
                // "25.0".
                val defaultText = (PreferenceKeys.fishWorkMoneyHourWage.read() as Number).toFloat().toString()
                val onConfirm = WorkSettingAction(binding, fragment, 1)
                val dialogView = CustomDialogView(context)
                dialogView.setupInput(inputHint, defaultText)
                dialogView.setContentText(title, content, false)
                val dialog = DialogUtils.createCenteredDialog(context, dialogView)
                dialogView.onBtnCancelClick = SaveTimeAction(context, dialog, 2)
                // SaveTimeAction runs before parsing, so it happens even on bad input; "12.5"
                // passes 12.5f to onConfirm, while "abc" or null shows the number-error toast and
                // stores nothing.
                dialogView.onBtnOkClick = { text -> SaveTimeAction(context, dialog, 0)(); text?.toFloatOrNull()?.let { onConfirm(it, null) } ?: ToastUtils.show(fragment.getString(R.string.text_error_edit_number)) }
            }

            4 -> {
                // Start and end times are passed to the picker as read, with no -1 substitution as
                // in cases 6 to 9.
                var fwHour = PreferenceKeys.fishWorkCountdownStartHour.read()
                var fwMin = PreferenceKeys.fishWorkCountdownStartMinute.read()
                // The callback codes do not follow the row indices (4 gives 0, 5 gives 7, 6 gives
                // 5, 7 gives 3, 8 gives 4, 9 gives 2); keep them matched to WorkSettingAction.
                fragment.showTimePicker(
                    hour = fwHour,
                    minute = fwMin,
                    callback = WorkSettingAction(fragment, binding, 0)
                )
            }

            5 -> { // 下班
                var fwHour = PreferenceKeys.fishWorkCountdownEndHour.read()
                var fwMin = PreferenceKeys.fishWorkCountdownEndMinute.read()
                fragment.showTimePicker(
                    hour = fwHour,
                    minute = fwMin,
                    callback = WorkSettingAction(fragment, binding, 7)
                )
            }

            6 -> {
                var fwHour = PreferenceKeys.fishWorkCountdownLunchStartHour.read()
                var fwMin = PreferenceKeys.fishWorkCountdownLunchStartMinute.read()
                // A stored -1 is replaced by 0 for the picker only; for example a lunch start of
                // -1:30 opens the picker at 0:30, and nothing is written back here.
                if (fwHour == -1) {
                    fwHour = 0
                }
                if (fwMin == -1) {
                    fwMin = 0
                }
                fragment.showTimePicker(
                    hour = fwHour,
                    minute = fwMin,
                    callback = WorkSettingAction(fragment, binding, 5)
                )
            }

            7 -> {
                var fwHour = PreferenceKeys.fishWorkCountdownLunchEndHour.read()
                var fwMin = PreferenceKeys.fishWorkCountdownLunchEndMinute.read()
                if (fwHour == -1) {
                    fwHour = 0
                }
                if (fwMin == -1) {
                    fwMin = 0
                }
                fragment.showTimePicker(
                    hour = fwHour,
                    minute = fwMin,
                    callback = WorkSettingAction(fragment, binding, 3)
                )
            }

            8 -> {
                var fwHour = PreferenceKeys.fishWorkCountdownDinnerStartHour.read()
                var fwMin = PreferenceKeys.fishWorkCountdownDinnerStartMinute.read()
                if (fwHour == -1) {
                    fwHour = 0
                }
                if (fwMin == -1) {
                    fwMin = 0
                }
                fragment.showTimePicker(
                    hour = fwHour,
                    minute = fwMin,
                    callback = WorkSettingAction(fragment, binding, 4)
                )
            }

            9 -> {
                var fwHour = PreferenceKeys.fishWorkCountdownDinnerEndHour.read()
                var fwMin = PreferenceKeys.fishWorkCountdownDinnerEndMinute.read()
                if (fwHour == -1) {
                    fwHour = 0
                }
                if (fwMin == -1) {
                    fwMin = 0
                }
                fragment.showTimePicker(
                    hour = fwHour,
                    minute = fwMin,
                    callback = WorkSettingAction(fragment, binding, 2)
                )
            }

            else -> {
                // The reset value is 00:00 for both the start time and the end time.
                val workHour = 0
                val workMinute = 0

                // The labels are bound again with TimeRangeSpanBuilder built from the new 0:00
                // values, code 2 for the start label here and code 1 for the end label below.
                RxViewUtils.setOnClick(binding.labelText12, TimeRangeSpanBuilder(fragment, workHour, workMinute, 2))
                PreferenceKeys.fishWorkCountdownStartHour.write(workHour)
                PreferenceKeys.fishWorkCountdownStartMinute.write(workMinute)
                // Each time is written both through PreferenceKeys and directly under these MMKV
                // keys, so readers of either store see the same 00:00 value.
                AppSettings.getMmkv().encode("key_fish_work_countdown_start_hour", workHour)
                AppSettings.getMmkv().encode("key_fish_work_countdown_start_minute", workMinute)

                RxViewUtils.setOnClick(binding.labelText7, TimeRangeSpanBuilder(fragment, workHour, workMinute, 1))
                PreferenceKeys.fishWorkCountdownEndHour.write(workHour)
                PreferenceKeys.fishWorkCountdownEndMinute.write(workMinute)
                AppSettings.getMmkv().encode("key_fish_work_countdown_end_hour", workHour)
                AppSettings.getMmkv().encode("key_fish_work_countdown_end_minute", workMinute)

                // Both countdown displays are recomputed only after all four values are saved, so
                // they read the new times.
                fragment.resetFishCountdown(binding)
                fragment.resetDinnerCountdown(binding)

                WidgetUtils.stopWidgetService(fragment.rootContext)
                fragment.rootContext.stopService(Intent(fragment.rootContext, MiuiWidgetService::class.java))
                WidgetUtils.getWidgetIntentIfEnabled(fragment.rootContext)
            }
        }
    }
}
