/*
 * Runs an endless loop that refreshes memory, storage, battery, network, Wi-Fi and CPU figures and
 * writes them into the EditStateViewModel's state fields, as display strings or as 0..1 fractions.
 * Each round reads ActivityManager and /proc/meminfo, then the sticky battery broadcasts and
 * BatteryManager, then NetworkUtils, WifiManager and the DeviceInfo helpers, and then waits one
 * second. The caller must launch it in a coroutine and cancel that coroutine to stop it, which
 * takes effect at the delay. MemoryInfoBoxContent reads the bio, score, email and rating fields.
 */
package sysinfo.monitor

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.WifiManager
import android.os.BatteryManager
import app.bootstrap.AppContextHolder
import app.log.Logger.log as logcat
import com.blankj.utilcode.util.NetworkUtils.NetworkType
import com.blankj.utilcode.util.NetworkUtils
import app.widget4.AppUtils
import app.widget4.DeviceInfo
import app.widget4.DeviceUtils
import com.bradalor.birth.R
import io.sentry.instrumentation.file.SentryFileReader
import java.io.BufferedReader
import java.io.IOException
import java.util.regex.Pattern
import kotlinx.coroutines.delay

/**
 * 周期刷新所有系统指标，并把字符串写回到对应的 MutableState。
 */
suspend fun updateSystemInfo(holder: EditStateViewModel) {
    // At one round per second, Int.MAX_VALUE rounds never finish in practice; index is used only
    // in the log line.
    repeat(Int.MAX_VALUE) { index ->
        logcat {
            "to refresh all system metrics, round $index"
        }
        // 设备运行时间
        holder.nickname.value = DeviceInfo.getUptime()

        // ---------- 内存 ----------
        val context = AppContextHolder.context
        val mActivityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val mi = ActivityManager.MemoryInfo()
        mActivityManager.getMemoryInfo(mi)
        val availSize = mi.availMem // 可用内存（字节）
        // This stays 0 if reading /proc/meminfo throws an IOException, and the math below then
        // runs with a zero total.
        var totalSize = 0L // 总内存（字节）
        try {
            val localBufferedReader = BufferedReader(SentryFileReader("/proc/meminfo"), 2048)
            // Only the first line is read, so the code relies on MemTotal being the first entry of
            // /proc/meminfo.
            val firstLine = localBufferedReader.readLine()!!
            val initial_memory = firstLine.substring(firstLine.indexOf("MemTotal:"))
            localBufferedReader.close()
            // Every non-digit is stripped, so "MemTotal:  7812345 kB" becomes 7812345, and
            // multiplying by 1024 gives 7999841280 bytes.
            totalSize = Pattern.compile("\\D+").matcher(initial_memory).replaceAll("").toInt() * 1024L
        } catch (e: IOException) {
            e.printStackTrace()
        }
        val usedSize = totalSize - availSize
        // This is in decimal gigabytes and truncated, so 7999841280 / 1000000000 gives 7.
        val ramSizeGB = totalSize / 1000000000
        // The value is rounded up to a common RAM size: 7 is above 6, so the label says 8GB, while
        // 12 is not above 12, so it says 12GB.
        val nearestSize = when {
            ramSizeGB > 16 -> 32  // >16GB返回32GB
            ramSizeGB > 12 -> 16  // 12-16GB返回16GB
            ramSizeGB > 8 -> 12   // >8GB返回12GB
            ramSizeGB > 6 -> 8    // >6GB返回8GB
            ramSizeGB > 4 -> 6    // >4GB返回6GB
            ramSizeGB > 3 -> 4    // >3GB返回4GB
            ramSizeGB > 2 -> 3    // >2GB返回3GB
            ramSizeGB > 1 -> 2    // >1GB返回2GB
            else -> 1             // 其他情况返回1GB
        }
        val isMiuiDevice = DeviceUtils.isMiui()
        // MIUI系统显示可用内存，其他系统显示已用内存
        val memValue = if (isMiuiDevice) availSize else usedSize
        val formattedMem = AppUtils.formatBytes(memValue)
        // This is the shown amount as a fraction of the total, so 3e9 of 8e9 gives 0.375, which is
        // passed to the first row as titleRes.
        val score = memValue.toFloat() / totalSize.toFloat()
        // The number part of formatBytes' pair goes through formatFloatOneDecimal, followed by its
        // unit, a slash and the size tier, so a 3.5 GB pair with tier 8 gives 3.5GB/8GB.
        val displayText = AppUtils.formatFloatOneDecimal(formattedMem.first.toFloat()) + formattedMem.second + "/" + nearestSize + "GB"
        holder.bio.value = displayText
        holder.score.value = score
        val (storageInfo, rating) = DeviceInfo.getStorageUsage()
        holder.email.value = storageInfo.toString() + "GB"
        // rating is scaled by 1/100, so 45 becomes 0.45.
        holder.rating.value = rating / 100f

        // #region 电池
        holder.batteryLevel.value = "${DeviceInfo.getBatteryLevel()}%"
        // 获取电池充电源信息：AC充电、USB充电或电池供电
        val battery =
            runCatching { AppContextHolder.context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED)) }.getOrNull()
        // This is -1 when the sticky broadcast could not be read, which falls through to the
        // battery branch below with a minus sign.
        val chargePlug = battery?.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) ?: -1
        val usbCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_USB
        val acCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_AC
        // AC is checked before USB, and any other plug type, including wireless, counts as battery
        // power with "-".
        val (sourceText, sign) = when {
            acCharge -> AppContextHolder.context.getString(R.string.system_info_battery_source_ac) to "+"
            usbCharge -> AppContextHolder.context.getString(R.string.system_info_battery_source_usb) to "+"
            else -> AppContextHolder.context.getString(R.string.system_info_battery_source_bt) to "-"
        }
        holder.batterySourceName.value = sourceText
        holder.batterySign.value = sign
        // The sign just stored is read back, so the current text agrees with the source chosen
        // above.
        holder.batteryCurrent.value = holder.batterySign.value + run {
            val batteryManager = AppContextHolder.context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
            // Only the magnitude is kept, because the sign comes from the plug state. Readings of
            // five or more digits are divided by 1000, so 1250000 becomes 1250 mA, while 850 is
            // shown as 850 mA.
            var current = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW)
            if (current < 0) {
                current = -current
            }
            if (current.toString().length >= 5) {
                "${current / 1000} mA"
            } else {
                "$current mA"
            }
        }
        // Each registerReceiver(null, ...) call returns the current sticky ACTION_BATTERY_CHANGED
        // intent without registering a receiver.
        val batteryStatus =
            AppContextHolder.context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        val voltageMV = batteryStatus?.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0)
        holder.batteryVoltage.value = "$voltageMV mV"

        val batteryStatus2 =
            AppContextHolder.context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        val technology = batteryStatus2?.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY) ?: ""
        holder.batteryTech.value = technology

        val batteryStatus3 =
            AppContextHolder.context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        val health = batteryStatus3?.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN)
        val healthResId = when (health) {
            BatteryManager.BATTERY_HEALTH_DEAD -> R.string.battery_status_dead
            BatteryManager.BATTERY_HEALTH_GOOD -> R.string.battery_status_good
            BatteryManager.BATTERY_HEALTH_OVERHEAT -> R.string.battery_status_overheat
            BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE -> R.string.battery_status_over_voltage
            BatteryManager.BATTERY_HEALTH_UNKNOWN -> R.string.battery_status_unknown
            else -> null
        }
        // Health values outside the five listed, such as cold, fall back to a fixed text instead
        // of a string resource.
        holder.batteryHealth.value = healthResId?.let { AppContextHolder.context.getString(it) } ?: "未知"
        val batteryStatus4 =
            AppContextHolder.context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        val temp: Int = batteryStatus4?.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) ?: 0
        // EXTRA_TEMPERATURE is in tenths of a degree, so 312 is shown as 31.2 ℃.
        holder.batteryTemp.value = "${temp / 10f} ℃"
        val networkType = NetworkUtils.getNetworkType()
        // Each branch yields the enum constant's own name, and splitting on "_" keeps the part
        // after the prefix, so NETWORK_WIFI shows WIFI and NETWORK_4G shows 4G.
        holder.networkType.value = when (networkType) {
            NetworkType.NETWORK_WIFI -> NetworkType.NETWORK_WIFI.name
            NetworkType.NETWORK_4G -> NetworkType.NETWORK_4G.name
            NetworkType.NETWORK_5G -> NetworkType.NETWORK_5G.name
            NetworkType.NETWORK_3G -> NetworkType.NETWORK_3G.name
            NetworkType.NETWORK_2G -> NetworkType.NETWORK_2G.name
            NetworkType.NETWORK_NO -> NetworkType.NETWORK_NO.name
            NetworkType.NETWORK_ETHERNET -> NetworkType.NETWORK_ETHERNET.name
            NetworkType.NETWORK_UNKNOWN -> NetworkType.NETWORK_UNKNOWN.name
        }.split("_")[1]
        // #endregion

        // #region cellular init
        holder.localIpv4.value = DeviceInfo.getIpAddress(true)
        holder.localIpv6.value = DeviceInfo.getIpAddress(false)

        // connectionInfo describes the current Wi-Fi link, whose speed and frequency get the Mbps
        // and MHz units appended below.
        val wifiInfo = (AppContextHolder.context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager).connectionInfo
        holder.wifiLinkSpeed.value = "${wifiInfo.linkSpeed} Mbps"
        holder.wifiFrequency.value = "${wifiInfo.frequency} MHz"
        // #endregion

        // #region cpu
        holder.cpuTemperature.value = DeviceInfo.getCpuTemperature()
        // #endregion

        delay(1000) // 每秒刷新一次
    }
}
