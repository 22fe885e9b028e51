/*
 * Settings screen for a work countdown: it reads work, lunch and dinner times from PreferenceKeys
 * and clears any break whose start or end fails WidgetUtils.isInCyclicRange against the work start
 * and end. Clearing writes -1 both through PreferenceKeys and directly into the MMKV store, then
 * rebinds the affected labels. Times are edited through showTimePicker, and workday checkboxes
 * read a list of "1" flags. onResume shows the usage-stats permission state in labelText14.
 */
package app.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import com.bradalor.birth.R
import com.google.android.material.timepicker.MaterialTimePicker
import app.ui.binding.SettingsBinding3
import app.lanvino.PreferenceKeys
import ui.base.BindingFragment
import page.PageType
import app.home.LogBuffer
import app.data.ObservableStateHolder
import app.view.RxViewUtils
import app.analytics.WidgetUtils
import app.widget4.AppUtils
import app.widget4.AppSettings
import app.widget.util.WidgetUtil

class FishWorkCountdownFragment : BindingFragment<SettingsBinding3>() {

    var permissionGranted = false
    val slotCount = 5
    var slotTimes = LongArray(5)
    val delayMillis = 2000L

    override fun getLargeStyle(): PageType = PageType.FIWOCO_DETAIL

    companion object {
        // An unset hour (-1) on either side counts as earlier
        @JvmStatic
        fun isEarlierOrUnset(inBreakHour: Int, inBreakMinute: Int, outBreakHour: Int, outBreakMinute: Int): Boolean {
            // Only the hours are tested for -1. For example, 12:30 against 13:00 gives true, 13:00
            // against 13:00 gives false because equal times are not earlier, and any -1 hour gives
            // true whatever the minutes are.
            return inBreakHour == -1 || outBreakHour == -1 || inBreakHour < outBreakHour || (inBreakHour == outBreakHour && inBreakMinute < outBreakMinute)
        }
    }

        override fun createFallbackBuilder(): Function1<Bundle, Unit> {
            return SettingsInvoker(4, this)
        }

        override fun createBindingInflater(): Function3<LayoutInflater, ViewGroup?, Boolean, SettingsBinding3> {
            return FishWorkCountdownSettingInflater
        }

        /**
         * requireActivity throws if the fragment is not attached, so this must only run while it
         * is.
         */
        override fun createController(): ObservableStateHolder {
            return LogBuffer(this, requireActivity(), 2)
        }

        override fun createViewReadyAction(): Function1<SettingsBinding3, Unit> {
            return SettingsInvoker(5, this)
        }

        fun refreshWorkCountdown(binding: SettingsBinding3) {
            // All twelve values are read before either check runs. The lunch and dinner checks are
            // independent, so one break can be cleared while the other is kept.
            val timeIn = PreferenceKeys.fishWorkCountdownStartHour.read().toInt()
            val timeInMinute = PreferenceKeys.fishWorkCountdownStartMinute.read().toInt()
            val timeOut = PreferenceKeys.fishWorkCountdownEndHour.read().toInt()
            val timeOutMinute = PreferenceKeys.fishWorkCountdownEndMinute.read().toInt()
            val inBreakHour = PreferenceKeys.fishWorkCountdownLunchStartHour.read().toInt()
            val inBreakMinute = PreferenceKeys.fishWorkCountdownLunchStartMinute.read().toInt()
            val outBreakHour = PreferenceKeys.fishWorkCountdownLunchEndHour.read().toInt()
            val outBreakMinute = PreferenceKeys.fishWorkCountdownLunchEndMinute.read().toInt()
            val inDinnerBreakHour = PreferenceKeys.fishWorkCountdownDinnerStartHour.read().toInt()
            val inDinnerBreakMinute = PreferenceKeys.fishWorkCountdownDinnerStartMinute.read().toInt()
            val outDinnerBreakHour = PreferenceKeys.fishWorkCountdownDinnerEndHour.read().toInt()
            val outDinnerBreakMinute = PreferenceKeys.fishWorkCountdownDinnerEndMinute.read().toInt()
            // Lunch is cleared when either its start or its end fails the range test, so both ends
            // must pass for it to be kept.
            if (!WidgetUtils.isInCyclicRange(inBreakHour, inBreakMinute, timeIn, timeInMinute, timeOut, timeOutMinute) || !WidgetUtils.isInCyclicRange(outBreakHour, outBreakMinute, timeIn, timeInMinute, timeOut, timeOutMinute)) {
                resetFishCountdown(binding)
            }
            if (!WidgetUtils.isInCyclicRange(inDinnerBreakHour, inDinnerBreakMinute, timeIn, timeInMinute, timeOut, timeOutMinute) || !WidgetUtils.isInCyclicRange(outDinnerBreakHour, outDinnerBreakMinute, timeIn, timeInMinute, timeOut, timeOutMinute)) {
                resetDinnerCountdown(binding)
            }
        }

        fun resetFishCountdown(binding: SettingsBinding3) {
            // -1 is the unset marker, the same value isEarlierOrUnset accepts as unset.
            PreferenceKeys.fishWorkCountdownLunchStartHour.write(-1)
            PreferenceKeys.fishWorkCountdownLunchStartMinute.write(-1)
            PreferenceKeys.fishWorkCountdownLunchEndHour.write(-1)
            PreferenceKeys.fishWorkCountdownLunchEndMinute.write(-1)
            // The marker is also encoded straight into the MMKV instance under string keys, so
            // readers of either store see the cleared lunch.
            AppSettings.getMmkv().encode("key_fish_work_countdown_lunch_start_hour", -1)
            AppSettings.getMmkv().encode("key_fish_work_countdown_lunch_start_minute", -1)
            AppSettings.getMmkv().encode("key_fish_work_countdown_lunch_end_hour", -1)
            AppSettings.getMmkv().encode("key_fish_work_countdown_lunch_end_minute", -1)
            // Both lunch labels are rebound with TimeRangeSpanBuilder given -1 for hour and
            // minute, matching the cleared values; the last argument, 5 or 0, tells the labels
            // apart.
            RxViewUtils.setOnClick(binding.labelText10, TimeRangeSpanBuilder(this, -1, -1, 5))
            RxViewUtils.setOnClick(binding.labelText9, TimeRangeSpanBuilder(this, -1, -1, 0))
        }

        /**
         * Mirrors resetFishCountdown for dinner, using labelText4 and labelText3 with builder
         * arguments 3 and 4.
         */
        fun resetDinnerCountdown(binding: SettingsBinding3) {
            PreferenceKeys.fishWorkCountdownDinnerStartHour.write(-1)
            PreferenceKeys.fishWorkCountdownDinnerStartMinute.write(-1)
            PreferenceKeys.fishWorkCountdownDinnerEndHour.write(-1)
            PreferenceKeys.fishWorkCountdownDinnerEndMinute.write(-1)
            AppSettings.getMmkv().encode("key_fish_work_countdown_dinner_start_hour", -1)
            AppSettings.getMmkv().encode("key_fish_work_countdown_dinner_start_minute", -1)
            AppSettings.getMmkv().encode("key_work_countdown_dinner_end_hour", -1)
            AppSettings.getMmkv().encode("key_fish_work_countdown_dinner_end_minute", -1)
            RxViewUtils.setOnClick(binding.labelText4, TimeRangeSpanBuilder(this, -1, -1, 3))
            RxViewUtils.setOnClick(binding.labelText3, TimeRangeSpanBuilder(this, -1, -1, 4))
        }

        fun bindCheckBox(checkbox: CheckBox, workdays: List<String>, index: Int) {
            // A box is checked only when index is inside the list and that entry is exactly "1".
            // For ["1","0"], index 0 is checked while indexes 1 and 5 are not, and an empty list
            // leaves every box unchecked.
            val `isChecked` = !(index < 0 || index >= workdays.size) && workdays.get(index) == "1"
            checkbox.isChecked = `isChecked`
            // The listener is attached after the initial state is set, so that assignment does not
            // reach it.
            checkbox.setOnCheckedChangeListener(WorkdayCheckListener(index, this))
        }

        fun bindHourWage(binding: SettingsBinding3, newHourWage: Float) {
            val string = rootContext.getString(R.string.fish_setting_hour_wage_unit)
            RxViewUtils.setOnClick(binding.labelText8, HourWageSpanBuilder(string, newHourWage, this))
        }

        fun showTimePicker(hour: Int, minute: Int, callback: Function2<Int, Int, Unit>) {
            // In MaterialTimePicker, format 1 is the 24-hour clock and input mode 0 is the clock
            // dial.
            val timePicker: MaterialTimePicker = MaterialTimePicker.Builder().setTheme(R.style.BoxMaterialTimePicker).setHour(hour).setMinute(minute).setTimeFormat(1).setInputMode(0).build()
            // The callback runs only on the positive button and reads the picker's current values;
            // cancelling calls nothing.
            timePicker.addOnPositiveButtonClickListener { callback(timePicker.hour, timePicker.minute) }
            timePicker.show(childFragmentManager, "TimePicker")
        }

        override fun onResume() {
            super.onResume()
            val tvJoinExploreDesc = binding.labelText14
            // This is checked on every resume, so the label follows a permission change made while
            // the screen was paused.
            if (AppUtils.hasUsageStatsPermission(rootContext)) {
                tvJoinExploreDesc.setText(getString(R.string.text_permission_gained))
                WidgetUtil.setTextViewIcon(tvJoinExploreDesc, R.drawable.ic_check_mark)
                WidgetUtils.getWidgetIntentIfEnabled(rootContext)
                // Returning here keeps the not-granted text and arrow icon below from overwriting
                // the granted state.
                return
            }
            tvJoinExploreDesc.setText(getString(R.string.fish_setting_money_phone_use_permission_not))
            WidgetUtil.setTextViewIcon(tvJoinExploreDesc, R.drawable.ic_arrow_right)
        }
    }
