package app.prefs2

import android.content.SharedPreferences
import app.bootstrap.AppContextHolder
import android.util.Log
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import app.log.Logger

/**
 * Logging shorthands over [Logger] and a few shared values. The message function runs only
 * when the line is written. Where the first argument is `defaults`, it is the mask of the
 * arguments the caller left at their defaults (bit 0: tag, bit 1: throwable); those come as null.
 */
object AppUtils {
    /** Whether the networking code writes its request headers to the log. */
    @JvmField
    var sEnabled = false

    /** An interstitial ad is showing; cleared by InterstitialAdManager after 10 minutes. */
    @JvmField
    var sReady = false

    /** When [sReady] was set, in ms. */
    @JvmField
    var sLastTimestamp = 0L

    /**
     * The log-upload preferences, which LogUploader2 sets when it starts; the identity code reads its uuid and OAID
     * cert from them before that too, so until then they are opened here under the same name.
     */
    var sp: SharedPreferences
        get() = logPreferences ?: AppContextHolder.application
            .getSharedPreferences("io.belvinor.android.log.upload.log", 0).also { logPreferences = it }
        set(value) {
            logPreferences = value
        }

    private var logPreferences: SharedPreferences? = null

    @JvmStatic
    fun setLogTag(tag: String?, message: () -> Any?) = Logger.log(Log.DEBUG, tag, null, message)

    @JvmStatic
    fun setLogTag(message: () -> Any?) = Logger.log(Log.DEBUG, null, null, message)

    @JvmStatic
    fun setDefaultLogTag(message: () -> Any?) = Logger.log(Log.DEBUG, null, null, message)

    @JvmStatic
    fun d(tag: String?, message: () -> Any?) = Logger.log(Log.DEBUG, tag, null, message)

    @JvmStatic
    fun debugLog(tag: String?, message: () -> Any?) = Logger.log(Log.DEBUG, tag, null, message)

    @JvmStatic
    fun logDebug(tag: String?, message: () -> Any?) = Logger.log(Log.DEBUG, tag, null, message)

    @JvmStatic
    fun logDebug(message: () -> Any?) = Logger.log(Log.DEBUG, null, null, message)

    @JvmStatic
    fun execute(tag: String?, message: () -> Any?) = Logger.log(Log.DEBUG, tag, null, message)

    @JvmStatic
    fun runTask(tag: String?, message: () -> Any?) = Logger.log(Log.DEBUG, tag, null, message)

    @JvmStatic
    fun log(tag: String?, message: () -> Any?) = Logger.log(Log.DEBUG, tag, null, message)

    @JvmStatic
    fun log(defaults: Int, tag: String?, t: Throwable?, message: () -> Any?) =
        Logger.log(Log.DEBUG, tag, t, message)

    @JvmStatic
    fun logInfo(tag: String?, message: () -> Any?) = Logger.log(Log.INFO, tag, null, message)

    @JvmStatic
    fun logInfo(message: () -> Any?) = Logger.log(Log.INFO, null, null, message)

    @JvmStatic
    fun logWarn(tag: String?, t: Throwable?, message: () -> Any?) = Logger.log(Log.WARN, tag, t, message)

    @JvmStatic
    fun logWarning(defaults: Int, tag: String?, t: Throwable?, message: () -> Any?) =
        Logger.log(Log.WARN, tag, t, message)

    @JvmStatic
    fun logWarnDefaults(defaults: Int, tag: String?, t: Throwable?, message: () -> Any?) =
        Logger.log(Log.WARN, tag, t, message)

    @JvmStatic
    fun logError(defaults: Int, t: Throwable?, message: () -> Any?) = Logger.log(Log.ERROR, null, t, message)

    @JvmStatic
    fun <T> singletonListOf(element: T): List<T> = listOf(element)

    @JvmStatic
    fun equalsNullSafe(first: Any?, second: Any?): Boolean = first == second

    /** Loads [model] into [view] with Glide; [options] adjusts the request (placeholder, transforms) first. */
    @JvmStatic
    fun loadImage(view: ImageView, model: Any?, options: ((RequestBuilder<*>) -> Any?)?) {
        val request = Glide.with(view).load(model)
        options?.invoke(request)
        request.into(view)
    }
    @JvmStatic fun loadImageWithOptions(view: ImageView, model: Any?, binder: app.glide.binder.BitmapListener) = binder.bind(view, Glide.with(view).load(model))

    /** The watermarked photo view of the watermark page; see app.watermark.createWatermarkLayout. */
    @JvmStatic fun createWatermarkLayout(
        context: android.content.Context, imagePath: String, author: String, model: String?, sign: Any
    ): android.view.View = app.watermark.createWatermarkLayout(context, imagePath, author, model, sign)
}
