package app.bluetooth3

import airpods.scanner.AirPodsScanCallback
import android.bluetooth.le.BluetoothLeScanner
import kotlinx.coroutines.delay

class StopScanJob(val scanner: BluetoothLeScanner, val callback: AirPodsScanCallback) {
    /**
     * Stops scanning for this callback 15 seconds after run starts.
     */
    suspend fun run() {
        delay(15000)
        scanner.stopScan(callback)
    }
}
