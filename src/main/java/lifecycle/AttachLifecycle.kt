package lifecycle

import android.app.Activity
import core.lifecycle.PushManager2

/**
 * Called when the home page starts (HomeActivity.onStart, after PushManager2.start in onCreate):
 * every push vendor in use gets its onStart, which clears the notifications it posted now that the
 * app is open (JPush, Huawei, OPPO, Xiaomi each clear theirs). Vendors not in the "push_vendors"
 * list are left alone, as in PushManager2.start.
 */
@Suppress("UNUSED_PARAMETER")
fun attachLifecycle(activity: Activity) {
    PushManager2.getVendors().forEach { PushManager2.vendors[it]?.onStart() }
}
