/*
 * Base for the push vendors that PushManager2 starts, stops and asks for registration ids.
 */
package core.lifecycle

import android.content.Context

abstract class PushVendor(val context: Context): Startable {
    abstract fun getRegistrationId(): String?
    open fun onStart() {}

    open fun onBadgeChanged(badgeNumber: Int) {}
}
