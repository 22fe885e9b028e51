/*
 * Persists one weekday's workday flag when its toggle changes. It rewrites that slot of the stored
 * comma-separated string with "1" or "0", saves the result to the preference and to MMKV, then
 * calls the widget helper.
 */
package app.settings

import android.widget.CompoundButton
import app.analytics.WidgetUtils
import app.lanvino.PreferenceKeys
import app.widget4.AppSettings
class WorkdayCheckListener(
    private val weekdayIndex: Int,
    private val context: FishWorkCountdownFragment
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, enabled: Boolean) {
        val workdaySetting = PreferenceKeys.fishWorkCountdownWorkday
        val settingString = workdaySetting.read()
        val weekSettingsList = settingString.split(",")
        val weekSetting = weekSettingsList.toMutableList()
        val preValue = if(enabled) "1" else "0"
        // weekdayIndex must be below the number of stored entries, or set throws
        // IndexOutOfBoundsException.
        weekSetting.set(weekdayIndex, preValue)
        val newSettingString = weekSetting.joinToString(",")
        workdaySetting.write(newSettingString)
        AppSettings.getMmkv().encode(
            "key_fish_work_countdown_workday",
            newSettingString
        )
        WidgetUtils.getWidgetIntentIfEnabled(context.rootContext)
    }
}
