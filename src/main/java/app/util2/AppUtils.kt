/*
 * Bundles unrelated static helpers in the companion object, which Java reaches through @JvmStatic
 * and @JvmField, plus an instance side that implements TextLayoutFactory. The only mutable shared
 * state is the lazily built scheduled pool behind executor, whose size comes from threadCount at
 * first access. encryptCbc and decryptCbc work as a pair: encryption hides a random IV inside the
 * hex cipher text, and decryption pulls it back out before calling decryptCbcBytes. The push
 * helpers read and write fixed SharedPreferences files, while readId3Metadata and readSeekTable
 * parse audio headers through ExoPlayer buffers. On the instance side, create picks two aligned
 * characters and a matching pool, then hands them to the overridable createCharFrame.
 */
package app.util2

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Size
import android.widget.ImageView

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.google.android.exoplayer2.metadata.Metadata
import com.meizu.cloud.pushinternal.DebugLogger
import com.meizu.cloud.pushsdk.util.MzSystemUtils

import io.belvinor.android.box.receiver.WidgetPinnedReceiver

import java.io.EOFException
import java.io.UnsupportedEncodingException
import java.lang.reflect.InvocationTargetException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.Arrays
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

import app.errors.LazyClass
import app.errors.MethodInvoker
import reflection.Controller
import com.google.android.exoplayer2.extractor.ExtractorInput
import com.google.android.exoplayer2.util.ParsableByteArray
import java.security.SecureRandom
import app.birth.ui.BirthMode
import app.charging.compose.ComposeRecomposer
import app.charging.compose.updateScope
import app.sysinfo.overview.SystemInfoText
import app.util4.MultiTypeWrapper
import theme.BoxTheme
import theme.ThemeColors
import theme.ThemeColorsKey
import app.scramble.frames.TextLayoutFactory
import app.scramble.frames.ScrollDirection
import app.platform.ApiLogger
import app.params.ParamProvider
import app.navigation.CommonUtils
import app.logging.LogUtils
import app.widget.PendingIntentFlags
import com.blankj.utilcode.util.ConvertUtils
import com.google.android.exoplayer2.extractor.FlacStreamMetadata
import com.google.android.exoplayer2.metadata.id3.Id3Decoder
import compose.lambda.ComposeLambdas
import app.sysinfo.network

/**
 * Abstract so that subclasses can override createCharFrame; the companion members need no
 * instance.
 */
abstract class AppUtils : TextLayoutFactory {

    companion object {

        /**
         * Built on the first read of executor and then reused; because the field is public, a pool
         * assigned here before that read is the one executor returns.
         */
        @JvmField
        var scheduledExecutor: ScheduledExecutorService? = null

        /**
         * Read only when executor creates the pool, so it must be set before the first access;
         * later changes leave the existing pool's size as it was.
         */
        @JvmField
        var threadCount = 2 // 默认线程数

        @JvmField
        var converter: MultiTypeWrapper? = null

        /**
         * Compares width/height ratios by cross-multiplying, which avoids division and rounding:
         * 1920x1080 against 1280x720 gives 1920*720 = 1,382,400 and 1080*1280 = 1,382,400, so the
         * result is true.
         */
        @JvmStatic
        fun hasSameAspectRatio(size1: Size, size2: Size): Boolean {
            return size1.width * size2.height == size1.height * size2.width
        }

        @JvmStatic
        // The network tab page (sysinfo NetworkInfo: the info wrapper around the network section);
        // app.sysinfo.network() is its Compose form. Java callers (ComposeRecomposer 20) pass a Composer.
        @Composable
        fun showNetworkInfo() {
            network()
        }

        @JvmStatic
        fun getSystemProperty(key: String): String? {
            // Calls the static get(String) of android.os.SystemProperties by reflection, with the
            // key as the single argument.
            val result: Controller = MethodInvoker(LazyClass().apply {
                className = "android.os.SystemProperties"
            }, "get", *arrayOf<Class<*>>(String::class.java)).invokeStatic(key)
            // A failed invocation, reported through success, yields null rather than throwing.
            return if (result.success) result.result as String? else null
        }

        @JvmStatic
        val executor: ExecutorService
            get() {
                // The class lock makes the null check and the creation one step, so concurrent
                // first callers share one pool instead of each building their own.
                synchronized(AppUtils::class.java) {
                    if (scheduledExecutor == null) {
                        scheduledExecutor = Executors.newScheduledThreadPool(threadCount)
                    }
                }
                return scheduledExecutor!!
            }

        @JvmStatic
        fun savePushIdExpireTime(context: Context, i: Int, str: String) {
            // Stores the value in the same preferences file as savePushId, under the given name
            // plus a fixed suffix.
            putPrefInt(context, "com.meizu.flyme.push", str + "_pushId_expire_time", i)
        }

        @JvmStatic
        fun pullUpPushService(context: Context) {
            val simpleName: String

            // The client package differs on watch builds; when the running app is that package
            // itself, the method returns without starting anything.
            val str =
                if (MzSystemUtils.isWatch()) "com.meizu.wearable.cloud" else "com.meizu.cloud"
            if (context.packageName.equals(str, ignoreCase = true)) {
                return
            }
            if (MzSystemUtils.isWatch()) {
                simpleName = "com.meizu.wearable.cloud"
            } else {
                simpleName = "com.meizu.cloud"
            }
            val appVersionName = MzSystemUtils.getAppVersionName(context, simpleName)
            DebugLogger.i("PullUpPush",
                context.packageName + " start register cloudVersion_name " + appVersionName)
            val intent = Intent()
            // Picks one of four intents: an explicit start of the client's push service when the
            // client is the reported push service package; a register action when compareVersion
            // accepts the version against 4.5.7; a different register action for versions starting
            // with 3; and otherwise this app's own bundled push service.
            if (simpleName == MzSystemUtils.getMzPushServicePackageName(context)) {
                DebugLogger.e("PullUpPush", "cloud pushService start")
                intent.action = "com.meizu.pushservice.action.START"
                intent.setClassName(simpleName, "com.meizu.cloud.pushsdk.pushservice.MzPushService")
            } else if (!TextUtils.isEmpty(appVersionName)
                && MzSystemUtils.compareVersion(appVersionName, "4.5.7")
            ) {
                DebugLogger.e("PullUpPush",
                    "flyme 4.x start register cloud versionName $appVersionName")
                intent.setPackage(simpleName)
                intent.action = "com.meizu.flyme.push.intent.REGISTER"
            } else if (!TextUtils.isEmpty(appVersionName) && appVersionName.startsWith("3")) {
                DebugLogger.e("PullUpPush",
                    "flyme 3.x start register cloud versionName $appVersionName")
                intent.action = "com.meizu.c2dm.intent.REGISTER"
                intent.setPackage(simpleName)
            } else {
                DebugLogger.e("PullUpPush", context.packageName + " start register ")
                intent.setClassName(
                    context.packageName,
                    "com.meizu.cloud.pushsdk.pushservice.MzPushService"
                )
                intent.action = "com.meizu.pushservice.action.START"
            }

            // Any exception from startService is logged and not rethrown, so callers never see a
            // failed start.
            try {
                context.startService(intent)
            } catch (e: Exception) {
                CommonUtils.logException(e, StringBuilder("start service error "), "PullUpPush")
            }

        }

        @JvmStatic
        fun putPrefInt(context: Context, str: String, str2: String, i: Int) {
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so a read right after this call sees the new value.
            context.getSharedPreferences(str, Context.MODE_PRIVATE).edit()
                .putInt(str2, i).apply()
        }

        @JvmStatic
        fun getActivityContext(context: Context?): Context? {
            // The Activity check must come first because an Activity is itself a ContextWrapper;
            // in the other order the Activity would be unwrapped and skipped.
            if (context is Activity) {
                return context
            }

            if (context is ContextWrapper) {
                val baseContext = context.baseContext
                // Recurses through each baseContext until an Activity appears; a chain that ends
                // in a non-wrapper context or a null base yields null.
                return baseContext?.let { getActivityContext(it) }
            }

            return null
        }

        @JvmStatic
        fun setNotificationMessageSwitch(context: Context, str: String, z: Boolean) {
            // Each name gets its own key in the push preference file; setThroughMessageSwitch uses
            // the same file with a different prefix.
            val obj =
                "switch_notification_message_$str"
            context.getSharedPreferences("mz_push_preference", Context.MODE_PRIVATE).edit()
                .putBoolean(obj, z).apply()
        }

        @JvmStatic
        fun setThroughMessageSwitch(context: Context, str: String, z: Boolean) {
            val obj = "switch_through_message_$str"
            context.getSharedPreferences("mz_push_preference", Context.MODE_PRIVATE).edit()
                .putBoolean(obj, z).apply()
        }

        @JvmStatic
        fun findClosestHeight(list: List<Size>, size: Size): Size? {
            var closestSize: Size? = null
            // Starting at Int.MAX_VALUE lets the first entry set the baseline, and the strict <
            // keeps the earliest of equal distances. For a target height of 720 and heights 480,
            // 1080 and 768, the distances are 240, 360 and 48, so the 768 entry is returned; an
            // empty list returns null.
            var minDifference = Int.MAX_VALUE

            for (size1 in list) {
                val abs = Math.abs(size1.height - size.height)
                if (abs < minDifference) {
                    minDifference = abs
                    closestSize = size1
                }
            }

            return closestSize
        }

        @JvmStatic
        fun checkToIndex(i: Int, i2: Int) {
            // A toIndex equal to the size is allowed, as for an exclusive end index; only a
            // strictly greater value throws.
            if (i > i2) {
                throw IndexOutOfBoundsException("toIndex ($i) is greater than size ($i2).")
            }
        }

        @JvmStatic
        fun compareArea(first: Size, second: Size): Int {
            // Orders by pixel count, so 1280x720 (921,600) sorts before 1080x1080 (1,166,400);
            // equal areas with different shapes compare as 0.
            return (first.width * first.height)
                .compareTo(second.width * second.height)
        }

        @JvmStatic
        fun decryptCbc(content: String?, key: ByteArray?): String {
            // Expects the mixed hex string that encryptCbc produces; empty content, a null key or
            // a key shorter than 16 bytes returns an empty string before any parsing.
            val empty = TextUtils.isEmpty(content)
            var result = ""
            if (empty) {
                LogUtils.log("CBC", "decrypt 2 content is null")
                return ""
            }
            if (key == null) {
                LogUtils.log("CBC", "decrypt 2 key is null")
                return ""
            }
            if (key.size < 16) {
                LogUtils.log("CBC", "decrypt 2 key error: 2 key length less than 16 bytes.")
                return ""
            }
            // The IV hex is interleaved with the cipher text hex
            val ivHex: String = if (!TextUtils.isEmpty(content)) {
                // The three slices give 6 + 10 + 16 = 32 hex characters, exactly the 16-byte IV;
                // content shorter than 48 characters makes substring throw, which is logged and
                // turns into an empty IV.
                try {
                    content!!.substring(6, 12) + content.substring(16, 26) + content.substring(32, 48)
                } catch (e: Exception) {
                    LogUtils.log("CBC", "getIv exception : " + e.message)
                    ""
                }
            } else {
                ""
            }
            val encryptedHex: String = if (!TextUtils.isEmpty(content)) {
                try {
                    // The cipher text is rebuilt from the gaps around the IV slices, in their
                    // original order, with everything from index 48 on as its tail. A 16-byte
                    // plain text pads to 32 cipher bytes, so its mixed form is 64 + 32 = 96 hex
                    // characters.
                    content!!.substring(0, 6) + content.substring(12, 16) +
                        content.substring(26, 32) + content.substring(48)
                } catch (e: Exception) {
                    LogUtils.log("CBC", "get encryptword exception : " + e.message)
                    ""
                }
            } else {
                ""
            }
            if (TextUtils.isEmpty(ivHex)) {
                LogUtils.log("CBC", "decrypt 2 iv is null")
                return ""
            }
            if (TextUtils.isEmpty(encryptedHex)) {
                LogUtils.log("CBC", "decrypt 2 encrypt content is null")
                return ""
            }
            val iv = ConvertUtils.hexString2Bytes(ivHex)
            // Content and key were already tested above, so of these checks only the IV length can
            // fail here, when the hex decodes to fewer than 16 bytes.
            if (TextUtils.isEmpty(encryptedHex)) {
                LogUtils.log("CBC", "decrypt 4 content is null")
            } else if (key.size < 16) {
                LogUtils.log("CBC", "decrypt 4 key error: 4 key length less than 16 bytes.")
            } else if (iv.size < 16) {
                LogUtils.log("CBC", "decrypt 4 iv error: 4 iv length less than 16 bytes.")
            } else {
                try {
                    // decryptCbcBytes returns an empty array on any cipher failure, which becomes
                    // an empty string here; a padding failure therefore ends in an empty result,
                    // not an exception.
                    val decrypted = decryptCbcBytes(ConvertUtils.hexString2Bytes(encryptedHex), key, iv)
                    result = String(decrypted, charset("UTF-8"))
                } catch (e: UnsupportedEncodingException) {
                    LogUtils.log("CBC", " cbc decrypt data error" + e.message)
                }
            }
            return result
        }

        @JvmStatic
        fun decryptCbcBytes(content: ByteArray, key: ByteArray?, iv: ByteArray?): ByteArray {
            // Every rejected input returns a new empty array instead of throwing, so callers
            // detect failure by checking the size.
            if (content.size == 0) {
                LogUtils.log("CBC", "decrypt 6 content length is 0")
                return ByteArray(0)
            }
            if (key == null) {
                LogUtils.log("CBC", "decrypt 6 key is null")
                return ByteArray(0)
            }
            if (key.size < 16) {
                LogUtils.log("CBC", "decrypt 6 key error: 6 key length less than 16 bytes.")
                return ByteArray(0)
            }
            if (iv == null) {
                LogUtils.log("CBC", "decrypt 6 iv is null")
                return ByteArray(0)
            }
            if (iv.size < 16) {
                LogUtils.log("CBC", "decrypt 6 iv error: 6 iv length less than 16 bytes.")
                return ByteArray(0)
            }
            // The key bytes are used as given: 16, 24 or 32 bytes select the AES key size, and any
            // other length of at least 16 fails at init with InvalidKeyException, which is logged
            // below.
            val spec = SecretKeySpec(key, "AES")
            try {
                val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                // CBC needs an IV of exactly 16 bytes; a longer array passes the guard above but
                // makes init throw InvalidAlgorithmParameterException.
                cipher.init(Cipher.DECRYPT_MODE, spec, IvParameterSpec(iv))
                // doFinal removes the PKCS5 padding; cipher text whose length is not a multiple of
                // 16 fails with IllegalBlockSizeException.
                return cipher.doFinal(content)
            } catch (e: NoSuchAlgorithmException) {
                LogUtils.log("CBC", "NoSuchAlgorithmException: " + e.message)
            } catch (e: NoSuchPaddingException) {
                LogUtils.log("CBC", "NoSuchPaddingException: " + e.message)
            } catch (e: InvalidKeyException) {
                LogUtils.log("CBC", "InvalidKeyException: " + e.message)
            } catch (e: InvalidAlgorithmParameterException) {
                LogUtils.log("CBC", "InvalidAlgorithmParameterException: " + e.message)
            } catch (e: IllegalBlockSizeException) {
                LogUtils.log("CBC", "IllegalBlockSizeException: " + e.message)
            } catch (e: BadPaddingException) {
                LogUtils.log("CBC", "BadPaddingException: " + e.message)
                LogUtils.log("CBC", "key is not right")
            } catch (e: NullPointerException) {
                LogUtils.log("CBC", "NullPointerException: " + e.message)
            }
            return ByteArray(0)
        }

        @JvmStatic
        fun encryptCbcBytes(content: ByteArray?, key: ByteArray?, iv: ByteArray): ByteArray {
            // Applies the same guards and error handling as decryptCbcBytes, in ENCRYPT_MODE; the
            // IV is non-null by type, so only its length is checked.
            if (content == null) {
                LogUtils.log("CBC", "encrypt 6 content is null")
                return ByteArray(0)
            }
            if (content.size == 0) {
                LogUtils.log("CBC", "encrypt 6 content length is 0")
                return ByteArray(0)
            }
            if (key == null) {
                LogUtils.log("CBC", "encrypt 6 key is null")
                return ByteArray(0)
            }
            if (key.size < 16) {
                LogUtils.log("CBC", "encrypt 6 key error: 6 key length less than 16 bytes.")
                return ByteArray(0)
            }
            if (iv.size < 16) {
                LogUtils.log("CBC", "encrypt 6 iv error: 6 iv length less than 16 bytes.")
                return ByteArray(0)
            }
            val spec = SecretKeySpec(key, "AES")
            try {
                val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                cipher.init(Cipher.ENCRYPT_MODE, spec, IvParameterSpec(iv))
                // PKCS5 padding adds 1 to 16 bytes, so 5 bytes of input give 16 bytes of output
                // and 16 bytes give 32.
                return cipher.doFinal(content)
            } catch (e: NoSuchAlgorithmException) {
                LogUtils.log("CBC", "NoSuchAlgorithmException: " + e.message)
            } catch (e: NoSuchPaddingException) {
                LogUtils.log("CBC", "NoSuchPaddingException: " + e.message)
            } catch (e: InvalidKeyException) {
                LogUtils.log("CBC", "InvalidKeyException: " + e.message)
            } catch (e: InvalidAlgorithmParameterException) {
                LogUtils.log("CBC", "InvalidAlgorithmParameterException: " + e.message)
            } catch (e: IllegalBlockSizeException) {
                LogUtils.log("CBC", "IllegalBlockSizeException: " + e.message)
            } catch (e: BadPaddingException) {
                LogUtils.log("CBC", "BadPaddingException: " + e.message)
            } catch (e: NullPointerException) {
                LogUtils.log("CBC", "NullPointerException: " + e.message)
            }
            return ByteArray(0)
        }

        @JvmStatic
        fun encryptCbc(content: String?, key: ByteArray?): String {
            val empty = TextUtils.isEmpty(content)
            var result = ""
            if (empty) {
                LogUtils.log("CBC", "encrypt 2 content is null")
                return ""
            }
            if (key == null) {
                LogUtils.log("CBC", "encrypt 2 key is null")
                return ""
            }
            if (key.size < 16) {
                LogUtils.log("CBC", "encrypt 2 key error: 2 key length less than 16 bytes.")
                return ""
            }
            // A fresh random IV on each call makes the same text and key produce a different
            // result each time; the IV travels inside the output so that decryptCbc can recover
            // it.
            val iv = ByteArray(16).also { SecureRandom().nextBytes(it) }
            val encrypted: ByteArray = if (TextUtils.isEmpty(content)) {
                LogUtils.log("CBC", "encrypt 5 content is null")
                ByteArray(0)
            } else if (key.size < 16) {
                LogUtils.log("CBC", "encrypt 5 key error: 5 key length less than 16 bytes.")
                ByteArray(0)
            } else if (iv.size < 16) {
                LogUtils.log("CBC", "encrypt 5 iv error: 5 iv length less than 16 bytes.")
                ByteArray(0)
            } else {
                try {
                    encryptCbcBytes(content!!.toByteArray(charset("UTF-8")), key, iv)
                } catch (e: UnsupportedEncodingException) {
                    LogUtils.log("CBC", " cbc encrypt data error" + e.message)
                    ByteArray(0)
                }
            }
            // An empty array from encryptCbcBytes leaves the result as an empty string.
            if (encrypted.size != 0) {
                val ivHex: String? = ConvertUtils.bytes2HexString(iv)
                val encryptedHex: String? = ConvertUtils.bytes2HexString(encrypted)
                if (!TextUtils.isEmpty(ivHex) && !TextUtils.isEmpty(encryptedHex)) {
                    // The pieces land at the offsets decryptCbc reads: IV hex at 6 to 12, 16 to 26
                    // and 32 to 48, and cipher hex everywhere else. The cipher hex is at least 32
                    // characters long, so every substring here is in range.
                    try {
                        // Interleave the IV hex into the cipher text hex
                        result = encryptedHex!!.substring(0, 6) + ivHex!!.substring(0, 6) +
                            encryptedHex.substring(6, 10) + ivHex.substring(6, 16) +
                            encryptedHex.substring(10, 16) + ivHex.substring(16) +
                            encryptedHex.substring(16)
                    } catch (e: Exception) {
                        LogUtils.log("CBC", "mix exception: " + e.message)
                    }
                }
            }
            return result
        }

        @JvmStatic
        fun equalsIgnoreCaseAscii(str: String, str2: String): Boolean {
            val length = str.length
            // The identity and length checks decide fast cases; only positions where the
            // characters differ go through the letter test.
            if (str === str2) {
                return true
            }
            if (length != str2.length) {
                return false
            }
            for (i in 0 until length) {
                val charAt = str[i]
                val charAt2 = str2[i]
                if (charAt != charAt2) {
                    // OR 32 folds 'A'..'Z' onto 'a'..'z', and subtracting 97 maps letters to
                    // 0..25. Any other character gives 26 or more, or wraps to a large Char when
                    // negative, so it fails. 'A' and 'a' both give 0 and match, while '[' gives
                    // 123 - 97 = 26 and is rejected even against '{'.
                    val c = ((charAt.toInt() or 32) - 97).toChar()
                    if (c >= 26.toChar() || c != ((charAt2.toInt() or 32) - 97).toChar()) {
                        return false
                    }
                }
            }
            return true
        }

        @JvmStatic
        val correctedTimeSeconds: Long
            get() {
                val j: Long
                // The offset is parsed as whole seconds; a blank value is written back as "0" so
                // that later reads find it set.
                val t_offset = ParamProvider.getValue(null, "t_offset")
                val isNotBlank = !t_offset.isNullOrBlank()
                j =
                    if (isNotBlank) {
                        try {
                            t_offset!!.toLong()
                        } catch (unused: NumberFormatException) {
                            ApiLogger.warn("mtopsdk.SDKUtils", null, "[getTimeOffset]parse t_offset failed")
                            0L
                        }
                    } else {
                        ParamProvider.setValue(null, "t_offset", "0")
                        0L
                    }
                // Integer division truncates the millisecond clock: 12,345 ms with an offset of 3
                // gives 12 + 3 = 15.
                return (System.currentTimeMillis() / 1000) + j
            }

        @JvmStatic
        fun savePushId(context: Context, str: String?, str2: String?) {
            // The key is the second argument plus a suffix, the same format getPushId reads; a
            // null argument gives the prefix null, because string templates print null.
            val str3 = "${str2}_pushId"
            context.getSharedPreferences("com.meizu.flyme.push", Context.MODE_PRIVATE).edit()
                .putString(str3, str).apply()
        }

        @JvmStatic
        fun getAspectRatio(size: Size): Double {
            // Uses double division, so 1920x1080 gives about 1.778; a zero height gives Infinity,
            // or NaN when the width is zero too.
            return size.width.toDouble() / size.height
        }

        /** The palette of the enclosing BoxTheme. */
        @Composable
        fun getBoxColors(): ThemeColors = BoxTheme.colors

        @JvmStatic
        @OptIn(InternalComposeApi::class)
        fun boxColors(composer: Composer): ThemeColors {
            // The Java-callable form of reading the theme palette consumes LocalColors inside a
            // replaceable group, and the start call must be matched by the end call below.
            composer.startReplaceableGroup(-943207085)
            if (isTraceInProgress()) {
                traceEventStart(
                    -943207085,
                    6,
                    -1,
                    "io.belvinor.android.box.ui.theme.BoxTheme.<get-colors> (Theme.kt:59)"
                )
            }
            val themeColors: ThemeColors =
                composer.consume(ThemeColorsKey.LocalColors)
            // traceEventEnd runs only while tracing is in progress, mirroring the start above.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            composer.endReplaceableGroup()
            return themeColors
        }

        @JvmStatic
        fun createWidgetPendingIntent(
            context: Context,
            widgetType: String,
            widgetFamily: String,
            showTutorial: Boolean,
            dataId: Int
        ): PendingIntent {
            val intent = Intent(context, WidgetPinnedReceiver::class.java)
            val bundle = Bundle().apply {
                putInt("WIDGET_DATA_ID", dataId)
                putString("WIDGET_TYPE", widgetType)
                putString("WIDGET_FAMILY", widgetFamily)
                putBoolean("WIDGET_SHOW_TUTORIAL", showTutorial)
            }
            intent.putExtras(bundle)
            // Extras are not part of Intent matching, so every call with this receiver and request
            // code refers to the same PendingIntent; whether newer extras replace older ones
            // depends on defaultFlags.
            return PendingIntent.getBroadcast(
                context,
                123456,
                intent,
                PendingIntentFlags.defaultFlags
            )
        }

        @JvmStatic
        fun normalizeChipsetName(chipsetName: String): String {
            var name = chipsetName
            // Each replace swaps every occurrence of a fixed non-ASCII substring for the Latin
            // label beside it; text with none of them comes back unchanged.
            name = name.replace("\u9e92\u9e9f", "Kirin")
            name = name.replace("\u5929\u7391", "MTK")
            name = name.replace("\u66e6\u529b", "MTK")
            name = name.replace("\u730e\u6237\u5ea7", "Exynos")
            name = name.replace("\u9a81\u9f99", "SDM")

            return name
        }

        @JvmStatic
        fun getFirstHeaderValue(headerKey: String?, responseHeaders: Map<String?, List<String>?>?): String? {
            // A null or empty map, or a null or blank key, returns null before any search.
            if (responseHeaders == null || responseHeaders.isEmpty() || headerKey.isNullOrBlank()) {
                return null
            }
            var matchedList: List<String>? = null
            for (entry in responseHeaders.entries) {
                val entryKey: String? = entry.key
                // Header names match without regard to case, and the first match in the map's
                // iteration order wins; entries with a null key never match.
                if (headerKey!!.equals(entryKey, ignoreCase = true)) {
                    matchedList = entry.value
                    break
                }
            }
            // A matched header whose list is null or empty also yields null.
            return if (matchedList != null && !matchedList.isEmpty()) {
                matchedList[0]
            } else null
        }

        @JvmStatic
        fun isViewActivityGone(view: ImageView): Boolean {
            val context = view.context
            // Returns true when the view's context chain holds no Activity, or when that Activity
            // is already destroyed.
            val activity: Activity? = getActivityContext(context) as? Activity
            return activity == null || activity.isDestroyed
        }

        @JvmStatic
        fun getPushId(context: Context, str: String?): String? {
            val str2 = "${str}_pushId"
            // A missing entry gives an empty string rather than null.
            return context.getSharedPreferences("com.meizu.flyme.push", Context.MODE_PRIVATE)
                .getString(str2, "")
        }

        @JvmStatic
        fun isMainLooperAvailable(): Boolean {
            try {
                // The looper is looked up by reflection, so a runtime without android.os.Looper
                // returns false; a non-null main looper means true. Exceptions other than the four
                // caught ones propagate to the caller.
                val looperClass = Class.forName("android.os.Looper")
                val looper = looperClass
                    .getDeclaredMethod("getMainLooper", *arrayOfNulls<Class<*>>(0))
                    .invoke(null, *arrayOfNulls(0))
                if (looper != null) {
                    return true
                }
                return false
            } catch (e: ClassNotFoundException) {
                return false
            } catch (e: NoSuchMethodException) {
                return false
            } catch (e: IllegalAccessException) {
                return false
            } catch (e: InvocationTargetException) {
                return false
            }
        }

        @JvmStatic
        fun readId3Metadata(input: ExtractorInput, z: Boolean): Metadata? {
            // With z true, the null predicate lets the decoder keep every frame; otherwise
            // NO_FRAMES_PREDICATE decodes no frames.
            val framePredicate: Id3Decoder.FramePredicate? = if (z) null else Id3Decoder.NO_FRAMES_PREDICATE
            val buffer = ParsableByteArray(10)
            var i = 0
            var metadata: Metadata? = null
            while (true) {
                try {
                    // Each pass peeks the next 10-byte tag header; running out of input ends the
                    // scan without an error.
                    input.peekFully(buffer.data, 0, 10)
                } catch (unused: EOFException) {
                    break
                }
                buffer.setPosition(0)
                // 4801587 is the "ID3" tag header
                if (buffer.readUnsignedInt24() != 4801587) {
                    break
                }
                // Skips the version and flags bytes so that the next four bytes are the synchsafe
                // body size; the header's 10 bytes are added on top, so a body of 1000 bytes gives
                // a tag of 1010.
                buffer.skipBytes(3)
                val readSynchsafeInt = buffer.readSynchSafeInt()
                val i2 = readSynchsafeInt + 10
                // Only the first tag is copied and decoded; later consecutive tags are just peeked
                // past, but their bytes still count toward i.
                if (metadata == null) {
                    val bArr = ByteArray(i2)
                    System.arraycopy(buffer.data, 0, bArr, 0, 10)
                    input.peekFully(bArr, 10, readSynchsafeInt)
                    metadata = Id3Decoder(framePredicate).decode(bArr, i2)
                } else {
                    input.advancePeekPosition(readSynchsafeInt)
                }
                i += i2
            }
            // Peeking consumed nothing, so the peek position is reset and the input then skips
            // exactly the total tag length, which leaves it at the first byte after the tags.
            input.resetPeekPosition()
            input.skipFully(i)
            // No tag at all, or a tag with no decoded entries, returns null.
            val ignoreId3Tags =
                metadata == null || metadata.length() == 0
            return if (ignoreId3Tags) null else metadata
        }

        @JvmStatic
        fun toUpperCaseAscii(str: String): String {
            val length = str.length
            var i = 0
            // Scans up to the first lowercase ASCII letter; when there is none, the same String
            // instance is returned without copying.
            while (i < length) {
                if (str[i] in 'a'..'z') {
                    val charArray = str.toCharArray()
                    while (i < length) {
                        val c = charArray[i]
                        if (c in 'a'..'z') {
                            // XOR 32 flips the case bit, so 'a' (97) becomes 'A' (65); only
                            // 'a'..'z' change, and non-ASCII letters stay as they are.
                            charArray[i] = ((c.toInt() xor 32)).toChar()
                        }
                        i++
                    }
                    return String(charArray)
                }
                i++
            }
            return str
        }

        @JvmStatic
        fun readSeekTable(buffer: ParsableByteArray): FlacStreamMetadata.SeekTable {
            // The buffer starts at the block header: one type byte is skipped, then a 24-bit
            // length gives the body size, and l marks where the body ends.
            buffer.skipBytes(1)
            val i: Int = buffer.readUnsignedInt24()
            val l = buffer.position + i.toLong()
            // Each seek point takes 18 bytes
            val i2 = i / 18
            // Sample numbers go into mutableList and byte offsets into jArr, paired by index; a
            // body of 54 bytes has room for 3 points.
            var mutableList = LongArray(i2)
            var jArr = LongArray(i2)
            var i3 = 0
            while (true) {
                if (i3 >= i2) {
                    break
                }
                val unsignedInt: Long = buffer.readLong()
                // A first field of -1 marks a placeholder point; both arrays are cut to the points
                // read so far, and the scan stops.
                if (unsignedInt == -1L) {
                    mutableList = Arrays.copyOf(mutableList, i3)
                    jArr = Arrays.copyOf(jArr, i3)
                    break
                }
                mutableList[i3] = unsignedInt
                jArr[i3] = buffer.readLong()
                // The 2-byte sample count of each point is not kept.
                buffer.skipBytes(2)
                i3++
            }
            // Skipping to l leaves the buffer at the block end, even when a placeholder stopped
            // the loop early or the length was not a multiple of 18.
            buffer.skipBytes((l - buffer.position).toInt())
            return FlacStreamMetadata.SeekTable(mutableList, jArr)
        }

        @JvmStatic
        fun getBirthWidgetLayoutName(style: Int, isDark: Int, widgetFamily: String): String {
            var birthType: BirthMode
            // For "small", styles 0 to 3 map to age, days, clock and past, and any other style
            // falls back to age; every other family uses BIRTH_AGE_CLOCK whatever the style.
            if (widgetFamily == "small") {
                birthType = BirthMode.BIRTH_AGE
                if (style != 0) {
                    if (style == 1) {
                        birthType = BirthMode.BIRTH_DAYS
                    } else if (style == 2) {
                        birthType = BirthMode.BIRTH_CLOCK
                    } else if (style == 3) {
                        birthType = BirthMode.BIRTH_PAST
                    }
                }
            } else {
                birthType = BirthMode.BIRTH_AGE_CLOCK
            }

            // The clock style on a small widget gets no theme suffix; everything else gets _LIGHT
            // for isDark 0 and _DARK for any other value. Style 1, isDark 1 and small give
            // BIRTH_DAYS_DARK, while style 2 and small give BIRTH_CLOCK.
            val widgetTheme = if (style == 2 && widgetFamily == "small") {
                ""
            } else if (isDark == 0) {
                "_LIGHT"
            } else {
                "_DARK"
            }

            return "${birthType.name}$widgetTheme"
        }

        @JvmStatic
        fun toLowerCaseAscii(str: String): String {
            val length = str.length
            var i = 0
            while (i < length) {
                if (str[i] in 'A'..'Z') {
                    val charArray = str.toCharArray()
                    while (i < length) {
                        val c = charArray[i]
                        if (c in 'A'..'Z') {
                            charArray[i] = ((c.toInt() xor 32)).toChar()
                        }
                        i++
                    }
                    return String(charArray)
                }
                i++
            }
            return str
        }
    }

    override fun create(str: String, charSequence: CharSequence, i: Int, list: List<*>): Pair<List<Char>, ScrollDirection> {
        var cc = '\u0000'
        val charSequence2 = charSequence
        val length = Math.max(str.length, charSequence2.length)
        val i2 = length - str.length
        val i3 = length - charSequence2.length
        val cc2 = if (i >= i2) str[i - i2] else cc
        if (i >= i3) {
            cc = charSequence2[i - i3]
        }
        val cc3 = cc
        // First pool holding both characters, or null when none does
        var matched: Collection<Any?>? = null
        // Each list element must be a Collection, or the cast throws; when no pool holds both
        // characters, null is passed on.
        for (element in list) {
            @Suppress("UNCHECKED_CAST")
            val collection = element as Collection<Any?>
            if (collection.contains(cc2) && collection.contains(cc3)) {
                matched = collection
                break
            }
        }
        return createCharFrame(cc2, cc3, matched)
    }

    /**
     * The default ignores the pool and returns just the start and end characters, scrolling down;
     * subclasses can override it to build a longer sequence from the pool.
     */
    open fun createCharFrame(cc: Char, cc2: Char, iterable: Iterable<*>?): Pair<List<Char>, ScrollDirection> {
        return Pair(listOf(cc, cc2), ScrollDirection.SCROLL_DOWN)
    }

}
