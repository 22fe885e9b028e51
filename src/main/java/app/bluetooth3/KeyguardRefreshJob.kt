/*
 * Polls the keyguard up to six times, one second apart, on the main dispatcher. While the device
 * is locked it only logs. Once it is unlocked, it stores a snapshot of ShoppingAppMonitor's
 * foreground app and its running and detail-open flags as an ActiveState, then cancels the owner's
 * job.
 */
package app.bluetooth3

import android.app.KeyguardManager
import android.content.Context
import app.history.ActiveState
import app.history.ShoppingApp
import app.history.ShoppingAppMonitor
import app.history.setState
import app.prefs2.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class KeyguardRefreshJob(
    private val context: Context,
    private val owner: ChargingReceiver,
) {
    suspend fun run() {
        AppUtils.setLogTag(null, BluetoothLogMessage(17))
        val km = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        repeat(6) {
            withContext(Dispatchers.Main) {
                if (!km.isKeyguardLocked) {
                    AppUtils.setLogTag(null, BluetoothLogMessage(15))
                    val holder = ShoppingAppMonitor.instance
                    // A missing foreground app is stored as ShoppingApp.Unknown, so ActiveState
                    // never gets a null app.
                    val app = ShoppingAppMonitor.foregroundApp ?: ShoppingApp.Unknown
                    val running = ShoppingAppMonitor.isRunning
                    val detailOpen = ShoppingAppMonitor.isDetailOpen
                    holder.setState(ActiveState(app, running, detailOpen))
                    (owner.state as Job?)?.cancel(null)
                } else {
                    AppUtils.setLogTag(null, BluetoothLogMessage(16))
                }
                // The delay runs inside the main-dispatcher block, so six passes take about six
                // seconds. If run executes inside the owner's job that was just cancelled, the
                // cancellation surfaces here and ends the loop.
                delay(1000L)
            }
        }
    }
}
