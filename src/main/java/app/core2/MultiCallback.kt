package app.core2

import android.os.Handler
import android.os.Looper
import app.analytics.WidgetUtils
import app.bluetooth.popup.VideoUploadViewModel
import app.client.ApiClient
import app.dialog.BottomSheetPanel
import app.network.sign.TokenAuthState
import app.theme.WidgetSettingHandler
import app.ui.callback.MultiActionCallback
import app.util4.FileSnapshot
import app.util4.MultiTypeWrapper
import auth.token.IfToken
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import file.FileTransferException
import httpexception.RequestException
import io.reactivex.ObservableEmitter
import java.io.IOException
import java.util.TreeMap
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import net.sydalor.CallResult
import okhttp3.Authenticator
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import request.BaseRequest2

/**
 * Several small roles merged into one class; [kind] tells which one an instance serves, and
 * [primary] / [secondary] hold what that role works on (a mismatched kind fails on the casts):
 * - a plain holder (kinds 1, 14, and the (primary, kind) form such as (activity, 18)): primary and
 *   secondary are set by the caller, flag is free for it;
 * - PictureSelector results: 10 (audio path into the Ref in secondary), 11 (video path to the
 *   callback in secondary), 12 (video path set on the VideoUploadViewModel in secondary), 13 (video
 *   path to the callback in primary);
 * - OkHttp Callback 23: primary is the emitter of a BaseRequest2 flow, secondary the request;
 * - [KIND_LYRIC]: an LRC text (primary) parsed into a MultiTypeWrapper over line index to
 *   FileSnapshot(text, start ms) (secondary);
 * - [KIND_AUTHENTICATOR]: OkHttp Authenticator refreshing the tokens of a TokenAuthState;
 * - [KIND_REGISTRY]: widget setting handlers keyed by their widgetKey, each given the callback in
 *   primary as its widgetInfo.
 */
class MultiCallback : OnResultCallbackListener<LocalMedia>, Callback, Authenticator {

    @JvmField
    val kind: Int

    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    @JvmField
    var flag: Boolean = false

    @JvmField
    var third: Any? = null

    /** The holder's names for its two slots. */
    var target: Any?
        get() = primary
        set(value) {
            primary = value
        }

    var value: Any?
        get() = secondary
        set(value) {
            secondary = value
        }

    /** The parsed lyric lines of a [KIND_LYRIC] instance (null before parsing). */
    var parsed: Any?
        get() = secondary
        set(value) {
            secondary = value
        }

    /** Purchase panel role: the coroutine waiting for the picked payment, and the sheet it shows in. */
    val continuation: CancellableContinuation<Any?>
        get() = primary as CancellableContinuation<Any?>

    val panel: BottomSheetPanel
        get() = secondary as BottomSheetPanel

    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
        this.flag = flag
    }

    constructor(primary: Any?, kind: Int) {
        this.kind = kind
        this.primary = primary
    }

    constructor(kind: Int, primary: Any?, flag: Boolean, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.flag = flag
        this.secondary = secondary
    }

    /** Lyric parser over the given LRC text; [parseLyrics] fills [parsed]. */
    constructor(lyrics: String?) {
        this.kind = KIND_LYRIC
        this.primary = lyrics ?: ""
    }

    /** Registry whose entries all report through [widgetInfo]. */
    constructor(widgetInfo: MultiActionCallback) {
        this.kind = KIND_REGISTRY
        this.primary = widgetInfo
        this.secondary = LinkedHashMap<String, WidgetSettingHandler>()
    }

    /** Authenticator of one request client; [expiredCallback] runs when the tokens cannot be renewed. */
    constructor(token: IfToken, expiredCallback: Function0<*>?, state: TokenAuthState) {
        this.kind = KIND_AUTHENTICATOR
        this.primary = token
        this.secondary = expiredCallback
        this.third = state
    }

    // ---- registry ----

    val entryMap: Any?
        get() = secondary

    fun putEntry(handler: WidgetSettingHandler) {
        handler.widgetInfo = primary as MultiActionCallback?
        (secondary as LinkedHashMap<String, WidgetSettingHandler>)[handler.widgetKey] = handler
    }

    // ---- lyric parser ----

    fun secondaryInit() = parseLyrics()

    /**
     * Reads every "[mm:ss.xx]text" line (a line may carry several time tags; other tags such as
     * [ti:..] are skipped) and stores the lines sorted by start time, keyed 0, 1, 2, ... in order.
     */
    fun parseLyrics() {
        val entries = ArrayList<FileSnapshot>()
        val text = primary as String? ?: ""
        for (rawLine in text.split('\n')) {
            val line = rawLine.trim('\r', ' ')
            val times = ArrayList<Long>()
            var rest = line
            while (true) {
                val match = TIME_TAG.find(rest) ?: break
                if (match.range.first != 0) break
                val minutes = match.groupValues[1].toLong()
                val seconds = match.groupValues[2].toLong()
                val fraction = match.groupValues[3]
                // ".5" is 500 ms, ".50" is 500 ms and ".500" is 500 ms.
                val millis = if (fraction.isEmpty()) 0L else (fraction + "00").substring(0, 3).toLong()
                times += minutes * 60_000L + seconds * 1000L + millis
                rest = rest.substring(match.range.last + 1)
            }
            for (time in times) {
                val snapshot = FileSnapshot()
                snapshot.timestamp = time
                snapshot.path = rest
                entries += snapshot
            }
        }
        entries.sortBy { it.timestamp }
        val lines = TreeMap<Int, FileSnapshot>()
        entries.forEachIndexed { index, snapshot -> lines[index] = snapshot }
        secondary = MultiTypeWrapper(target = lines, kind = 28)
    }

    // ---- PictureSelector results ----

    override fun onCancel() {
    }

    override fun onResult(result: ArrayList<LocalMedia>?) {
        // Only the first picked item is used; nothing picked gives an empty path.
        val path = result?.firstOrNull()?.realPath ?: ""
        when (kind) {
            10 -> {
                (secondary as Ref.ObjectRef<Any?>).element = path
            }
            11 -> {
                if (path.isNotEmpty()) {
                    (secondary as (Any?) -> Any?).invoke(path)
                    WidgetUtils.trackEvent("select_video_success")
                }
            }
            12 -> {
                if (path.isNotEmpty()) {
                    (secondary as VideoUploadViewModel).setVideoPath(path)
                }
            }
            else -> {
                if (path.isNotEmpty()) {
                    (primary as (String) -> Unit).invoke(path)
                }
            }
        }
    }

    // ---- OkHttp Callback (kind 23) ----

    override fun onFailure(call: Call, e: IOException) {
        deliver(BaseRequest2.buildErrorResponse(call, null, null, FileTransferException(e))!!)
    }

    override fun onResponse(call: Call, response: Response) {
        // The body is read on OkHttp's thread, never on the main thread.
        val request = secondary as BaseRequest2<*>
        deliver(request.parseResponse(call, response, response.body?.bytes())!!)
    }

    private fun deliver(result: CallResult) {
        val emitter = primary as ObservableEmitter<CallResult>
        val request = secondary as BaseRequest2<*>
        ApiClient.postOnMain {
            if (result.exception == null) {
                emitter.onNext(result)
                emitter.onComplete()
            } else {
                emitter.onError(RequestException(result))
            }
            (request.requestConfig.pointBuffer as ((CallResult) -> Any?)?)?.invoke(result)
        }
    }

    // ---- Authenticator ----

    override fun authenticate(route: Route?, response: Response): Request? {
        if (response.code != 401) return null
        // A request that already carries the marker is not retried again, so a second 401 stops.
        if (!response.request.header(AUTHORIZATION).isNullOrEmpty()) return null
        // A 401 from the refresh endpoint itself cannot be fixed by refreshing.
        if (response.request.url.toString().contains(REFRESH_API)) {
            notifyTokenExpired()
            return null
        }
        val retry = refreshToken(response.request) ?: run {
            notifyTokenExpired()
            response.request
        }
        return retry.newBuilder().header(AUTHORIZATION, "true").build()
    }

    private fun notifyTokenExpired() {
        val callback = secondary as Function0<*>? ?: return
        mainHandler.post { callback.invoke() }
    }

    /**
     * One caller runs the refresh request while the others wait on the lock; for 5 seconds after a
     * successful refresh, callers get their request with the new tokens. Failure gives null.
     */
    private fun refreshToken(request: Request): Request? {
        val state = third as TokenAuthState
        val won = state.refreshing.compareAndSet(false, true)
        if (!won) {
            Thread.sleep(100)
        }
        synchronized(state.lock) {
            if (won) {
                if (!runRefresh(state)) {
                    state.refreshing.set(false)
                    return null
                }
                mainHandler.postDelayed({ state.refreshing.set(false) }, 5000L)
            }
            return if (state.refreshing.get()) state.addAuthHeaders(request) else null
        }
    }

    /** The client's TokenRefreshInterceptor stores the tokens a successful refresh returns. */
    private fun runRefresh(state: TokenAuthState): Boolean {
        return try {
            val config = ApiClient.getClient(state.clientKey).clientConfig
            val refresh = state.addAuthHeaders(Request.Builder().url((config.baseUrl ?: "") + REFRESH_API).get().build())
            config.okHttpClient.newCall(refresh).execute().use { it.isSuccessful }
        } catch (e: IOException) {
            false
        } catch (e: RuntimeException) {
            // An unset client config or an unusable base url.
            false
        }
    }

    companion object {
        const val KIND_LYRIC = 2
        const val KIND_AUTHENTICATOR = 3
        const val KIND_REGISTRY = 4

        private const val AUTHORIZATION = "Authorization"

        // The refresh endpoint IfToken names.
        private const val REFRESH_API = "/app_auth_tokens.refresh"

        private val TIME_TAG = Regex("""\[(\d+):(\d{1,2})(?:[.:](\d{1,3}))?]""")

        private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    }
}
