/*
 * A grab-bag of top-level helpers covering leveled logging, character and number checks, Context
 * resource shortcuts, purchase mapping, two Compose setting screens, APK signing-block reading,
 * coroutine-context helpers, a server-clock estimate, network lookups, web header setup and a
 * broadcast-to-Flow adapter. The only shared state is the top-level vars. logLevel gates the three
 * DebugLogger helpers, and serverTimeSeconds and elapsedRealtimeBase together feed getServerTime.
 * CountDownSettingPage reads view-model flows and passes the derived flags into
 * CountDownWidgetSetting, which forwards them to ThemeWidgetSetting.
 */
@file:JvmMultifileClass
@file:JvmName("AppUtilsKt")

package app.birth.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ContactSupport
import androidx.compose.material.icons.outlined.Message
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import com.bradalor.birth.R
import com.meizu.cloud.pushinternal.DebugLogger
import io.belvinor.android.box.data.DesktopThemeDetailData
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.data.ProductData
import io.belvinor.android.box.pyramid.PyramidProductDetailActivity
import io.belvinor.android.sdk.watcher.http.room.FloatHttpDatabase
import io.belvinor.android.webview.hybrid.scheme.ui.WebUiParam
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.net.NetworkInterface
import java.net.SocketException
import java.nio.ByteBuffer
import java.nio.channels.FileChannel
import java.util.Collections
import java.util.Currency
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import app.prefs2.AppUtils
import app.widget4.AppSettings
import app.widget.calendar.SaveCalendarClockContentAction
import app.widget4.WidgetHelper
import app.sync.RateLimitedSync
import app.widget.store.WidgetViewModel as StoreWidgetViewModel
import app.countdown.widget.ExplorePagerContent
import app.ui.components.ThemeWidgetSetting
import app.ui.components.FishWorkPreview
import app.bootstrap.AppContextHolder
import app.dialog.WebRecordFragment
import app.ads.AdPolicyMessage
import app.ads.LazyMessageSupplier
import app.ui.binding.WebViewBinding
import app.purchase.product.VipPeriod
import app.purchase.product.PurchaseProduct
import widget.viewmodel.WidgetViewModel
import com.google.android.exoplayer2.upstream.DataSpec
import app.page.PageContext
import app.util5.StatusBarUtils
import io.belvinor.android.packaging.v2.EndOfCentralDirectory
import io.belvinor.android.packaging.v2.CentralDirectory
import io.belvinor.android.packaging.v2.ApkSigningBlock
import io.belvinor.android.packaging.SignatureNotFoundException

/**
 * Server time in seconds, taken at the same moment as elapsedRealtimeBase. getServerTime reads it
 * only when that base is nonzero, so the two should be set together.
 */
var serverTimeSeconds: Long = 0

/**
 * SystemClock.elapsedRealtime reading in milliseconds that is paired with serverTimeSeconds. While
 * it is 0, getServerTime falls back to the device wall clock.
 */
var elapsedRealtimeBase: Long = 0

/**
 * Thresholds for the DebugLogger helpers: at least 1 enables logError, at least 2 enables
 * logInfoDebug, and at least 3 enables logDebug. At 0 none of them log. logInfo and logErrorTag
 * ignore this value.
 */
var logLevel = 0

var themeDetail: DesktopThemeDetailData? = null

fun buildLogTag(tag: String) = "SecurityComp10200303: $tag"

/**
 * Prefixes the formatted text with the calling thread's name, so formatMessage("id=%d", 5) on the
 * main thread gives "main|id=5". String.format throws IllegalFormatException when the placeholders
 * don't fit the args.
 */
fun formatMessage(message: String, vararg args: Any?) = "${Thread.currentThread().name}|${String.format(message, *args)}"

/**
 * The level check comes first, so nothing is formatted while logging is off.
 */
fun logError(tag: String, message: String, vararg args: Any?) {
    if (logLevel >= 1) {
        DebugLogger.e("PushTracker->$tag", formatMessage(message, *args))
    }
}

/**
 * Always writes through android.util.Log with the buildLogTag prefix, whatever logLevel is.
 */
fun logInfo(tag: String, message: String) {
    Log.i(buildLogTag(tag), message)
}

fun logInfoDebug(tag: String, message: String, vararg args: Any?) {
    if (logLevel >= 2) {
        DebugLogger.d("PushTracker->$tag", formatMessage(message, *args))
    }
}

/**
 * Despite its name, this writes at info level through DebugLogger.i, and only when logLevel is 3
 * or more.
 */
fun logDebug(tag: String, message: String, vararg args: Any?) {
    if (logLevel >= 3) {
        DebugLogger.i("PushTracker->$tag", formatMessage(message, *args))
    }
}

fun logErrorTag(tag: String, message: String) {
    Log.e(buildLogTag(tag), message)
}

/**
 * Character.digit returns -1 for anything that isn't a digit. It accepts any Unicode decimal
 * digit, not only '0' to '9'.
 */
fun parseDecimalDigit(char: Char): Int {
    val digit = Character.digit(char.code, 10)
    if (digit < 0) {
        throw IllegalArgumentException("Char $char is not a decimal digit")
    }
    return digit
}

fun checkRadix(radix: Int) {
    // 2..36 matches Character.MIN_RADIX..Character.MAX_RADIX.
    require(radix in 2..36) { "radix $radix was not in valid range ${2..36}" }
}

/**
 * With ignoreCase, the chars are compared after upper-casing, and then again after lower-casing
 * those upper forms. The second step catches letters whose upper forms differ but whose lower
 * forms agree. For example, 'a' and 'A' give true with ignoreCase and false without it.
 */
fun Char.equalsChar(other: Char, ignoreCase: Boolean): Boolean {
    if (this == other) {
        return true
    }
    if (!ignoreCase) {
        return false
    }
    val upper = Character.toUpperCase(this)
    val otherUpper = Character.toUpperCase(other)
    return upper == otherUpper || Character.toLowerCase(upper) == Character.toLowerCase(otherUpper)
}

fun Context.color(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

fun Context.dimensionPixelSize(@DimenRes id: Int): Int = resources.getDimensionPixelSize(id)

/**
 * Throws instead of returning null when the id resolves to no drawable.
 */
fun Context.drawable(@DrawableRes id: Int): Drawable {
    return ContextCompat.getDrawable(this, id) ?: throw IllegalArgumentException("invalid drawable id $id")
}

/**
 * A config that allows single purchase opens the item-specific purchase flow. A null config or
 * false goes to the general VIP page with no item.
 */
fun startPurchase(context: Context, data: ExploreItemData<*>) {
    if (data.config?.canSinglePurchase() == true) {
        WidgetHelper.openPurchaseVip(context, data)
    } else {
        WidgetHelper.openPurchaseVipPage(context, null)
    }
}

/**
 * Maps productId to VipPeriod. associateBy keeps the last period for a duplicated id, and any id
 * not in the map falls back to VipPeriod.life. The currency code comes from Locale.CHINA, which is
 * "CNY" in ISO 4217.
 */
fun buildProductInfo(data: ProductData): PurchaseProduct {
    val map = VipPeriod.values().associateBy { period -> period.productId }
    return PurchaseProduct(
        name = data.description,
        amount = data.amount,
        discount = data.firstTimeAmount,
        currency = AppContextHolder.context.getString(R.string.text_money_unit),
        currencyCode = Currency.getInstance(Locale.CHINA).currencyCode,
        period = map[data.productId] ?: VipPeriod.life,
        backend = data,
        payload = data.productId
    )
}

/**
 * Fills ThemeWidgetSetting's slots: each theme item is previewed with FishWorkPreview, and the
 * action slot is an icon button that calls onEditEvent. The remaining arguments pass through
 * positionally, so their order must match ThemeWidgetSetting's parameters.
 */
@Composable
@JvmName("countDownWidgetSetting")
fun CountDownWidgetSetting(
    appearanceViewModel: StoreWidgetViewModel,
    title: String?,
    pagerState: PagerState,
    menuTitle: String?,
    subtitle: String?,
    themeData: List<ExploreItemData<*>>,
    canPreview: Boolean,
    showUpgrade: Boolean,
    showContactService: Boolean,
    widgetData: ExploreItemData<*>,
    onInsert: suspend () -> Int,
    onUpdate: suspend () -> Unit,
    onEditEvent: () -> Unit
) {
    ThemeWidgetSetting(null, title, pagerState, menuTitle, subtitle, themeData, canPreview, showUpgrade, showContactService, { item ->
        FishWorkPreview(item)
    }, {
        IconButton(onClick = onEditEvent) {
            Icon(Icons.Outlined.ContactSupport, null)
        }
    }, widgetData, {}, onInsert, onUpdate)
}

/**
 * Collects purchase, VIP, selection and share state as Compose state, so any change recomposes the
 * screen and recomputes the flags below.
 */
@Composable
@JvmName("countDownSettingPage")
fun CountDownSettingPage(
    viewModel: WidgetViewModel,
    appearanceViewModel: StoreWidgetViewModel,
    title: String?,
    subtitle: String?,
    menuTitle: String?,
    data: List<ExploreItemData<*>>,
    onEditEvent: (ExploreItemData<*>) -> Unit
) {
    val context = LocalContext.current
    val purchased by appearanceViewModel.purchased.collectAsState()
    val vipExplore by viewModel.vipExplore.collectAsState()
    val selectId by viewModel.selectId.collectAsState()
    val showShare by appearanceViewModel.showShare.collectAsState()
    // The pager opens on the stored selectId. Its page count lambda reads data.size, so the pager
    // follows the list's size.
    val state = rememberPagerState(selectId) { data.size }
    // Keeps the selected page in the view model in sync with the pager
    LaunchedEffect(state) {
        // snapshotFlow emits each distinct currentPage, and each one is written back through
        // updateSelectId. The effect is keyed on state, so it restarts only when the pager state
        // changes.
        snapshotFlow { state.currentPage }.collect { viewModel.updateSelectId(it) }
    }
    val canPreview = showShare
    // True when the user has purchased or when the selected item's config needs VIP. It drives
    // showContactService.
    val isProUser = purchased || viewModel.selectedItem.config?.needVip == true
    val selectedItem = viewModel.selectedItem
    CountDownWidgetSetting(
        title = menuTitle,
        pagerState = state,
        menuTitle = title,
        subtitle = subtitle,
        themeData = data,
        canPreview = canPreview,
        showUpgrade = vipExplore,
        showContactService = isProUser,
        widgetData = selectedItem,
        onInsert = {
            viewModel.insertWidget(appearanceViewModel)
        },
        onUpdate = {
            viewModel.updateWidget(appearanceViewModel)
        },
        onEditEvent = {
            onEditEvent(viewModel.selectedItem)
        },
        appearanceViewModel = appearanceViewModel
    )
}

/**
 * Opens the file read-only and locates the end-of-central-directory record. It then reads the
 * signing block relative to that location. The finally block closes the channel and the file even
 * when either read throws.
 */
@Throws(IOException::class, SignatureNotFoundException::class)
fun readFileBlockInfo(file: File): ApkSigningBlock {
    var channel: FileChannel? = null
    var randomAccessFile: RandomAccessFile? = null
    try {
        randomAccessFile = RandomAccessFile(file, "r")
        channel = randomAccessFile.channel
        val location = EndOfCentralDirectory.read(channel)
        CentralDirectory(ByteArray(0))
        return ApkSigningBlock.read(channel, location)
    } finally {
        channel?.close()
        randomAccessFile?.close()
    }
}

/**
 * Zero arrays give an empty array. One array is returned as-is rather than copied, so changing the
 * result changes the input. Otherwise, for example, sizes 3 and 2 give a 5-byte buffer filled in
 * order. An Int total that overflows to a negative number makes allocate throw.
 */
fun concatBytes(args: Array<ByteArray>): ByteArray =
    when {
        args.isEmpty() -> ByteArray(0)
        args.size == 1 -> args[0]
        else -> {
            val buffer = ByteBuffer.allocate(args.sumOf { it.size })
            for (arg in args) {
                buffer.put(arg)
            }
            buffer.array()
        }
    }

/**
 * Removing an element's own key leaves an empty context; any other key leaves the element
 * untouched.
 */
fun minusKeyContext(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext {
    return if (element.key == key) EmptyCoroutineContext else element
}

// Adds every element of [context] to [element], one at a time
fun plusContext(element: CoroutineContext.Element, context: CoroutineContext): CoroutineContext =
    if (context === EmptyCoroutineContext) element else context.fold<CoroutineContext>(element) { acc, item ->
        acc + item
    }

/**
 * A single element holds only its own key, so any other key yields null.
 */
fun getElement(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext.Element? {
    return if (element.key == key) element else null
}

/**
 * A lone element folds in one step: the operation is applied once to initial and the element.
 */
fun foldContext(element: CoroutineContext.Element, initial: Any?, operation: (Any?, CoroutineContext.Element) -> Any?): Any? {
    return operation(initial, element)
}

/**
 * The server time advances with elapsedRealtime, so changes to the wall clock don't move it. For
 * example, a base of 10000 ms, a current reading of 25500 ms and a serverTimeSeconds of 1000 give
 * 15500/1000 = 15 (truncated), plus 1000, which is 1015.
 */
fun getServerTime(): Long {
    if (0L == elapsedRealtimeBase) {
        return System.currentTimeMillis() / 1000
    }
    return (SystemClock.elapsedRealtime() - elapsedRealtimeBase) / 1000 + serverTimeSeconds
}

/**
 * isSpaceChar adds no-break spaces such as U+00A0, which isWhitespace excludes.
 */
fun Char.isWhitespaceOrSpace(): Boolean = Character.isWhitespace(this) || Character.isSpaceChar(this)

/**
 * CLEAR_TASK only takes effect together with NEW_TASK. Together they clear any existing task and
 * start the detail activity as its new root.
 */
fun Context.startProductDetail(packageName: String) {
    startActivity(
        Intent(this, PyramidProductDetailActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )
}

fun dataSpec(port: Int): DataSpec =
    DataSpec(Uri.parse("rtp://0.0.0.0:$port"))

/**
 * Calls FloatHttpDatabase.getDatabase on every access; nothing is cached here.
 */
val database: FloatHttpDatabase
    get() = FloatHttpDatabase.getDatabase()

/**
 * The break leaves only the inner loop, so later interfaces overwrite earlier matches. The result
 * is the first non-loopback, non-link-local address of the last interface that has one, and it may
 * be IPv6. It is null when no interface has one, and a SocketException keeps whatever was found
 * before it.
 */
val localIpAddress: String?
    get() {
        var ipAddress: String? = null
        try {
            val en = NetworkInterface.getNetworkInterfaces()
            while (en.hasMoreElements()) {
                val addresses = en.nextElement().inetAddresses
                while (addresses.hasMoreElements()) {
                    val address = addresses.nextElement()
                    if (!address.isLinkLocalAddress && !address.isLoopbackAddress) {
                        ipAddress = address.hostAddress
                        break
                    }
                }
            }
        } catch (e: SocketException) {
            e.printStackTrace()
        }
        return ipAddress
    }

/**
 * The host must be a WebRecordFragment and its binding a WebViewBinding; otherwise the casts throw
 * ClassCastException.
 */
fun applyWebUiParam(webUiHost: PageContext, param: WebUiParam) {
    val displayHeader = param.displayHeader()
    val visibilityHeader = if (displayHeader) View.VISIBLE else View.GONE
    val fragment = webUiHost as WebRecordFragment
    val isDisplayHeader = visibilityHeader == View.VISIBLE
    (fragment.binding as WebViewBinding).frameLayout2.visibility = if (isDisplayHeader) View.VISIBLE else View.GONE
    if (isDisplayHeader) {
        val window = fragment.requireActivity().window
        // Drawing the system bar background is required for statusBarColor to apply. Translucent
        // status is cleared because it would override the color.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = Color.WHITE
    } else {
        StatusBarUtils.setTranslucentStatusBar(fragment.requireActivity())
    }
    param.displayFooter()
    param.headerForegroundColor()
    param.headerBackgroundColor()
    param.disableLongPress()
    param.displayHeaderShareIcon()
    val disablePanBack = param.disablePanBack()
    // When disablePanBack is true, a LazyMessageSupplier becomes the fragment's back callback;
    // otherwise the callback is cleared.
    AppUtils.setLogTag(null, AdPolicyMessage(disablePanBack, 11))
    fragment.onBackPressedCallback = if (disablePanBack) LazyMessageSupplier(fragment, disablePanBack, 9) else null
    if (param.backgroundLightColor() != null && param.backgroundDarkColor() != null) {
        param.backgroundLightColor()!!
        param.backgroundDarkColor()!!
    }
}

/**
 * A cold flow. Each collector registers its own receiver, and awaitClose unregisters it when
 * collection ends. trySend drops values silently once the flow's buffer is full.
 */
fun <T> Context.receiveBroadcastFlow(filter: IntentFilter, onEach: (Intent) -> T): Flow<T> = callbackFlow {
    val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            trySend(onEach(intent))
        }
    }
    registerReceiver(receiver, filter)
    awaitClose { unregisterReceiver(receiver) }
}

/**
 * Hands the candidate texts to SaveCalendarClockContentAction and passes it to
 * RateLimitedSync.checkAndSync with the refresh-time key. It then reads the stored text; the
 * result is null when nothing is stored, and the cast throws if a non-String is stored.
 */
suspend fun loadCalendarClockContent(): String? {
    val contents = arrayOf(
        "\u597d\u8fd0\u6ee1\u6ee1", "\u8d22\u6e90\u5e7f\u8fdb", "\u516b\u65b9\u6765\u8d22",
        "\u65f6\u6765\u8fd0\u8f6c", "\u9f99\u989c\u5927\u60a6", "\u5927\u5c55\u5b8f\u56fe",
        "\u68a6\u60f3\u6210\u771f", "\u4e07\u4e8b\u5174\u9f99", "\u9f99\u534e\u5bcc\u8d35",
        "\u9f99\u5149\u7115\u53d1", "\u6b23\u6b23\u5411\u9f99", "\u9f99\u8fd0\u5f53\u5934",
        "\u8d22\u8fd0\u957f\u9f99"
    )
    RateLimitedSync.checkAndSync("key_calendar_clock_content_refresh_time", false, SaveCalendarClockContentAction(contents, null) as suspend () -> Boolean)
    return AppSettings.getSetting("", "key_calendar_clock_content") as String?
}

/**
 * Math.round(Double) returns a Long, so out-of-range values are clamped first rather than wrapped
 * by toInt. For example, 3e9 gives Int.MAX_VALUE, 2.5 gives 3 and -2.5 gives -2, because halves
 * round up.
 */
fun Double.roundToInt(): Int {
    require(!isNaN()) { "Cannot round NaN value." }
    return when {
        this > Int.MAX_VALUE -> Int.MAX_VALUE
        this < Int.MIN_VALUE -> Int.MIN_VALUE
        else -> Math.round(this).toInt()
    }
}

/**
 * Math.round(Float) returns an Int and already saturates at the Int bounds, so no clamp is needed.
 */
fun Float.roundToInt(): Int {
    require(!isNaN()) { "Cannot round NaN value." }
    return Math.round(this)
}

/**
 * Math.round(Double) saturates at the Long bounds by itself.
 */
fun Double.roundToLong(): Long {
    require(!isNaN()) { "Cannot round NaN value." }
    return Math.round(this)
}
