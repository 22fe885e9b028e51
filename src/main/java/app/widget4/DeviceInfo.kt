/*
 * Gathers device status and localized date text for display: storage use measured against a
 * nominal capacity, uptime, CPU or battery temperature, battery and music-volume percentages, the
 * first suitable IP address, and month, day and weekday strings. Each call reads fresh values from
 * the system (StatFs, the sticky battery broadcast, /sys thermal files, network interfaces,
 * Calendar, AudioManager), and nothing is kept between calls. Text output switches on
 * LanguageManager.isChinese(). Chinese output joins the numbers with string resources. Other
 * output uses English month abbreviations and ordinal suffixes from getDaySuffix.
 * getCpuTemperature depends on readThermalZones, which lists the zones through ThermalZoneFilter.
 */
package app.widget4

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.os.BatteryManager
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import app.bootstrap.AppContextHolder
import app.cache.debug.CacheDebugSupplier
import app.locale.LanguageManager
import app.prefs2.AppUtils.logWarnDefaults
import com.bradalor.birth.R
import java.io.File
import java.net.NetworkInterface
import java.util.Calendar
import java.util.Collections

object DeviceInfo {
    private val storageMemoryCache by lazy(CacheDebugSupplier(1))
    private val usedMemoryCache by lazy(CacheDebugSupplier(2))
    // PendingIntent 标志：FLAG_UPDATE_CURRENT，Android 12 起另加 FLAG_IMMUTABLE
    val defaultAddressBase: Int
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) 167772160 else 134217728

    /**
     * Returns used space in whole decimal gigabytes (10^9 bytes) and its percentage of a nominal
     * capacity tier.
     */
    fun getStorageUsage(): Pair<Long, Int> {
        val stat = StatFs(Environment.getDataDirectory().path)
        val blockSize = stat.blockSizeLong
        val totalBlocks = stat.blockCountLong
        val availableBlocks = stat.availableBlocksLong
        val totalBytes = totalBlocks * blockSize
        val availableBytes = availableBlocks * blockSize
        // Integer division truncates, so 118.9e9 bytes counts as 118.
        val totalGigabytes = totalBytes / 1_000_000_000L
        val availableGigabytes = availableBytes / 1_000_000_000L
        // Snaps the partition total to a capacity tier: 110 GB exceeds 70 but not 150, so sizeGb
        // becomes 128.
        val sizeGb = when {
            totalGigabytes > 900 -> 1024L
            totalGigabytes > 400 -> 512L
            totalGigabytes > 150 -> 256L
            totalGigabytes > 70 -> 128L
            totalGigabytes > 35 -> 64L
            else -> 32L
        }
        // Used space is measured against the tier, not the real total: with tier 128 and 40 GB
        // free, used is 88 and progress is 88/128*100 = 68 after truncation.
        val usedSizeGb = sizeGb - availableGigabytes
        val progress = (usedSizeGb.toFloat() / sizeGb * 100).toInt()
        Log.d("getUsedMemorySize", "$sizeGb - $availableGigabytes  $progress")
        return usedSizeGb to progress
    }

    /**
     * Formats the time since boot, counting deep sleep, as whole days plus the leftover whole
     * hours.
     */
    fun getUptime(): String {
        val uptimeMillis = SystemClock.elapsedRealtimeNanos() / 1_000_000
        // 86400000 ms is one day and 3600000 ms is one hour, so 100000000 ms gives 1 day and 3
        // hours, or 1d3h outside Chinese.
        val uptimeDays = uptimeMillis / 86400000
        val uptimeHours = (uptimeMillis % 86400000) / 3600000
        return if (LanguageManager.isChinese()) {
            "$uptimeDays${AppContextHolder.instance.context.getString(R.string.text_day)}$uptimeHours${AppContextHolder.instance.context.getString(R.string.text_hour)}"
        } else {
            "${(uptimeMillis / 86400000)}d${((uptimeMillis % 86400000) / 3600000)}h"
        }
    }

    /**
     * Returns today's month and day. Chinese output joins the numbers with unit resources; other
     * output looks like Mar,3rd, with no space after the comma.
     */
    fun getDateText(context: Context): String {
        val calendar = Calendar.getInstance()
        // Calendar.MONTH counts from 0, so January becomes 1 here.
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        if (LanguageManager.isChinese()) {
            return "${month}${context.getString(R.string.text_date_month)}${day}${context.getString(R.string.text_date_day)}"
        }
        // Any value outside 1..11 falls to Dec; after the +1, the only such value Calendar yields
        // is 12.
        val monthName = when (month) {
            0x1 -> "Jan"
            0x2 -> "Feb"
            0x3 -> "Mar"
            0x4 -> "Apr"
            0x5 -> "May"
            0x6 -> "Jun"
            0x7 -> "Jul"
            0x8 -> "Aug"
            0x9 -> "Sep"
            0xa -> "Oct"
            0xb -> "Nov"
            else -> "Dec"
        }
        return "$monthName,$day${getDaySuffix(day)}"
    }

    fun getDayOfWeekText(context: Context): String {
        val calendar = Calendar.getInstance()
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so the else branch covers
        // Saturday.
        val weekdayStr = when (calendar.get(Calendar.DAY_OF_WEEK)) {
            0x1 -> context.getString(R.string.text_sunday)
            0x2 -> context.getString(R.string.text_monday)
            0x3 -> context.getString(R.string.text_tuesday)
            0x4 -> context.getString(R.string.text_wednesday)
            0x5 -> context.getString(R.string.text_thursday)
            0x6 -> context.getString(R.string.text_friday)
            else -> context.getString(R.string.text_saturday)
        }
        return weekdayStr
    }

    fun getCpuTemperature(): String {
        val thermalZones = readThermalZones()
        // Keeps only zones whose type starts or ends with cpu, and integer division by 1000 turns
        // each reading into whole degrees: 45800 and 52300 become 45 and 52, which average to
        // 48.5.
        val tempValues = thermalZones
            .filter { it.first.startsWith("cpu") || it.first.endsWith("cpu") }
            .map { it.second.toInt() / 1000 }
        // When no zone matches, the list is empty and average() returns NaN, which selects the
        // battery fallback.
        val averageTemp = tempValues.average()
        if (!averageTemp.isNaN()) {
            return AppUtils.oneDecimalFormat.format(averageTemp) + "℃"
        } else {
            // 回退到电池温度（单位为十分之一摄氏度）
            val batteryStatus = AppContextHolder.instance.context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
            val temp = batteryStatus?.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) ?: 0
            // A reading of 312 prints as 31.2 ℃, with a space before the unit unlike the CPU
            // branch. A missing broadcast or extra gives 0.0 ℃.
            val tempCelsius = temp / 10.0f
            return "$tempCelsius ℃"
        }
    }

    /**
     * Scans the interfaces in order and returns the first non-loopback address of the wanted
     * family. Any exception, or no match, yields an empty string.
     */
    fun getIpAddress(preferIpv4: Boolean): String {
        try {
            val networks = Collections.list(NetworkInterface.getNetworkInterfaces())
            for (networkInterface in networks) {
                val ipAddresses = Collections.list(networkInterface.inetAddresses)
                for (inetAddress in ipAddresses) {
                    if (!inetAddress.isLoopbackAddress) {
                        val ip = inetAddress.hostAddress
                        // A colon marks IPv6 text, so its absence is taken as IPv4.
                        val isIpv4 = ip.indexOf(':') < 0
                        if (preferIpv4) {
                            if (isIpv4) return ip
                        } else {
                            if (isIpv4) continue
                            val delim = ip.indexOf('%')
                            // Drops the zone suffix after %, so fe80::1%wlan0 becomes FE80::1.
                            return if (delim < 0) ip.uppercase() else ip.substring(0, delim).uppercase()
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
        return ""
    }

    /**
     * Picks the ordinal suffix from the last digit, with 11 to 13 forced to th: 22 gives nd, 12
     * gives th, 31 gives st.
     */
    fun getDaySuffix(day: Int): String {
        return if (day in 11..13) "th" else {
            when (day % 0xa) {
                0x1 -> "st"
                0x2 -> "nd"
                0x3 -> "rd"
                else -> "th"
            }
        }
    }

    fun getBatteryLevel(): Int {
        // Registering a null receiver only returns the sticky battery intent. Level 45 on scale 50
        // gives 90, and missing data gives 0 over 100, which is 0.
        val batteryStatus = AppContextHolder.instance.context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        val level = batteryStatus?.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) ?: 0
        val scale = batteryStatus?.getIntExtra(BatteryManager.EXTRA_SCALE, 100) ?: 100
        return (level * 100) / scale
    }

    /**
     * Lists the /sys/class/thermal/thermal_zone* entries and collects (type, temp) text pairs. A
     * missing directory, or one with no zones, returns an empty list.
     */
    fun readThermalZones(): ArrayList<Pair<String, String>> {
        val temperatureData = ArrayList<Pair<String, String>>()
        val thermalDir = File("/sys/class/thermal/")
        val zonesList = if (thermalDir.exists()) thermalDir.listFiles(ThermalZoneFilter()) else null
        if (zonesList.isNullOrEmpty()) return temperatureData
        for (zone in zonesList) {
            val typeContent = GlideImageEngine.readFileText(File(zone, "type"))
            // Zones whose type or temp text is null or empty are skipped, so the non-null
            // assertions below hold.
            if (TextUtils.isEmpty(typeContent)) continue
            val tempContent = GlideImageEngine.readFileText(File(zone, "temp"))
            if (TextUtils.isEmpty(tempContent)) continue
            // 使用 trim extension 去除左右空白
            temperatureData.add(typeContent!!.trim { it <= ' ' } to tempContent!!.trim { it <= ' ' })
        }
        return temperatureData
    }

    /**
     * Returns the music stream volume as a truncated percentage: 7 of 15 gives 46.
     */
    fun getVolumePercent(context: Context): Int {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        logWarnDefaults(3, null, null) {
            "$currentVolume/$maxVolume"
        }
        return (currentVolume.toFloat() / maxVolume * 100).toInt()
    }

    // 获取当前日期（包含星期几）
    fun getFullDateWithWeekday(context: Context): String {
        // Gives the same text as getDateText, followed by a space and the weekday resource string.
        val calendar = Calendar.getInstance()
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val weekdayStr = when (calendar.get(Calendar.DAY_OF_WEEK)) {
            0x1 -> context.getString(R.string.text_sunday)
            0x2 -> context.getString(R.string.text_monday)
            0x3 -> context.getString(R.string.text_tuesday)
            0x4 -> context.getString(R.string.text_wednesday)
            0x5 -> context.getString(R.string.text_thursday)
            0x6 -> context.getString(R.string.text_friday)
            else -> context.getString(R.string.text_saturday)
        }
        if (LanguageManager.isChinese()) {
            return "${month}${context.getString(R.string.text_date_month)}${day}${context.getString(R.string.text_date_day)} $weekdayStr"
        }
        val monthStr = when (month) {
            0x1 -> "Jan"
            0x2 -> "Feb"
            0x3 -> "Mar"
            0x4 -> "Apr"
            0x5 -> "May"
            0x6 -> "Jun"
            0x7 -> "Jul"
            0x8 -> "Aug"
            0x9 -> "Sep"
            0xa -> "Oct"
            0xb -> "Nov"
            else -> "Dec"
        }
        return "$monthStr,$day${getDaySuffix(day)} $weekdayStr"
    }
    /**
     * Uses the same text_ weekday resources as getDayOfWeekText, while getWeekday below reads a
     * separate set of resource names.
     */
    fun getWeekdayText(context: Context): String {
        val calendar = Calendar.getInstance()
        return when (calendar.get(Calendar.DAY_OF_WEEK)) {
            0x1 -> context.getString(R.string.text_sunday)
            0x2 -> context.getString(R.string.text_monday)
            0x3 -> context.getString(R.string.text_tuesday)
            0x4 -> context.getString(R.string.text_wednesday)
            0x5 -> context.getString(R.string.text_thursday)
            0x6 -> context.getString(R.string.text_friday)
            else -> context.getString(R.string.text_saturday)
        }
    }

    // 获取年份与月份
    fun getYearMonth(context: Context): String {
        // Chinese output is year, unit, month, unit; other output is the month abbreviation, a
        // space, then the year.
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH) + 1
        if (LanguageManager.isChinese()) {
            return "${year}${context.getString(R.string.text_date_year)}${month}${context.getString(R.string.text_date_month)}"
        }
        val monthStr = when (month) {
            0x1 -> "Jan"
            0x2 -> "Feb"
            0x3 -> "Mar"
            0x4 -> "Apr"
            0x5 -> "May"
            0x6 -> "Jun"
            0x7 -> "Jul"
            0x8 -> "Aug"
            0x9 -> "Sep"
            0xa -> "Oct"
            0xb -> "Nov"
            else -> "Dec"
        }
        return "$monthStr $year"
    }

    // 获取当前星期
    fun getWeekday(context: Context): String {
        val calendar = Calendar.getInstance()
        return when (calendar.get(Calendar.DAY_OF_WEEK)) {
            0x1 -> context.getString(R.string.sunday)
            0x2 -> context.getString(R.string.monday)
            0x3 -> context.getString(R.string.tuesday)
            0x4 -> context.getString(R.string.wednesday)
            0x5 -> context.getString(R.string.thursday)
            0x6 -> context.getString(R.string.friday)
            else -> context.getString(R.string.saturday)
        }
    }
}
