/*
 * Merges Bluetooth connect and disconnect broadcasts with battery-level broadcasts into one
 * StateFlow of FlagCount. The flow is shared in the given scope while collected and starts at
 * FlagCount(false, 0). combine emits only once both flows have produced a value, then again on
 * each new value from either flow.
 */
package app.core3

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.IntentFilter
import app.birth.util.receiveBroadcastFlow
import app.standby.StandbyMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.SharingStarted

class BluetoothStateMonitor(
    val context: Context,
    val coroutineScope: CoroutineScope
) {
  val state = coroutineScope.run {
    val levelFlow = context.receiveBroadcastFlow(
        IntentFilter("android.bluetooth.device.action.BATTERY_LEVEL_CHANGED"),
        StandbyMapper(4) as (android.content.Intent) -> Int
    )

    var deviceConnectedFilter = IntentFilter().apply {
      addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
      addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
    }
    val deviceStateFlow = context.receiveBroadcastFlow(
        deviceConnectedFilter,
        StandbyMapper(5) as (android.content.Intent) -> Boolean
    )

    // The factory builds each FlagCount from the latest connected flag and the latest level.
    combine(deviceStateFlow, levelFlow, ConfigConstructorRef.factory).stateIn(
        scope = coroutineScope,
        started = SharingStarted.WhileSubscribed(),
        initialValue = FlagCount(false, 0)
    )
  }
}
