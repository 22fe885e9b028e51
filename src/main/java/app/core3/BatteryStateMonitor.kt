/*
 * Exposes battery status and charge fraction as a StateFlow built from battery-changed and power
 * plug or unplug broadcasts. parseValue turns each broadcast into a DeviceBattery. The flow is
 * shared in the given scope only while something collects it, and it starts at DeviceBattery(0,
 * 0f).
 */
package app.core3

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import app.birth.util.receiveBroadcastFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.SharingStarted

class BatteryStateMonitor(
    context: Context,
    coroutineScope: CoroutineScope
) {
  val state = coroutineScope.run {
    var batteryChangedFilter = IntentFilter().apply {
      addAction(Intent.ACTION_BATTERY_CHANGED)
      addAction(Intent.ACTION_POWER_CONNECTED)
      addAction(Intent.ACTION_POWER_DISCONNECTED)
    }
    context.receiveBroadcastFlow(
        batteryChangedFilter,
        { intent: Intent ->
          val batteryIntent = if (intent.action == Intent.ACTION_BATTERY_CHANGED) intent
          else context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED)) ?: intent
          parseValue(batteryIntent)
        }
    )
        .stateIn(this, SharingStarted.WhileSubscribed(), DeviceBattery(0, 0f))
  }

  private fun parseValue(intent: Intent): DeviceBattery {
    val status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0)
    val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
    val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
    // The level is divided by the scale, so level 45 with scale 100 gives 0.45; a missing scale
    // counts as 100 and a missing level as 0.
    return DeviceBattery(status, level.toFloat() / scale)
  }
}
