@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util7

import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.widget.RemoteViews
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import app.client.ApiClient
import app.data.repository.WidgetRepository
import app.widget.dao.DesktopWidgetDaoImpl
import appearance.WidgetAppearanceSetting
import app.widget.store.WidgetViewModel as WidgetAppearanceViewModel
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.model.animatable.AnimatableFloatValue
import com.airbnb.lottie.model.animatable.AnimatableGradientColorValue
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue
import com.airbnb.lottie.model.animatable.AnimatablePointValue
import com.airbnb.lottie.parser.FloatParser
import com.airbnb.lottie.parser.GradientColorParser
import com.airbnb.lottie.parser.IntegerParser
import com.airbnb.lottie.parser.KeyframesParser
import com.airbnb.lottie.parser.PointFParser
import com.airbnb.lottie.utils.Utils
import com.airbnb.lottie.parser.AnimatableValueParser
import com.airbnb.lottie.parser.moshi.JsonReader
import com.bun.miitmdid.core.MdidSdkHelper
import com.bradalor.birth.R
import com.bradalor.birth.databinding.LayoutCalendar2x2Style0Binding
import com.bradalor.birth.databinding.LayoutCalendar2x2Style1Binding
import com.tencent.tauth.Tencent
import app.push.core.BuildFlags as AppEnv
import app.push.core.JsonParser
import app.widget4.DeviceUtils
import app.mood.compose.DailyMoodComposables
import app.mood.compose.ComposableImageLambda
import app.mood.compose.createPreviews
import app.mood.compose.saveWidget
import androidx.compose.ui.graphics.ImageBitmap
import io.belvinor.android.box.widget.dailymood.DailyMood2x2Widget
import app.mood.compose.WidgetViewModel as DailyMoodSettingViewModel
import app.track.EventTracker as DebugTrackerListener
import app.widget4.AppSettings
import hooks.TrackerHook
import app.network.RestClient
import identity.INSTANCE_UUID_GENERATOR
import io.belvinor.android.box.data.ErrorResponse
import io.belvinor.android.box.data.User
import io.belvinor.android.box.hook.SettingsSecureHook
import io.belvinor.android.box.widget.calendar.CalendarView
import io.belvinor.android.box.widget.dailymood.DailyMood4x2Widget
import io.belvinor.android.packaging.SignatureNotFoundException
import io.belvinor.android.packaging.copy
import io.belvinor.android.packaging.readData
import io.belvinor.android.packaging.v2.ApkSigningBlock
import io.belvinor.android.packaging.v2.ApkSigningPayload
import io.belvinor.android.packaging.v2.EndOfCentralDirectory
import io.belvinor.android.tracking.identity.OaidResponse
import io.reactivex.rxkotlin.subscribeBy
import java.io.Closeable
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.channels.FileChannel
import java.util.Arrays
import java.util.Date
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import com.nlf.calendar.Lunar as LunarDate
import com.nlf.calendar.util.LunarUtil
import identity.INSTANCE_ANDROID_ID_FAIL
import identity.INSTANCE_KNOWN_RESULT_CODE
import identity.INSTANCE_MDID_INIT_FAIL
import identity.IdentityManager as OaidHelper
import identity.INSTANCE_SAVE_OAID
import net.rentarex.GetRequest
import identity.INSTANCE_SAVE_ANDROID_ID
import app.history.NetworkConverterUtils
import app.session2.NoOpSessionListener
import tracker.Tracker
import trackerconfig.TrackerConfig
import tracking.TrackerCallback
import app.links.AccessibilityTutorialItem as TutorialStep
import widgetsetting.WidgetSettingScaffold
import io.reactivex.Observable

object AppHelper {
    @Volatile
    @JvmField
    var cookieEnabled = false
    @JvmField
    var cookieManager: CookieManager? = null
    @JvmField
    var initialized = false
    @JvmField
    var currentUser: User? = null
    //初始化为null访问回创建
    lateinit var tencent: Tencent

    @JvmStatic
    fun urlEncode(value: String): String {
        return try {
            URLEncoder.encode(value, "UTF-8")
                .replace("+", "%20")
                .replace("%21", "!")
                .replace("%27", "'")
                .replace("%28", "(")
                .replace("%29", ")")
                .replace("%7E", "~")
        } catch (e: UnsupportedEncodingException) {
            throw RuntimeException(e)
        }
    }


    @Composable
    @JvmStatic
    fun DailyMoodSetting(
        viewModel: DailyMoodSettingViewModel,
        appearanceViewModel: WidgetAppearanceViewModel,
    ) {

        val data = viewModel.widgetData
        val widgetFamily = data.widgetFamily

        val context = LocalContext.current
        val appWidgetManager = lazy {
            DailyMood2x2Widget(context.applicationContext)
        }
        val widget = remember {
            DailyMood4x2Widget(context.applicationContext)
        }
        var previews: List<ImageBitmap> by remember { mutableStateOf(emptyList()) }
        val appearance by appearanceViewModel.appearanceState.collectAsState()
        // previews are rebuilt whenever the appearance changes
        LaunchedEffect(appearance) {
            previews = widget.createPreviews(widgetFamily, appWidgetManager, appearance)
        }
        val previewList = previews
        val pagerState = rememberPagerState { previewList.size }
        LaunchedEffect(pagerState) {
            snapshotFlow { pagerState.currentPage }.collect { page ->
                viewModel.idState.value = page
            }
        }
        val vipRequired by appearanceViewModel.vipRequired.collectAsState()
        val needVip = vipRequired || data.config?.needVip == true
        val isEditing = viewModel.widgetId >= 0

        WidgetSettingScaffold(
            data = viewModel.widgetData,
            pagerState = pagerState,
            previews = previewList,
            needVip = needVip,
            isEditing = isEditing,
            header = ComposableImageLambda.content,
            content = { WidgetAppearanceSetting(appearanceViewModel) },
            onConfirm = { viewModel.saveWidget(appearanceViewModel) },
            onClickPurchase = { it() },
        )
    }
    // Returns the length that the string encodes to UTF8
    @JvmStatic
    fun getUtf8Length(s: String): Long {
        var count: Long = 0
        var i = 0
        while (i < s.length) {
            when (s[i]) {
                in '\u0000'..'\u007F' -> {
                    count += 1L
                }
                in '\u0080'..'\u07FF' -> {
                    count += 2L
                }
                in '\uD800'..'\uDFFF' -> {
                    count += 4L
                    i++ // surrogate pair is 2 chars - skip second char
                }
                '\uFFFF' -> {
                    count += 4L
                }
                else -> {
                    count += 3L
                }
            }
            i++
        }
        return count
    }

    @JvmStatic
    fun getVersionName(packageName: String): String? {
        val context = getCurrentContext()
        if (context != null) {
            try {
                return context.packageManager.getPackageInfo(packageName, 0).versionName
            } catch (e: PackageManager.NameNotFoundException) {
                android.util.Log.e("f", "getVersion NameNotFoundException : " + e.message)
                return ""
            } catch (e: Exception) {
                android.util.Log.e("f", "getVersion: " + e.message)
                return ""
            } catch (throwable: Throwable) {
                android.util.Log.e("f", "throwable")
                return ""
            }
        }
        return ""
    }


    @Throws(IOException::class)
    @JvmStatic
    fun appendValue(sb: StringBuilder, value: Any?, transform: ((Any?) -> CharSequence)?) {
        if (transform != null) {
            sb.append(transform(value))
        } else if (value == null || value is CharSequence) {
            sb.append(value as CharSequence?)
        } else if (value is Char) {
            sb.append(value)
        } else {
            sb.append(value.toString())
        }
    }


   @JvmStatic
   fun closeQuietly(c: Closeable?) {
        if (c == null) return
        try {
            c.close()
        } catch (e: Exception) {
            // ignored
        }
    }

    @JvmStatic
    fun getCurrentContext(): Context? {
        var context: Context? = null
        try {
            val currentActivityThreadMethod =
                Class.forName("android.app.ActivityThread").getMethod(
                    "currentApplication"
                )
            val application =
                currentActivityThreadMethod.invoke(null, null as Array<Any?>?) as Application
            context = application.applicationContext
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return context
    }

    @JvmStatic
    fun createCoroutineUnintercepted(
        receiver: Continuation<Any?>,
        completion: Continuation<Any?>,
        block: Function2<Any?, Continuation<Any?>, Any?>
    ): Continuation<Unit> {
        if (block is BaseContinuationImpl) {
            return block.create(receiver, completion)
        }
        return (block as suspend Any?.() -> Any?).createCoroutineUnintercepted(receiver, completion)
    }

    @JvmStatic
    fun isNetworkOnline(context: Context): Boolean {
        try {
            var status = false
            android.util.Log.v("e", "Checking tracker internet connectivity.")
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                ?: return false
            val netInfo = cm.activeNetworkInfo
            status = netInfo != null && netInfo.isConnected
            android.util.Log.d("e", String.format("Tracker connection online: %s", status))
            return status
        } catch (e: Exception) {
            android.util.Log.e("e", String.format("Security exception checking connection: %s", e.toString()))
            return true
        }
    }


    @JvmStatic
    @Synchronized
    fun getCookie(url: String): String? {
        var cookie: String? = null
        if (!cookieEnabled) {
            return null
        }
        try {
            cookie = cookieManager!!.getCookie(url)
        } catch (e: Throwable) {
            app.platform.ApiLogger.log("mtopsdk.CookieManager", null, e, "get cookie failed. url=$url")
        }
        return cookie
    }

    @JvmStatic
    fun getTencent(context: Context): Tencent {
        if (!::tencent.isInitialized) {
            Tencent.setIsPermissionGranted(true, Build.MODEL)
            val appContext = context.applicationContext
            val ai = appContext.packageManager
                .getApplicationInfo(appContext.packageName, PackageManager.GET_META_DATA)
            val appId: String = ai.metaData.getString("QQ_APPID")
                ?: throw IllegalArgumentException("QQ_APPID is not found in manifest meta data")
            tencent = Tencent.createInstance(
                appId.substring(2),
                appContext,
                "${appContext.packageName}.fileprovider",
            )
        }
        return tencent
    }

    @JvmStatic
    fun getCurrentUser(): User? {
        var user = currentUser
        if (user == null) {
            user = runCatching {
                val json = AppSettings.get("", "key_user_data")
                JsonParser.getInstance().fromJson(User::class.java, json) as User
            }.getOrNull()
        }
        return user
    }


    @JvmStatic
    fun intercepted(completion: Continuation<Any?>): Continuation<Any?> =
        (completion as? ContinuationImpl)?.intercepted() ?: completion


    @JvmStatic
    fun initSdks(context: Context) {
        if (initialized) return
        val debug: Boolean = AppEnv.isDebug()
        val params = mapOf(
            "market" to DeviceUtils.getChannel2(),
            "package_name" to context.packageName,
            "local_country" to DeviceUtils.getCountryCode(),
            "sim_country" to DeviceUtils.getSimCountry(),
        )
        val tracker = Tracker(TrackerConfig(context, debug, TrackerCallback(9), params, TrackerHook(14)), debug)
        NetworkConverterUtils.sessionListener = tracker
        tracker.start()
        if (AppEnv.isDebug()) {
            val listener = DebugTrackerListener()
            (NetworkConverterUtils.sessionListener ?: NoOpSessionListener.instance).onEvent(listener)
        }

        OaidHelper.dispatchValueUpdate(INSTANCE_UUID_GENERATOR)
        val logger = OaidHelper.logger
        val androidIdResult = runCatching {
            SettingsSecureHook.getString(OaidHelper.context.contentResolver, "android_id")
        }
        val androidIdError = androidIdResult.exceptionOrNull()
        if (androidIdError != null) {
            logger.log(6, logger.consumeTag(), androidIdError, INSTANCE_ANDROID_ID_FAIL)
        }
        val androidId = androidIdResult.getOrNull() ?: ""
        OaidHelper.dispatchValueUpdate { copy(androidId = androidId) }
        try {
            System.loadLibrary("msaoaidsec")
            val certificate = OaidHelper.readOaidCert()
            MdidSdkHelper.InitCert(OaidHelper.context, certificate)
            val code = MdidSdkHelper.InitSdk(OaidHelper.context, debug, OaidHelper.dispatcher)
            logger.log(4, logger.consumeTag(), null, INSTANCE_KNOWN_RESULT_CODE(code))
        } catch (e: Throwable) {
            logger.log(6, logger.consumeTag(), e, INSTANCE_MDID_INIT_FAIL)
        }

        val appId = "YOUR_APP_ID"
        val client = ApiClient.getClient("clean")
        RestClient.initConfig(client)
        val request: GetRequest<OaidResponse> = client.newRequest(
            OaidResponse::class.java,
            "https://config.example/api/configs/dynamicGet"
        )
        request.addParam(appId, "appId")
        request.addParam(listOf("oaid"), "keys")
        request.asFlow().map { it.data.oaid }
            .subscribeBy(onError = INSTANCE_SAVE_ANDROID_ID, onNext = INSTANCE_SAVE_OAID)
        initialized = true
    }


    @JvmStatic
    @Throws(IOException::class)
    fun createFloatFilter(tokens: JsonReader, value: LottieComposition): AnimatableFloatValue {
        return AnimatableFloatValue(
            KeyframesParser.parse(
                tokens,
                value,
                1f,
                FloatParser.INSTANCE,
                false
            )
        )
    }

    @JvmStatic
    @Throws(IOException::class)
    fun createScaledFilter(tokens: JsonReader, value: LottieComposition, mutable: Boolean): AnimatableFloatValue {
        return AnimatableValueParser.parseFloat(tokens, value, mutable)
    }

    @JvmStatic
    @Throws(IOException::class)
    fun createRangeFilter(tokens: JsonReader, value: LottieComposition): AnimatableIntegerValue {
        return AnimatableIntegerValue(
            KeyframesParser.parse(
                tokens,
                value,
                1f,
                IntegerParser.INSTANCE,
                false
            )
        )
    }

    @JvmStatic
    @Throws(IOException::class)
    fun createMergedFilter(tokens: JsonReader,
                           value: LottieComposition,
                           numBoundaries: Int): AnimatableGradientColorValue {
        val filterConfig = GradientColorParser(numBoundaries)
        val pyramids = KeyframesParser.parse(tokens, value, 1.0f, filterConfig, false)
        for (i in pyramids.indices) {
            val pyramid = pyramids[i]
            val start = pyramid.startValue
            val end = pyramid.endValue
            if (start == null || end == null || start.positions.size == end.positions.size) {
                continue
            }
            val newBoundaries = FloatArray(
                start.positions.size + end.positions.size
            )
            System.arraycopy(
                start.positions, 0, newBoundaries, 0, start.positions.size
            )
            System.arraycopy(
                end.positions, 0, newBoundaries,
                start.positions.size, end.positions.size
            )
            Arrays.sort(newBoundaries)
            var len = 0
            var last = Float.NaN
            for (j in newBoundaries.indices) {
                if (newBoundaries[j] != last) {
                    last = newBoundaries[j]
                    newBoundaries[len++] = newBoundaries[j]
                }
            }
            val finalBoundaries = Arrays.copyOfRange(newBoundaries, 0, len)
            val mergedStart = start.copyWithPositions(
                finalBoundaries
            )
            val mergedEnd = end.copyWithPositions(
                finalBoundaries
            )
            pyramids[i] = pyramid.copyWith(
                mergedStart,
                mergedEnd
            )
        }
        return AnimatableGradientColorValue(pyramids)
    }

    @JvmStatic
    fun sendBroadcastAction(ctx: Context, action: String) {
        ctx.sendBroadcast(
            Intent().setAction(action).setPackage(ctx.packageName)
                .addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
        )
    }


    @JvmStatic
    fun publishBluetoothPopup(type: String,
                              title: String,
                              bio: String,
                              backgroundTheme: String,
                              photo: String,
                              video: String,
                              audio: String,
                              category: String,): Observable<*> {
        val requestBuilder =
            ApiClient.post("/v1/widgets/bluetooth-popup/publish", ErrorResponse::class)
        if (photo.isNotEmpty()) {
            requestBuilder.addParam(JsonParser.getInstance().fromJson(Any::class.java, photo), "photo")
        }
        if (video.isNotEmpty()) {
            requestBuilder.addParam(JsonParser.getInstance().fromJson(Any::class.java, video), "video")
        }
        if (audio.isNotEmpty()) {
            requestBuilder.addParam(JsonParser.getInstance().fromJson(Any::class.java, audio), "audio")
        }
        if (backgroundTheme.isNotEmpty()) {
            requestBuilder.addParam(backgroundTheme, "backgroundTheme")
        }
        requestBuilder.addParam(type, "type")
        requestBuilder.addParam(title, "title")
        requestBuilder.addParam(bio, "bio")
        requestBuilder.addParam(arrayOf(category), "categories")
        return requestBuilder.asFlow()
    }

    @JvmStatic
    @Throws(IOException::class)
    fun createSplineFilter(
        tokens: JsonReader,
        value: LottieComposition
    ): AnimatablePointValue {
        return AnimatablePointValue(
            KeyframesParser.parse(
                tokens,
                value,
                Utils.dpScale(),
                PointFParser.INSTANCE,
                true
            )
        )
    }


    @JvmStatic
    @Throws(IOException::class, SignatureNotFoundException::class)
    fun findApkSignatureV2(apk: FileChannel, eocd: EndOfCentralDirectory): ApkSigningBlock {
        // Find the APK Signing Block. The block immediately precedes the Central Directory.

        // FORMAT:
        // OFFSET       DATA TYPE  DESCRIPTION
        // * @+0  bytes uint64:    size in bytes (excluding this field)
        // * @+8  bytes payload
        // * @-24 bytes uint64:    size in bytes (same as the one above)
        // * @-16 bytes uint128:   magic
        val centralDirOffset = eocd.offsetOfCentralDirectory.toLong()

        // Central Directory must be preceded by the EOCD and the APK Signing Block. The latter
        // contains at least the footer.
        if (centralDirOffset < 32) {
            throw SignatureNotFoundException(
                "APK too small for APK Signing Block. ZIP Central Directory offset: $centralDirOffset"
            )
        }
        // Read and compare size fields at the beginning and the end of the APK Signing Block.

        val footer = apk.readData(centralDirOffset - 24, 24)
        // magic: "APK Sig Block 42"
        if (footer.getLong(8) != 2334950737559900225L || footer.getLong(16) != 3617552046287187010L) {
            throw SignatureNotFoundException("No APK Signing Block before ZIP Central Directory")
        }
        var entryCount = 0
        val totalSize = footer.getLong(0)
        if (totalSize < footer.capacity() || totalSize > 2147483639) {
            throw SignatureNotFoundException("APK Signing Block size out of range: $totalSize")
        }
        val total = (8 + totalSize).toInt()
        val apkSigBlockOffset = centralDirOffset - total
        if (apkSigBlockOffset < 0) {
            throw SignatureNotFoundException("APK Signing Block offset out of range: $apkSigBlockOffset")
        }

        // Read the APK Signing Block.
        val apkSigBlock = apk.readData(apkSigBlockOffset, total)

        // Check that the APK Signing Block starts with the same size field as the footer has.
        val totalSize2 = apkSigBlock.getLong(0)
        if (totalSize2 != totalSize) {
            throw SignatureNotFoundException("APK Signing Block sizes in header and footer do not match: $totalSize2 vs $totalSize")
        }

        val pairs = apkSigBlock.copy(
            8, apkSigBlock.capacity() - 32
        ).order(ByteOrder.LITTLE_ENDIAN)

        val result = HashMap<Int, ApkSigningPayload>()
        while (pairs.hasRemaining()) {
            entryCount++
            if (pairs.remaining() < 8) {
                throw SignatureNotFoundException("Insufficient data to read size of APK Signing Block entry #$entryCount")
            }
            val lenLong = pairs.getLong()
            if (lenLong < 4 || lenLong > Int.MAX_VALUE) {
                throw SignatureNotFoundException("APK Signing Block entry #$entryCount size out of range: $lenLong")
            }
            val len = lenLong.toInt()
            val nextEntryPos = pairs.position() + len
            if (len > pairs.remaining()) {
                throw SignatureNotFoundException(
                    "APK Signing Block entry #" + entryCount
                            + " size out of range: " + len + " , available: " + pairs.remaining()
                )
            }
            val id = pairs.getInt()
            val valueBuf = pairs.copy(
                pairs.position(), len - 4
            ).order(ByteOrder.LITTLE_ENDIAN)
            result[id] = ApkSigningPayload(id, valueBuf.array())
            (pairs as Buffer).position(nextEntryPos)
        }
        if (result[1896449818] == null) {
            throw SignatureNotFoundException("No APK Signature Scheme v2 block in APK Signing Block")
        }
        return ApkSigningBlock(result)
    }

    /**
     * @param theme 主题色
     */
    @JvmStatic
    fun createCalendarView(context: Context, now: Date, theme: Int, style: Int): View {
        val oo = LunarDate(now)
        val mFont = Typeface.createFromAsset(context.assets, "fonts/jxzk.ttf")
        when(style) {
            1 -> {
                val binding = LayoutCalendar2x2Style0Binding.inflate(LayoutInflater.from(context))
                binding.tvYearMonthDay.paint.typeface = mFont
                binding.tvYearMonthDay.text = "${oo.yearInGanZhi}年 ${oo.monthInChinese}月${oo.dayInChinese}"
                (binding.calendarView as CalendarView).setupTheme(theme)
                binding.tvYearMonthDay.setTextColor(
                    if (theme == 0) context.getColor(R.color.calendar_theme1_other)
                    else context.getColor(R.color.calendar_weekend_color_0)
                )
                return binding.root
            }
            0 -> {
                val binding = LayoutCalendar2x2Style1Binding.inflate(LayoutInflater.from(context))
                binding.tvDate1.text = "${oo.solar.year}年${oo.solar.month}月${oo.solar.day}日 ${oo.yearInGanZhi}年"
                binding.tvDate2.text = "${oo.monthInGanZhi}月 ${oo.dayInGanZhi}日"
                binding.tvMoon.text = "${LunarUtil.YUE_XIANG[oo.day]}月"
                binding.tvDate1.paint.typeface = mFont
                binding.tvDate2.paint.typeface = mFont
                binding.tvMoon.paint.typeface = mFont
                if (theme == 0) {
                    binding.tvDate1.setTextColor(context.getColor(R.color.calendar_theme1_other))
                    binding.tvDate2.setTextColor(context.getColor(R.color.calendar_theme1_other))
                    binding.tvMoon.setTextColor(context.getColor(R.color.calendar_theme1_other))
                    binding.solarTermsView.setTextColor(context.getColor(R.color.calendar_theme1_other))
                    binding.layDate.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.calendar_theme1_other))
                    binding.ivMoon.alpha = 0.65F
                } else {
                    binding.tvDate1.setTextColor(context.getColor(R.color.calendar_weekend_color_0))
                    binding.tvDate2.setTextColor(context.getColor(R.color.calendar_weekend_color_0))
                    binding.tvMoon.setTextColor(context.getColor(R.color.calendar_weekend_color_0))
                    binding.solarTermsView.setTextColor(context.getColor(R.color.calendar_weekend_color_0))
                    binding.layDate.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.calendar_weekend_color_0))
                }
                binding.ivMoon.setImageResource(when (oo.day) {
                    15 -> R.drawable.ill_moon_15
                    30 -> R.drawable.ill_moon_30
                    1 -> R.drawable.ill_moon_1
                    in 2..6 -> R.drawable.ill_moon_2_6
                    in 7..8 -> R.drawable.ill_moon_7_8
                    in 9..14 -> R.drawable.ill_moon_9_14
                    in 16..21 -> R.drawable.ill_moon_16_21
                    in 22..23 -> R.drawable.ill_moon_22_23
                    in 24..29 -> R.drawable.ill_moon_24_29
                    else -> R.drawable.ill_moon_15
                })
                return binding.root
            }
        }
        return View(context)
    }

    @JvmStatic
    fun addScaledDiff(
        clock: Long,
        system: Long,
        lastClock: Long,
        magnification: Int
    ): Long = clock + com.google.android.exoplayer2.util.Util.scaleLargeTimestamp(system - lastClock, 1000000L, magnification.toLong())

    @JvmStatic
    @Synchronized
    fun setCookie(url: String, cookie: String) {
        if (!cookieEnabled) {
            return
        }
        try {
            cookieManager!!.setCookie(url, cookie)
            CookieSyncManager.getInstance().sync()
        } catch (e: Throwable) {
            app.platform.ApiLogger.log(
                "mtopsdk.CookieManager",
                null,
                e,
                "set cookie failed. url=$url cookies=$cookie"
            )
        }
    }

    @JvmStatic
    fun updateWidgets(context: Context, views: RemoteViews, tag: String) {
        runCatching {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            for (widget in (WidgetRepository.getInstance().db.desktopWidgetDao() as DesktopWidgetDaoImpl).getByTypeAndFamily(tag, "small")) {
                appWidgetManager.partiallyUpdateAppWidget(widget.layoutColumn, views)
            }
        }
    }

    @JvmStatic
    fun getAccessibilityTutorialSteps(context: Context): List<TutorialStep> {
        return listOf(
            TutorialStep(
                videoPath = "video/accessibility_Xiaomi1.mp4",
                title = context.getString(R.string.dialog_accessibility_tutorial_title_1),
                content = context.getString(R.string.dialog_accessibility_tutorial_content_1),
                context.getString(R.string.dialog_accessibility_tutorial_btn_continue),
            ),
            TutorialStep(
                videoPath = "video/accessibility_Xiaomi2.mp4",
                title = context.getString(R.string.dialog_accessibility_tutorial_title_2),
                content = context.getString(R.string.dialog_accessibility_tutorial_content_2),
                context.getString(R.string.dialog_accessibility_tutorial_btn_continue),
            ),
            TutorialStep(
                videoPath = "video/accessibility_Xiaomi3.mp4",
                title = context.getString(R.string.dialog_accessibility_tutorial_title_3),
                content = context.getString(R.string.dialog_accessibility_tutorial_content_3),
                context.getString(R.string.dialog_accessibility_tutorial_btn_confirm),
            )
        )
    }

    @JvmStatic
    fun useAttrs(view: View, attrs: AttributeSet?, styleableRes: IntArray, block: TypedArray.() -> Unit) {
        view.context.obtainStyledAttributes(attrs, styleableRes).run {
            block()
            recycle()
        }
    }
}
