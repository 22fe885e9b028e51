/*
 * Runs the debug settings action chosen by type. Type 0 reads a number of seconds from an edit
 * text, stores it in SettingsState, logs it and starts the widget service. Type 1 installs a
 * location supplier and shows the chosen Location on a button. Any other type writes the installed
 * package names into the subtitle text.
 */
package app.debug2

import android.view.View
import app.analytics.WidgetUtils
import app.bundle.LogDispatcher
import app.bundle.LogMessage
import app.debug.SettingsState
import app.prefs2.AppUtils
import app.push.core.ToastUtils
import app.ui.binding.SettingsBinding2
import app.widget4.PackageUtils
import io.belvinor.android.box.util.constants.Location
import java.util.ArrayList

// `type` selects which debug action this callback performs.
internal class ViewClickAction(
    private val binding: SettingsBinding2,
    private val type: Int
) : Function1<Any?, Unit> {

    override fun invoke(arg: Any?) {
        when (type) {
            0 -> {
                val view = arg as View
                // Empty input shows a toast and stops, so nothing is stored.
                if (binding.secondEditText.text.isEmpty()) {
                    ToastUtils.show("请输入数字")
                } else {
                    val origin = SettingsState.debugEnabled
                    // toLongOrNull gives null on non-numeric text or a value outside
                    // the Long range.
                    val seconds = binding.secondEditText.text.toString().toLongOrNull()
                    if (seconds == null) {
                        ToastUtils.show("请输入数字")
                        return
                    }
                    // The value is stored before logging, so the log line below shows the new
                    // value.
                    SettingsState.lastSyncTime = seconds
                    val logger = LogDispatcher
                    // consumeTag in the log call below reads back the tag set here.
                    logger.tag("GenshinHelper")
                    val message = SettingsState.lastSyncTime.toString()
                    // priority 4 is info level
                    logger.log(4, logger.consumeTag(), null, LogMessage(message, 1))
                    // The widget service is started with the clicked view's context.
                    WidgetUtils.startWidgetServiceIntent(view.context)
                }

            }
            1 -> {
                val target = arg as Location
                AppUtils.setLogTag(null, LocationDebugSupplier(target, 0))
                binding.button19.text = "LOC：$target"
            }
            else -> {
                // The list is presized to the package count, and its toString gives text like "[a,
                // b]".
                val packages = PackageUtils.getInstalledPackages2()
                val names = ArrayList<String>(packages.size)
                for (item in packages) {
                    names.add(item.packageName)
                }
                binding.subtitleText.text = names.toString()
            }
        }
    }
}
