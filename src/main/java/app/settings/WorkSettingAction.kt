/*
 * Handles the result of a picker or input for the work countdown settings; the type fixed at
 * construction decides whether the two arguments are read as an hour and minute, a float wage or a
 * name string. Time edits are checked against the other stored bounds read from PreferenceKeys.
 * Only when a check passes is the value written to both PreferenceKeys and MMKV or AppSettings, a
 * label's click handler rebuilt from the new time, and WidgetUtils.getWidgetIntentIfEnabled called
 * with the fragment's context. On rejection, a toast is shown and nothing is stored.
 */
package app.settings

import app.analytics.WidgetUtils
import app.lanvino.PreferenceKeys
import app.view.RxViewUtils
import app.push.core.ToastUtils
import app.ui.binding.SettingsBinding3
import app.widget4.AppSettings
import com.bradalor.birth.R

/**
 * Applies a value picked for the fish work countdown settings; [type] selects
 * which setting (work times, meal times, hour wage or boss name) is edited.
 */
class WorkSettingAction(
    val viewModel: SettingsBinding3,
    val closeToastAgain: FishWorkCountdownFragment,
    val type: Int
) : Function2<Any?, Any?, Unit> {

    /**
     * Builds the same object as the primary constructor with the fragment and binding arguments
     * swapped, so callers may pass either order.
     */
    constructor(closeToastAgain: FishWorkCountdownFragment, viewModel: SettingsBinding3, type: Int) :
        this(viewModel, closeToastAgain, type)

    /**
     * Callers must pass values that match type. A wrong runtime type makes the cast at the top of
     * a branch throw ClassCastException; for type 1 that cast sits before runCatching and so is
     * not caught.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        when (type) {
            0 -> {
                // Type 0 sets the work start time. The guard compares minutes only when the hours
                // match the stored end: with the end at 18:30, picking 18:30 or 18:45 is rejected,
                // while 19:00 passes because the hours differ.
                val hour = p1 as Int
                val minute = p2 as Int
                // Stored values are read as Number and converted, so Int or Long entries both
                // work; a non-numeric entry throws ClassCastException.
                val endHour = (PreferenceKeys.fishWorkCountdownEndHour.read() as Number).toInt()
                if (endHour == hour && (PreferenceKeys.fishWorkCountdownEndMinute.read() as Number).toInt() <= minute) {
                    val string = this.closeToastAgain.getString(R.string.text_error_time_illegal)
                    ToastUtils.show(string)
                } else {
                    // The label gets a click handler built from the new hour and minute with code
                    // 2. Each time branch repeats this pattern with its own label and code.
                    val storeDirtySaveNow11 = viewModel.labelText12
                    val lambda10 = TimeRangeSpanBuilder(this.closeToastAgain, hour, minute, 2)
                    RxViewUtils.setOnClick(storeDirtySaveNow11, lambda10)
                    // The value is stored twice, in PreferenceKeys and in MMKV under a literal
                    // key; the checks in this class read only PreferenceKeys.
                    PreferenceKeys.fishWorkCountdownStartHour.write(hour)
                    PreferenceKeys.fishWorkCountdownStartMinute.write(minute)
                    AppSettings.getMmkv().encode("key_fish_work_countdown_start_hour", hour)
                    AppSettings.getMmkv().encode("key_fish_work_countdown_start_minute", minute)
                    // Only the work start and work end branches refresh the countdown display; the
                    // meal branches only update their label handler and storage.
                    this.closeToastAgain.refreshWorkCountdown(viewModel)
                    WidgetUtils.getWidgetIntentIfEnabled(this.closeToastAgain.requireContext())
                }
            }
            1 -> {
                // Type 1 sets the hour wage. Any exception from binding, storing or the widget
                // call becomes the edit-number toast. Steps finished before the failure are not
                // undone: if putSetting throws, for example, PreferenceKeys already holds the new
                // wage.
                val f = p1 as Float
                val result = runCatching {
                    this.closeToastAgain.bindHourWage(viewModel, f)
                    PreferenceKeys.fishWorkMoneyHourWage.write(f)
                    AppSettings.putSetting("key_fish_work_money_hour_wage", f)
                    WidgetUtils.getWidgetIntentIfEnabled(this.closeToastAgain.requireContext())
                }
                val exceptionOrNull = result.exceptionOrNull()
                if (exceptionOrNull != null) {
                    val string = this.closeToastAgain.getString(R.string.text_error_edit_number)
                    ToastUtils.show(string)
                }
            }
            2 -> {
                // Type 2 sets the dinner end. The picked time must lie in the cyclic work range
                // from the stored start to the stored end, as computed by
                // WidgetUtils.isInCyclicRange. isEarlierOrUnset then gets the stored dinner start
                // first and the picked time second.
                val hour = p1 as Int
                val minute = p2 as Int
                val isCyclicRange = WidgetUtils.isInCyclicRange(
                    hour, minute,
                    (PreferenceKeys.fishWorkCountdownStartHour.read() as Number).toInt(),
                    (PreferenceKeys.fishWorkCountdownStartMinute.read() as Number).toInt(),
                    (PreferenceKeys.fishWorkCountdownEndHour.read() as Number).toInt(),
                    (PreferenceKeys.fishWorkCountdownEndMinute.read() as Number).toInt()
                )
                if (isCyclicRange && FishWorkCountdownFragment.isEarlierOrUnset(
                        (PreferenceKeys.fishWorkCountdownDinnerStartHour.read() as Number).toInt(),
                        (PreferenceKeys.fishWorkCountdownDinnerStartMinute.read() as Number).toInt(),
                        hour, minute
                    )
                ) {
                    val storeDirtySaveNow5 = viewModel.labelText3
                    val lambda5 = TimeRangeSpanBuilder(this.closeToastAgain, hour, minute, 4)
                    RxViewUtils.setOnClick(storeDirtySaveNow5, lambda5)
                    PreferenceKeys.fishWorkCountdownDinnerEndHour.write(hour)
                    PreferenceKeys.fishWorkCountdownDinnerEndMinute.write(minute)
                    AppSettings.getMmkv().encode("key_work_countdown_dinner_end_hour", hour)
                    AppSettings.getMmkv().encode("key_fish_work_countdown_dinner_end_minute", minute)
                    WidgetUtils.getWidgetIntentIfEnabled(this.closeToastAgain.requireContext())
                } else {
                    val string5 = this.closeToastAgain.getString(R.string.text_error_eat_time_illegal)
                    ToastUtils.show(string5)
                }
            }
            3 -> {
                // Type 3 sets the lunch end, with the same two checks as type 2 but with the
                // stored lunch start as the first pair.
                val hour = p1 as Int
                val minute = p2 as Int
                val isCyclicRange = WidgetUtils.isInCyclicRange(
                    hour, minute,
                    (PreferenceKeys.fishWorkCountdownStartHour.read() as Number).toInt(),
                    (PreferenceKeys.fishWorkCountdownStartMinute.read() as Number).toInt(),
                    (PreferenceKeys.fishWorkCountdownEndHour.read() as Number).toInt(),
                    (PreferenceKeys.fishWorkCountdownEndMinute.read() as Number).toInt()
                )
                if (isCyclicRange && FishWorkCountdownFragment.isEarlierOrUnset(
                        (PreferenceKeys.fishWorkCountdownLunchStartHour.read() as Number).toInt(),
                        (PreferenceKeys.fishWorkCountdownLunchStartMinute.read() as Number).toInt(),
                        hour, minute
                    )
                ) {
                    val storeDirtySaveNow7 = viewModel.labelText9
                    val lambda7 = TimeRangeSpanBuilder(this.closeToastAgain, hour, minute, 0)
                    RxViewUtils.setOnClick(storeDirtySaveNow7, lambda7)
                    PreferenceKeys.fishWorkCountdownLunchEndHour.write(hour)
                    PreferenceKeys.fishWorkCountdownLunchEndMinute.write(minute)
                    AppSettings.getMmkv().encode("key_fish_work_countdown_lunch_end_hour", hour)
                    AppSettings.getMmkv().encode("key_fish_work_countdown_lunch_end_minute", minute)
                    WidgetUtils.getWidgetIntentIfEnabled(this.closeToastAgain.requireContext())
                } else {
                    val string9 = this.closeToastAgain.getString(R.string.text_error_eat_time_illegal)
                    ToastUtils.show(string9)
                }
            }
            4 -> {
                // Type 4 sets the dinner start. Here the picked time is the first pair and the
                // stored dinner end the second, the reverse of type 2, so each end of the meal
                // range is checked against the other.
                val hour = p1 as Int
                val minute = p2 as Int
                val isCyclicRange = WidgetUtils.isInCyclicRange(
                    hour, minute,
                    (PreferenceKeys.fishWorkCountdownStartHour.read() as Number).toInt(),
                    (PreferenceKeys.fishWorkCountdownStartMinute.read() as Number).toInt(),
                    (PreferenceKeys.fishWorkCountdownEndHour.read() as Number).toInt(),
                    (PreferenceKeys.fishWorkCountdownEndMinute.read() as Number).toInt()
                )
                if (isCyclicRange && FishWorkCountdownFragment.isEarlierOrUnset(
                        hour, minute,
                        (PreferenceKeys.fishWorkCountdownDinnerEndHour.read() as Number).toInt(),
                        (PreferenceKeys.fishWorkCountdownDinnerEndMinute.read() as Number).toInt()
                    )
                ) {
                    val storeDirtySaveNow3 = viewModel.labelText4
                    val lambda3 = TimeRangeSpanBuilder(this.closeToastAgain, hour, minute, 3)
                    RxViewUtils.setOnClick(storeDirtySaveNow3, lambda3)
                    PreferenceKeys.fishWorkCountdownDinnerStartHour.write(hour)
                    PreferenceKeys.fishWorkCountdownDinnerStartMinute.write(minute)
                    AppSettings.getMmkv().encode("key_fish_work_countdown_dinner_start_hour", hour)
                    AppSettings.getMmkv().encode("key_fish_work_countdown_dinner_start_minute", minute)
                    WidgetUtils.getWidgetIntentIfEnabled(this.closeToastAgain.requireContext())
                } else {
                    val string6 = this.closeToastAgain.getString(R.string.text_error_eat_time_illegal)
                    ToastUtils.show(string6)
                }
            }
            5 -> {
                // Type 5 sets the lunch start, checked against the stored lunch end in the same
                // argument order as type 4.
                val hour = p1 as Int
                val minute = p2 as Int
                val isCyclicRange = WidgetUtils.isInCyclicRange(
                    hour, minute,
                    (PreferenceKeys.fishWorkCountdownStartHour.read() as Number).toInt(),
                    (PreferenceKeys.fishWorkCountdownStartMinute.read() as Number).toInt(),
                    (PreferenceKeys.fishWorkCountdownEndHour.read() as Number).toInt(),
                    (PreferenceKeys.fishWorkCountdownEndMinute.read() as Number).toInt()
                )
                if (isCyclicRange && FishWorkCountdownFragment.isEarlierOrUnset(
                        hour, minute,
                        (PreferenceKeys.fishWorkCountdownLunchEndHour.read() as Number).toInt(),
                        (PreferenceKeys.fishWorkCountdownLunchEndMinute.read() as Number).toInt()
                    )
                ) {
                    val storeDirtySaveNow = viewModel.labelText10
                    val lambda = TimeRangeSpanBuilder(this.closeToastAgain, hour, minute, 5)
                    RxViewUtils.setOnClick(storeDirtySaveNow, lambda)
                    PreferenceKeys.fishWorkCountdownLunchStartHour.write(hour)
                    PreferenceKeys.fishWorkCountdownLunchStartMinute.write(minute)
                    AppSettings.getMmkv().encode("key_fish_work_countdown_lunch_start_hour", hour)
                    AppSettings.getMmkv().encode("key_fish_work_countdown_lunch_start_minute", minute)
                    WidgetUtils.getWidgetIntentIfEnabled(this.closeToastAgain.requireContext())
                } else {
                    val string10 = this.closeToastAgain.getString(R.string.text_error_eat_time_illegal)
                    ToastUtils.show(string10)
                }
            }
            6 -> {
                // Type 6 sets the boss name: the string is shown on labelText2 and stored with no
                // check, so an empty string is accepted.
                val p1String22 = p1 as String
                viewModel.labelText2.text = p1String22
                PreferenceKeys.fishWorkMoneyBossName.write(p1String22)
                AppSettings.putSetting("key_fish_work_money_boss_name", p1String22)
                WidgetUtils.getWidgetIntentIfEnabled(this.closeToastAgain.requireContext())
            }
            else -> {
                // Any other type, for example 7 or -1, sets the work end time. As in type 0,
                // minutes are compared only when the hours are equal: with the start at 09:00,
                // picking 09:00 is rejected because 0 <= 0, while 08:00 is stored.
                val hour = p1 as Int
                val minute = p2 as Int
                val startHour = (PreferenceKeys.fishWorkCountdownStartHour.read() as Number).toInt()
                if (startHour == hour && minute <= (PreferenceKeys.fishWorkCountdownStartMinute.read() as Number).toInt()) {
                    val string8 = this.closeToastAgain.getString(R.string.text_error_time_illegal)
                    ToastUtils.show(string8)
                } else {
                    val storeDirtySaveNow3 = viewModel.labelText7
                    val lambda = TimeRangeSpanBuilder(this.closeToastAgain, hour, minute, 1)
                    RxViewUtils.setOnClick(storeDirtySaveNow3, lambda)
                    PreferenceKeys.fishWorkCountdownEndHour.write(hour)
                    PreferenceKeys.fishWorkCountdownEndMinute.write(minute)
                    AppSettings.getMmkv().encode("key_fish_work_countdown_end_hour", hour)
                    AppSettings.getMmkv().encode("key_fish_work_countdown_end_minute", minute)
                    this.closeToastAgain.refreshWorkCountdown(viewModel)
                    WidgetUtils.getWidgetIntentIfEnabled(this.closeToastAgain.requireContext())
                }
            }
        }
    }
}
