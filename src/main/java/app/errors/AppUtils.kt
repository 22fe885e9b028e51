/*
 * Collects unrelated top-level helpers: AES-CBC decryption of a framed byte array, MD5 signing of
 * sorted parameters, byte and number conversions, channel construction from flag-encoded
 * arguments, PendingIntent builders that open in-app pages, View layout helpers, and a purchase
 * flow. Shared state lives in top-level vars. initWeChat must run before openId or wxApi is read,
 * and initReflectionMethods fills the reflection handles that other code reads afterwards.
 * purchaseProduct calls updateProfile once payment returns, and it reports every failure through
 * its Boolean result instead of throwing. failure and throwOnFailure work as a pair, and the
 * file-level suppression lets both reference Result.Failure, which the standard library keeps
 * internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:JvmName("AppUtils")

package app.errors

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.Point
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.bradalor.birth.R
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import io.belvinor.android.box.data.User
import io.belvinor.android.box.ui.ShortcutSettingActivity
import io.belvinor.android.box.ui.TranslucentActivity
import java.io.EOFException
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.Reader
import java.io.StringWriter
import java.lang.reflect.Constructor
import java.lang.reflect.Method
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException
import java.util.Arrays
import java.util.Calendar
import java.util.TreeMap
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec
import kotlin.math.abs
import kotlin.math.sqrt
import app.analytics.WidgetUtils
import app.data.store.PermissionDialogHelper
import kotlinx.coroutines.rx2.awaitFirst
import app.bundle.LogDispatcher
import app.bundle.LogMessage
import app.birth.action.ExploreRepository
import org.greenrobot.eventbus.EventBus
import app.charging.compose.ComposeRecomposer
import app.charging.compose.updateScope
import app.client.ApiClient
import com.google.common.base.Preconditions
import app.widget.data.CountDownEventDbData
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import app.enums.ContentAddAction
import app.enums.ProductTrackAction
import app.dialog.LoginStateEvent
import app.history.NetworkConverterUtils
import app.util6.IntArrayView
import app.purchase.PaymentHandler
import app.purchase.PurchaseCancelledException
import app.purchase.WrappedException
import app.purchase.product.PurchaseProduct
import com.google.android.exoplayer2.ParserException
import app.sysinfo.chip
import app.sysinfo.overview.SystemInfoText
import app.enums.AnalyticsEvents
import app.user.UserLiveData
import app.user.UserManager
import app.push.core.ToastUtils
import kotlin.Result.Failure
import app.widget4.DialogUtils
import app.widget4.AppUtils as WidgetAppUtils
import app.widget5.BaseWidget

/**
 * Both are lateinit and are assigned only by initWeChat, so reading either one before that call
 * throws UninitializedPropertyAccessException.
 */
lateinit var openId: String
lateinit var wxApi: IWXAPI
/**
 * These five handles stay null until initReflectionMethods succeeds, and that function looks up a
 * group again only while one of its fields is still null.
 */
var builderConstructor: Constructor<*>? = null
var setRotationMethod: Method? = null
var buildMethod: Method? = null
var factoryBuilderConstructor: Constructor<*>? = null
var factoryBuildMethod: Method? = null
var isChecked = false
var isEnabled = false

@Throws(
    InvalidAlgorithmParameterException::class,
    InvalidKeyException::class,
    NoSuchAlgorithmException::class,
    BadPaddingException::class,
    IllegalBlockSizeException::class,
    NoSuchPaddingException::class
)
/**
 * Expects data framed as one leading byte that is skipped, then a 16-byte IV, then the ciphertext.
 * A null key throws NullPointerException before the cipher is touched.
 */
fun decryptAes(key: SecretKey?, data: ByteArray): ByteArray {
    if (key != null) {
        // Indices 1 to 16 (end index 17 is exclusive) become the IV, so data shorter than 17 bytes
        // gets zero-padded by copyOfRange rather than rejected.
        val copyOfRange = Arrays.copyOfRange(data, 1, 17)
        val instance = Cipher.getInstance("AES/CBC/PKCS5Padding")
        instance.init(2, key, IvParameterSpec(copyOfRange))
        // The ciphertext starts at offset 17 and runs to the end. For a 49-byte input that is 32
        // bytes, or two AES blocks.
        return instance.doFinal(data, copyOfRange.size + 1, data.size - copyOfRange.size - 1)
    }
    throw NullPointerException("key or cipherText must not be null.")
}

// Capacity -1 selects the conflated queue; overflow mode 1 is the default one.
fun createChannel(i: Int, overflow: Int, mask: Int): Channel<Any?> {
    // Bit 0 of mask replaces the requested capacity with 0, and bit 1 replaces the overflow mode
    // with 1. For example, createChannel(5, 3, 2) ends up as Channel(5).
    val capacity = if ((mask and 1) != 0) 0 else i
    val onBufferOverflow = if ((mask and 2) != 0) 1 else overflow
    return when (capacity) {
        -2 -> if (onBufferOverflow == 1) {
            Channel(Channel.BUFFERED)
        } else {
            // Overflow modes are 1-based indices into BufferOverflow's declaration order (SUSPEND,
            // DROP_OLDEST, DROP_LATEST). So (-2, 2) yields a one-slot DROP_OLDEST channel, and a
            // mode outside 1..3 throws ArrayIndexOutOfBoundsException.
            Channel(1, BufferOverflow.values()[onBufferOverflow - 1])
        }

        -1 -> if (onBufferOverflow == 1) {
            Channel(1, BufferOverflow.DROP_OLDEST)
        } else {
            throw IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow")
        }

        0 -> if (onBufferOverflow == 1) {
            Channel(0)
        } else {
            Channel(1, BufferOverflow.values()[onBufferOverflow - 1])
        }

        // An unlimited buffer ignores the overflow mode entirely, because it never overflows.
        Int.MAX_VALUE -> Channel(Int.MAX_VALUE)

        else -> if (onBufferOverflow == 1) Channel(
            capacity
        ) else Channel(
            capacity, BufferOverflow.values()[onBufferOverflow - 1]
        )
    }
}

// ChipInfo (io.belvinor.android.box.ui.sysinfo.chip.ChipInfo (Chip.kt:15))
// The chip section of the system info page: the same page app.sysinfo.chip() draws (its scrolling
// container around chip.SystemInfoChipContent). Java callers (ComposeRecomposer 8) call it with a
// Composer.
@Composable
public fun showChipInfo() {
    chip()
}

/**
 * Signs the parameters by concatenating key=value pairs in ascending key order with no separator,
 * appending str, and returning the lowercase hex MD5 digest. For example, {b=2, a=1} with "k"
 * hashes "a=1b=2k". The result is null only if MD5 is unavailable.
 */
fun md5Sign(map: LinkedHashMap<String, String>, str: String): String? {
    val sb = StringBuilder()
    // Copying into a TreeMap makes the order independent of insertion order, so callers can fill
    // the map in any sequence.
    for ((key, value) in TreeMap(
        map as Map<String, String?>
    )) {
        sb.append(key).append("=").append(value)
    }
    sb.append(str)
    var encodeToHexString: String? = null
    try {
        val digest = MessageDigest.getInstance("MD5").digest(sb.toString().toByteArray())
        val sb2 = StringBuilder()
        for (digestByte in digest) {
            // Masking with 255 turns the signed byte into 0..255, and values below 16 get a
            // leading zero. The byte 0x0A therefore becomes "0a", which keeps every digest exactly
            // 32 characters long.
            val num = digestByte.toInt() and 255
            if (num < 16) {
                sb2.append(0)
            }
            sb2.append(Integer.toHexString(num))
        }
        val encodeToHexString2 = sb2.toString()
        encodeToHexString = encodeToHexString2
    } catch (e: NoSuchAlgorithmException) {
        e.printStackTrace()
    }
    return encodeToHexString
}

/**
 * Shifts every byte in place: a negative i shifts left by -i, and a positive i does an arithmetic
 * right shift, so the sign bit is copied in. An i of 0 leaves the bytes unchanged.
 */
fun shiftBytes(bytes: ByteArray, i: Int) {
    for (index in bytes.indices) {
        if (i < 0) {
            // Bits pushed past bit 7 are lost on toByte. For example, 0x41 shifted left by 2 gives
            // 0x104, which is stored as 0x04.
            bytes[index] = (bytes[index].toInt() shl -i).toByte()
        } else {
            bytes[index] = (bytes[index].toInt() shr i).toByte()
        }
    }
}

/**
 * Returns a new array and leaves both inputs unmodified. Arrays of different lengths throw instead
 * of being truncated or padded.
 */
fun xorBytes(left: ByteArray, right: ByteArray): ByteArray {
    if (left.size != right.size) {
        throw IllegalArgumentException("left and right must be the same length.")
    }
    val result = ByteArray(left.size)
    for (i in left.indices) {
        result[i] = (left[i].toInt() xor right[i].toInt()).toByte()
    }
    return result
}

/**
 * Throws a ParserException for a malformed container, using str as its message and no cause,
 * whenever z is false.
 */
@Throws(ParserException::class)
fun requireCondition(str: String, z: Boolean) {
    if (!z) {
        throw ParserException.createForMalformedContainer(str, null)
    }
}

/**
 * Clamps i into the range minValue to 1073741823 (2^30 - 1). A minValue above that upper bound
 * throws IllegalArgumentException before any clamping happens.
 */
fun clampCapacity(i: Int, minValue: Int): Int {
    require(minValue <= 1073741823) {
        NetworkConverterUtils.formatMessage(
            "min (%s) must be less than or equal to max (%s)",
            Integer.valueOf(minValue), Integer.valueOf(1073741823)
        )
    }
    // For example, (5, 16) gives 16, (2000000000, 0) gives 1073741823, and (100, 16) gives 100.
    return Math.min(Math.max(i, minValue), 1073741823)
}

/**
 * Narrows by truncation, then checks that widening the result back reproduces the input. For
 * 2147483648L the truncated value is -2147483648, which fails the check and raises
 * IllegalArgumentException with the message "Out of range: 2147483648".
 */
fun toIntExact(value: Long): Int {
    val i = value.toInt()
    Preconditions.checkArgument(
        i.toLong() == value,
        "Out of range: %s",
        value
    )
    return i
}

/**
 * Wraps the exception in the same object that throwOnFailure recognises and rethrows.
 */
fun failure(exception: Throwable): Any {
    return Failure(exception)
}

/**
 * Counts whole days between today's calendar (with the four set fields zeroed) and the event date.
 * It returns the count as text, oriented by isNegativeMode.
 */
fun daysFromToday(item: CountDownEventDbData): String {
    val instance = Calendar.getInstance()
    instance.set(11, 0)
    instance.set(12, 0)
    instance.set(13, 0)
    instance.set(14, 0)
    val instance2 = Calendar.getInstance()
    // If eventDate cannot be parsed, instance2 keeps the current moment. The gap is then under a
    // day, and integer division turns it into "0" in either mode.
    runCatching { WidgetAppUtils.dateFormat.parse(
        item.eventDate
    ) }.getOrNull()?.let { instance2.time = it }
    // Division by 86400000 ms truncates toward zero. An event three days after today's zeroed time
    // gives "3" in negative mode and "-3" otherwise.
    return (if (item.isNegativeMode()) (instance2.timeInMillis - instance.timeInMillis) / 86400000 else (instance.timeInMillis - instance2.timeInMillis) / 86400000).toString()
}

/**
 * Rebuilds the lookup map on every call. Any code that is not a key, including null-like or
 * unknown strings, falls back to the same drawable as "100".
 */
fun getIconResForCode(code: String): Int {
    return mapOf(
        Pair(
            "100",
            R.drawable.ill_hf_100
        ),
        Pair(
            "102",
            R.drawable.ill_hf_102
        ),
        Pair(
            "101",
            R.drawable.ill_hf_101
        ),
        Pair(
            "103",
            R.drawable.ill_hf_103
        ),
        Pair(
            "104",
            R.drawable.ill_hf_104
        ),
        Pair(
            "6666",
            R.drawable.ill_hf_6666
        ),
        Pair(
            "6667",
            R.drawable.ill_hf_6667
        ),
        Pair(
            "2001",
            R.drawable.ill_hf_2001
        ),
        Pair(
            "1402",
            R.drawable.ill_hf_1402
        ),
        Pair(
            "2011",
            R.drawable.ill_hf_2011
        ),
        Pair(
            "1602",
            R.drawable.ill_hf_1602
        ),
        Pair(
            "2010",
            R.drawable.ill_hf_2010
        ),
        Pair(
            "2026",
            R.drawable.ill_hf_2026
        ),
        Pair(
            "1001",
            R.drawable.ill_hf_1001
        ),
        Pair(
            "1604",
            R.drawable.ill_hf_1604
        ),
        Pair(
            "502",
            R.drawable.ill_hf_502
        ),
        Pair(
            "511",
            R.drawable.ill_hf_511
        ),
        Pair(
            "512",
            R.drawable.ill_hf_512
        ),
        Pair(
            "513",
            R.drawable.ill_hf_513
        ),
        Pair(
            "399",
            R.drawable.ill_hf_399
        ),
        Pair(
            "302",
            R.drawable.ill_hf_302
        ),
        Pair(
            "304",
            R.drawable.ill_hf_304
        ),
        Pair(
            "309",
            R.drawable.ill_hf_309
        ),
        Pair(
            "306",
            R.drawable.ill_hf_306
        ),
        Pair(
            "307",
            R.drawable.ill_hf_307
        ),
        Pair(
            "308",
            R.drawable.ill_hf_308
        ),
        Pair(
            "310",
            R.drawable.ill_hf_310
        ),
        Pair(
            "311",
            R.drawable.ill_hf_311
        ),
        Pair(
            "312",
            R.drawable.ill_hf_312
        ),
        Pair(
            "303",
            R.drawable.ill_hf_303
        ),
        Pair(
            "1035",
            R.drawable.ill_hf_1035
        ),
        Pair(
            "305",
            R.drawable.ill_hf_305
        ),
        Pair(
            "300",
            R.drawable.ill_hf_300
        ),
        Pair(
            "314",
            R.drawable.ill_hf_314
        ),
        Pair(
            "315",
            R.drawable.ill_hf_315
        ),
        Pair(
            "316",
            R.drawable.ill_hf_316
        ),
        Pair(
            "317",
            R.drawable.ill_hf_317
        ),
        Pair(
            "318",
            R.drawable.ill_hf_318
        ),
        Pair(
            "405",
            R.drawable.ill_hf_405
        ),
        Pair(
            "406",
            R.drawable.ill_hf_406
        ),
        Pair(
            "404",
            R.drawable.ill_hf_404
        ),
        Pair(
            "313",
            R.drawable.ill_hf_313
        ),
        Pair(
            "499",
            R.drawable.ill_hf_499
        ),
        Pair(
            "407",
            R.drawable.ill_hf_407
        ),
        Pair(
            "400",
            R.drawable.ill_hf_400
        ),
        Pair(
            "401",
            R.drawable.ill_hf_401
        ),
        Pair(
            "402",
            R.drawable.ill_hf_402
        ),
        Pair(
            "403",
            R.drawable.ill_hf_403
        ),
        Pair(
            "408",
            R.drawable.ill_hf_408
        ),
        Pair(
            "409",
            R.drawable.ill_hf_409
        ),
        Pair(
            "410",
            R.drawable.ill_hf_410
        ),
        Pair(
            "1051",
            R.drawable.ill_hf_1051
        ),
        Pair(
            "503",
            R.drawable.ill_hf_503
        ),
        Pair(
            "507",
            R.drawable.ill_hf_507
        ),
        Pair(
            "508",
            R.drawable.ill_hf_508
        ),
        Pair(
            "1002",
            R.drawable.ill_hf_1002
        ),
        Pair(
            "501",
            R.drawable.ill_hf_501
        ),
        Pair(
            "509",
            R.drawable.ill_hf_509
        ),
        Pair(
            "510",
            R.drawable.ill_hf_510
        ),
        Pair(
            "2003",
            R.drawable.ill_hf_2003
        ),
        Pair(
            "514",
            R.drawable.ill_hf_514
        ),
        Pair(
            "515",
            R.drawable.ill_hf_515
        ),
        Pair(
            "901",
            R.drawable.ill_hf_901
        ),
        Pair(
            "900",
            R.drawable.ill_hf_900
        ),
        Pair(
            "999",
            R.drawable.ill_hf_999
        )
    )[code] ?: R.drawable.ill_hf_100
}

/**
 * Shows a loading dialog, pays, refreshes the profile, and returns true only if both succeed.
 * Every failure is logged, tracked, shown as a toast and turned into false, so callers never see
 * an exception.
 */
suspend fun purchaseProduct(
    activity: Activity,
    paymentHandler: PaymentHandler,
    product: PurchaseProduct,
): Boolean {
    val dialog = DialogUtils.showLoadingDialog(context = activity)
    try {
        WidgetUtils.trackEventWithPage(
            "pay_start",
            WidgetUtils.getTrackingActivity(activity),
            ProductTrackAction(product, false, 0)
        )
        val transactionId = PaymentHandler.pay(activity, paymentHandler, product) as String
        // This runs after payment has already returned. If the refresh throws a WrappedException,
        // the catch below reports toast_get_info_fail and returns false, even though the payment
        // went through.
        updateProfile()
        ToastUtils.show(R.string.toast_buy_success)
        WidgetUtils.trackEventWithPage(
            "pay_success",
            WidgetUtils.getTrackingActivity(activity),
            ContentAddAction(product, false, transactionId)
        )
        return true
    } catch (th: Throwable) {
        val logDispatcher = LogDispatcher
        logDispatcher.log(
            6,
            logDispatcher.consumeTag(),
            th,
            LogMessage("purchase failed", 0)
        )
        // A cancellation is tracked as pay_cancel with no toast. Other errors are passed to
        // trackPayFailed with their message, or an empty string if the message is null, and get
        // one of two toasts.
        return when (th) {
            is PurchaseCancelledException -> {
                WidgetUtils.trackEventWithPage(
                    "pay_cancel",
                    WidgetUtils.getTrackingActivity(activity),
                    ProductTrackAction(product, false, 1)
                )
                false
            }
            is WrappedException -> {
                AnalyticsEvents.trackPayFailed(th.message ?: "", product, activity)
                ToastUtils.show(R.string.toast_get_info_fail)
                false
            }
            else -> {
                AnalyticsEvents.trackPayFailed(th.message ?: "", product, activity)
                ToastUtils.show(R.string.toast_buy_fail)
                false
            }
        }
    } finally {
        // Runs on every path, including the early returns, so the dialog is always dismissed.
        DialogUtils.dismissSafely(dialog)
    }
}

/**
 * The request code is i itself. The sibling builders multiply i by 2 to 6, because extras do not
 * distinguish PendingIntents, and equal request codes on the same component would otherwise
 * replace each other.
 */
fun healthCodePendingIntent(context: Context, i: Int): PendingIntent {
    val intent = Intent(context, TranslucentActivity::class.java)
    intent.putExtra("url", "ifbirth://page.box/healthCode")
    return PendingIntent.getActivity(context, i, intent, 201326592, null)
}

/**
 * Returns 0 for any failure, including a package that is not installed, so 0 cannot be told apart
 * from a lookup error.
 */
fun getVersionCode(context: Context, packageName: String): Int {
    return try {
        context.packageManager.getPackageInfo(packageName, 0)
            .versionCode
    } catch (e: Exception) {
        PermissionDialogHelper.logError("getVersionCode--Exception:" + e.message)
        0
    }
}

/**
 * Each Int is truncated to a 16-bit Char, so values above 0xFFFF do not become surrogate pairs.
 * For example, intArrayOf(72, 105) gives "Hi".
 */
fun codePointsToString(codes: IntArray): String {
    val sb = StringBuilder()
    for (c in codes) {
        sb.append(c.toChar())
    }
    return sb.toString()

}

/**
 * Returns null both on lookup failure and when the package declares no version name.
 */
fun getVersionName(context: Context, str: String): String? {
    return try {
        context.packageManager.getPackageInfo(str, 0).versionName
    } catch (e: Exception) {
        PermissionDialogHelper.logError("getVersionName--Exception:" + e.message)
        null
    }
}

fun homeTabPendingIntent(baseWidget: BaseWidget<*>, i: Int, value: Int?, mask: Int): PendingIntent {
    // Bit 1 of mask drops value, so clickIntentBundle receives null in its place.
    val bundle = if ((mask and 2) != 0) null else value
    val intent = Intent(
        "android.intent.action.VIEW",
        Uri.parse("ifbirth://page.box/startHomeTab?index=1")
    )
    intent.putExtras(baseWidget.clickIntentBundle(i, bundle))
    // The request code is i * 6, which keeps it apart from the other builders for the same i
    // except when i is 0.
    return PendingIntent.getActivity(
        baseWidget.context,
        i * 6, intent, 201326592, null
    )
}

fun initWeChat(context: Context) {
    // A missing WX_APPID entry becomes an empty string, and the API is still created and
    // registered with that id.
    openId = context.packageManager.getApplicationInfo(context.packageName, 128)
        .metaData.getString("WX_APPID").let { if (it == null) "" else it }
    val iwxapi = WXAPIFactory.createWXAPI(context.applicationContext, openId,
        true
    )
    wxApi = iwxapi
    wxApi.registerApp(openId)

}

/**
 * Scans from from (inclusive) up to to (exclusive). It returns -1 when the value is absent or when
 * from >= to, and indices outside the array throw.
 */
fun indexOfInRange(array: IntArray, value: Int, from: Int, to: Int): Int {
    for (index in from until to) {
        if (array[index] == value) {
            return index
        }
    }
    return -1
}

/**
 * Only NameNotFoundException is caught and turned into false. Any other exception from the package
 * manager propagates to the caller.
 */
fun isPackageInstalled(context: Context, str: String): Boolean {
    return try {
        context.packageManager.getPackageInfo(
            str,
            1
        )
        true
    } catch (e: PackageManager.NameNotFoundException) {
        PermissionDialogHelper.logSentryError("isExistPackage NameNotFoundException:" + e.message)
        false
    }
}

/**
 * This intent has no explicit component, so the target is resolved from the action and the data
 * URI carrying id.
 */
fun lockScreenPendingIntent(context: Context, i: Int, id: Int): PendingIntent {
    val intent = Intent(
        "android.intent.action.VIEW",
        Uri.parse("ifbirth://page.box/lockScreen?id=$id")
    )
    return PendingIntent.getActivity(
        context,
        i * 5, intent, 201326592, null
    )
}

/**
 * Exact, case-sensitive comparison, so any other countMode value, including null, counts as not
 * negative.
 */
fun CountDownEventDbData.isNegativeMode(): Boolean {
    return this.countMode == "mode_negative"
}

fun alipayPendingIntent(context: Context, i: Int): PendingIntent {
    // The component is set explicitly, so this activity receives the intent, and the external URI
    // travels only as its data.
    val intent = Intent(context, ShortcutSettingActivity::class.java)
    intent.data =
        Uri.parse("alipays://platformapi/startapp?appId=10000007&chInfo=ch_widgetbox&sceneCode=KF_CHANGSHANG&shareUserId=SHARE_USER_ID&partnerId=ch_widgetbox&pikshemo=YES")
            .buildUpon().build()
    val intent2 = intent.setFlags(268435456)
    return PendingIntent.getActivity(context, i, intent2, 201326592, null)
}

/**
 * Returns -1 for null, empty or unparseable input, so a real "-1" looks the same as a failure.
 * Surrounding whitespace also counts as unparseable.
 */
fun safeParseInt(str: String?): Int {
    return if (!TextUtils.isEmpty(str)) {
        try {
            Integer.parseInt(str)
        } catch (e: NumberFormatException) {
            PermissionDialogHelper.logSentryError("parseInt--NumberFormatException" + e.message)
            -1
        }
    } else -1
}

/**
 * IntArrayView takes a fast path that copies only its visible slice. Other collections convert
 * each Number with toInt, so 2.9 becomes 2.
 */
fun toIntArray(collection: Collection<Number>): IntArray {
    return if (collection is IntArrayView) {
        // copyOfRange returns a fresh array, so changes to the result never reach the view's
        // backing array.
        collection.array.copyOfRange(collection.fromIndex, collection.toIndex)
    } else collection.toTypedArray().map { it.toInt() }.toIntArray()
}

suspend fun updateProfile() {
    val result = try {
        val request = ApiClient.getRequest(
            User::class.java,
            "/v1/users/me"
        )
            .asFlow()
        // Suspends until the first User arrives. Any failure while building or awaiting the
        // request surfaces as WrappedException.
        request.awaitFirst()
    } catch (e: Throwable) {
        throw WrappedException("update profile failure", e)
    }
    // Storage and notification failures are wrapped the same way as the fetch failure, so callers
    // see only WrappedException. The user is stored before LoginStateEvent is posted and before the
    // refresh.
    try {
        val user = result as User
        var userManager = UserLiveData.instance
        // The UserLiveData is created on first use and kept in UserLiveData.instance.
        if (userManager == null) {
            userManager = UserLiveData()
            UserLiveData.instance = userManager
        }
        userManager.update(user)
        UserManager.getInstance().setUser(user)
        EventBus.getDefault().post(LoginStateEvent())
        ExploreRepository.getInstance()
            .refresh()
    } catch (e: Throwable) {
        throw WrappedException("update profile failure", e)
    }
}

fun payCodePendingIntent(context: Context, i: Int): PendingIntent {
    val intent = Intent(context, TranslucentActivity::class.java)
    intent.putExtra("url", "ifbirth://page.box/payCode")
    return PendingIntent.getActivity(context, i * 3, intent, 201326592, null)
}

/**
 * Looks up the builder class, its constructor, and its setRotationDegrees(float) and build methods
 * by reflection, then does the same for the factory builder. A missing class or method throws, and
 * a group cached before the failure stays cached.
 */
@Throws(ClassNotFoundException::class, NoSuchMethodException::class)
fun initReflectionMethods() {
    if (builderConstructor == null || setRotationMethod == null || buildMethod == null) {
        val scaleAndRotateBuilderClass =
            Class.forName("com.google.android.exoplayer2.effect.ScaleAndRotateTransformation\$Builder")
        builderConstructor = scaleAndRotateBuilderClass.getConstructor()
        setRotationMethod =
            scaleAndRotateBuilderClass.getMethod("setRotationDegrees", Float::class.javaPrimitiveType)
        buildMethod = scaleAndRotateBuilderClass.getMethod("build")
    }

    // This group is checked on its own, so a retry after a failure here reloads only the factory
    // handles.
    if (factoryBuilderConstructor == null || factoryBuildMethod == null) {
        val factoryBuilderClass =
            Class.forName("com.google.android.exoplayer2.effect.DefaultVideoFrameProcessor\$Factory\$Builder")
        factoryBuilderConstructor = factoryBuilderClass.getConstructor()
        factoryBuildMethod = factoryBuilderClass.getMethod("build")
    }

}

/**
 * Reads in 8192-character chunks until read returns -1. It does not close the reader, so closing
 * it stays with the caller.
 */
fun Reader.readText(): String {
    val stringWriter = StringWriter()
    val charArray = CharArray(8192)
    var readLen = read(charArray)

    while (readLen >= 0) {
        stringWriter.write(charArray, 0, readLen)
        readLen = read(charArray)
    }
    return stringWriter.toString()
}

fun routeCodePendingIntent(context: Context, i: Int): PendingIntent {
    val intent = Intent(context, TranslucentActivity::class.java)
    intent.putExtra("url", "ifbirth://page.box/routeCode")
    // Setting data as well as the extra makes this intent distinct from payCodePendingIntent's,
    // even though both use request code i * 3.
    intent.data = Uri.parse("ifbirth://page.box/routeCode")
    return PendingIntent.getActivity(context, i * 3, intent, 201326592, null)
}

/**
 * Clamps instead of wrapping, so 3000000000L gives Int.MAX_VALUE where a plain toInt would give a
 * negative number.
 */
fun Long.toIntSaturated(): Int = if (this > Int.MAX_VALUE) Int.MAX_VALUE
else if (this < Int.MIN_VALUE) Int.MIN_VALUE
else toInt()

/**
 * Sets visibility as a side effect through visibleOrGone, so a false block both hides the view and
 * returns null.
 */
fun <T : View> T.takeIfVisible(block: () -> Boolean): T? {
    val checkVisible = visibleOrGone(block)
    return if (checkVisible) this else null
}

fun scanCodePendingIntent(context: Context, i: Int): PendingIntent {
    val intent = Intent(context, TranslucentActivity::class.java)
    intent.putExtra("url", "ifbirth://page.box/scanCode")
    return PendingIntent.getActivity(context, i * 2, intent, 201326592, null)
}

/**
 * Rethrows only errors the process cannot recover from, such as OutOfMemoryError,
 * StackOverflowError or a failed class link. Every other throwable returns, leaving it for the
 * caller to handle.
 */
fun Throwable.throwIfFatal() {
    when (this) {
        is VirtualMachineError, is ThreadDeath, is LinkageError -> throw this
        else -> return
    }
}

/**
 * Only values made by failure are rethrown. Null and every other value pass through silently.
 */
fun Any?.throwOnFailure() {
    if (this is Failure) {
        throw this.exception
    }
}

/**
 * Writes into the existing layout params in place, then requests layout so the change is measured.
 * A null argument leaves that dimension unchanged.
 */
fun View.updateSize(width: Int?, height: Int?) {
    if (width != null) {
        layoutParams.width = width
    }
    if (height != null) {
        layoutParams.height = height
    }
    requestLayout()
}

/**
 * Does nothing unless the params are MarginLayoutParams. Null arguments keep the current margin,
 * and assigning the params back makes the view apply them.
 */
fun View.updateMargin(start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams
    if (params != null) {
        params.marginStart = start ?: params.marginStart
        params.topMargin = top ?: params.topMargin
        params.marginEnd = end ?: params.marginEnd
        params.bottomMargin = bottom ?: params.bottomMargin
        layoutParams = params
    }
}

fun View.updateMarginAll(all: Int) = updateMargin(all, all, all, all)

/**
 * Flag bits 1, 2 and 4 drop start, top and end respectively, and bottom is always left unchanged.
 * For example, flags 5 updates only top.
 */
fun View.updateMarginPartial(
    start: Int?,
    top: Int?,
    end: Int?,
    flags: Int
) = updateMargin(
    if ((flags and 1) != 0) null else start,
    if ((flags and 2) != 0) null else top,
    if ((flags and 4) != 0) null else end,
    null
)

/**
 * Flag bit 1 drops width and bit 2 drops height, so flags 3 changes neither and only requests
 * layout.
 */
fun View.updateSizePartial(
    width: Int?,
    height: Int?,
    flags: Int
) = updateSize(
    if ((flags and 1) != 0) null else width,
    if ((flags and 2) != 0) null else height
)

/**
 * Hides with GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
 */
fun View.visibleOrGone(block: () -> Boolean): Boolean {
    val result = block()
    visibility = if (result) View.VISIBLE else View.GONE
    return result
}

/**
 * Request code i * 4 separates this intent from the other TranslucentActivity builders for the
 * same non-zero i.
 */
fun vehicleCodePendingIntent(context: Context, i: Int): PendingIntent {
    val intent = Intent(context, TranslucentActivity::class.java)
    intent.putExtra("url", "ifbirth://page.box/vehicleCode")
    return PendingIntent.getActivity(context, i * 4, intent, 201326592, null)
}
