/*
 * Either opens a permission settings screen for a Context or builds a status string for a name,
 * depending on which public constructor created the task. The Context constructor sets mode 0 and
 * the String constructor sets mode 1. invoke switches on that mode and casts target to the
 * matching type.
 */
package app.zentenix.ui2

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.widget4.WidgetHelper

class OverlayPermissionTask private constructor(
    private val mode: Int,
    private val target: Any,
    private val needRequestAccessibility: Boolean,
    private val isTodayWidget: Boolean
) : () -> Any {

    constructor(context: Context, needRequestAccessibility: Boolean, isTodayWidget: Boolean) :
            this(0, context, needRequestAccessibility, isTodayWidget)

    // 生成不可请求时的说明文本
    constructor(name: String, canRequest: Boolean, isToday: Boolean) :
            this(1, name, canRequest, isToday)

    override fun invoke(): Any {
        when (mode) {
            0 -> {
                val context = target as Context
                // If needRequestAccessibility is false, the widget accessibility settings open. If
                // it is true, the overlay screen opens only when isTodayWidget is false, and true
                // with true opens nothing.
                if (!needRequestAccessibility) {
                    WidgetHelper.openWidgetAccessibilitySettings(context)
                } else if (!isTodayWidget) {
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity launch from a Context that is not
                    // an Activity.
                    val overlaySettings = Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION")
                        .setData(Uri.parse("package:" + context.packageName))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(overlaySettings)
                }
                return Unit
            }
            else -> return "不可请求 " + (target as String) + " canRequest=" + needRequestAccessibility +
                    " isToday=" + isTodayWidget
        }
    }
}
