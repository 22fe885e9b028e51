package app.widget4

import app.bootstrap.AppContextHolder

/** Whether the app may post notifications. */
object NotificationStatus {
    /** True when the user has not turned off the app's notifications. */
    @JvmStatic
    fun isEnabled(): Boolean = AppUtils.areNotificationsEnabled2(AppContextHolder.context)
}
