/*
 * Turns a battery report into a saved state and a broadcast that only this app receives. Each call
 * first cancels the job held in the shared reference. It then scales every level from the 0..10
 * range to a percentage and stores the result in ConfigHolder.batteryState. Last, it sends the
 * levels together with the window type and volume fixed at construction.
 */
package app.bluetooth3

import android.content.Context
import android.content.Intent
import app.lanvino.ConfigHolder
import app.bluetooth2.BluetoothBatteryState
import app.device.battery.BatteryStatus
import app.device.battery.DeviceBatteryInfo
import app.device.battery.MultiBatteryInfo
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

class BatteryBroadcastCallback(
    private val jobRef: Ref.ObjectRef<Job?>,
    private val address: String,
    private val context: Context,
    private val windowType: String,
    private val volume: Int
) : (DeviceBatteryInfo) -> Unit {
    /**
     * Cancelling first means the job kept in jobRef stops as soon as any report arrives, even one
     * of a type that matches neither branch below.
     */
    override fun invoke(p1: DeviceBatteryInfo) {
        jobRef.element?.cancel(null)
        if (p1 is MultiBatteryInfo) {
            // Indexes 0, 1 and 2 fill left, right and case, so the list needs at least three
            // entries. A level of 7 becomes 70, while 11 or any negative value becomes -1.
            val batteryLevel = p1.levels[0].level.let {
                if (it in 0..10) {
                    it * 10
                } else {
                    -1
                }
            }
            val batteryLevel2 = p1.levels[1].level.let {
                if (it in 0..10) {
                    it * 10
                } else {
                    -1
                }
            }
            val batteryLevel3 = p1.levels[2].level.let {
                if (it in 0..10) {
                    it * 10
                } else {
                    -1
                }
            }
            // The combined battery field is set to 0 here because only the three separate levels
            // are known.
            ConfigHolder.batteryState = BluetoothBatteryState(address = address, battery = 0, batteryLeft = batteryLevel, batteryRight = batteryLevel2, batteryCase = batteryLevel3)
            // setPackage keeps delivery inside this app, and flag 32 is
            // Intent.FLAG_INCLUDE_STOPPED_PACKAGES.
            context.sendBroadcast(
                Intent().setAction("io.belvinor.android.box.ACTION_BLUETOOTH_HEADSET_BATTERY_CHANGED").putExtra("bl_hs_battery_left", batteryLevel)
                    .putExtra("bl_hs_battery_right", batteryLevel2).putExtra("bl_hs_battery_case", batteryLevel3)
                    .putExtra("bl_hs_window_type", windowType).putExtra("bl_hs_volume", volume)
                    .setPackage(context.packageName).addFlags(32)
            )
        } else if (p1 is BatteryStatus) {
            // A single reading uses the same scaling, so 4 becomes 40.
            val batteryLevel = p1.level.level.let {
                if (it in 0..10) {
                    it * 10
                } else {
                    -1
                }
            }
            // Only the combined battery field is given, with no left, right or case values.
            ConfigHolder.batteryState = BluetoothBatteryState(address = address, battery = batteryLevel)
            context.sendBroadcast(
                Intent().setAction("io.belvinor.android.box.ACTION_BLUETOOTH_HEADSET_BATTERY_CHANGED").putExtra("bl_hs_battery", batteryLevel)
                    .putExtra("bl_hs_window_type", windowType).putExtra("bl_hs_volume", volume)
                    .setPackage(context.packageName).addFlags(32)
            )
        }
    }

}
