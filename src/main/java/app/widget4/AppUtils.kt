package app.widget4

import android.app.Activity
import android.app.ActivityManager
import android.app.AppOpsManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.RemoteViews
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.bootstrap.ContextHolder
import com.bradalor.birth.R
import app.bundle.BaseHelper
import com.google.gson.Gson
import org.json.JSONObject
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.reflect.KClass

/**
 * Small helpers shared by the app's screens and widgets: starting pages, click handling with a
 * short guard against double taps, remote-view styling, number and date formatting, and clipboard
 * and permission checks.
 */
object AppUtils {
    private const val TAG = "AppUtils"

    // Taps on any view closer together than this are taken as one.
    private const val CLICK_INTERVAL_MS = 500L
    private var lastClickTime = 0L

    @JvmField
    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    @JvmField
    val dayFormat = SimpleDateFormat("MM月dd日", Locale.getDefault())

    @JvmField
    val dateTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    @JvmField
    val oneDecimalFormat = DecimalFormat("0.0")

    @JvmStatic
    fun getDateFormat(): SimpleDateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

    /** Logs the message built by [message] at debug level under [tag], or this class's tag when null. */
    @JvmStatic
    fun setLogTag(tag: String?, message: () -> Any?) {
        Log.d(tag ?: TAG, message().toString())
    }

    /** Runs [action] on a tap of [view], ignoring taps that follow the last one too closely. */
    @JvmStatic
    fun setClickAction(view: View, action: (View) -> Any?) {
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (now - lastClickTime >= CLICK_INTERVAL_MS) {
                lastClickTime = now
                action(it)
            }
        }
    }

    /** Dims the view while it is pressed. */
    @JvmStatic
    fun setTouchFeedback(view: View) {
        view.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> v.alpha = 0.6f
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.alpha = 1.0f
            }
            false
        }
    }

    /** Shrinks the view slightly while it is pressed. */
    @JvmStatic
    fun addPressEffect(view: View) {
        view.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> v.animate().scaleX(0.95f).scaleY(0.95f).setDuration(100).start()
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                    v.animate().scaleX(1.0f).scaleY(1.0f).setDuration(100).start()
            }
            false
        }
    }

    @JvmStatic
    fun applyText(view: TextView, text: CharSequence?) {
        view.text = text
    }

    @JvmStatic
    fun startPage(context: Context, page: KClass<out Activity>, extras: Bundle?) {
        val intent = Intent(context, page.java)
        if (extras != null) intent.putExtras(extras)
        addNewTaskFlagIfNeeded(context, intent)
        context.startActivity(intent)
    }

    @JvmStatic
    fun startIntent(context: Context, intent: Intent) {
        addNewTaskFlagIfNeeded(context, intent)
        context.startActivity(intent)
    }

    /** Outside an activity a new task is needed to start one. */
    @JvmStatic
    fun addNewTaskFlagIfNeeded(context: Context, intent: Intent) {
        if (findActivity(context) == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }

    private fun findActivity(context: Context): Activity? {
        var current: Context? = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }

    @JvmStatic
    fun finishSafely(activity: Activity?) {
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            activity.finish()
        }
    }

    /** Hides or shows the app's tasks in the recent-apps list. */
    @JvmStatic
    fun setExcludeFromRecents(context: Context, exclude: Boolean) {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return
        runCatching {
            for (task in manager.appTasks) task.setExcludeFromRecents(exclude)
        }
    }

    @JvmStatic
    fun copyToClipboard(text: String) {
        val context = ContextHolder.context
        val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        manager.setPrimaryClip(ClipData.newPlainText(context.packageName, text))
    }

    @JvmStatic
    fun getViewColor(view: View, @ColorRes colorRes: Int): Int = ContextCompat.getColor(view.context, colorRes)

    @JvmStatic
    fun resolveColor(view: View, @ColorRes colorRes: Int): Int = ContextCompat.getColor(view.context, colorRes)

    @JvmStatic
    fun setRemoteViewBackgroundResource(views: RemoteViews, @IdRes viewId: Int, @DrawableRes resId: Int) {
        views.setInt(viewId, "setBackgroundResource", resId)
    }

    @JvmStatic
    fun setRemoteViewColorFilter(views: RemoteViews, @IdRes viewId: Int, color: Int) {
        views.setInt(viewId, "setColorFilter", color)
    }

    @JvmStatic
    fun hasUsageStatsPermission(context: Context): Boolean {
        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as? AppOpsManager ?: return false
        val mode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            appOps.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName)
        } else {
            @Suppress("DEPRECATION")
            appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName)
        }
        return mode == AppOpsManager.MODE_ALLOWED
    }

    /** The connectivity check under the name LogBuffer's startup checks call it; see NetworkUtils. */
    @JvmStatic fun isNetworkConnected(context: Context): Boolean = NetworkUtils.isNetworkConnected(context)

    @JvmStatic
    fun areNotificationsEnabled2(context: Context): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()

    @JvmStatic
    fun getProcessName(context: Context): String? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) return android.app.Application.getProcessName()
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return null
        val pid = Process.myPid()
        return manager.runningAppProcesses?.firstOrNull { it.pid == pid }?.processName
    }

    @JvmStatic
    fun isHonorDevice(): Boolean = Build.MANUFACTURER.equals("HONOR", ignoreCase = true) ||
        Build.BRAND.equals("HONOR", ignoreCase = true)

    @JvmStatic
    fun isGifUrl(url: String): Boolean = url.substringBefore('?').endsWith(".gif")

    @JvmStatic
    fun toJsonObject(value: Any): JSONObject = when (value) {
        is JSONObject -> value
        is Map<*, *> -> JSONObject(value)
        is String -> JSONObject(value)
        else -> JSONObject(Gson().toJson(value))
    }

    @JvmStatic
    fun parseJsonObject(json: String): JSONObject = JSONObject(json)

    @JvmStatic
    fun getStringOrNull(json: JSONObject, key: String): String? =
        if (json.has(key) && !json.isNull(key)) json.optString(key) else null

    /** Rounds down to two decimals and drops trailing zeros, e.g. 30.0 -> "30", 9.999 -> "9.99". */
    @JvmStatic
    fun formatPriceFloor(value: Double): String {
        val format = DecimalFormat("0.##")
        format.roundingMode = RoundingMode.FLOOR
        return format.format(value)
    }

    @JvmStatic
    fun formatFloatOneDecimal(value: Float): String = String.format(Locale.ROOT, "%.1f", value)

    @JvmStatic
    fun formatFloatTwoDecimals(value: Float): String = String.format(Locale.ROOT, "%.2f", value)

    @JvmStatic
    fun formatPercent(value: Int): String = "$value%"

    /** [millis] split into its two largest units, e.g. "1d 2h", "3h 15min" or "40min". */
    @JvmStatic
    fun splitDuration(millis: Long): String {
        val minutes = millis / 60_000L
        val days = minutes / (24 * 60)
        val hours = minutes % (24 * 60) / 60
        val context = ContextHolder.context
        return when {
            days > 0 -> context.getString(R.string.time_span_days_hours, days, hours)
            hours > 0 -> context.getString(R.string.time_span_hours_minutes, hours, minutes % 60)
            else -> context.getString(R.string.time_span_minutes, minutes)
        }
    }

    /** Splits a byte count into a value and its unit (B, KB, MB, GB, TB). */
    @JvmStatic
    fun formatBytes(bytes: Long): Pair<Float, String> {
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        var value = bytes.toFloat()
        var index = 0
        while (value >= 1024f && index < units.size - 1) {
            value /= 1024f
            index++
        }
        return value to units[index]
    }

    /** Puts the island dot back to its default size of 20 by 20 dp. */
    @JvmStatic
    fun restoreDotIslandSize() {
        val size = BaseHelper.dipIntToPx(ContextHolder.context, 20)
        AppSettings.putSetting("key_bluetooth_headset_dynamic_island_dot_width", size)
        AppSettings.putSetting("key_bluetooth_headset_dynamic_island_dot_height", size)
    }

    /** The name of this device's system, spelled as in the OS widget's list ("MIUI", "ColorOS", ...). */
    @JvmStatic
    fun getRomDisplayName(): String {
        val manufacturer = Build.MANUFACTURER.lowercase(Locale.ROOT)
        return when {
            DeviceUtils.isMiuiOs() ->
                if (Locale.getDefault().language == Locale.CHINESE.language) "Xiaomi HyperOS (ZH)" else "Xiaomi HyperOS"
            DeviceUtils.isMiui() -> "MIUI"
            manufacturer.contains("huawei") ->
                if (DeviceUtils.getSystemProperty("hw_sc.build.platform.version").isNullOrEmpty()) "EMUI" else "HarmonyOS"
            manufacturer.contains("honor") -> "MagicOS"
            DeviceUtils.isVivo() -> "OriginOS"
            manufacturer.contains("realme") -> "RealmeOS"
            manufacturer.contains("oppo") || manufacturer.contains("oneplus") -> "ColorOS"
            manufacturer.contains("samsung") -> "OneUI"
            manufacturer.contains("google") -> "PixelOS"
            manufacturer.contains("meizu") -> "FLYME"
            else -> "Android"
        }
    }

    /** The short system name, e.g. "HyperOS" or "MIUI"; plain Android comes with its version. */
    @JvmStatic
    fun getRomName(): String = when (val name = getRomDisplayName()) {
        "Xiaomi HyperOS (ZH)", "Xiaomi HyperOS" -> "HyperOS"
        "Android" -> "Android " + Build.VERSION.RELEASE
        else -> name
    }

    /** A square picture of three soft color patches, used as the base of a blurred background. */
    @JvmStatic
    fun createAvatarBitmap(context: Context, background: Int, first: Int, second: Int): Bitmap {
        val size = BaseHelper.dipIntToPx(context, 120)
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(background)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = first
        canvas.drawCircle(size * 0.3f, size * 0.3f, size * 0.35f, paint)
        paint.color = second
        canvas.drawCircle(size * 0.7f, size * 0.7f, size * 0.35f, paint)
        return bitmap
    }

    /** A blurred copy of [bitmap] (two box passes) with the given [radius] in pixels; null for a radius below 1. */
    @JvmStatic
    fun fastBlur(radius: Int, bitmap: Bitmap): Bitmap? {
        if (radius < 1) return null
        val out = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        val w = out.width
        val h = out.height
        val pix = IntArray(w * h)
        out.getPixels(pix, 0, w, 0, 0, w, h)
        // One horizontal and one vertical box pass per channel, each with a sliding window sum.
        blurPass(pix, w, h, radius, horizontal = true)
        blurPass(pix, w, h, radius, horizontal = false)
        out.setPixels(pix, 0, w, 0, 0, w, h)
        return out
    }

    private fun blurPass(pix: IntArray, w: Int, h: Int, radius: Int, horizontal: Boolean) {
        val lines = if (horizontal) h else w
        val length = if (horizontal) w else h
        val line = IntArray(length)
        val div = radius * 2 + 1
        for (l in 0 until lines) {
            for (i in 0 until length) line[i] = pix[if (horizontal) l * w + i else i * w + l]
            var a = 0; var r = 0; var g = 0; var b = 0
            for (i in -radius..radius) {
                val c = line[i.coerceIn(0, length - 1)]
                a += c ushr 24; r += (c shr 16) and 0xff; g += (c shr 8) and 0xff; b += c and 0xff
            }
            for (i in 0 until length) {
                pix[if (horizontal) l * w + i else i * w + l] =
                    ((a / div) shl 24) or ((r / div) shl 16) or ((g / div) shl 8) or (b / div)
                val add = line[(i + radius + 1).coerceAtMost(length - 1)]
                val drop = line[(i - radius).coerceAtLeast(0)]
                a += (add ushr 24) - (drop ushr 24)
                r += ((add shr 16) and 0xff) - ((drop shr 16) and 0xff)
                g += ((add shr 8) and 0xff) - ((drop shr 8) and 0xff)
                b += (add and 0xff) - (drop and 0xff)
            }
        }
    }
}
