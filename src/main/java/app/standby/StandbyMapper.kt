package app.standby

import android.bluetooth.BluetoothDevice
import android.content.Intent

/**
 * Merged one-argument lambdas, chosen by kind:
 * 4 = BATTERY_LEVEL_CHANGED intent -> headset battery level (BluetoothStateMonitor),
 * 5 = ACL connect/disconnect intent -> connected flag (BluetoothStateMonitor),
 * 16, 18 = the empty event-reporter block of trackAppView / trackEventWithPage,
 * 24 = the content-add block of the "opened from a widget" event (EventTrackingBlock mode 0),
 *      which adds nothing.
 */
class StandbyMapper(@JvmField val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        4 -> (p1 as Intent).getIntExtra("android.bluetooth.device.extra.BATTERY_LEVEL", -1)
        5 -> (p1 as Intent).action == BluetoothDevice.ACTION_ACL_CONNECTED
        16, 18, 24 -> Unit
        else -> throw IllegalArgumentException("StandbyMapper has no case $kind")
    }
}
