package helper

import android.content.Context
import io.belvinor.android.permission.IfPer
import io.belvinor.android.permission.startAppSetting
import org.greenrobot.eventbus.EventBus

/**
 * Page helpers: event-bus membership (onCreate to onDestroy) and permission checks.
 */
object ActivityHelper {

    /** Puts the page on the event bus, so its @Subscribe methods receive events. */
    fun registerEvents(subscriber: Any) {
        EventBus.getDefault().register(subscriber)
    }

    fun unregisterEvents(subscriber: Any) {
        EventBus.getDefault().unregister(subscriber)
    }

    /** True only when every permission is granted. */
    fun hasPermissions(context: Context, vararg permissions: String): Boolean =
        permissions.all { IfPer.check(context, it) }

    /** Opens the app's system settings page, where a permanently denied permission can be granted. */
    fun openPermissionSettings(context: Context) {
        context.startAppSetting()
    }
}
