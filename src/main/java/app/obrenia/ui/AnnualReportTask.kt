/*
 * Builds a yearly usage summary from UsageStatsManager data. It finds the hour with the most
 * unlocks, ranks non-system apps by foreground time, and totals that time. It also derives a
 * fragmentation figure, the latest late-night foreground time and a percentage string from average
 * daily use. run() queries the current year's range several times, and each pass reads its own
 * event or stats iterator. The results are packed into ObreNiaData inside a SummaryResult, and an
 * analytics event is fired.
 */
package app.obrenia.ui

import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import androidx.compose.material3.OooO00o_2
import app.bootstrap.AppContextHolder
import app.enums.AnalyticsEvents
import app.enums.ANNUAL_REPORT_CREATE
import app.log.Logger
import app.widget4.ObreNiaData
import app.widget4.AppUsageItem
import app.widget4.AppUtils
import app.widget4.DeviceUtils
import io.belvinor.android.box.ui.folder.ui.app_selector.ApplicationData
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.absoluteValue

/**
 * recommendedApp is passed through unchanged into the report and into the analytics event's app
 * name.
 */
class AnnualReportTask(
  private val owner: Any,
  private val recommendedApp: ApplicationData
) {

  suspend fun run(): SummaryResult {
    val context = AppContextHolder.instance.context

    val appData = recommendedApp
    // 需要:
    // 1:  打开app最多的时间点

    val timeMap = mutableMapOf<String, Int>()

    // Elements 0 and 1 of the range are used as the start and end millis of every yearly query
    // below.
    val yearRange = DeviceUtils.getThisYearRange()
    val events = (context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager)
      .queryEvents(yearRange[0], yearRange[1])

    // A single Event is refilled in place by getNextEvent, so its fields must be read before the
    // next call.
    val event = UsageEvents.Event()

    // "HH" yields two-digit 24-hour keys such as "09", so at most 24 distinct keys exist.
    val sdf = SimpleDateFormat("HH")

    while (events != null && events.hasNextEvent()) {
      events.getNextEvent(event)

      val eventType = event.eventType
      val eventTime = event.timeStamp

      // Only KEYGUARD_HIDDEN events are tallied, so each count is the number of keyguard
      // dismissals in that hour.
      if (eventType == UsageEvents.Event.KEYGUARD_HIDDEN) {
        val hour = sdf.format(Date(eventTime))
        val count = timeMap.getOrDefault(hour, 0)
        timeMap[hour] = count + 1
      }
    }

    timeMap.forEach { s, i ->
      Logger.log(null) { "hour $s, count $i, hours ${timeMap.size}" }
    }

    // Keeps every hour tied for the maximum count. mutableMapOf preserves insertion order, so the
    // chosen hour is the tied hour first seen in the event stream, not the numerically smallest
    // one. For example, {"21":5, "09":5, "13":2} yields "21". With no unlock events, the hour
    // defaults to "21".
    val tempMap = mutableMapOf<String, Int>()
    for (s in timeMap) {
      val count = s.value
      val max = timeMap.toList().maxOf { it.second }
      if (count == max) tempMap[s.key] = s.value
    }
    val hour = tempMap.keys.firstOrNull() ?: "21"

    // 2: 最常用app
    val list = arrayListOf<AppUsageItem>()

    val today = DeviceUtils.getThisYearRange()
    val usageStatsList =
      (context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager).queryUsageStats(
        UsageStatsManager.INTERVAL_YEARLY, today[0], today[1]
      )

    for (usageStats in usageStatsList) {
      if (usageStats.packageName == "com.tencent.mm") {
        Logger.log(null) { "application total time ${usageStats.totalTimeInForeground}" }
      }

      // A NameNotFoundException here is swallowed, and the getPackageInfo check below then skips
      // that package.
      if (usageStats.packageName.isNotEmpty()) {
        try {
          if (context.packageManager.getApplicationInfo(
              usageStats.packageName,
              0
            ).flags and ApplicationInfo.FLAG_SYSTEM != 0
          ) {
            continue
          }
        } catch (e: PackageManager.NameNotFoundException) {
        }
      }
      if (usageStats.packageName.isEmpty()) continue
      if (runCatching {
          context.packageManager.getPackageInfo(usageStats.packageName, 0)
        }.isFailure
      ) {
        continue
      }
      if (usageStats.packageName == "com.growing.topwidgets") continue

      if (usageStats.totalTimeInForeground <= 0) continue
      // Yearly stats can hold several buckets for one package, so their foreground times are
      // summed into the existing item instead of adding a duplicate.
      val usageItem =
        list.find {
          it.packageName == usageStats.packageName
        }

      if (usageItem != null) {
        val usageItem2 =
          list.find {
            it.packageName == usageStats.packageName
          }
        usageItem2?.totalTime = usageItem2?.totalTime?.plus(usageStats.totalTimeInForeground) ?: 0L
        continue
      }

      // 取不到应用名时使用包名
      val packageManager = context.packageManager
      val packageInfo: PackageInfo? = try {
        packageManager.getPackageInfo(usageStats.packageName, PackageManager.GET_ACTIVITIES)
      } catch (e: PackageManager.NameNotFoundException) {
        null
      }
      val label = packageInfo?.applicationInfo?.loadLabel(packageManager).toString()
      // The loaded label becomes the display name, and an empty label falls back to the package
      // name.
      val appName = if (label.isNotEmpty()) label else usageStats.packageName

      list.add(
        AppUsageItem(
          usageStats.packageName, appName, usageStats.totalTimeInForeground
        )
      )
    }

    // Sorts the list in place in descending order of totalTime by swapping pairs, so [5, 9, 7]
    // becomes [9, 7, 5].
    for (i in list.indices) {
      for (j in (i + 1) until list.size) {
        if (list[i].totalTime < list[j].totalTime) {
          val temp = list[i]
          list[i] = list[j]
          list[j] = temp
        }
      }
    }

    //  3: 今年使用时长
    val sum = list.sumOf { it.totalTime }

    // 4: 时间碎片化
    val x = run {
      // 滑解锁， 系统解锁，每次screen
      val usageStatsManager = context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
      // Counts all unlocks this year and records the timestamp of the first one in y. Monthly
      // stats from y until now are then summed over every package, without the filtering used
      // above.
      val range = DeviceUtils.getThisYearRange()
      val events = usageStatsManager.queryEvents(range[0], range[1])

      var counter = 0
      val event = UsageEvents.Event()
      var y = 0L
      while (events != null && events.hasNextEvent()) {
        events.getNextEvent(event)
        if (event.eventType == UsageEvents.Event.KEYGUARD_HIDDEN) {
          if (y == 0L) {
            y = event.timeStamp
          }
          counter++
        }
      }
      // app使用时长
      val m = usageStatsManager.queryUsageStats(
        UsageStatsManager.INTERVAL_MONTHLY, y, System.currentTimeMillis()
      )

      var n = 0L
      for (usageStats in m) {
        n += usageStats.totalTimeInForeground
      }

      // The figure is counter divided by n, scaled by the filtered total sum, truncated to an Int
      // and tripled. For example, counter 1000, n 2,000,000 and sum 1,000,000 give 500, then 1500.
      Logger.log(null) { "first: $y, now: ${System.currentTimeMillis()}, x: $n, c: $counter, sum: $sum" }

      // 分时长
      val t = (counter.toFloat() / n.toFloat() * sum).toInt()
      // 时间碎片化
      t * 3
    }

    // 深夜最晚使用时间
    val hour2 = run {
      val range = DeviceUtils.getThisYearRange()
      val events = (context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager)
        .queryEvents(range[0], range[1])
      val hourFormat = SimpleDateFormat("HH")
      val minuteFormat = SimpleDateFormat("mm")
      val event = UsageEvents.Event()
      // h and m stay -1 when no foreground event falls in the late-night hours.
      var h = -1
      var m = -1
      while (events != null && events.hasNextEvent()) {
        events.getNextEvent(event)
        val eventType = event.eventType
        val eventTime = event.timeStamp

        if (eventType == UsageEvents.Event.MOVE_TO_FOREGROUND) {
          val date = Date(eventTime)
          val hour = hourFormat.format(date).toIntOrNull() ?: 0
          val min = minuteFormat.format(date).toIntOrNull() ?: 0
          // Only hours 22, 23 and 0 through 4 qualify. Within the same hour, the later minute is
          // kept. Early-morning hours rank after evening ones, and within one segment the later
          // hour wins. For example, with h=23, an event at 01:10 gives 1 and 10, and a later 22:50
          // is ignored.
          if (hour !in 5..21) {
            if (h == -1) {
              h = hour
              m = min
            } else {
              if (hour == h) {
                if (min > m) m = min
                continue
              } else {
                // 凌晨晚于前一晚，同段内取更晚的小时
                if (h < 5 && hour < 5) {
                  if (hour > h) {
                    h = hour
                    m = min
                  }
                } else if (h >= 22 && (hour < 5 || hour > h)) {
                  h = hour
                  m = min
                }
              }
            }
          }
        }
      }
      OooO00o_2.join(
        "%02d".format(h),
        ":",
        "%02d".format(m)
      )
    }

    // 5: 日均使用时长换算击败比例
    val abs = (sum / 365).absoluteValue
    // abs is average daily foreground millis. hours is the whole-hour part and minutes is the
    // remaining minutes. For example, a daily 9,000,000 ms gives 2 hours and 30 minutes, which
    // passes 5.0 to the formatter.
    val hourMillis = 3600000L
    val hours = abs / hourMillis
    val minutes = (abs - hours * hourMillis) / 60000
    val result = AppUtils.formatFloatTwoDecimals(minutes / 60.0f * 10)

    Logger.log(null) {
      "defeat percent: sum $sum, daily $abs, hours $hours, minute $minutes, result $result"
    }
    // The whole-hour count becomes the leading digit, followed by the formatted minute fraction.
    // Ten or more daily hours caps the value at "99.99%".
    val percent = when {
      hours >= 10L -> "99.99%"
      hours >= 9L -> "9${result}%"
      hours >= 8L -> "8${result}%"
      hours >= 7L -> "7${result}%"
      hours >= 6L -> "6${result}%"
      hours >= 5L -> "5${result}%"
      hours >= 4L -> "4${result}%"
      hours >= 3L -> "3${result}%"
      hours >= 2L -> "2${result}%"
      hours >= 1L -> "1${result}%"
      else -> "$result%"
    }

    // apply fires the analytics event with whole total hours from integer division and then
    // returns the same SummaryResult.
    return SummaryResult(
      ObreNiaData(
        list, appData,
        "${hour}:00",
        sum, x, hour2, percent
      ),
    ).apply {
      AnalyticsEvents.ANNUAL_REPORT_CREATE(
        useTotalTime = "${sum / hourMillis}",
        hour = "${hour}:00",
        recommendApp = appData.name,
      )
    }
  }
}
