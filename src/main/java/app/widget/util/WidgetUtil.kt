/*
 * Collects static helpers that mostly map a widget type string to its color, layout and battery
 * artwork, plus small unrelated tasks: region lookup, IP labels, stream copying, notification
 * channels, spans, a signed delivery-order request and caption extraction from SEI data. They sit
 * in a companion object with @JvmStatic so Java code can call them as static methods. Apart from
 * the companion's mutable fields, the helpers share no state, and aegisPreferences is the only
 * field written here, once and under a lock. The SEI pair forms a chain: consumeSeiMessages walks
 * each message and hands caption payloads to parseCaptionData, which copies them to every track
 * output.
 */
package app.widget.util

import account.AccountManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.graphics.drawable.Drawable
import android.media.AudioAttributes
import android.net.TrafficStats
import android.net.Uri
import android.os.Build
import android.text.SpannableStringBuilder
import android.widget.RemoteViews
import android.widget.TextView
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.bootstrap.AppContextHolder
import call.ApiCall
import com.bradalor.birth.R
import com.heytap.msp.push.mode.MessageStat
import com.meizu.cloud.pushinternal.DebugLogger
import com.meizu.cloud.pushsdk.util.MinSdkChecker
import com.oasisfeng.condom.ChannelBadgeSetters
import delivery.DeliveryConfig
import com.google.android.exoplayer2.util.ParsableByteArray
import com.google.android.exoplayer2.util.Log as LogUtil
import http.HttpClient
import io.belvinor.android.box.data.DeliveryResponse
import io.belvinor.android.box.data.ExploreItemConfig
import io.belvinor.android.box.data.ExploreItemData
import island.DynamicIslandState
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.io.StringWriter
import java.util.Arrays
import java.util.Calendar
import java.util.Date
import java.util.LinkedList
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.log.Logger
import mtopsdk.mtop.intf.Mtop
import music.MusicIsland
import app.widget4.SystemApiHelper
import region.RoutePolicy
import androidx.core.content.ContextCompat
import app.platform.ApiLogger
import android.text.TextUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.EncryptUtils
import app.widget4.AppSettings
import app.widget4.WidgetHelper
import app.widget4.DeviceInfo
import com.google.android.exoplayer2.extractor.TrackOutput

/**
 * Subclasses supply onEvent; the companion's helpers need no instance and none of them call it.
 */
abstract class WidgetUtil {

    abstract fun onEvent(eventType: String?)

    companion object {
        // Cache for the device-protected "aegis" preferences; it stays null until
        // getAegisPreferences first runs, which is the only method here that writes it.
        @JvmField
        var aegisPreferences: SharedPreferences? = null

        // Filled by DesktopWidgetDaoImpl.insertWidget and BaseCommonWidgetProvider; read without locking.
        @JvmField
        var widgetInfoList: ArrayList<*>? = null

        @JvmField
        var cachedPreferences: SharedPreferences? = null

        @JvmField
        var cachedText: String? = null

        /** The subsidy widget's setting page (app.subsidy.SubsidyWidgetSetting) under the name compiled callers use. */
        @JvmStatic
        @androidx.compose.runtime.Composable
        fun SubsidyWidgetSettings(viewModel: app.subsidy.WidgetViewModel) = app.subsidy.SubsidyWidgetSetting(viewModel)

        // Collapses any run of leading slashes into exactly one, and adds one when there is none:
        // "//a/b" becomes "/a/b" and "abc" becomes "/abc", while both "" and "///" become "/".
        // Slashes later in the string are kept as they are.
        @JvmStatic
        fun stripLeadingSlashes(content: String): String {
            var currentIndex = 0
            while (currentIndex < content.length && content[currentIndex] == '/') {
                ++currentIndex
            }
            return "/" + content.substring(currentIndex)
        }

        // Starts a child coroutine in the receiver scope and returns at once without waiting for
        // it. onStart runs with the new coroutine's scope as its receiver, and any failure is
        // handled the way the receiver scope handles child failures.
        @JvmStatic
        fun CoroutineScope.launchInScope(onStart: suspend CoroutineScope.() -> Unit) {
            launch {
                onStart()
            }
        }

        // An explicit region code wins over the host. When regionPolicy is non-null, only "CN",
        // "DE", "RU" and "SG" map to a region, and anything else, lowercase included, gives
        // UNKNOWN without looking at hosName. With no code, the host is checked for substrings in
        // a fixed order, so a host containing "connect-drru" gives RUSSIA. When both arguments are
        // null the result is UNKNOWN.
        @JvmStatic
        fun resolveRegion(regionPolicy: String?, hosName: String?): RoutePolicy {
            if (regionPolicy != null) {
                val region: RoutePolicy
                val region_1 = RoutePolicy.UNKNOWN
                when (regionPolicy) {
                    "CN" -> region = RoutePolicy.CHINA
                    "DE" -> region = RoutePolicy.GERMANY
                    "RU" -> region = RoutePolicy.RUSSIA
                    "SG" -> region = RoutePolicy.SINGAPORE
                    else -> region = region_1
                }
                return region
            } else {
                if (hosName != null) {
                    return if (hosName.contains("connect-drcn")) {
                        RoutePolicy.CHINA
                    } else if (hosName.contains("connect-dre")) {
                        RoutePolicy.GERMANY
                    } else if (hosName.contains("connect-drru")) {
                        RoutePolicy.RUSSIA
                    } else if (hosName.contains("connect-dra")) {
                        RoutePolicy.SINGAPORE
                    } else {
                        RoutePolicy.UNKNOWN
                    }
                }

                return RoutePolicy.UNKNOWN
            }
        }

        // Wall-clock milliseconds since the epoch, the same value as System.currentTimeMillis, so
        // it can jump when the device clock is changed.
        @JvmStatic
        fun getCurrentTime(): Long {
            return Date().getTime()
        }

        // Returns the factor to scale a source by. scaleType 0 takes the larger ratio, so the
        // result covers the bounds; 1 takes the smaller, so it fits inside; any other value throws
        // NoWhenBranchMatchedException. For a 100x50 source in 200x200 bounds the ratios are 2.0
        // and 4.0, so 0 gives 4.0 and 1 gives 2.0. A zero source side makes its ratio Infinity, or
        // NaN when the bound is also 0, under double division; it does not throw.
        @JvmStatic
        fun computeScale(srcWidth: Int, srcHeight: Int, widthBounds: Int, heightBounds: Int, scaleType: Int): Double {
            val widthScale = widthBounds.toDouble() / srcWidth
            val heightScale = heightBounds.toDouble() / srcHeight
            val modeIndex = scaleType
            if (modeIndex != 0) {
                if (modeIndex != 1) {
                    throw NoWhenBranchMatchedException()
                }
                return Math.min(widthScale, heightScale)
            }
            return Math.max(widthScale, heightScale)
        }

        @JvmStatic
        fun createDeliveryRequest(): ApiCall {
            val shareCode = DeliveryConfig.shareCode
            val timestamp = System.currentTimeMillis()
            // refresh is called before getUserId is read, and the same userId value goes into both
            // the signature string and the user_id parameter.
            AccountManager.instance.refresh()
            val userId = AccountManager.getUserId()
            val secretKey = DeliveryConfig.secretKey
            val endTime = TimeUtils.millis2String(timestamp, "yyyy-MM-dd HH:mm:ss")
            // startTime is the same instant moved by calendar.add(6, -3). Both times use one
            // pattern, so each string is identical in sigContent and in its parameter.
            val calendar = Calendar.getInstance()
            calendar.setTimeInMillis(timestamp)
            calendar.add(6, -3)
            val startTime = TimeUtils.millis2String(calendar.getTimeInMillis(), "yyyy-MM-dd HH:mm:ss")
            // sigContent lists the query fields in alphabetical order and appends secretKey last;
            // sign is the MD5 hex of its bytes, uppercased. The parameters added below repeat the
            // same values under snake_case names, so a value changed in one place but not the
            // other makes sign cover different data from what is sent.
            val sigContent = "endTime=$endTime&pageNumber=1&pageSize=50&shareCode=$shareCode&startTime=$startTime&timeType=0&timestamp=$timestamp&userId=$userId&secretKey=$secretKey"
            val sigBytes = sigContent.toByteArray()
            val sign = EncryptUtils.encryptMD5ToString(sigBytes).uppercase(Locale.ROOT)
            // The secret key part is left out of the log
            Logger.log(3, null) {
                "sigContent: " + sigContent.substringBefore("&secretKey=")
            }
            // The request is typed to DeliveryResponse, and addParam takes the value first and the
            // name second. secretKey is never added as a parameter and reaches the request only
            // through sign.
            val builder = HttpClient.newRequest(
                "https://delivery.example/privilege-api/expressDelivery/external/queryOrder",
                DeliveryResponse::class
            )
            builder.addParam(endTime, "end_time")
            builder.addParam(1, "page_number")
            builder.addParam(50, "page_size")
            builder.addParam(timestamp, "timestamp")
            builder.addParam(shareCode, "share_code")
            builder.addParam(startTime, "start_time")
            builder.addParam(sign, "sign")
            builder.addParam(userId, "user_id")
            builder.addParam(0, "time_type")
            return builder.build()
        }

        // Replaces a span instead of stacking another one. Any span of the same class that covers
        // exactly start..end with flags 33 is removed before what is set with flags 33, so calling
        // this twice for one range leaves a single span. Spans of that class with other bounds or
        // other flags are kept.
        @JvmStatic
        fun setUniqueSpan(sb: SpannableStringBuilder, what: Any, start: Int, end: Int) {
            for (span in sb.getSpans(start, end, what.javaClass)) {
                if ((sb.getSpanStart(span) == start) && (sb.getSpanEnd(span) == end) && (sb.getSpanFlags(span) == 33)) {
                    sb.removeSpan(span)
                }
            }

            sb.setSpan(what, start, end, 33)
        }

        // Builds a coarse label for an address, returning null when address is null or empty or
        // contains neither ":" nor "."; a null prefix becomes "". ":" is checked first, so an
        // address holding both characters goes down the IPv6 path.
        @JvmStatic
        fun formatIpAddress(address: String?, prefix: String?): String? {
            var prefix = prefix
            if (address != null && address.length != 0) {
                if (address.contains(":")) {
                    if (prefix == null) {
                        prefix = ""
                    }

                    // For IPv6, each part is padded to four digits and groups fill from the front
                    // until the first empty part, which "::" produces, and then from the back. For
                    // "fe80::1" the parts are "fe80", "" and "1", which gives groups[0] = "fe80"
                    // and groups[7] = "0001", and with an empty prefix the result is
                    // "-ipv6-fe80-0000-0000-0000".
                    val ipArr = address.split(":").dropLastWhile { it.isEmpty() }.toTypedArray()
                    val groups = arrayOf("0000", "0000", "0000", "0000", "0000", "0000", "0000", "0000")
                    var groupIndex = 7
                    // Zero padding by group length
                    val pads = arrayOf("0000", "000", "00", "0", "")

                    var index = 0
                    while (index < ipArr.size) {
                        val part = ipArr[index]
                        if (part.length <= 0) {
                            break
                        }

                        groups[index] = pads[part.length] + part
                        index++
                    }

                    // The back pass runs only while backIndex stays above the point where the
                    // front pass stopped, so no part is written twice. groupIndex steps down from
                    // 7 in step with backIndex.
                    var backIndex = ipArr.size - 1
                    while (index < backIndex) {
                        val part = ipArr[backIndex]
                        if (part.length <= 0) {
                            break
                        }

                        groups[groupIndex] = pads[part.length] + part
                        --backIndex
                        --groupIndex
                    }

                    // Only groups 0 to 3 reach the result, so a back-filled group appears only
                    // when enough back parts exist to reach index 3.
                    return prefix + "-ipv6-" + TextUtils.join("-", Arrays.copyOfRange(groups, 0, 4))
                } else if (address.contains(".")) {
                    if (prefix == null) {
                        prefix = ""
                    }

                    val ipArr_1: Array<String> = address.split(".").dropLastWhile { it.isEmpty() }.toTypedArray()
                    var ipv4type: String? = null
                    if (ipArr_1.size == 4) {
                        val theA: Int = ipArr_1[0].toInt()
                        if (theA > 0 && theA < 127) {
                            ipv4type = "ipv4-A-$theA"
                        } else if (theA > 127 && theA <= 191) {
                            ipv4type = "ipv4-B-$theA" + ipArr_1[1]
                        } else if (theA > 191 && theA <= 223) {
                            ipv4type = "ipv4-C-$theA" + ipArr_1[1] + ipArr_1[2]
                        }
                    }

                    return "$prefix-$ipv4type"
                }
            }
            return null
        }

        // Accent color for each widget type. A type with no entry here, even one with its own
        // layout in getWidgetLayout such as "standByDoge", gets white. "standby_rainbow" is the
        // exception: it is checked after the when and gets its own color.
        @JvmStatic
        fun getWidgetColor(context: Context, widgetType: String): Int {
            val color: Int
            when (widgetType) {
                "standByBatteryEmoji" -> {
                    color = context.getColor(R.color.color_3ADF9C)
                    return color
                }
                "standByBeansBattery" -> {
                    color = context.getColor(R.color.color_72B819)
                    return color
                }
                "standByBrownCat" -> {
                    color = context.getColor(R.color.color_E3BC9B)
                    return color
                }
                "standByChristmasCat" -> {
                    color = context.getColor(R.color.color_EB3855)
                    return color
                }
                "standByChristmasTree" -> {
                    color = context.getColor(R.color.color_F92020)
                    return color
                }
                "standByDinosaur" -> {
                    color = context.getColor(R.color.color_ACACAA)
                    return color
                }
                "standByDog" -> {
                    color = context.getColor(R.color.color_CB2020)
                    return color
                }
                "standByHeart" -> {
                    color = context.getColor(R.color.color_D12D55)
                    return color
                }
                "standByKabi" -> {
                    color = context.getColor(R.color.color_EF95F8)
                    return color
                }
                "standByKeyBoardCat" -> {
                    color = context.getColor(R.color.color_2BF4FA)
                    return color
                }
                "standByRain" -> {
                    color = context.getColor(R.color.color_4FD386)
                    return color
                }
                "standByRainbowCat" -> {
                    color = context.getColor(R.color.white)
                    return color
                }
                "standBySakuragi" -> {
                    color = context.getColor(R.color.color_E1370D)
                    return color
                }
                "standByShadowCat" -> {
                    color = context.getColor(R.color.color_680D66)
                    return color
                }
                "standByUmbrella" -> {
                    color = context.getColor(R.color.color_91A750)
                    return color
                }
                "standByWave" -> {
                    color = context.getColor(R.color.white)
                    return color
                }
                "standByWhiteCat" -> {
                    color = context.getColor(R.color.white)
                    return color
                }
                "standByYoda" -> {
                    color = context.getColor(R.color.color_D77BBA)
                    return color
                }
            }

            if (widgetType == "standby_rainbow") {
                color = context.getColor(R.color.color_E89CA4)
                return color
            } else {
                color = context.getColor(R.color.white)
                return color
            }
        }

        // LazyThreadSafetyMode.NONE does no locking, and its behavior is undefined when several
        // threads reach the value first, so the result must be used from one thread.
        @JvmStatic
        fun <T> createUnsafeLazy(initializer: () -> T): Lazy<T> {
            return lazy(LazyThreadSafetyMode.NONE, initializer)
        }

        // Copies in 8192-byte chunks and returns the number of bytes written so far. An
        // IOException during the copy is logged, not thrown, so a short count is the only sign of
        // failure. Both buffered wrappers are closed in finally, which also closes is and os, so
        // the caller cannot reuse either stream.
        @JvmStatic
        fun copyStream(`is`: InputStream?, os: FileOutputStream?): Int {
            val buffer = ByteArray(8192)
            val bis = BufferedInputStream(`is`, 8192)
            val bos = BufferedOutputStream(os, 8192)
            var total = 0
            try {
                while (true) {
                    val count = bis.read(buffer, 0, 8192)
                    if (count == -1) {
                        break
                    }
                    bos.write(buffer, 0, count)
                    total += count
                }
                // The flush sits inside the try, so a flush failure is logged like a read or write
                // failure.
                bos.flush()
            } catch (e: IOException) {
                DebugLogger.e("ZipExtractTask", "Extracted IOException:" + e.toString())
            } finally {
                try {
                    bos.close()
                } catch (e: IOException) {
                    DebugLogger.e("ZipExtractTask", "out.close() IOException e=" + e.toString())
                }

                try {
                    bis.close()
                } catch (e: IOException) {
                    DebugLogger.e("ZipExtractTask", "in.close() IOException e=" + e.toString())
                }
            }
            return total
        }

        // @Synchronized on the companion serializes first use, so callers racing on the first call
        // still create the preferences once. The first caller's context picks the storage, and
        // later context arguments are ignored. Device-protected storage can be read before the
        // user unlocks the device, unlike the default credential-protected storage.
        @JvmStatic
        @Synchronized
        fun getAegisPreferences(context: Context): SharedPreferences? {
            if (aegisPreferences == null) {
                aegisPreferences = context.createDeviceProtectedStorageContext().getSharedPreferences("aegis", 0)
            }

            return aegisPreferences
        }

        // Tests bit 2 of the flags in the given context's ApplicationInfo.
        @JvmStatic
        fun isDebuggable(context: Context): Boolean {
            val ai: ApplicationInfo = context.getApplicationInfo()
            return (ai.flags and 2) != 0
        }

        // The default lazy locks, so initializer runs at most once even when several threads reach
        // the value first.
        @JvmStatic
        fun <T> createSynchronizedLazy(initializer: () -> T): Lazy<T> {
            return lazy(initializer)
        }

        // Does nothing below API 26. The channel gets the uri sound with fixed audio attributes,
        // and its importance is 3 with a sound and 2 without. NotificationManager keeps the sound
        // and importance of a channel id that already exists, so a later call with another uri for
        // the same channelId does not change them.
        @JvmStatic
        fun createNotificationChannel(context: Context, uri: Uri?, channelId: String, channelName: String) {
            if (Build.VERSION.SDK_INT >= 26) {
                val notificationManager: NotificationManager = context.getSystemService("notification") as NotificationManager
                SystemApiHelper.noop()
                val channel: NotificationChannel = SystemApiHelper.createChannel(channelId, channelName)
                channel.setSound(uri, AudioAttributes.Builder().setUsage(5).setLegacyStreamType(5).setContentType(4).build())
                channel.setImportance(if (uri != null) 3 else 2)
                ChannelBadgeSetters.showBadge(channel)
                notificationManager.createNotificationChannel(channel)
            }
        }

        // Decodes the whole stream as UTF-8, reading up to 4096 chars at a time until end of
        // stream, and an empty stream gives "". The stream is left open, so the caller must close
        // it.
        @JvmStatic
        @Throws(IOException::class)
        fun readStreamAsString(`in`: InputStream?): String {
            val writer = StringWriter()
            val reader: Reader = InputStreamReader(`in`, "UTF-8")
            val buffer = CharArray(4096)

            while (true) {
                val n: Int = reader.read(buffer)
                if (-1 == n) {
                    return writer.toString()
                }

                writer.write(buffer, 0, n)
            }
        }

        // Adds battery artwork to rv's layContainer for the two battery widget types; any other
        // type adds nothing. The charging state comes from the last sticky battery broadcast, read
        // with a null receiver so that nothing stays registered, and any failure while reading it
        // counts as not charging.
        @JvmStatic
        fun setBatteryWidgetImage(baseContext: Context, rv: RemoteViews, widgetType: String, isFull: Boolean) {
            var charging = false
            try {
                val appContext = AppContextHolder.instance.context
                val filter = IntentFilter("android.intent.action.BATTERY_CHANGED")
                var status: Int? = null
                val battery = appContext.registerReceiver(null, filter)
                if (battery != null) {
                    status = battery.getIntExtra("status", -1)
                }
                // 2: charging, 5: full
                if (status == 2 || status == 5) {
                    charging = true
                }
            } catch (e: Throwable) {
                // Battery state unavailable, treated as not charging
            }

            // While charging, the animated layout is added instead of any level image. isFull
            // picks the _widget variant of each layout and drawable.
            if (widgetType == "standByBeansBattery") {
                if (charging) {
                    rv.addView(
                        R.id.layContainer,
                        RemoteViews(
                            baseContext.getPackageName(),
                            if (isFull) R.layout.app_widget_standby_beans_battery_2x2_animation_widget else R.layout.app_widget_standby_beans_battery_2x2_animation
                        )
                    )
                    return
                }
                // Levels fall into 15-point bands, so a level of 50 lands in 45..59 and shows
                // image 7. A level of 90 or above, or a negative level, falls through to image 1.
                val level = DeviceInfo.getBatteryLevel()
                val imageRes = if (level >= 0 && level < 15) {
                    if (isFull) R.drawable.ill_standby_beans_battery_widget_4 else R.drawable.ill_standby_beans_battery_4
                } else if (15 <= level && level < 30) {
                    if (isFull) R.drawable.ill_standby_beans_battery_widget_5 else R.drawable.ill_standby_beans_battery_5
                } else if (30 <= level && level < 45) {
                    if (isFull) R.drawable.ill_standby_beans_battery_widget_6 else R.drawable.ill_standby_beans_battery_6
                } else if (45 <= level && level < 60) {
                    if (isFull) R.drawable.ill_standby_beans_battery_widget_7 else R.drawable.ill_standby_beans_battery_7
                } else if (60 <= level && level < 75) {
                    if (isFull) R.drawable.ill_standby_beans_battery_widget_8 else R.drawable.ill_standby_beans_battery_8
                } else if (75 <= level && level < 90) {
                    if (isFull) R.drawable.ill_standby_beans_battery_widget_9 else R.drawable.ill_standby_beans_battery_9
                } else {
                    if (isFull) R.drawable.ill_standby_beans_battery_widget_1 else R.drawable.ill_standby_beans_battery_1
                }
                // Every non-charging case inflates the same image layout and only changes the
                // drawable on ivBg.
                val views = RemoteViews(baseContext.getPackageName(), R.layout.app_widget_image_fitxy)
                views.setImageViewResource(R.id.ivBg, imageRes)
                rv.addView(R.id.layContainer, views)
                return
            }
            if (widgetType == "standByBatteryEmoji") {
                if (charging) {
                    rv.addView(
                        R.id.layContainer,
                        RemoteViews(
                            baseContext.getPackageName(),
                            if (isFull) R.layout.app_widget_standby_battery_emoji_2x2_animation_widget else R.layout.app_widget_standby_battery_emoji_2x2_animation
                        )
                    )
                    return
                }
                // Bands here are about 20 points wide, so a level of 30 lands in 21..40 and shows
                // image 7. A level of 81 or above, or a negative level, shows image 2.
                val level = DeviceInfo.getBatteryLevel()
                val imageRes = if (level >= 0 && level < 21) {
                    if (isFull) R.drawable.ill_standby_battery_emoji_widget_6 else R.drawable.ill_standby_battery_emoji_6
                } else if (21 <= level && level < 41) {
                    if (isFull) R.drawable.ill_standby_battery_emoji_widget_7 else R.drawable.ill_standby_battery_emoji_7
                } else if (40 <= level && level < 61) {
                    if (isFull) R.drawable.ill_standby_battery_emoji_widget_8 else R.drawable.ill_standby_battery_emoji_8
                } else if (61 <= level && level < 81) {
                    if (isFull) R.drawable.ill_standby_battery_emoji_widget_9 else R.drawable.ill_standby_battery_emoji_9
                } else {
                    if (isFull) R.drawable.ill_standby_battery_emoji_widget_2 else R.drawable.ill_standby_battery_emoji_2
                }
                val views = RemoteViews(baseContext.getPackageName(), R.layout.app_widget_image_fitxy)
                views.setImageViewResource(R.id.ivBg, imageRes)
                rv.addView(R.id.layContainer, views)
            }
        }

        @JvmStatic
        fun setTextViewIcon(view: TextView, icon: Int) {
            val context: Context = view.getContext()
            // The !! throws NullPointerException if getDrawable returns null for icon.
            val drawable: Drawable = ContextCompat.getDrawable(context, icon)!!
            val compoundDrawables: Array<Drawable?> = view.getCompoundDrawables()
            // setCompoundDrawables draws each drawable with the bounds it already has, so without
            // this call the icon would have zero size. The minimum width and height are used as
            // that size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight())
            // Places the icon on the right, keeping the other drawables
            view.setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], drawable, compoundDrawables[3])
        }

        // Layout resource for each widget type. Any type not listed, whether new or misspelled,
        // gets the rainbow cat layout, so a missing entry shows that artwork instead of failing.
        // Several type names differ from their layout, for example "standByWhiteCat" uses the
        // script cat layout.
        @JvmStatic
        fun getWidgetLayout(widgetType: String): Int {
            val layout: Int
            when (widgetType) {
                "standByBatteryEmoji" -> {
                    layout = R.layout.app_widget_standby_battery_emoji_2x2
                    return layout
                }
                "standByBeansBattery" -> {
                    layout = R.layout.app_widget_standby_beans_battery_2x2
                    return layout
                }
                "standByBeatels" -> {
                    layout = R.layout.app_widget_standby_beatels_2x2
                    return layout
                }
                "standByBrownCat" -> {
                    layout = R.layout.app_widget_standby_brown_cat_2x2
                    return layout
                }
                "standByCapybara" -> {
                    layout = R.layout.app_widget_standby_capybara_2x2
                    return layout
                }
                "standByChristmasCat" -> {
                    layout = R.layout.app_widget_standby_christmas_cat_2x2
                    return layout
                }
                "standByChristmasTree" -> {
                    layout = R.layout.app_widget_standby_christmas_tree_2x2
                    return layout
                }
                "standByDinosaur" -> {
                    layout = R.layout.app_widget_standby_dinosaur_2x2
                    return layout
                }
                "standByDog" -> {
                    layout = R.layout.app_widget_standby_dog_2x2
                    return layout
                }
                "standByDoge" -> {
                    layout = R.layout.app_widget_standby_doge_2x2
                    return layout
                }
                "standByHeart" -> {
                    layout = R.layout.app_widget_standby_heart_2x2
                    return layout
                }
                "standByJin" -> {
                    layout = R.layout.app_widget_standby_jin_2x2
                    return layout
                }
                "standByKabi" -> {
                    layout = R.layout.app_widget_standby_kribe_2x2
                    return layout
                }
                "standByKeyBoardCat" -> {
                    layout = R.layout.app_widget_standby_keyboard_cat_2x2
                    return layout
                }
                "standByMountains" -> {
                    layout = R.layout.app_widget_standby_mountains_2x2
                    return layout
                }
                "standByPenguin" -> {
                    layout = R.layout.app_widget_standby_penguin_2x2
                    return layout
                }
                "standByPurpleCat" -> {
                    layout = R.layout.app_widget_standby_purple_cat_2x2
                    return layout
                }
                "standByRain" -> {
                    layout = R.layout.app_widget_standby_rain_night_2x2
                    return layout
                }
                "standByShadowCat" -> {
                    layout = R.layout.app_widget_standby_shadow_cat_2x2
                    return layout
                }
                "standByUmbrella" -> {
                    layout = R.layout.app_widget_standby_umbrella_2x2
                    return layout
                }
                "standByWave" -> {
                    layout = R.layout.app_widget_standby_wave_2x2
                    return layout
                }
                "standByWavingBear" -> {
                    layout = R.layout.app_widget_standby_bear_2x2
                    return layout
                }
                "standByWhale" -> {
                    layout = R.layout.app_widget_standby_whale_2x2
                    return layout
                }
                "standByWhiteCat" -> {
                    layout = R.layout.app_widget_standby_script_cat_2x2
                    return layout
                }
                "standByWitchCat" -> {
                    layout = R.layout.app_widget_standby_witch_cat_2x2
                    return layout
                }
                "standByYoda" -> {
                    layout = R.layout.app_widget_standby_yoda_2x2
                    return layout
                }
                "standby_building" -> {
                    layout = R.layout.app_widget_standby_castle_2x2
                    return layout
                }
                "standby_rainbow" -> {
                    layout = R.layout.app_widget_standby_rainbow_2x2
                    return layout
                }
            }

            if (widgetType == "standby_cutegirl") {
                layout = R.layout.app_widget_standby_static_girl_2x2
                return layout
            } else if (widgetType == "standBySakuragi") {
                layout = R.layout.app_widget_standby_basketball_2x2
                return layout
            } else if (widgetType == "standByGhost") {
                layout = R.layout.app_widget_standby_ghost_2x2
                return layout
            } else if (widgetType == "standByUnicorn") {
                layout = R.layout.app_widget_standby_unicorn_2x2
                return layout
            } else {
                layout = R.layout.app_widget_standby_rainbow_cat_2x2
                return layout
            }
        }

        @JvmStatic
        fun updateZenteNixState() {
            // Because && binds tighter than ||, showMusicLyric is true when all three settings are
            // on and a Bluetooth headset is connected, or else whenever MusicIsland reports it is
            // showing. Evaluation short-circuits, so once one setting reads false the later ones
            // and the headset check are skipped. Each as Boolean cast throws if getSetting returns
            // a non-Boolean.
            DynamicIslandState.showMusicLyric = (AppSettings.getSetting(false, "key_dynamic_island_music_lyric_is_open") as Boolean) &&
                (AppSettings.getSetting(true, "key_dynamic_island_music_is_open") as Boolean) &&
                (AppSettings.getSetting(false, "key_bluetooth_headset_dynamic_island_is_open") as Boolean) &&
                WidgetHelper.isBluetoothHeadsetConnected() ||
                MusicIsland.isShowing(AppContextHolder.instance.context)
        }

        // Reads one header byte and does nothing more unless its 0x40 bit is set. In that case it
        // skips the next byte and copies (header and 0x1f) * 3 bytes to each output, so a header
        // of 0x45 gives 5 * 3 = 15 bytes. The position is reset before each output so every track
        // gets the same bytes; with at least one output it ends just past them.
        @JvmStatic
        fun parseCaptionData(presentationTimeUs: Long, seiBuffer: ParsableByteArray, outputs: Array<TrackOutput>) {
            val ccDataPacket = seiBuffer.readUnsignedByte()
            if ((ccDataPacket and 0x40) != 0) {
                seiBuffer.skipBytes(1)
                val sampleLength = (ccDataPacket and 0x1f) * 3
                val sampleStartPosition: Int = seiBuffer.position
                for (output in outputs) {
                    seiBuffer.setPosition(sampleStartPosition)
                    output.sampleData(seiBuffer, sampleLength)
                    // -9223372036854775807 marks an unset time
                    if (presentationTimeUs != -9223372036854775807L) {
                        output.sampleMetadata(presentationTimeUs, 1, sampleLength, 0, null)
                    }
                }
            }
        }

        // Walks SEI messages one after another. The type and the size are each a sum of bytes in
        // which 255 means another byte follows, so the bytes FF 05 add up to 260. Running out of
        // bytes in either sum sets that value to -1.
        @JvmStatic
        fun consumeSeiMessages(presentationTimeUs: Long, seiBuffer: ParsableByteArray, outputs: Array<TrackOutput>) {
            // A message needs at least a type byte and a size byte, so a single trailing byte is
            // left unread.
            while (seiBuffer.bytesLeft() > 1) {
                var payloadType = 0
                do {
                    if (seiBuffer.bytesLeft() == 0) {
                        payloadType = -1
                        break
                    }
                    val typeByte = seiBuffer.readUnsignedByte()
                    payloadType += typeByte
                } while (typeByte == 255)

                var payloadSize = 0
                do {
                    if (seiBuffer.bytesLeft() == 0) {
                        payloadSize = -1
                        break
                    }
                    val sizeByte = seiBuffer.readUnsignedByte()
                    payloadSize += sizeByte
                } while (sizeByte == 255)

                // The next position is fixed before the payload is read, so a payload that is not
                // a caption, or a caption parse that stops early, is skipped whole. A size of -1,
                // or one larger than the bytes left, takes the branch that logs and jumps to the
                // limit.
                var nextPayloadPosition: Int = seiBuffer.position + payloadSize
                if (payloadSize != -1 && payloadSize <= seiBuffer.bytesLeft()) {
                    // Only payload type 4 with at least 8 bytes is inspected. Its header is read
                    // in this order: country, provider, a 4-byte identifier only for provider 49,
                    // then user data type, and provider 47 skips one more byte. A caption needs
                    // country 181, provider 49 or 47 and data type 3, and for provider 49 the
                    // identifier must also match.
                    if (payloadType == 4 && payloadSize >= 8) {
                        val countryCode = seiBuffer.readUnsignedByte()
                        val providerCode = seiBuffer.readUnsignedShort()
                        val userIdentifier = if (providerCode == 49) seiBuffer.readInt() else 0
                        val userDataTypeCode = seiBuffer.readUnsignedByte()
                        if (providerCode == 47) {
                            seiBuffer.skipBytes(1)
                        }

                        var isCaption = countryCode == 181 && (providerCode == 49 || providerCode == 47) && userDataTypeCode == 3
                        if (providerCode == 49) {
                            // 1195456820 is "GA94"
                            isCaption = isCaption && userIdentifier == 1195456820
                        }

                        if (isCaption) {
                            parseCaptionData(presentationTimeUs, seiBuffer, outputs)
                        }
                    }
                } else {
                    LogUtil.w("CeaUtil", "Skipping remainder of malformed SEI NAL unit.")
                    nextPayloadPosition = seiBuffer.limit()
                }

                // In the malformed case the position is set to the limit, which leaves bytesLeft
                // at 0 and ends the outer loop.
                seiBuffer.setPosition(nextPayloadPosition)
            }
        }
    }
}
