/*
 * A single Function0 class stands in for three SystemInfoFragment actions, chosen by index: 0 and
 * 1 build log message strings from fragment state, and any other index opens the widget edit
 * screen. The launch path registers an index-1 instance as a log tag supplier, picks an argument
 * bundle, and starts FragHubActivity with NormalWidgetEditFragment under "fragment_hub". It reads
 * position, widgetType, widgetFamily, requestCode and isFromMiui, so the fragment's bundle
 * handling must fill those fields first.
 */
package app.sysinfo

import android.content.Intent
import app.bundle.bundleOf
import app.widget.config.NormalWidgetEditFragment
import app.widget4.AppUtils
import app.widget4.WidgetTemplates
import io.belvinor.android.box.base.FragHubActivity

/**
 * SystemInfoFragment 使用的 Function0 lambda，按 index 区分
 */
internal class SystemInfoActivityLambda(
    private val activity: SystemInfoFragment,
    private val index: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (index) {
            0 -> {
                // initIntentData 最后的日志 Lambda
                "SystemInfoActivity initIntentData ${activity.isFromMiui}"
            }
            1 -> {
                // goWidgetSetting 日志 Lambda
                val requestCode = activity.requestCode
                val fromMiui = activity.isFromMiui
                "SystemInfoActivity goWidgetSetting $requestCode $fromMiui"
            }

            else -> {
                // goWidgetSetting
                AppUtils.setLogTag(null, SystemInfoActivityLambda(activity, 1))
                val fromMiui = activity.isFromMiui

                // Example: a widgetType listed in extendedTemplates with isFromMiui false forwards
                // the fragment's own id, type, family and widget id. If isFromMiui is true or the
                // type is not listed, the fixed "systemInfo-dark" and "medium" pair is sent
                // without any id.
                val bundle = if (WidgetTemplates.extendedTemplates.contains(activity.widgetType) && !fromMiui) {
                    bundleOf(
                        "id" to activity.position,
                        "widget_type" to activity.widgetType,
                        "widget_family" to activity.widgetFamily,
                        "widget_id" to activity.requestCode,
                    )
                } else {
                    bundleOf(
                        "widget_type" to "systemInfo-dark",
                        "widget_family" to "medium",
                    )
                }
                // requireContext throws IllegalStateException if the fragment is not attached, so
                // the launch branch may only run while it is attached.
                val context = activity.requireContext()
                val intent = Intent(context, FragHubActivity::class.java)
                val hubBundle = bundleOf("fragment_hub" to NormalWidgetEditFragment::class.java)
                // The hub entry and the widget keys use different names, so putAll keeps all of
                // them in a single extras bundle.
                hubBundle.putAll(bundle)
                intent.putExtras(hubBundle)
                context.startActivity(intent)
            }
        }
    }
}
