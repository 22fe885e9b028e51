package androidx.media

import app.widget4.SystemApiHelper

/**
 * R8 outline the notification-channel blocks call first (WidgetUtil.createNotificationChannel,
 * DebugClickAction, push TaskRunnable): the app's own outline class transcribes it as the empty
 * SystemApiHelper.noop(), which AppInitializer now calls in its place.
 */
object OooO00o_2 {
    @JvmStatic
    fun OooOOO() {
        SystemApiHelper.noop()
    }
}
