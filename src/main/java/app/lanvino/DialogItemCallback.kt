package app.lanvino

import app.push.core.JsonParser
import app.widget4.AppSettings
import io.belvinor.android.box.data.HealthCodeResult

/** The settings page names the same chooser callback this way. */
typealias HealthCodeOptionCallback = DialogItemCallback

/**
 * Row click of the health-code chooser shown after an area was picked (HealthCodePicker,
 * settings HealthCodeCallback). The rows are the area's own app (only when it names one), then
 * Alipay and WeChat. The pick becomes the result's useType, the result is cached and stored as
 * key_shortcut_health_code_json, [onLabel] gets the chosen app's name and [onConfirm] the chosen
 * type (0 Alipay, 1 WeChat, 2 the area's app), as the other choosers of these pages do.
 *
 * [areaIndex] is the row picked in the area list before.
 */
class DialogItemCallback(
    val areaIndex: Int,
    private val onLabel: Function1<*, *>,
    private val result: HealthCodeResult,
    private val onConfirm: Function1<*, *>,
) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(position: Any?) {
        val row = position as Int
        // With an app row first, row 0 is that app and the two codes follow it.
        val type = if (result.otherAppName.isNotEmpty()) {
            when (row) {
                0 -> 2
                else -> row - 1
            }
        } else {
            row
        }
        result.useType = result.healthCodeUseType(type)
        ConfigHolder.healthCodeResult = result
        AppSettings.putSetting("key_shortcut_health_code_json", JsonParser.getInstance().toJson(result))
        (onLabel as (Any?) -> Any?).invoke(result.useAppName())
        (onConfirm as (Any?) -> Any?).invoke(type)
    }
}
