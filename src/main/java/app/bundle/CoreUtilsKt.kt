/*
 * Provides unrelated top-level helpers: range and clamp checks, request counters kept in an
 * AtomicLong, Bundle and JSON builders, bitmap and OpenGL setup, and Rx request chains. The
 * file-level channelConfig field caches the result of readChannelName, so the APK is only re-read
 * while that result is still null. The Rx chains that show a loading dialog dismiss it in
 * doFinally, so it closes on both success and error. addCappedRequest and subtractRequested share
 * one convention: Long.MAX_VALUE in the counter means unbounded, so neither helper changes it once
 * it is reached.
 */
@file:JvmName("CoreUtilsKt")

package app.bundle

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.opengl.GLES20
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridLayoutInfo
import androidx.compose.runtime.Composable
import com.bradalor.birth.R
import io.belvinor.android.box.data.FawvwGetClientIdResponse
import io.belvinor.android.box.data.SuccessResponse
import java.io.File
import java.io.Serializable
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import java.util.concurrent.atomic.AtomicLong
import app.gallefen.ActionDispatcher
import app.client.ApiClient
import net.lormerio.ByteData
import io.belvinor.android.packaging.v2.APKSignatureScheme
import app.birth.util.roundToInt
import app.enums.VelroZaShareAction
import bitmap.BitmapConfigHolder
import app.cache.DiskCache
import app.widget.data.CountDownEventDbData
import kotlin.collections.Collection as BaseCollection
import app.countdown.widget.CountDownEventScreen
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import app.debug2.DialogDismisser
import app.base.FileCopier
import graphics.AppUtils
import app.link.WidgetActionHandler
import app.ui.callback.CallbackLambda
import app.ui.callback.MultiActionCallback
import app.island.LoginResultHandler
import app.hybrid.handler.PayWidgetLambda
import app.lifeservice.ui.PyramidSwitchFactory
import kotlin.random.Random
import kotlin.random.nextInt
import net.rentarex.MethodRequestFactory
import io.reactivex.Observable
import app.download.CallbackRouter
import coil.size.Size as ImageSize
import app.widget.util.WidgetUtil
import app.hitokoto.widget.TaggedCallback
import theme.BoxTheme
import app.push.core.ToastUtils
import app.widget4.CallbackDispatcher
import app.widget4.DialogUtils
import ui.ImageObservables
import app.photo.setting.WidgetSettingsAction
import org.json.JSONException
import org.json.JSONObject

/**
 * Clears the half-open slice [startIndex, endIndex); for example, (1, 3) nulls indices 1 and 2,
 * and equal indices leave the array unchanged. An index past the array size throws
 * ArrayIndexOutOfBoundsException.
 */
fun fillNull(startIndex: Int, endIndex: Int, array: Array<Any?>) {
    for (i in startIndex until endIndex) {
        array[i] = null
    }
}

/**
 * Walks the same values backwards by negating the step; for example, 1..5 becomes 5 downTo 1. An
 * IntRange always has step 1, so the result always steps by -1.
 */
fun reverseProgression(range: IntRange): IntProgression {
    val last = range.last
    val first = range.first
    val step = range.step
    return IntProgression.fromClosedRange(last, first, -step)
}

/**
 * Returns the nearest bound when value lies outside the range; for example, 15 in 0..10 gives 10
 * and -3 gives 0. An empty range such as 5..4 throws before any comparison is made.
 */
fun coerceInIntRange(value: Int, range: IntRange): Int {
    val end = range.last
    val start = range.first
    if ((range as Any) is ClosedFloatingPointRange<*>) {
        return (coerceInFloatRange(value, (range as Any) as ClosedFloatingPointRange<Float>) as Number).toInt()
    }
    if (range.isEmpty()) throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")
    return when {
        value < start -> start
        value > end -> end
        else -> value
    }
}

/**
 * Keeps the range's endpoints but steps by the given amount; for example, 0..10 with step 3 yields
 * 0, 3, 6, 9. The direction is taken from the range's own step sign, and a non-positive step is
 * rejected by checkStep.
 */
fun progressionWithStep(step: Int, range: IntRange): IntProgression {
    checkStep(step > 0, step)
    return IntProgression.fromClosedRange(range.first, range.last, if (range.step > 0) step else -step)
}

/**
 * Compares through the range's own lessThanOrEquals, so the range defines the ordering. value is
 * cast to Float, which means a non-Float value throws ClassCastException. For example, 1.5 in
 * 0f..1f gives 1.0.
 */
fun coerceInFloatRange(value: Comparable<*>, range: ClosedFloatingPointRange<Float>): Comparable<*> {
    val closedRange = range
    val end = closedRange.endInclusive
    val start = closedRange.start
    if (closedRange.isEmpty()) throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")
    return when {
        // The value is below start only when value <= start holds and start <= value does not, so
        // a value equal to start falls through unchanged.
        closedRange.lessThanOrEquals(value as Float, start) && !closedRange.lessThanOrEquals(start, value) -> start
        closedRange.lessThanOrEquals(end, value) && !closedRange.lessThanOrEquals(value, end) -> end
        else -> value
    }
}

/**
 * Throws IllegalArgumentException carrying the offending step whenever isPositive is false.
 */
fun checkStep(isPositive: Boolean, step: Number) {
    if (isPositive) return
    throw IllegalArgumentException("Step must be positive, was: $step.")
}

/**
 * Equal bounds are allowed and pin every input to that value; for example, clampFloat(3f, 2f, 2f)
 * gives 2f.
 */
fun clampFloat(a: Float, min: Float, max: Float): Float {
    if (min > max) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $max is less than minimum $min.")
    return when {
        a < min -> min
        a > max -> max
        else -> a
    }
}

/**
 * Reads a JSON payload stored under a fixed ID in the APK's v2 signing block and caches the result
 * in channelConfig. If the APK cannot be parsed, the payload is missing or there is no "channel"
 * key, the result is null, nothing is cached and the next call reads the APK again.
 */
fun readChannelName(context: Application): String? {
    var loadChannelConfig = channelConfig
    if (loadChannelConfig == null) {
        loadChannelConfig = context.applicationInfo.sourceDir?.let { sourceDir ->
            val file = File(sourceDir)
            val extraMap = HashMap<String, String>()
            // Parse failures are turned into null by runCatching, so a malformed or unsigned APK
            // simply produces no channel.
            val v2Signrapper = runCatching { APKSignatureScheme.parse(file, true) }.getOrNull()
            val byteData = v2Signrapper?.let { it.asb.findPayload(1903654775) }
            byteData?.let { data ->
                val json = String(data.data, Charsets.UTF_8)
                // A JSONException stops the key loop, but entries copied before the failure stay
                // in extraMap.
                try {
                    val jsonObject = JSONObject(json)
                    for (key in jsonObject.keys()) {
                        val keyString = key.toString()
                        extraMap[keyString] = jsonObject.getString(keyString)
                    }
                } catch (ignored: JSONException) {
                }
                // The "channel" entry is removed from the map, so the DiskCache receives it
                // separately from the remaining extras.
                extraMap.remove("channel")?.let { channel ->
                    DiskCache(channel, extraMap)
                }
            }
        }
        channelConfig = loadChannelConfig
    }
    return loadChannelConfig?.name
}

/**
 * An empty range such as 5..4 makes Random throw IllegalArgumentException, which is rethrown here
 * as NoSuchElementException with the same message.
 */
fun randomInt(range: IntRange): Int {
    Random.Default
    try {
        return Random.Default.nextInt(range)
    } catch (e: IllegalArgumentException) {
        throw NoSuchElementException(e.message)
    }
}

/**
 * Shows a loading dialog and then zips a tag-based source with an image load of path. Zip emits
 * only once both sources have produced an item. The work runs on the io scheduler, and the
 * callbacks run on the main thread.
 */
fun showDialogThenRequest(
    context: Context,
    tag: String,
    path: String,
    onUpdate: Function2<String, Boolean, Unit>,
    onDelete: (Any?) -> Any?
) {
    val dialog = DialogUtils.showLoadingDialog(context = context)
    val source = Observable.create(io.sentry.android.core.cache.OooO00o_2(20, tag, context))
    val image = ImageObservables.load(path, true)
    val scheduled = Observable.zip(source, image, TaggedCallback(WidgetActionHandler(14), 21))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
    // onUpdate is handed to the success callback, while onDelete and the dialog are handed to the
    // error callback. The dialog is then dismissed in doFinally whatever the outcome.
    val response = scheduled.doOnNext(TaggedCallback(PyramidSwitchFactory(onUpdate, 4), 22))
    response.doOnError(TaggedCallback(PayWidgetLambda(13, onDelete, dialog), 23))
        .doFinally(DialogDismisser(dialog, 3)).subscribe()
}

/**
 * Fills a fresh DisplayMetrics from the default display of the window service, so sizes are in
 * physical pixels.
 */
fun screenMetrics(context: Context): DisplayMetrics {
    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    return DisplayMetrics().also {
        windowManager.defaultDisplay.getMetrics(it)
    }
}

fun screenWidth(context: Context): Int = screenMetrics(context).widthPixels

/**
 * Wraps the countdown screen in BoxTheme. The screen receives the same callbacks but in its own
 * parameter order, so a new argument must be added at the matching position.
 */
@Composable
fun countDownEvent(
    selectedIds: List<CountDownEventDbData>,
    isLoading: Boolean,
    data: List<CountDownEventDbData>,
    onUpdate: (CountDownEventDbData, Int) -> Unit,
    onDelete: (CountDownEventDbData) -> Unit,
    onAdd: (Any?) -> Unit,
    onClick: (CountDownEventDbData) -> Unit,
    onFinish: () -> Unit,
    onConfirm: () -> Unit
) {
    BoxTheme(null) {
        CountDownEventScreen(isLoading, onFinish, selectedIds, data, onUpdate, onDelete, onClick, onAdd, onConfirm)()
    }
}

/**
 * The comparison is case-sensitive: "post" returns false, and so does GET or any other method not
 * listed.
 */
fun hasRequestBody(method: String) =
    method == "POST" || method == "PUT" || method == "PATCH" || method == "PROPPATCH" || method == "REPORT"

/**
 * Returns the share of an item's height that lies inside the viewport, or 0 when the item is not
 * among the visible items. For example, an item at offset 80 with height 40 in viewport 0..100
 * spans 80..120, overlaps 80..100, and gives 20 / 40 = 0.5.
 */
fun itemVisibleFraction(
    info: LazyStaggeredGridLayoutInfo,
    index: Int
): Float {
    val itemInfo = info.visibleItemsInfo.firstOrNull { it.index == index } ?: return 0f
    val size = itemInfo.size
    val viewSpace = IntRange(info.viewportStartOffset, info.viewportEndOffset)
    val top = itemInfo.offset.y
    val itemSpace = IntRange(top, size.height + top)
    // intersect yields the shared pixel positions as an ordered set, so first() and last() are the
    // overlap's edges.
    val elementSpace = itemSpace.intersect(viewSpace)
    val visibleHeight = (elementSpace.last() as Number).toInt() -
        (elementSpace.first() as Number).toInt()
    if (visibleHeight > 0) {
        return visibleHeight.toFloat() / size.height
    }
    return 0f
}

/**
 * Formats length elements starting at offset as "[a, b]". The capacity guess allows about 3
 * characters per element plus the brackets.
 */
fun rangeToString(array: Array<Any?>, offset: Int, length: Int, thisCollection: BaseCollection<*>): String {
    val builder = StringBuilder(length * 3 + 2)
    builder.append("[")
    for (i in 0 until length) {
        if (i > 0) {
            builder.append(", ")
        }
        val element = array[offset + i]
        // Printing the collection itself would recurse into its own toString, so a self-reference
        // is written as "(this Collection)" instead.
        if (element === thisCollection) {
            builder.append("(this Collection)")
        } else {
            builder.append(element)
        }
    }
    return builder.append("]").toString()
}

/**
 * Each pair is put independently. A pair that JSONObject rejects, such as a NaN number, is
 * skipped, and the remaining pairs are still added.
 */
fun JSONObject.putAllJson(vararg pairs: Pair<String, Any?>) {
    pairs.forEach { (key, value) ->
        try {
            put(key, value)
        } catch (ignored: JSONException) {
        }
    }
}

/**
 * Atomically adds n to a demand counter, saturating at Long.MAX_VALUE. If the sum wraps negative
 * it is stored as MAX_VALUE. When compareAndSet loses a race, the loop rereads the counter and
 * retries.
 */
inline fun addCappedRequest(requested: AtomicLong, n: Long) {
    while (true) {
        val currentRequested = requested.get()
        // MAX_VALUE means unbounded demand, so the counter is left as it is.
        if (currentRequested == java.lang.Long.MAX_VALUE) {
            break
        }
        val nextRequested = (currentRequested + n).takeIf { it >= 0 } ?: java.lang.Long.MAX_VALUE
        if (requested.compareAndSet(currentRequested, nextRequested)) {
            break
        }
    }
}

/**
 * Builds the half-open range [start, end); for example, (0, 3) gives 0..2. An end of Int.MIN_VALUE
 * returns EMPTY because end - 1 would wrap around to Int.MAX_VALUE.
 */
fun intRangeUntil(start: Int, end: Int): IntRange {
    if (end <= Int.MIN_VALUE) {
        return IntRange.EMPTY
    }
    return IntRange(start, end - 1)
}

/**
 * Atomically subtracts n from a demand counter, retrying whenever compareAndSet loses a race. A
 * counter equal to Long.MAX_VALUE is treated as unbounded and is never decremented.
 */
fun subtractRequested(requested: AtomicLong, n: Long) {
    while (true) {
        val current = requested.get()
        if (current == 9223372036854775807L) {
            return
        }
        var next = current - n
        // Producing more than was requested is reported through BaseHelper, and the counter is
        // clamped to 0 so it never goes negative.
        if (next < 0) {
            BaseHelper.reportError(IllegalStateException("More produced than requested: $next"))
            next = 0L
        }
        if (requested.compareAndSet(current, next)) {
            return
        }
    }
}

/**
 * Any negative sum is replaced by Long.MAX_VALUE; for example, MAX_VALUE + 1 wraps negative and
 * returns MAX_VALUE.
 */
fun saturatedAdd(a: Long, b: Long): Long {
    val sum = a + b
    return if (sum < 0) Long.MAX_VALUE else sum
}

/**
 * Posts to the payment endpoint with type paired with "productId" and "FREE_TRIAL" paired with
 * "provider". The request runs on io, and its callbacks run on the main thread. callback2 is
 * passed to both the success handler and the error handler.
 */
fun createPayment(type: String, callback: () -> Any?, callback2: () -> Any?) {
    ApiClient.gson
    val request = ApiClient.post("/v1/payment/create", SuccessResponse::class)
    request.addParam(type, "productId")
    request.addParam("FREE_TRIAL", "provider")
    val scheduled = request.asFlow().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    val response = scheduled.doOnNext { CallbackLambda(12, callback, callback2).invoke(it) }
    response.doOnError { LoginResultHandler(callback2, 3).invoke(it) }.subscribe()
}

/**
 * Delegates to the default client, asking it for a SuccessResponse request built from
 * responseBody.
 */
fun parseSuccessResponse(responseBody: String): MethodRequestFactory<SuccessResponse> {
    ApiClient.gson
    return ApiClient.defaultClient.newListRequest(SuccessResponse::class.java, responseBody)
}

/**
 * Posts a fixed set of registration headers and parameters, maps the response, and passes lovData
 * to the success handler. Unlike createPayment, no schedulers are set, so the chain runs on
 * whatever thread the request flow uses.
 */
fun registerClientId(lovData: () -> Any?) {
    ApiClient.gson
    val request = ApiClient.post(
        "https://mbboauth-1d.prd.cn.vwg-connect.cn/mbbcoauth/mobile/register/v1",
        FawvwGetClientIdResponse::class
    )
    request.addHeader("ApplicationId", "YOUR_APPLICATION_ID")
    request.addParam("YOUR_APP_ID", "appId")
    request.addParam("VW", "client_brand")
    request.addParam("BootstrapApp", "appName")
    request.addParam("Maton", "client_name")
    request.addParam("1.0", "appVersion")
    request.addParam("iOS", "platform")
    val mapped = request.asFlow().map(ActionDispatcher(CallbackDispatcher(20), 5))
    val response = mapped.doOnNext(ActionDispatcher(LoginResultHandler(lovData, 9), 6))
    response.doOnError(CallbackRouter(CallbackDispatcher(16), 23)).subscribe()
}

/**
 * Sends the same registration request as registerClientId but with different mapping, success and
 * error handler objects, and callback is passed to the success handler. No schedulers are set here
 * either.
 */
fun requestClientId(callback: () -> Any?) {
    ApiClient.gson
    val request = ApiClient.post(
        "https://mbboauth-1d.prd.cn.vwg-connect.cn/mbbcoauth/mobile/register/v1",
        FawvwGetClientIdResponse::class
    )
    request.addHeader("ApplicationId", "YOUR_APPLICATION_ID")
    request.addParam("YOUR_APP_ID", "appId")
    request.addParam("VW", "client_brand")
    request.addParam("BootstrapApp", "appName")
    request.addParam("Maton", "client_name")
    request.addParam("1.0", "appVersion")
    request.addParam("iOS", "platform")
    val mapped = request.asFlow().map(CallbackRouter(CallbackDispatcher(15), 28))
    val response = mapped.doOnNext(ActionDispatcher(LoginResultHandler(callback, 8), 3))
    response.doOnError(ActionDispatcher(CallbackDispatcher(19), 4)).subscribe()
}

/**
 * Picks the typed Bundle setter from each value's runtime type. Order matters: String matches
 * before CharSequence, and Parcelable before Serializable, so an object implementing both is
 * stored as Parcelable. Any type not listed throws IllegalArgumentException.
 */
inline fun bundleOf(vararg params: Pair<String, Any?>): Bundle {
    return Bundle().apply {
        for ((key, value) in params) {
            when (value) {
                // A null value is still recorded under its key, so containsKey reports true for
                // it.
                null -> putSerializable(key, null)
                is Boolean -> putBoolean(key, value)
                is Byte -> putByte(key, value)
                is Char -> putChar(key, value)
                is Short -> putShort(key, value)
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                is Float -> putFloat(key, value)
                is Double -> putDouble(key, value)
                is String -> {
                    putString(key, value)
                }
                is CharSequence -> putCharSequence(key, value)
                is Parcelable -> putParcelable(key, value)
                is Serializable -> putSerializable(key, value)
                is BooleanArray -> putBooleanArray(key, value)
                is ByteArray -> putByteArray(key, value)
                is CharArray -> putCharArray(key, value)
                is DoubleArray -> putDoubleArray(key, value)
                is FloatArray -> putFloatArray(key, value)
                is IntArray -> putIntArray(key, value)
                is LongArray -> putLongArray(key, value)
                is Array<*> -> when {
                    // The checks go by the array's element type, so an Array<Any?> holding Strings
                    // is rejected, while an Array<String> is accepted.
                    value.isArrayOf<Parcelable>() -> putParcelableArray(key, value as Array<Parcelable>)
                    value.isArrayOf<CharSequence>() -> putCharSequenceArray(key, value as Array<CharSequence>)
                    value.isArrayOf<String>() -> putStringArray(key, value as Array<String>)
                    else -> throw IllegalArgumentException("Unsupported bundle component (${value.javaClass})")
                }
                is ShortArray -> putShortArray(key, value)
                is Bundle -> putBundle(key, value)
                else -> throw IllegalArgumentException("Unsupported bundle component (${value.javaClass})")
            }
        }
    }
}

/**
 * b is the minimum and c the maximum; for example, clampDouble(-1.0, 0.0, 1.0) gives 0.0. Equal
 * bounds are allowed.
 */
fun clampDouble(a: Double, b: Double, c: Double): Double {
    if (b > c) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $c is less than minimum $b.")
    return when {
        a < b -> b
        a > c -> c
        else -> a
    }
}

/**
 * For example, clampInt(15, 0, 10) gives 10, and min greater than max throws before any comparison
 * is made.
 */
fun clampInt(a: Int, min: Int, max: Int): Int {
    if (min > max) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $max is less than minimum $min.")
    return when {
        a < min -> min
        a > max -> max
        else -> a
    }
}

/**
 * Works the same way as clampInt but for Long values, including the empty-range check.
 */
fun clampLong(a: Long, min: Long, max: Long): Long {
    if (min > max) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $max is less than minimum $min.")
    return when {
        a < min -> min
        a > max -> max
        else -> a
    }
}

/**
 * A null bound leaves that side open; for example, 5.coerceInComparable(null, 3) gives 3. Bound
 * order is only checked when both bounds are given.
 */
fun <T : Comparable<T>> T.coerceInComparable(minimumValue: T?, maximumValue: T?): T {
    return when {
        minimumValue != null && maximumValue != null -> {
            if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
            when {
                this < minimumValue -> minimumValue
                this > maximumValue -> maximumValue
                else -> this
            }
        }
        minimumValue != null && this < minimumValue -> minimumValue
        maximumValue != null && this > maximumValue -> maximumValue
        else -> this
    }
}

/**
 * When the drawable already holds a bitmap in the wanted config (a null or hardware config counts
 * as ARGB_8888), it returns that same bitmap if decodeErrorDir is set or the computed scale is
 * exactly 1.0. Otherwise it renders a scaled copy.
 */
fun drawableToBitmap(
    drawable: Drawable,
    bitmapType: Bitmap.Config?,
    targetSize: ImageSize,
    maxOutputSideLength: Int,
    decodeErrorDir: Boolean
): Bitmap {
    if (drawable is BitmapDrawable) {
        val bitmap = drawable.bitmap
        if (bitmap.config == (if (bitmapType != null && !AppUtils.isHardware(bitmapType)) bitmapType else Bitmap.Config.ARGB_8888)) {
            if (decodeErrorDir) {
                return bitmap
            }
            val width = bitmap.width
            val height = bitmap.height
            if (WidgetUtil.computeScale(
                    width,
                    height,
                    if (targetSize == ImageSize.ORIGINAL) bitmap.width else BitmapConfigHolder.toPixels(
                        targetSize.width,
                        maxOutputSideLength
                    ),
                    if (targetSize == ImageSize.ORIGINAL) bitmap.height else BitmapConfigHolder.toPixels(
                        targetSize.height,
                        maxOutputSideLength
                    ),
                    maxOutputSideLength
                ) == 1.0
            ) {
                return bitmap
            }
        }
    }
    // mutate keeps the temporary setBounds below from affecting other drawables that share this
    // one's state.
    val drawable2 = drawable.mutate()
    val bitmapDrawable = drawable2 as? BitmapDrawable
    var width = bitmapDrawable?.bitmap?.width ?: drawable2.intrinsicWidth
    // A drawable with no intrinsic size, such as a colour fill reporting -1, is drawn at 512
    // pixels on that side.
    if (width <= 0) {
        width = 512
    }
    var height = bitmapDrawable?.bitmap?.height ?: drawable2.intrinsicHeight
    if (height <= 0) {
        height = 512
    }
    val computeScale = WidgetUtil.computeScale(
        width,
        height,
        if (targetSize == ImageSize.ORIGINAL) width else BitmapConfigHolder.toPixels(
            targetSize.width,
            maxOutputSideLength
        ),
        if (targetSize == ImageSize.ORIGINAL) height else BitmapConfigHolder.toPixels(
            targetSize.height,
            maxOutputSideLength
        ),
        maxOutputSideLength
    )
    // The output size is the source size times the scale; for example, 100x50 at scale 2.0 gives a
    // 200x100 bitmap.
    val roundToInt = (width * computeScale).roundToInt()
    val roundToInt2 = (computeScale * height).roundToInt()
    val bitmap = Bitmap.createBitmap(
        roundToInt,
        roundToInt2,
        if (bitmapType == null || AppUtils.isHardware(bitmapType)) Bitmap.Config.ARGB_8888 else bitmapType
    )
    val bitmapCanvas = drawable2.bounds
    val left = bitmapCanvas.left
    val top = bitmapCanvas.top
    val right = bitmapCanvas.right
    val bottom = bitmapCanvas.bottom
    // The drawable is drawn to fill the whole new bitmap, and then its original bounds are
    // restored so callers see no change.
    drawable2.setBounds(0, 0, roundToInt, roundToInt2)
    drawable2.draw(Canvas(bitmap))
    drawable2.setBounds(left, top, right, bottom)
    return bitmap
}

/**
 * Returns the shader handle, or 0 when either creation or compilation fails. A shader that fails
 * to compile is deleted so its handle is not leaked, which means callers must check for 0.
 */
fun compileShader(type: Int, source: String): Int {
    val glCreateShader = GLES20.glCreateShader(type)
    if (glCreateShader == 0) {
        return glCreateShader
    }
    GLES20.glShaderSource(glCreateShader, source)
    GLES20.glCompileShader(glCreateShader)
    val iArr = IntArray(1)
    GLES20.glGetShaderiv(glCreateShader, GLES20.GL_COMPILE_STATUS, iArr, 0)
    // GL_COMPILE_STATUS is non-zero on success.
    if (iArr[0] != 0) {
        return glCreateShader
    }
    "Could not compile shader: $type, error: ${GLES20.glGetShaderInfoLog(glCreateShader)}"
    GLES20.glDeleteShader(glCreateShader)
    return 0
}

/**
 * Checks the four inputs in order and toasts a message for the first empty one, without starting
 * any work. It then copies both files in parallel, zips the two results, and maps them together
 * with title and subtitle on io. onSelectCallback runs on the main thread.
 */
fun uploadAudioWithPhoto(
    context: Context,
    photoPath: String,
    audioPath: String,
    title: String,
    subtitle: String,
    onSelectCallback: WidgetSettingsAction,
    cacheError: WidgetSettingsAction
) {
    if (photoPath.isEmpty()) {
        ToastUtils.show(context.getString(R.string.audio_photo_setting_tips_photo))
        return
    }
    if (audioPath.isEmpty()) {
        ToastUtils.show(context.getString(R.string.audio_photo_setting_tips_audio))
        return
    }
    if (title.isEmpty()) {
        ToastUtils.show(context.getString(R.string.audio_photo_setting_tips_title))
        return
    }
    if (subtitle.isEmpty()) {
        ToastUtils.show(context.getString(R.string.audio_photo_setting_tips_subtitle))
        return
    }
    val file = File(audioPath)
    val file2 = File(photoPath)
    val dialog = DialogUtils.showLoadingDialog(context = context)
    val audioSource = Observable.fromCallable(FileCopier(file, audioPath, context))
    val photoSource = Observable.fromCallable(FileCopier(file2, context, photoPath))
    val scheduled = Observable.zip(audioSource, photoSource, TaggedCallback(WidgetActionHandler(15), 25))
        .map(TaggedCallback(VelroZaShareAction(title, subtitle, 9), 26))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
    val response = scheduled.doOnNext(TaggedCallback(MultiActionCallback(onSelectCallback, 27), 27))
    response.doOnError(TaggedCallback(PayWidgetLambda(15, cacheError, dialog), 28))
        .doFinally(DialogDismisser(dialog, 4)).subscribe({ }, { })
}

/**
 * Allocates 4 bytes per float in native byte order as a direct buffer; for example, 3 floats take
 * 12 bytes. The buffer is rewound so that reading starts at the first element.
 */
fun toFloatBuffer(vararg elements: Float): FloatBuffer {
    return ByteBuffer.allocateDirect(elements.size * 4).order(ByteOrder.nativeOrder())
        .asFloatBuffer().put(elements).also { it.rewind() }
}

/**
 * Maps any Int into 0..65535; for example, -1 gives 65535 and 70000 gives 4464. Kotlin's % keeps
 * the dividend's sign, which is why negative remainders are shifted up.
 */
fun toUnsigned16(value: Int): Int {
    val i = value % 65536
    return if (i >= 0) i else i + 65536
}

/**
 * Reading this before it is assigned throws UninitializedPropertyAccessException.
 */
lateinit var appContext: Context
var mainHandler: Handler? = null
/**
 * Cache for readChannelName; null means no channel has been read successfully yet.
 */
var channelConfig: DiskCache? = null
