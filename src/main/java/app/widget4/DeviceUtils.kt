package app.widget4

import android.annotation.SuppressLint
import android.app.Activity
import android.app.usage.NetworkStats
import android.app.usage.NetworkStatsManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.media.AudioManager
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.Log
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.bootstrap.ContextHolder
import app.shortcut2.ShortcutPermission
import com.luck.picture.lib.engine.ImageEngine
import com.oasisfeng.condom.CondomContext
import io.belvinor.android.packaging.BelvinorChannelReader
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.CompletableSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.Calendar
import java.util.Locale

/**
 * Device and ROM facts (MIUI, vivo, CPU, operator, traffic), the picture selector's image engine,
 * media keys, and small helpers tying Rx subscriptions to a lifecycle.
 */
object DeviceUtils {
    private const val TAG = "DeviceUtils"

    /** The Glide engine every picture selector in the app loads its thumbnails with. */
    @JvmField
    val lock: ImageEngine = GlideImageEngine()

    /** The player of the smoking widget's sound; kept apart from the audio widgets' player. */
    @JvmStatic
    var mediaPlayer: MediaPlayer? = null

    /** Set once the star-comments dialog has been shown in this process. */
    @JvmStatic
    var flagB: Boolean = false

    private var miui: Boolean? = null
    private var vivo: Boolean? = null

    /** Reads the ROM properties once; MainApplication calls this before asking isVivo. */
    @JvmStatic
    fun init() {
        miui = !getSystemProperty("ro.miui.ui.version.name").isNullOrEmpty()
        vivo = Build.MANUFACTURER.equals("vivo", ignoreCase = true) ||
            !getSystemProperty("ro.vivo.os.version").isNullOrEmpty()
    }

    @JvmStatic
    fun isMiui(): Boolean = miui ?: run { init(); miui!! }

    @JvmStatic
    fun isVivo(): Boolean = vivo ?: run { init(); vivo!! }

    /** True on HyperOS, Xiaomi's successor of MIUI. */
    @JvmStatic
    fun isMiuiOs(): Boolean = !getSystemProperty("ro.mi.os.version.name").isNullOrEmpty()

    /** Reads an Android system property, or null when it can't be read. */
    @JvmStatic
    @SuppressLint("PrivateApi")
    fun getSystemProperty(key: String): String? = runCatching {
        val clazz = Class.forName("android.os.SystemProperties")
        clazz.getMethod("get", String::class.java).invoke(null, key) as String?
    }.getOrNull()

    @JvmStatic
    fun getChannel2(): String = BelvinorChannelReader.getChannel(ContextHolder.context) ?: ""

    @JvmStatic
    fun getCountryCode(): String = Locale.getDefault().country

    @JvmStatic
    fun getSimCountry(): String {
        val tm = ContextHolder.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        return tm.simCountryIso.orEmpty()
    }

    @JvmStatic
    fun getOperatorName(context: Context): String {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        return tm.networkOperatorName.orEmpty()
    }

    /** Whether the user has mobile data switched on. */
    @JvmStatic
    fun isMobileDataEnabled(context: Context): Boolean =
        Settings.Global.getInt(context.contentResolver, "mobile_data", 0) == 1

    // ---- device and CPU names (debug page and system info) ----

    /** The marketing name of the device, e.g. "Redmi K60", falling back to the model. */
    @JvmStatic
    fun getDeviceMarketName(): String =
        listOf("ro.product.marketname", "ro.vendor.product.marketname", "ro.config.marketing_name")
            .firstNotNullOfOrNull { key -> getSystemProperty(key)?.takeIf { it.isNotEmpty() } }
            ?: Build.MODEL

    @JvmStatic
    fun getDeviceName(): String = Build.MODEL

    /** The SoC model the system reports (Android 12 on), else the hardware name. */
    @JvmStatic
    fun getSocModel(): String =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && Build.SOC_MODEL != Build.UNKNOWN) Build.SOC_MODEL
        else Build.HARDWARE

    @JvmStatic
    fun getCpuName(): String = Build.HARDWARE

    /** The processor name from /proc/cpuinfo ("Hardware" or "model name"), else the SoC model. */
    @JvmStatic
    fun getCpuHardware(): String {
        val lines = runCatching { File("/proc/cpuinfo").readLines() }.getOrDefault(emptyList())
        val line = lines.firstOrNull { it.startsWith("Hardware") }
            ?: lines.firstOrNull { it.startsWith("model name") }
        return line?.substringAfter(':')?.trim()?.takeIf { it.isNotEmpty() } ?: getSocModel()
    }

    @JvmStatic
    fun readIntFromFile(path: String): Int = File(path).readText().trim().toInt()

    /** Logs the CPU facts, so a reload on the advanced settings page records them. */
    @JvmStatic
    fun reportCpuInfo(context: Context) {
        Log.i(TAG, "cpu: name=${getCpuName()} hardware=${getCpuHardware()} soc=${getSocModel()} " +
            "cores=${Runtime.getRuntime().availableProcessors()} abi=${Build.SUPPORTED_ABIS.joinToString()}")
    }

    /** Logs the device facts, so a reload on the advanced settings page records them. */
    @JvmStatic
    fun reportDeviceInfo(context: Context) {
        Log.i(TAG, "device: ${Build.MANUFACTURER} ${getDeviceName()} (${getDeviceMarketName()}) " +
            "android=${Build.VERSION.RELEASE} miui=${isMiui()} hyperos=${isMiuiOs()} " +
            "operator=${getOperatorName(context)} country=${getCountryCode()}")
    }

    // ---- time ----

    @JvmStatic
    fun startOfDay(time: Long): Long = Calendar.getInstance().apply {
        timeInMillis = time
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    @JvmStatic
    fun getTodayStartMillis(): Long = startOfDay(System.currentTimeMillis())

    /** From the first moment of this year to now. */
    @JvmStatic
    fun getThisYearRange(): LongArray {
        val now = System.currentTimeMillis()
        val start = Calendar.getInstance().apply {
            timeInMillis = startOfDay(now)
            set(Calendar.DAY_OF_YEAR, 1)
        }.timeInMillis
        return longArrayOf(start, now)
    }

    // ---- traffic ----

    private fun traffic(networkType: Int, start: Long, end: Long): Long {
        val manager = ContextHolder.context.getSystemService(Context.NETWORK_STATS_SERVICE) as NetworkStatsManager
        val bucket: NetworkStats.Bucket = manager.querySummaryForDevice(networkType, null, start, end)
        return bucket.rxBytes + bucket.txBytes
    }

    @JvmStatic
    fun getMobileTraffic(start: Long, end: Long): Long = traffic(ConnectivityManager.TYPE_MOBILE, start, end)

    @JvmStatic
    fun getWifiTraffic(start: Long, end: Long): Long = traffic(ConnectivityManager.TYPE_WIFI, start, end)

    /** Mobile data used since midnight. */
    @JvmStatic
    fun getTodayTraffic(): Long = getMobileTraffic(getTodayStartMillis(), System.currentTimeMillis())

    // ---- activities and contexts ----

    private fun findActivityOrNull(context: Context?): Activity? {
        var current = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }

    @JvmStatic
    fun getActivity(context: Context): Activity =
        findActivityOrNull(context) ?: throw IllegalStateException("No activity behind $context")

    @JvmStatic
    fun getActivity(view: View): Activity = getActivity(view.context)

    @JvmStatic
    fun findActivity(context: Context): Activity? = findActivityOrNull(context)

    @JvmStatic
    fun compatActivity(context: Context): AppCompatActivity = getActivity(context) as AppCompatActivity

    @JvmStatic
    fun finishActivity(context: Context) {
        findActivityOrNull(context)?.finish()
    }

    /**
     * A context handed to an outside SDK under [tag]; with [log] each permission check and
     * service lookup it makes is logged.
     */
    @JvmStatic
    fun createChildContext(context: Context, tag: String, log: Boolean): Context =
        CondomContext.wrap(if (log) LoggingContextWrapper(context, tag) else context, tag)

    @JvmStatic
    fun requestOverlayPermission(context: Context) {
        val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.packageName))
        if (findActivityOrNull(context) == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * MIUI drops a pin request silently while the app lacks its "desktop shortcut" permission;
     * then the permission page is opened so the user can allow it.
     */
    @JvmStatic
    fun handleMiuiPin(context: Context) {
        if (ShortcutPermission.checkPermission(context) == 0) return
        val editor = Intent("miui.intent.action.APP_PERM_EDITOR")
            .putExtra("extra_pkgname", context.packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val details = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.packageName))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        runCatching { context.startActivity(editor) }.onFailure { context.startActivity(details) }
    }

    // ---- Rx helpers ----

    /** Disposes [disposable] when [lifecycle] reaches ON_DESTROY. */
    @JvmStatic
    fun addAutoDispose(disposable: Disposable, lifecycle: Lifecycle) {
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            disposable.dispose()
            return
        }
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    source.lifecycle.removeObserver(this)
                    disposable.dispose()
                }
            }
        })
    }

    @JvmStatic
    fun bindAutoDisposeToActivity(disposable: Disposable, activity: LifecycleOwner) =
        addAutoDispose(disposable, activity.lifecycle)

    @JvmStatic
    fun bindLifecycle(disposable: Disposable, owner: LifecycleOwner) = addAutoDispose(disposable, owner.lifecycle)

    @JvmStatic
    fun autoDispose(disposable: Disposable, owner: LifecycleOwner) = addAutoDispose(disposable, owner.lifecycle)

    /** Lets [source] run until [owner] is destroyed. */
    @JvmStatic
    fun <T : Any> bindToLifecycle(source: Observable<T>, owner: LifecycleOwner): Observable<T> {
        val destroyed = CompletableSubject.create()
        owner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    source.lifecycle.removeObserver(this)
                    destroyed.onComplete()
                }
            }
        })
        return source.takeUntil(destroyed.toObservable<T>())
    }

    /** Shows the loading dialog over [context] while [source] runs. */
    @JvmStatic
    fun <T : Any> decorateFlow(source: Observable<T>, context: Context): Observable<T> {
        var dialog: androidx.appcompat.app.AlertDialog? = null
        return source
            .doOnSubscribe { dialog = DialogUtils.showLoadingDialog(context = context) }
            .doFinally { dialog?.dismiss() }
    }

    // ---- flows ----

    @JvmStatic
    fun <T : Any, R : Any> toFlow(flow: StateFlow<T>, mapper: (T) -> R): StateFlow<R> = MappingFlow(flow, mapper)

    @JvmStatic
    fun <A, B, R> combineStates(scope: CoroutineScope, first: StateFlow<A>, second: StateFlow<B>, transform: (A, B) -> R): StateFlow<R> =
        combine(first, second, transform).stateIn(scope, SharingStarted.Eagerly, transform(first.value, second.value))

    // ---- media keys ----

    private fun sendMediaKey(context: Context, keyCode: Int) {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val time = SystemClock.uptimeMillis()
        audioManager.dispatchMediaKeyEvent(KeyEvent(time, time, KeyEvent.ACTION_DOWN, keyCode, 0))
        audioManager.dispatchMediaKeyEvent(KeyEvent(time, time, KeyEvent.ACTION_UP, keyCode, 0))
    }

    @JvmStatic
    fun nextTrack(context: Context) = sendMediaKey(context, KeyEvent.KEYCODE_MEDIA_NEXT)

    @JvmStatic
    fun previousTrack(context: Context) = sendMediaKey(context, KeyEvent.KEYCODE_MEDIA_PREVIOUS)

    @JvmStatic
    fun togglePlayback(context: Context) = sendMediaKey(context, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)

    /** Opens the music player app. */
    @JvmStatic
    fun openPlaylist(context: Context) {
        val intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_MUSIC)
        if (findActivityOrNull(context) == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        runCatching { context.startActivity(intent) }
    }

    /**
     * Copies the first audio track of the video at [videoPath] into an MP4 file at [outputPath]
     * and returns that path.
     */
    @JvmStatic
    fun extractAudioTrack(videoPath: String, outputPath: String): String {
        val extractor = MediaExtractor()
        extractor.setDataSource(videoPath)
        try {
            val track = (0 until extractor.trackCount).first {
                extractor.getTrackFormat(it).getString(MediaFormat.KEY_MIME)?.startsWith("audio/") == true
            }
            extractor.selectTrack(track)
            val format = extractor.getTrackFormat(track)
            val muxer = MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
            try {
                val outTrack = muxer.addTrack(format)
                muxer.start()
                val size = if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE) else 1 shl 20
                val buffer = ByteBuffer.allocate(size)
                val info = MediaCodec.BufferInfo()
                while (true) {
                    info.size = extractor.readSampleData(buffer, 0)
                    if (info.size < 0) break
                    info.offset = 0
                    info.presentationTimeUs = extractor.sampleTime
                    info.flags = if (extractor.sampleFlags and MediaExtractor.SAMPLE_FLAG_SYNC != 0) MediaCodec.BUFFER_FLAG_KEY_FRAME else 0
                    muxer.writeSampleData(outTrack, buffer, info)
                    extractor.advance()
                }
                muxer.stop()
            } finally {
                muxer.release()
            }
        } finally {
            extractor.release()
        }
        return outputPath
    }

    // ---- views, colors, files ----

    @JvmStatic
    fun tintDrawable(drawable: android.graphics.drawable.Drawable, color: Int): android.graphics.drawable.Drawable {
        val wrapped = DrawableCompat.wrap(drawable.mutate())
        DrawableCompat.setTint(wrapped, color)
        return wrapped
    }

    @JvmStatic
    fun dpToPx(dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, ContextHolder.context.resources.displayMetrics)

    @JvmStatic
    fun hslToColor(hue: Float, saturation: Float, lightness: Float): Int =
        ColorUtils.HSLToColor(floatArrayOf(hue, saturation, lightness))

    /** Clips [view] to a rectangle with all four corners rounded by [radiusDp]. */
    @JvmStatic
    fun setRoundedCorners(view: View, radiusDp: Float) {
        view.outlineProvider = CornerOutlineProvider(view, radiusDp, 0)
        view.clipToOutline = true
    }

    /** Clips [view] so only its top corners are rounded by [radiusDp]. */
    @JvmStatic
    fun applyCornerRadius(view: ViewGroup, radiusDp: Float) {
        view.outlineProvider = CornerOutlineProvider(view, radiusDp, 1)
        view.clipToOutline = true
    }

    /** The MD5 of the file's bytes as lowercase hex; "" for a missing file. */
    @JvmStatic
    fun fileMd5(file: File?): String {
        if (file == null || !file.isFile) return ""
        val digest = MessageDigest.getInstance("MD5")
        FileInputStream(file).use { input ->
            val buffer = ByteArray(8192)
            while (true) {
                val read = input.read(buffer)
                if (read < 0) break
                digest.update(buffer, 0, read)
            }
        }
        return digest.digest().joinToString("") { "%02x".format(it) }
    }

    /** Writes all of [input] to [file] and closes the stream. */
    @JvmStatic
    fun copyStream(input: InputStream, file: File) {
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
    }
}
