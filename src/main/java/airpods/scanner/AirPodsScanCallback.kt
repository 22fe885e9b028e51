/*
 * Filters BLE scan results for 27-byte manufacturer data under id 76. When the strongest recent
 * such device is close enough and the app setting says a Bluetooth device is connected, it stops
 * the scan and hands parsed battery info to deviceCallback. Single and batch results both go
 * through handleResult, which uses strongestRecent to keep a 10-second window of matching results
 * in recentResults and pick the strongest signal.
 */
package airpods.scanner

import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.os.SystemClock
import android.util.Log
import app.device.battery.DeviceBatteryInfo
import app.errors.failure
import device.command.CommandParser
import app.widget4.AppSettings

class AirPodsScanCallback(
    private val scanner: BluetoothLeScanner,
    private val deviceCallback: (DeviceBatteryInfo) -> Unit
) :
    ScanCallback() {
    /**
     * 存放一小段时间内扫描到的结果，用于动态信号的监测
     */
    private val recentResults = ArrayList<ScanResult>()

    /**
     * 返回信号最强的
     */
    fun strongestRecent(newResult: ScanResult): ScanResult? {
        recentResults.add(newResult)
        // 最强信号
        var maxScanResult: ScanResult? = null
        var i = 0
        while (i < recentResults.size) {
            // 检查排出过期元素
            if ((SystemClock.elapsedRealtimeNanos() - recentResults[i].timestampNanos) > 10_000_000_000L) {
                recentResults.removeAt(i)
                // Skipping i++ is needed because removeAt shifts the next entry into index i,
                // which would otherwise be passed over.
                continue
            }
            // 判断最大信号强度
            if (maxScanResult == null || maxScanResult.rssi < recentResults[i].rssi) {
                maxScanResult = recentResults[i]
            }
            i++
        }
        // 如果新的结果和强信号MAC相同，返回本次扫描结果
        return if (maxScanResult != null && maxScanResult.device.address == newResult.device.address
        ) newResult
        else maxScanResult
    }

    override fun onBatchScanResults(results: MutableList<ScanResult>) {
        results.forEach {
            val goBreak = handleResult(it)
            // True means scanning was stopped and the callback fired, so the remaining results of
            // the batch are ignored.
            if (goBreak) {
                return
            }
        }
    }

    override fun onScanFailed(errorCode: Int) {
        Log.d("wtf", "扫描失败")
    }

    fun handleResult(scanResult: ScanResult): Boolean {
        Log.d("wtf", "搜索到->${scanResult.device.address} # ${scanResult.device.name}")
        try {
            if (scanResult.scanRecord != null) {
                val scanRecord = scanResult.scanRecord!!
                val data = scanRecord.getManufacturerSpecificData(76)
                if (data != null && data.size == 27) {
                    val strongestResult = strongestRecent(scanResult)!!
                    // The RSSI check uses the strongest recent result, which may be a different
                    // device from this one; e.g. -65 is below -60 and is skipped, while -55
                    // passes.
                    if (strongestResult.rssi < -60) {
                        return false.also { Log.d("wtf", "信号太弱，跳过") }
                    }
                    if (!AppSettings.get(false, "key_is_bluetooth_device_connected")) {
                        return false.also { Log.d("wtf", "蓝牙未连接") }
                    }
                    // 接收信息，停止扫描并触发回调
                    scanner.stopScan(this)
                    val commandParser =
                        CommandParser(AppHelper.getBeaconHex(strongestResult))
                    deviceCallback(commandParser.batteryInfo)
                    return true
                }
            }
            Log.d("wtf", "不是AirPods,跳过 ${scanResult.device.address} ${scanResult.device.name}")
            return false
        } catch (th: Throwable) {
            // Any exception counts as a non-match, so a batch loop keeps going with the next
            // result.
            failure(th)
            return false
        }
    }

    override fun onScanResult(callbackType: Int, result: ScanResult) {
        this.handleResult(result)
    }

    companion object {
        /** Read by the scan helpers before a scan; reading it initialises this class. Always 0. */
        @JvmField
        val defaultFlags = 0
    }
}
