package app.platform

import app.widget4.SystemApiHelper

/**
 * R8 outline the mtop thread-pool accessors of app.analytics.WidgetUtils call first
 * (getCallbackExecutors, submitCallbackTask); it does nothing of its own, so it is transcribed as
 * the app's empty SystemApiHelper.noop(), like androidx.media.OooO00o_2.OooOOO.
 */
object OooO0o0_2 {
    @JvmStatic
    fun OooO00o() {
        SystemApiHelper.noop()
    }
}
