/*
 * Gathers helpers for the app's widgets and support code: JSON round-tripping of MessageV3 push
 * messages, decryption of push payloads, rendering text into bitmaps, color blending, lazily built
 * thread pools, location lookup with permission prompts, throttled widget service starts and event
 * tracking. The object holds shared mutable state: three pools created on first use under
 * double-checked locking, the cached decrypt tag and key, the location init flag, the last service
 * start times and the WX API handle. Location requests run from requestLocationPermission through
 * the permission helpers into getLocation, which reads and writes a cached Location in AppSettings
 * and ConfigHolder. Widget service starts pass through createServiceIntent or
 * getWidgetIntentIfEnabled into startWidgetServiceIntent, which ignores repeats within one second.
 */
package app.analytics

import android.app.Activity
import android.app.Application
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.util.Log

import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity

import com.bradalor.birth.R
import com.heytap.msp.push.encrypt.AESEncrypt
import com.meizu.cloud.pushinternal.DebugLogger
import com.meizu.cloud.pushsdk.handler.MessageV3
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import io.belvinor.android.box.data.ErrorResponse
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.util.constants.Location
import io.belvinor.android.box.widget.MiuiFishWorkCountdownWidgetProvider
import io.belvinor.android.box.widget.MiuiFishWorkMoneyWidgetProvider
import io.belvinor.android.box.widget.common.Common2x2WidgetProvider
import io.belvinor.android.box.widget.common.Common4x2WidgetProvider
import io.belvinor.android.box.widget.domain.MiuiWidgetService
import io.belvinor.android.box.widget.domain.WidgetService
import io.belvinor.android.box.widget.genshin.GenshinNoteWidgetProvider
import io.belvinor.android.box.widget.genshin.GenshinResinWidgetProvider
import io.belvinor.android.location.IfLoc
import io.sentry.android.core.SentryLogcatAdapter

import java.io.Closeable
import java.io.File
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.nio.channels.FileChannel
import java.nio.charset.Charset
import java.util.concurrent.BlockingQueue
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.math.min

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.internal.resumeCancellableWith

import io.belvinor.android.packaging.ChannelReader
import io.belvinor.android.packaging.v2.EndOfCentralDirectory as EocdRecord
import app.install.ServiceStarter
import app.widget.store.WidgetViewModel as AppearanceViewModel
import app.client.ApiClient
import app.widget4.AppSettings
import androidx.core.content.ContextCompat
import app.widget4.DeviceUtils
import app.widget4.DialogUtils
import utils.FontManager
import io.belvinor.android.box.arch.AppLifecycle
import app.widget4.WidgetHelper.isServiceRunning
import app.bootstrap.AppContextHolder
import app.core.AppUtils
import explore.widget.FishWidgetViewModel as FishWorkViewModel
import explore.widget.insert
import explore.widget.update
import app.widget4.JsonUtils
import app.flags.WidgetFlags as FeatureFlags
import app.lanvino.ConfigHolder
import app.music.notification.TrackEventAction
import java.net.URLEncoder
import android.util.Base64
import app.push.DesCipher
import app.push.PushPrefs
import app.log.Logger
import app.track.EventReporter
import app.track.ViewScreenTracker
import app.track.WidgetInfoProvider
import page.PageType
import app.bundle.BaseHelper
import app.ui.components.AppearanceSetting
import app.ui.components.FishWorkPreview
import app.ui.components.ThemeWidgetSetting
import app.ui.components.WidgetSettingActions
import app.ui.components.WidgetSettingBody
import app.ui.components.WidgetSettingScaffold
import app.ui.components.WidgetNameText as WidgetSettingTitle
import app.widget5.TextShadowConfig
import app.widget5.BaseWidget as WidgetRoute
import app.widget5.WidgetRegistry
import app.widget5.WidgetRefresher
import app.data.repository.WidgetRepository
import io.belvinor.android.permission.IfPer

import org.json.JSONException
import org.json.JSONObject
import io.reactivex.Observable

object WidgetUtils {
  /**
   * Assigned only by getWxApi; reading it before that throws UninitializedPropertyAccessException,
   * so other code should go through getWxApi.
   */
  lateinit var wxApi: IWXAPI
  /**
   * Pool behind submitMtopTask, built on first submit; Volatile so a thread that reads it outside
   * the synchronized block sees the pool written inside it.
   */
  @Volatile
  var defaultPool: ThreadPoolExecutor? = null
  /**
   * The JVM accessors are renamed because the default getter would have the same signature as
   * getRequestPool(), which builds the pool; Java callers reading requestPoolOrNull get the raw
   * value, possibly null.
   */
  @Volatile
  @get:JvmName("requestPoolOrNull")
  @set:JvmName("requestPoolOrNull")
  var requestPool: ThreadPoolExecutor? = null
  /**
   * Built by getCallbackExecutors on first use, with the same double-checked pattern as the other
   * pools.
   */
  @Volatile
  var callbackPool: ThreadPoolExecutor? = null
  /**
   * Either "DES" or "AES" once sdkDecrypt has run; while null or empty, sdkDecrypt loads it from
   * the push preferences, defaulting to "DES".
   */
  var decryptTag: String? = null
  /**
   * Set to true before IfLoc.init in getLocation and initLocation, so whichever runs first
   * initializes the location library and the other skips it.
   */
  var locationInitialized: Boolean = false
  /**
   * Starts empty so the first getDecryptKey call decodes the Base64 constant and caches the result
   * here.
   */
  var keyString: String? = ""
  /**
   * Wall-clock millis of the last start that startWidgetServiceIntent accepted; the initial 0 lets
   * the first call through.
   */
  var lastWidgetServiceStart: Long = 0
  /**
   * Same role as lastWidgetServiceStart, but for startWidgetServiceThrottled and the MIUI widget
   * service.
   */
  var lastMiuiWidgetServiceStart: Long = 0
  /**
   * Filled from the manifest meta-data entry WX_APPID on the first getWxApi call and reused
   * afterwards.
   */
  lateinit var openId: String

  /**
   * Blank string fields are left out of the JSON, while clickType and isDiscard are always
   * written. The key names (url for webUrl, pk for uriPackageName) match those read by
   * stringToMessageV3, so a message survives the round trip. A JSONException is logged and turned
   * into null.
   */
  fun messageV3ToString(messageV3: MessageV3): String? {
    DebugLogger.i("MessageSerialize", "message serialize messageV3ToString start, messageV3=$messageV3")
    return try {
      JSONObject().apply {
        if (!TextUtils.isEmpty(messageV3.taskId)) put("task_id", messageV3.taskId)
        if (!TextUtils.isEmpty(messageV3.seqId)) put("seq_id", messageV3.seqId)
        if (!TextUtils.isEmpty(messageV3.deviceId)) put("device_id", messageV3.deviceId)
        if (!TextUtils.isEmpty(messageV3.title)) put("title", messageV3.title)
        if (!TextUtils.isEmpty(messageV3.content)) put("content", messageV3.content)
        if (!TextUtils.isEmpty(messageV3.packageName)) put("package_name", messageV3.packageName)
        put("clickType", messageV3.clickType)
        put("isDiscard", messageV3.isDiscard)
        if (!TextUtils.isEmpty(messageV3.activity)) put("activity", messageV3.activity)
        if (!TextUtils.isEmpty(messageV3.webUrl)) put("url", messageV3.webUrl)
        if (!TextUtils.isEmpty(messageV3.uriPackageName)) put("pk", messageV3.uriPackageName)
        if (!TextUtils.isEmpty(messageV3.pushTimestamp)) put("push_timestamp", messageV3.pushTimestamp)
        if (!TextUtils.isEmpty(messageV3.uploadDataPackageName)) put("upload_data_package_name", messageV3.uploadDataPackageName)

        // The nested parameters object is written only when the map is non-null and has at least
        // one entry, so an empty map reads back as an unset one.
        if (messageV3.paramsMap != null && messageV3.paramsMap.size > 0) {
          put("parameters", JSONObject(messageV3.paramsMap))
        }

        if (!TextUtils.isEmpty(messageV3.throughMessage)) put("through_message", messageV3.throughMessage)
        if (!TextUtils.isEmpty(messageV3.notificationMessage)) put("notification_message", messageV3.notificationMessage)
      }.toString().also {
        DebugLogger.i("MessageSerialize", "message serialize messageV3ToString success, msgText=$it")
      }
    } catch (e: JSONException) {
      DebugLogger.e("MessageSerialize", "message serialize messageV3ToString error, ${e.message}")
      e.printStackTrace()
      null
    }
  }

  /**
   * Converts one sRGB-encoded channel in 0..1 to linear light, using the straight segment for
   * small values and the power curve above it. Example: 0.5 gives ((0.5 + 0.055) / 1.055)^2.4 ≈
   * 0.214, and 0.04 gives 0.04 / 12.92 ≈ 0.0031. blendColor runs each channel through here before
   * interpolating.
   */
  fun srgbToLinear(f: Float): Float {
    return if (f <= 0.04045f) f / 12.92f else Math.pow(((f + 0.055f) / 1.055f).toDouble(), 2.4000000953674316).toFloat()
  }

  /**
   * Collects the view models' state flows as Compose State, so the page recomposes when the added,
   * vip or unlocked state changes. The pager's page count is read from data.size. Insert and
   * update are passed as lambdas that call the view model's extension functions with
   * appearanceViewModel.
   */
  @JvmStatic
  @Composable
  fun FishWorkSettingPage(
    viewModel: FishWorkViewModel,
    appearanceViewModel: AppearanceViewModel,
    title: String?,
    subtitle: String?,
    themeId: String?,
    data: List<Any>
  ) {
    val pagerState = rememberPagerState { data.size }
    val isAdded = viewModel.isAdded.collectAsState()
    val isVip = appearanceViewModel.isVip.collectAsState()
    val isUnlocked = appearanceViewModel.isUnlocked.collectAsState()
    val context = LocalContext.current
    // Vip users always get the vip layout; others only when the widget requires vip
    val isVipWidget = isVip.value || viewModel.widgetData.config?.needVip == true
    FishWorkWidgetSetting(
      appearanceViewModel,
      themeId,
      pagerState,
      title,
      subtitle,
      data,
      isAdded.value,
      isVipWidget,
      isUnlocked.value,
      viewModel.widgetData,
      { viewModel.insert(appearanceViewModel) },
      { viewModel.update(appearanceViewModel) }
    )
  }

  /**
   * Forwards to ThemeWidgetSetting, with FishWorkPreview drawing each pager item,
   * AppearanceSetting as the settings panel and an empty select callback; the insert and update
   * lambdas pass through unchanged.
   */
  @Composable
  fun FishWorkWidgetSetting(
    appearanceViewModel: AppearanceViewModel,
    themeId: String?,
    pagerState: PagerState,
    title: String?,
    subtitle: String?,
    themeData: List<Any>,
    isAdded: Boolean,
    isVipWidget: Boolean,
    isUnlocked: Boolean,
    widgetData: ExploreItemData<*>,
    onInsert: suspend () -> Int,
    onUpdate: suspend () -> Unit
  ) {
    ThemeWidgetSetting(
      null,
      themeId,
      pagerState,
      title,
      subtitle,
      themeData,
      isUnlocked,
      isAdded,
      isVipWidget,
      { FishWorkPreview(it) },
      { AppearanceSetting(appearanceViewModel) },
      widgetData,
      { },
      onInsert,
      onUpdate
    )
  }

  /**
   * Inverse of srgbToLinear: encodes a linear channel in 0..1 back to sRGB. Example: 0.214 gives
   * 1.055 × 0.214^(1/2.4) − 0.055 ≈ 0.5, recovering the input traced in srgbToLinear.
   */
  fun decodeSrgb(f: Float): Float {
    return if (f <= 0.0031308f) f * 12.92f else (1.0549999475479126 * Math.pow(f.toDouble(), (1.0f / 2.4f).toDouble()) - 0.054999999701976776).toFloat()
  }

  /**
   * Fills the three slots of WidgetSettingScaffold: the widget's name, a body wrapping
   * settingContent, and the action row that receives the vip and added flags and the select,
   * insert and update callbacks.
   */
  @JvmStatic
  @Composable
  fun WidgetSetting(
    widgetData: ExploreItemData<*>,
    isAdded: Boolean,
    isVipWidget: Boolean,
    previewContent: @Composable () -> Unit,
    settingContent: @Composable () -> Unit,
    onSelect: ((Any?) -> Unit)?,
    onInsert: suspend () -> Unit,
    onUpdate: suspend () -> Unit
  ) {
    WidgetSettingScaffold(
      Modifier,
      previewContent,
      { WidgetSettingTitle(widgetData) },
      { WidgetSettingBody(widgetData, settingContent) },
      { WidgetSettingActions(widgetData, isVipWidget, isAdded, onSelect, onInsert, onUpdate) }
    )
  }

  /**
   * isNull is true both for a missing key and for an explicit JSON null, so absent fields keep
   * MessageV3's defaults. Malformed text, or a value of the wrong type for getInt or getBoolean,
   * raises JSONException, which is logged and yields null.
   */
  fun stringToMessageV3(msgText: String): MessageV3? {
    DebugLogger.i("MessageSerialize", "message serialize stringToMessageV3 start, msgText=$msgText")
    return try {
      MessageV3().apply {
        JSONObject(msgText).apply {
          if (!isNull("task_id")) taskId = getString("task_id")
          if (!isNull("seq_id")) seqId = getString("seq_id")
          if (!isNull("device_id")) deviceId = getString("device_id")
          if (!isNull("title")) title = getString("title")
          if (!isNull("content")) content = getString("content")
          if (!isNull("package_name")) packageName = getString("package_name")
          if (!isNull("clickType")) clickType = getInt("clickType")
          if (!isNull("isDiscard")) setIsDiscard(getBoolean("isDiscard"))
          if (!isNull("activity")) activity = getString("activity")
          if (!isNull("url")) webUrl = getString("url")
          if (!isNull("pk")) uriPackageName = getString("pk")
          if (!isNull("push_timestamp")) pushTimestamp = getString("push_timestamp")
          if (!isNull("upload_data_package_name")) uploadDataPackageName = getString("upload_data_package_name")

          // Rebuilds the string map from the nested object, presized to its key count;
          // setParamsMap is called only when the key is present.
          if (!isNull("parameters")) {
            val params = getJSONObject("parameters")
            val paramsMap = HashMap<String, String>(params.length())
            params.keys().forEach { key ->
              paramsMap[key] = params.getString(key)
            }
            setParamsMap(paramsMap)
          }

          if (!isNull("through_message")) throughMessage = getString("through_message")
          if (!isNull("notification_message")) notificationMessage = getString("notification_message")
        }

        DebugLogger.i("MessageSerialize", "message serialize stringToMessageV3 success, messageV3=$this")
      }
    } catch (e: JSONException) {
      DebugLogger.e("MessageSerialize", "message serialize stringToMessageV3 error， ${e.message}")
      e.printStackTrace()
      null
    }
  }

  /**
   * Renders one line of text into a bitmap exactly as wide as the text's ink bounds plus 2 dp and
   * as tall as the given height. On first use it creates the FontManager singleton under a lock on
   * its class, then loads the bundled font into it once. If no typeface is available, the paint
   * keeps its default typeface.
   */
  fun createTextBitmap(context: Context, content: String, textSize: Float, color: Int, height: Int?): Bitmap {
    val application = AppContextHolder.context
    if (FontManager.instance == null) {
      synchronized(FontManager::class.java) {
        if (FontManager.instance == null) {
          FontManager.instance = FontManager(application)
        }
      }
    }

    var typeface: Typeface?
    try {
      // A missing manager throws here and lands in the catch below, which leaves typeface null
      // rather than failing the render.
      val manager = FontManager.instance ?: throw NullPointerException("NullPoint Exception, Please call createInstance FONT_MANAGER!")
      if (manager.typeface as Typeface? == null) {
        manager.typeface = Typeface.createFromAsset(manager.assets as AssetManager, "fonts/fontzipMin.ttf")
      }
      typeface = manager.typeface as Typeface?
    } catch (e: NullPointerException) {
      e.printStackTrace()
      typeface = null
    }

    val textPaint = Paint().apply {
      isAntiAlias = true
      isSubpixelText = true
      if (typeface != null) {
        this.typeface = typeface
      }
      style = Paint.Style.FILL
      this.color = color
      this.textSize = textSize
      textAlign = Paint.Align.LEFT
    }

    val bounds = Rect()
    textPaint.getTextBounds(content, 0, content.length, bounds)
    val textWidth = bounds.width()
    // The caller must pass a height; null throws a NullPointerException here, outside the try
    // block above.
    val bitmapHeight = height!!

    // getTextBounds measures inked pixels only, so the 2 dp pad leaves room for glyph edges that
    // anti-aliasing draws past the measured bounds.
    val bitmap = Bitmap.createBitmap(
      BaseHelper.dpToPx(2) + textWidth,
      bitmapHeight,
      Bitmap.Config.ARGB_4444
    )
    val canvas = Canvas(bitmap)
    val fontMetrics = textPaint.fontMetrics
    val x = 0f
    // fontMetrics.top is negative, because it lies above the baseline. Placing the baseline at
    // −top puts the font's highest possible point at the bitmap's top edge; for example, top = −40
    // draws the baseline at y = 40.
    val y = -fontMetrics.top

    canvas.drawText(content, x, y, textPaint)

    return bitmap
  }

  /**
   * Splits on newlines, sizes the bitmap to the widest line and to a fixed per-line height of
   * (descent − ascent) truncated to Int, then draws each line left-aligned. Example: three lines
   * with ascent −30.5 and descent 8 give 38 px per line, so the bitmap is 114 px tall. The shadow,
   * when given, has radius 4 and no offset, so it glows evenly around the glyphs.
   */
  fun createMultilineTextBitmap(context: Context, text: String, textSize: Float, color: Int, typeface: Typeface?, shadow: TextShadowConfig?): Bitmap {
    val paint = Paint().apply {
      isAntiAlias = true
      isSubpixelText = true
      if (typeface != null) {
        this.typeface = typeface
      }
      style = Paint.Style.FILL
      this.color = color
      this.textSize = textSize
      textAlign = Paint.Align.LEFT
      if (shadow != null) {
        setShadowLayer(4f, 0f, 0f, shadow.color)
      }
    }

    val fontMetrics = paint.fontMetrics
    val textLines = text.split("\n")

    var bitmapHeight = 0
    var bitmapWidth = 0f
    for (line in textLines) {
      val lineWidth = paint.measureText(line)
      if (lineWidth > bitmapWidth) {
        bitmapWidth = lineWidth
      }
      bitmapHeight += (fontMetrics.descent - fontMetrics.ascent).toInt()
    }

    // maxOf keeps the width at least 1, because createBitmap rejects a zero width; empty text
    // still yields one empty line and a non-zero height.
    val bitmap = Bitmap.createBitmap(maxOf(bitmapWidth.toInt(), 1), bitmapHeight, Bitmap.Config.ARGB_4444)
    val canvas = Canvas(bitmap)
    val x = 0f
    // The first baseline sits at −ascent, so the first line's ascent touches the top edge. Each
    // following baseline moves down by the same truncated step used for the height.
    var y = -fontMetrics.ascent

    for (line in textLines) {
      canvas.drawText(line, x, y, paint)
      y += (fontMetrics.descent - fontMetrics.ascent).toInt()
    }

    return bitmap
  }

  /**
   * Wraps the text to the given width with StaticLayout, using 1.2 line-spacing multiplier, no
   * extra spacing and no font padding, then sizes the bitmap to the layout's height. It loads the
   * font the same way as createTextBitmap.
   */
  fun createStaticLayoutBitmap(content: String, color: Int, textSize: Float, width: Int): Bitmap {
    val application = AppContextHolder.context
    if (FontManager.instance == null) {
      synchronized(FontManager::class.java) {
        if (FontManager.instance == null) {
          FontManager.instance = FontManager(application)
        }
      }
    }

    var typeface: Typeface?
    try {
      val manager = FontManager.instance ?: throw NullPointerException("NullPoint Exception, Please call createInstance FONT_MANAGER!")
      if (manager.typeface as Typeface? == null) {
        manager.typeface = Typeface.createFromAsset(manager.assets as AssetManager, "fonts/fontzipMin.ttf")
      }
      typeface = manager.typeface as Typeface?
    } catch (e: NullPointerException) {
      e.printStackTrace()
      typeface = null
    }

    val textPaint = TextPaint().apply {
      isAntiAlias = true
      isSubpixelText = true
      if (typeface != null) {
        this.typeface = typeface
      }
      style = android.graphics.Paint.Style.FILL
      this.color = color
      this.textSize = textSize
      textAlign = android.graphics.Paint.Align.LEFT
    }

    val staticLayout = StaticLayout(
      content,
      textPaint,
      width,
      Layout.Alignment.ALIGN_NORMAL,
      1.2f,
      0.0f,
      false
    )

    val bitmap = Bitmap.createBitmap(
      width,
      staticLayout.height,
      Bitmap.Config.ARGB_4444
    )

    staticLayout.draw(Canvas(bitmap))

    return bitmap
  }

  /**
   * A positive queueCapacity gives a bounded LinkedBlockingQueue; otherwise the queue is
   * unbounded. With an unbounded queue, ThreadPoolExecutor never starts more than corePoolSize
   * threads, so maximumPoolSize matters only with a bound. Once a bounded queue is full and all
   * threads are busy, submissions are rejected with RejectedExecutionException.
   */
  fun createThreadPool(corePoolSize: Int, maximumPoolSize: Int, keepAliveSeconds: Int, queueCapacity: Int, threadFactory: MtopThreadFactory): ThreadPoolExecutor {
    val queue: BlockingQueue<Runnable> = if (queueCapacity > 0) LinkedBlockingQueue(queueCapacity) else LinkedBlockingQueue()
    val threadPoolExecutor = ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveSeconds.toLong(), TimeUnit.SECONDS, queue, threadFactory)
    // allowCoreThreadTimeOut(true) throws IllegalArgumentException when the keep-alive is zero,
    // hence the guard. With a positive keep-alive, an idle pool shrinks to no threads at all.
    if (keepAliveSeconds > 0) {
      threadPoolExecutor.allowCoreThreadTimeOut(true)
    }
    return threadPoolExecutor
  }

  /**
   * A null argument is ignored. An IOException from close is logged with a fixed message and
   * swallowed; other exceptions propagate.
   */
  fun closeSecure(closeable: Closeable?) {
    if (closeable == null) {
      return
    }
    try {
      closeable.close()
    } catch (e: IOException) {
      Log.e("IOUtil", "closeSecure IOException")
    }
  }

  /**
   * Counts the tracks that isTrackExcluded reports as excluded at the current elapsed time,
   * storing the count in activeCount. It then reports one location with none excluded, batchSize
   * tracks and that count as excluded tracks. Example: four tracks with one excluded give
   * FallbackOptions(1, 0, 4, 1).
   */
  fun computeCountStats(batch: com.google.android.exoplayer2.trackselection.ExoTrackSelection): com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy.FallbackOptions {
    val currentTime = SystemClock.elapsedRealtime()
    val batchSize = batch.length()
    var activeCount = 0
    for (i in 0 until batchSize) {
      if (batch.isTrackExcluded(i, currentTime)) {
        activeCount++
      }
    }
    return com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy.FallbackOptions(1, 0, batchSize, activeCount)
  }

  /**
   * Joins entries as URL-encoded key=value pairs separated by &, in the map's iteration order.
   * Every key and value must be a non-null String, or the cast throws. Example: {"a" to "1", "b"
   * to "x y"} gives "a=1&b=x+y", because URLEncoder turns a space into +.
   */
  fun buildQueryString(map: Map<*, *>): String {
    val sb = StringBuilder()
    for ((key, value) in map) {
      if (sb.isNotEmpty()) {
        sb.append("&")
      }
      sb.append(URLEncoder.encode(key as String, "UTF-8"))
      sb.append("=")
      sb.append(URLEncoder.encode(value as String, "UTF-8"))
    }
    return sb.toString()
  }

  /**
   * Interpolates two ARGB colors in linear light. It decodes each RGB channel with srgbToLinear,
   * mixes the channels, re-encodes them with decodeSrgb and rounds; alpha is mixed directly.
   * Example: fraction 0.5 between 0xFF000000 and 0xFFFFFFFF gives linear 0.5, re-encoded ≈ 0.735 ×
   * 255 → 188, so 0xFFBCBCBC, lighter than lerpColor's 0xFF7F7F7F. Equal colors are returned as
   * they are.
   */
  fun blendColor(fraction: Float, startColor: Int, endColor: Int): Int {
    if (startColor == endColor) {
      return startColor
    }

    val alpha1 = ((startColor shr 24) and 255) / 255f
    val red1 = srgbToLinear(((startColor shr 16) and 255) / 255f)
    val green1 = srgbToLinear(((startColor shr 8) and 255) / 255f)
    val blue1 = srgbToLinear((startColor and 255) / 255f)

    val alpha2 = ((endColor shr 24) and 255) / 255f
    val red2 = srgbToLinear(((endColor shr 16) and 255) / 255f)
    val green2 = srgbToLinear(((endColor shr 8) and 255) / 255f)
    val blue2 = srgbToLinear((endColor and 255) / 255f)

    val finalAlpha = (alpha2 - alpha1) * fraction + alpha1
    val finalRed = decodeSrgb((red2 - red1) * fraction + red1) * 255.0f
    val finalGreen = decodeSrgb((green2 - green1) * fraction + green1) * 255.0f
    val finalBlue = decodeSrgb((blue2 - blue1) * fraction + blue1) * 255.0f

    // Each rounded channel is shifted into its byte of the Int; an alpha of 128 or more sets the
    // sign bit, which is the usual form of an opaque ARGB Int.
    val result = 0 or ((java.lang.Math.round(finalAlpha * 255.0f) shl 24) or ((java.lang.Math.round(finalRed) shl 16) or (java.lang.Math.round(finalGreen) shl 8)) or java.lang.Math.round(finalBlue))
    return result
  }

  /**
   * Mixes each ARGB byte linearly in encoded sRGB, truncating toward zero with toInt. Example: 0.5
   * from 0xFF000000 to 0xFFFFFFFF gives 0 + (0.5 × 255).toInt() = 127 per channel, so 0xFF7F7F7F.
   * A fraction outside 0..1 can push a channel out of 0..255, and its bits then mix into
   * neighboring channels, because nothing masks them.
   */
  fun lerpColor(fraction: Float, startColor: Int, endColor: Int): Int {
    val alpha = (startColor shr 24) and 255
    val red = (startColor shr 16) and 255
    val green = (startColor shr 8) and 255
    val blue = startColor and 255
    return ((blue + ((fraction * ((endColor and 255) - blue)).toInt())) shl 0) or ((alpha + ((fraction * (((endColor shr 24) and 255) - alpha)).toInt())) shl 24) or ((red + ((fraction * (((endColor shr 16) and 255) - red)).toInt())) shl 16) or ((green + ((fraction * (((endColor shr 8) and 255) - green)).toInt())) shl 8)
  }

  /**
   * Parses the cached Location JSON from AppSettings and stores the result in
   * ConfigHolder.location as a side effect. Each call therefore overwrites the in-memory location
   * with whatever the parse returns.
   */
  fun loadLocationCache(): Location? {
    val locationStr = AppSettings.get("", KEY_LOCATION_CACHE)
    ConfigHolder.location = JsonUtils.fromJson(Location::class.java, locationStr)
    return ConfigHolder.location
  }

  // Last element of the progression start..end with the given step
  fun alignToStep(start: Int, end: Int, step: Int): Int {
    // Inside this branch a step that is also ≥ 0 can only be zero, which has no progression.
    if (step <= 0) {
      if (step >= 0) {
        throw IllegalArgumentException("Step is zero.")
      }
      // Descending case. The remainders are normalized to 0..absStep−1, because Kotlin's % keeps
      // the dividend's sign (−5 % 3 is −2). Example: start 10, end 2, step −3 gives startMod 1,
      // endMod 2, offset ((1 − 2) % 3 + 3) % 3 = 2, result 4, matching 10, 7, 4.
      if (start > end) {
        val absStep = -step
        val startMod = if (start % absStep < 0) (start % absStep) + absStep else start % absStep
        val endMod = if (end % absStep < 0) (end % absStep) + absStep else end % absStep
        return ((((startMod - endMod) % absStep) + absStep) % absStep) + end
      }
      // Reached when start ≤ end with a negative step; such a progression is empty, and end is
      // returned as it stands. The ascending branch below does the same when start ≥ end.
      return end
    }

    // Ascending case: the result is end moved down by how far end overshoots the last value on
    // start's grid. Example: start 2, end 10, step 3 gives endMod 1, startMod 2, offset ((1 − 2) %
    // 3 + 3) % 3 = 2, result 8, matching 2, 5, 8; with start 1 the offset is 0 and the result is
    // 10.
    if (start < end) {
      val endMod = if (end % step < 0) (end % step) + step else end % step
      val startMod = if (start % step < 0) (start % step) + step else start % step
      return end - (((endMod - startMod) % step + step) % step)
    }
    return end
  }

  /**
   * Builds the DES key for sdkDecrypt from the cached constant. It takes the UTF-8 bytes and
   * exchanges each adjacent pair; an odd final byte stays in place, so "abcde" would become
   * "badce". A null key or an encoding failure yields an empty string.
   */
  fun getDecryptKey(): String {
    if (TextUtils.isEmpty(keyString)) {
      keyString = String(Base64.decode("Y29tLm5lYXJtZS5tY3M=", Base64.DEFAULT))
    }
    val key = keyString
    val sourceBytes: ByteArray = if (key == null) {
      ByteArray(0)
    } else {
      try {
        key.toByteArray(charset("UTF-8"))
      } catch (e: UnsupportedEncodingException) {
        ByteArray(0)
      }
    }

    // Swap every pair of bytes
    val swappableLength = if (sourceBytes.size % 2 == 0) sourceBytes.size else sourceBytes.size - 1
    // Stepping by 2 up to the even length keeps i + 1 inside the array.
    for (i in 0 until swappableLength step 2) {
      val temp = sourceBytes[i]
      sourceBytes[i] = sourceBytes[i + 1]
      sourceBytes[i + 1] = temp
    }

    return String(sourceBytes, Charset.forName("UTF-8"))
  }

  /**
   * Builds the callback pool on first use: two threads, a 20-second keep-alive that also lets core
   * threads die, and an unbounded queue. It returns the pool in a one-element array.
   */
  fun getCallbackExecutors(): Array<ExecutorService> {
    app.widget4.SystemApiHelper.noop()
    if (callbackPool == null) {
      synchronized(WidgetUtils::class.java) {
        if (callbackPool == null) {
          callbackPool = createThreadPool(2, 2, 20, 0, MtopThreadFactory("CallbackPool"))
        }
      }
    }
    return arrayOf(callbackPool as ExecutorService)
  }

  /**
   * Groups placed widget ids by game account uid. It gathers the ids of four providers, looks each
   * one up in the widget table, and keeps only entities of type genshin-resin or genshin-note
   * whose account has a non-empty uid. groupBy keeps uids in order of first appearance. Example:
   * ids 5 and 7 on uid A and 9 on uid B give [[5, 7], [9]]. Ids from the common providers are kept
   * only if their stored type is one of those two.
   */
  fun getWidgetFeedItems(context: Context): ArrayList<List<Int>> {
    val common4x2Ids = getAppWidgetIds2(context, Common4x2WidgetProvider::class.java).toList()
    val genshinNoteIds = getAppWidgetIds2(context, GenshinNoteWidgetProvider::class.java).toList()
    val common2x2Ids = getAppWidgetIds2(context, Common2x2WidgetProvider::class.java).toList()
    val genshinResinIds = getAppWidgetIds2(context, GenshinResinWidgetProvider::class.java).toList()

    val db = WidgetRepository.getInstance().db

    val allWidgetIds = ArrayList<Int>().apply {
      addAll(common4x2Ids)
      addAll(genshinNoteIds)
      addAll(common2x2Ids)
      addAll(genshinResinIds)
    }

    val widgetIdToUserIdPairs = allWidgetIds.map { widgetId ->
      var widgetEntity = db.widgetDao().findById(widgetId)
      // && binds tighter than ||, so this reads as: no entity, or an entity whose type is neither
      // of the two.
      if (widgetEntity == null || widgetEntity.type != "genshin-resin" && widgetEntity.type != "genshin-note") {
        widgetEntity = null
      }
      if (widgetEntity != null) {
        val account = db.genshinAccountDao().findById(widgetEntity.accountId)
        Pair<String?, Int>(account?.uid, widgetId)
      } else {
        Pair<String?, Int>(null, widgetId)
      }
    }.filter { !it.first.isNullOrEmpty() }

    val groupedByUserId = widgetIdToUserIdPairs.groupBy { it.first }

    return groupedByUserId.entries.mapTo(ArrayList(groupedByUserId.size)) { entry ->
      entry.value.map { it.second }
    }
  }

  /**
   * Returns the cached location when the last fix is no older than maxCacheAge milliseconds and
   * the cache parses; otherwise it asks IfLoc for a fix. Every emitted location, including the
   * cached fallback used when building the request throws, is saved to ConfigHolder and stamps
   * KEY_LAST_LOCATE_TIME. Stream errors become the cached location or Location(error = true), so
   * subscribers never get onError from this method.
   */
  fun getLocation(maxCacheAge: Int): Observable<Location> {
    if (!locationInitialized) {
      locationInitialized = true
      // The IfLoc init runs on an attribution context tagged "location", taken from the holder's
      // context, so only the first getLocation or initLocation call does it.
      val applicationContext = ContextCompat.createAttributionContext(AppContextHolder.context, "location").applicationContext
      IfLoc.init(applicationContext as Application)
    }
    val currentTimeMillis = System.currentTimeMillis()
    // loadLocationCache runs once for the check and again to build the result, and each call
    // assigns ConfigHolder.location.
    if (currentTimeMillis - AppSettings.get(0L, KEY_LAST_LOCATE_TIME) <= maxCacheAge && loadLocationCache() != null) {
      return Observable.just(loadLocationCache() ?: Location(error = true))
    }
    if (locationInitialized) {
      val source: Observable<Location> = runCatching {
        (IfLoc.requestLocation() as Observable<Any?>).map({ result -> app.widget4.CallbackDispatcher(3).invoke(result) as Location })
      }.getOrElse {
        Observable.just(loadLocationCache() ?: Location(error = true))
      }
      val saved = source.doOnNext({ location: Location ->
          ConfigHolder.location = location
          AppSettings.putSetting(KEY_LAST_LOCATE_TIME, System.currentTimeMillis())
        })
      return saved.onErrorReturn({ _: Throwable -> loadLocationCache() ?: Location(error = true) })
    }
    return Observable.just(loadLocationCache() ?: Location(error = true))
  }

  /**
   * Lists the ids of this app's widgets placed for the given provider class; the array is empty
   * when none are placed.
   */
  fun getAppWidgetIds2(context: Context, cls: Class<*>): IntArray {
    return AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, cls))
  }

  /**
   * Builds the request pool on first use: four threads, a 60-second keep-alive that lets core
   * threads die, and an unbounded queue.
   */
  fun getRequestPool(): ThreadPoolExecutor {
    if (requestPool == null) {
      synchronized(WidgetUtils::class.java) {
        if (requestPool == null) {
          requestPool = createThreadPool(4, 4, 60, 0, MtopThreadFactory("RequestPool"))
        }
      }
    }
    return requestPool as ThreadPoolExecutor
  }

  /**
   * Built once per process from the application context, so the API does not hold on to the
   * activity passed in. A missing WX_APPID throws IllegalArgumentException, and wxApi then stays
   * unset, so the next call tries again.
   */
  fun getWxApi(activity: Activity): IWXAPI {
    if (!::wxApi.isInitialized) {
      val context = activity.applicationContext
      if (!::openId.isInitialized) {
        val appInfo = context.packageManager.getApplicationInfo(context.packageName, 128)
        openId = appInfo.metaData.getString("WX_APPID")
          ?: throw IllegalArgumentException("WX_APPID is not found in manifest meta data")
      }
      val appId = openId
      val api = WXAPIFactory.createWXAPI(context, appId, true)
      api.registerApp(appId)
      wxApi = api
    }
    return wxApi
  }

  /**
   * Delegates to the registry's record of added widgets for a type and size family.
   */
  @JvmStatic
  fun hasWidget(widgetType: String, widgetFamily: String): Boolean {
    return WidgetRegistry.isWidgetAdded(widgetType, widgetFamily)
  }

  /**
   * Prepares location only when a weather or distance widget type is registered. It sets the flag
   * before IfLoc.init, so getLocation does not initialize the library again. It then starts a
   * refresh that accepts a cached fix up to 10800000 ms (three hours) old and ignores the result.
   */
  fun initLocation(application: Application) {
    val weatherEnabled = WidgetRegistry.isTypeAdded("weather")
    val distanceEnabled = WidgetRegistry.isTypeAdded("distance")
    if (weatherEnabled || distanceEnabled) {
      locationInitialized = true
      val applicationContext = ContextCompat.createAttributionContext(application, "location").applicationContext as Application
      IfLoc.init(applicationContext)
      getLocation(10800000).subscribe()
    }
  }

  /**
   * True when any fish-work widget is present, either in the registry or as a placed MIUI provider
   * widget. Evaluation stops at the first match, in the order written.
   */
  fun hasFishWorkWidget(context: Context): Boolean {
    return hasWidget("fiwoco", "small") ||
      hasWidget("fiwomo", "small") ||
      hasWidgetOfClass(context, MiuiFishWorkCountdownWidgetProvider::class.java) ||
      hasWidgetOfClass(context, MiuiFishWorkMoneyWidgetProvider::class.java) ||
      WidgetRegistry.isTypeAdded("fiwoco")
  }

  /**
   * True when any film, iPod or share music widget is registered in either size, or the film-music
   * type is added.
   */
  fun hasFilmMusicWidget(context: Context): Boolean {
    return hasWidget("film-music", "small") ||
      hasWidget("film-music", "medium") ||
      hasWidget("ipod-music", "small") ||
      hasWidget("ipod-music", "medium") ||
      hasWidget("share-music", "small") ||
      hasWidget("share-music", "medium") ||
      WidgetRegistry.isTypeAdded("film-music")
  }

  /**
   * Decrypts a push payload with the cipher named by decryptTag, which is read once from the push
   * preferences and defaults to DES. A null or empty input returns "" without trying either
   * cipher. If the preferred cipher throws or returns empty, the other is tried, and when that
   * call returns without throwing the tag switches and is saved, so later payloads try it first.
   * If both fail, the result is "".
   */
  fun sdkDecrypt(data: String?): String {
    AppUtils.log("sdkDecrypt start data $data")
    if (TextUtils.isEmpty(decryptTag)) {
      val preferences = PushPrefs.manager.getPreferences()
      decryptTag = if (preferences != null) preferences.getString("decryptTag", "DES") else "DES"
    }
    var succeeded = true
    var result = ""
    if ("DES" == decryptTag) {
      AppUtils.log("sdkDecrypt start DES")
      if (!TextUtils.isEmpty(data)) {
        try {
          result = DesCipher.decrypt(data, getDecryptKey())
          AppUtils.log("sdkDecrypt desDecrypt des data $result")
        } catch (e: Exception) {
          AppUtils.log("sdkDecrypt DES excepiton $e")
          succeeded = false
        }
        // Fall back to AES and remember it when DES gives nothing
        if (TextUtils.isEmpty(result) || !succeeded) {
          try {
            result = AESEncrypt.decrypt("isvrbeT7qUywVEZ1Ia0/aUVA/TcFaeV0wC8qFLc8rg4=", data)
            decryptTag = "AES"
            val tag = decryptTag
            val preferences = PushPrefs.manager.getPreferences()
            // commit writes synchronously, so the switched tag is on disk before this method
            // returns.
            preferences?.edit()?.putString("decryptTag", tag)?.commit()
            AppUtils.log("sdkDecrypt desDecrypt aes data $result")
          } catch (e: Exception) {
            AppUtils.log("sdkDecrypt AES excepiton $e")
          }
        }
      }
    } else {
      AppUtils.log("sdkDecrypt start AES")
      if (!TextUtils.isEmpty(data)) {
        try {
          result = AESEncrypt.decrypt("isvrbeT7qUywVEZ1Ia0/aUVA/TcFaeV0wC8qFLc8rg4=", data)
          AppUtils.log("sdkDecrypt aesDecrypt aes data $result")
        } catch (e: Exception) {
          AppUtils.log("sdkDecrypt AES excepiton $e")
          succeeded = false
        }
        // Fall back to DES and remember it when AES gives nothing
        if (TextUtils.isEmpty(result) || !succeeded) {
          try {
            result = DesCipher.decrypt(data, getDecryptKey())
            decryptTag = "DES"
            val tag = decryptTag
            val preferences = PushPrefs.manager.getPreferences()
            preferences?.edit()?.putString("decryptTag", tag)?.commit()
            AppUtils.log("sdkDecrypt aesDecrypt des data $result")
          } catch (e: Exception) {
            AppUtils.log("sdkDecrypt DES excepiton $e")
          }
        }
      }
    }
    return result
  }

  /**
   * Finds the ZIP end-of-central-directory record by scanning backward. It starts at the last
   * possible start, size − 22 for an empty comment, and tries up to 65535 comment bytes. A
   * candidate counts only if its signature matches and its comment-length field equals the bytes
   * that follow the fixed part, so a signature sitting inside a comment is rejected. Example: with
   * a 1000-byte file and a 10-byte comment, the record starts at 968 and 32 bytes are read from
   * there. Files shorter than 22 bytes, or with no match, throw IOException.
   */
  @Throws(IOException::class)
  fun findEocd(fileChannel: FileChannel): EocdRecord {
    val fileSize = fileChannel.size()
    val minSize = ZIP_EOCD_REC_MIN_SIZE.toLong()
    if (fileSize < minSize) {
      throw IOException("APK too small for ZIP End of Central Directory (EOCD) record")
    }
    val maxEocdStart = fileSize - minSize
    // The comment length is a 16-bit field, and it also cannot exceed the bytes before the last
    // possible record start.
    val maxCommentLength = min(maxEocdStart, 65535L)
    for (commentLength in 0L..maxCommentLength) {
      val eocdStart = maxEocdStart - commentLength
      // Masking with 0xFFFF reads the 16-bit length as unsigned, so lengths above 32767 are not
      // negative.
      if (ChannelReader.read(fileChannel, eocdStart, 4).getInt(0) == ZIP_EOCD_REC_SIG) {
        val recordCommentLength = ChannelReader.read(
          fileChannel,
          eocdStart + ZIP_EOCD_COMMENT_LENGTH_FIELD_OFFSET,
          ZIP_EOCD_COMMENT_LENGTH_FIELD_SIZE
        ).getShort(0).toInt() and 0xFFFF
        if (recordCommentLength.toInt() == commentLength.toInt()) {
          val recordSize = recordCommentLength + ZIP_EOCD_REC_MIN_SIZE
          val recordBytes = ChannelReader.read(fileChannel, fileChannel.size() - recordSize, recordSize).array()
          return EocdRecord(recordBytes, recordCommentLength.toInt())
        }
      }
    }
    throw IOException("ZIP End of Central Directory (EOCD) record not found")
  }

  /**
   * True when at least one widget of the given provider class is placed.
   */
  @JvmStatic
  fun hasWidgetOfClass(context: Context, cls: Class<*>): Boolean {
    val appWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, cls))
    return appWidgetIds.isNotEmpty()
  }

  /**
   * Levels 2, 3 and 4 go to Log.v, d and i; 5 and 6 go through SentryLogcatAdapter as warn and
   * error. Any other level, or a null or empty message, logs nothing and returns −1; otherwise the
   * logging call's return value is passed through. The tag is computed from the stack on every
   * call.
   */
  fun logPrint(level: Int, message: String?): Int {
    if (level >= 2 && message != null && message.length != 0) {
      when (level) {
        2 -> return Log.v(getCallerTag(), message)
        3 -> return Log.d(getCallerTag(), message)
        4 -> return Log.i(getCallerTag(), message)
        5 -> return SentryLogcatAdapter.w(getCallerTag(), message)
        6 -> return SentryLogcatAdapter.e(getCallerTag(), message)
      }
    }
    return -1
  }

  /**
   * Builds a POST to the charging-animation publish path, with errors typed as ErrorResponse.
   * Photo and video are JSON strings that are parsed and attached only when non-empty. Type and
   * title are attached even when null, and the single category is sent as a one-element array. The
   * caller gets the request as an Observable.
   */
  fun publishLorlaZa(type: String?, title: String?, photo: String, video: String, category: String): Observable<*> {
    val request = ApiClient.post("/v1/widgets/charging-animation/publish", ErrorResponse::class)
    if (photo.length > 0) {
      request.addParam(JsonUtils.fromJson(Any::class.java, photo), "photo")
    }
    if (video.length > 0) {
      request.addParam(JsonUtils.fromJson(Any::class.java, video), "video")
    }
    request.addParam(type, "type")
    request.addParam(title, "title")
    request.addParam(arrayOf(category), "categories")
    return request.asFlow()
  }

  /**
   * Uses the frame at depth 5 of the current thread's stack, a fixed number of calls above this
   * one, so adding or removing a wrapper between the logging site and here changes which frame is
   * named. The tag looks like "[QiNiu:File.kt:42]", with "?" when the file name is missing. A
   * shallower stack yields "[QiNiu:]]".
   */
  fun getCallerTag(): String {
    val stackTrace = Thread.currentThread().stackTrace
    if (stackTrace.size > 5) {
      val element: StackTraceElement? = stackTrace[5]
      if (element != null) {
        return "[QiNiu:" + (if (element.fileName != null) stackTrace[5].fileName else "?") + ":" +
          stackTrace[5].lineNumber + "]"
      }
    }
    return "[QiNiu:]" + "" + "]"
  }

  /**
   * Coarse location is always required and fine location only when asked for; only the permissions
   * not yet granted are requested. After everything is granted, API 29 and above goes on to ask
   * for background location separately, while older versions fetch the location directly. A denial
   * ends the flow without calling callback. Subscriptions are tied to the activity's lifecycle
   * through DeviceUtils.addAutoDispose.
   */
  fun requestLocationPermission(activity: FragmentActivity, needFineLocation: Boolean, callback: (Location) -> Unit) {
    val permissionsToRequest = ArrayList<String>()
    permissionsToRequest.add("android.permission.ACCESS_COARSE_LOCATION")
    if (needFineLocation) {
      permissionsToRequest.add("android.permission.ACCESS_FINE_LOCATION")
    }
    val permissionsToApply = ArrayList<String>()
    for (permission in permissionsToRequest) {
      if (!IfPer.check(activity, permission)) {
        Logger.d(null) { "location permission not granted: $permission" }
        permissionsToApply.add(permission)
      }
    }
    val isAndroid10 = Build.VERSION.SDK_INT >= 29
    if (permissionsToApply.isNotEmpty()) {
      val request = IfPer.with(activity).request(*permissionsToApply.toTypedArray())
      val disposable = request.doOnNext({ result ->
          if (result.allGranted) {
            if (isAndroid10) {
              requestLocationPermissionsInternal(activity, permissionsToRequest, callback)
            } else {
              requestBackgroundLocation(activity, callback)
            }
          }
        }).subscribe()
      DeviceUtils.addAutoDispose(disposable, activity.lifecycle)
      return
    }
    if (isAndroid10) {
      requestLocationPermissionsInternal(activity, permissionsToRequest, callback)
      return
    }
    requestBackgroundLocation(activity, callback)
  }

  /**
   * Explains why background location is needed and, on confirm, opens this app's details page in
   * system settings, where the user can change the permission.
   */
  fun showBackgroundLocationDialog(activity: FragmentActivity) {
    val title = activity.getString(R.string.text_tips)
    val content = activity.getString(R.string.distance_bg_permission_tips)
    val positiveButtonText = activity.getString(R.string.distance_bg_permission_confirm)
    DialogUtils.showConfirmDialog(
      activity,
      title,
      content,
      positiveButtonText,
      onConfirm = {
        activity.startActivity(
          Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        )
      }
    )
  }

  /**
   * Fetches a location that may be up to three hours old and passes each emitted value to
   * callback. getLocation turns errors into values, so callback also receives the cached or error
   * Location.
   */
  fun requestBackgroundLocation(activity: FragmentActivity, callback: (Location) -> Unit) {
    Logger.d(null) { "location requestBackgroundLocation()" }
    val location = getLocation(10800000)
    val disposable = location.doOnNext({ result: Location -> callback(result) }).subscribe()
    DeviceUtils.addAutoDispose(disposable, activity.lifecycle)
  }

  /**
   * If background location is already granted, it fetches immediately. Otherwise it requests the
   * foreground permissions together with ACCESS_BACKGROUND_LOCATION and fetches only when all of
   * them are granted.
   */
  fun requestLocationPermissionsInternal(activity: FragmentActivity, permissionsToRequest: ArrayList<String>, callback: (Location) -> Unit) {
    Logger.d(null) { "location requestLocationPermissionsInternal" }
    if (IfPer.check(activity, "android.permission.ACCESS_BACKGROUND_LOCATION")) {
      requestBackgroundLocation(activity, callback)
      return
    }
    Logger.d(null) { "location requestBackgroundLocation" }
    val request = IfPer.with(activity)
      .request(*permissionsToRequest.toTypedArray(), "android.permission.ACCESS_BACKGROUND_LOCATION")
    val disposable = request.doOnNext({ result ->
        if (result.allGranted) {
          requestBackgroundLocation(activity, callback)
        }
      }).subscribe()
    DeviceUtils.addAutoDispose(disposable, activity.lifecycle)
  }

  /**
   * Builds a VIEW intent for the scheme plus the route's suffix, limited to this app's package.
   * PendingIntents with the same request code and an equal intent are one and the same, so widgets
   * that need separate click targets must use different request codes.
   */
  fun createWidgetPendingIntent(
    widgetRoute: WidgetRoute<*>,
    context: Context,
    requestCode: Int,
    version: Int?,
    scheme: String
  ): PendingIntent {
    val intent = Intent("android.intent.action.VIEW", Uri.parse(scheme + widgetRoute.schemeSuffix(version)))
    intent.setPackage(context.packageName)

    val flags = 201326592 // FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE
    return PendingIntent.getActivity(context, requestCode, intent, flags, null)
  }

  /**
   * Returns null when the widget service flag is off, the service is already running, or this
   * process has already started it. Otherwise it delegates, and the delegate can still return null
   * within its one-second window.
   */
  fun createServiceIntent(context: Context): Intent? {
    if (!FeatureFlags.widgetService.get() || isServiceRunning(context, WidgetService::class.java.name) ||
      AppContextHolder.widgetServiceStarted
    ) {
      return null
    }
    return startWidgetServiceIntent(context)
  }

  /**
   * Drops calls within 1000 ms of the last accepted one. Example: calls at 0, 600 and 1200 ms
   * start the service at 0 and 1200. The start is posted to the main looper, so the returned
   * intent precedes the actual start. Any throwable is printed and gives null.
   */
  @JvmStatic
  fun startWidgetServiceThrottled(context: Context): Intent? {
    return try {
      val now = System.currentTimeMillis()
      if (now - lastMiuiWidgetServiceStart <= 1000L) {
        Logger.d(null) {
          "start miui widget service in one second, ignore this refresh"
        }
        return null
      }
      Logger.d(null) { "start miui widget service success" }
      lastMiuiWidgetServiceStart = now
      val intent = Intent(context, MiuiWidgetService::class.java)
      val handler = Handler(Looper.getMainLooper())
      handler.post(ServiceStarter(context, intent, 1))
      intent
    } catch (t: Throwable) {
      t.printStackTrace()
      null
    }
  }

  /**
   * Creates the coroutine without a dispatcher, wraps it with the context's interceptor and starts
   * it through resumeCancellableWith, so a job already cancelled is not run. If creating or
   * starting throws, completion receives the failure and the exception is also rethrown.
   */
  @OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
  fun <R, T> startCoroutineCancellable(block: suspend R.() -> T, receiver: R, completion: Continuation<T>) {
    try {
      val continuation = block.createCoroutineUnintercepted(receiver, completion).intercepted()
      continuation.resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
      completion.resumeWith(Result.failure(e))
      throw e
    }
  }

  /**
   * Throttles starts to one per second, marks the service as started for createServiceIntent, and
   * then launches the widget refresher. From Android O, startService throws while the app is in
   * the background, so in that case the start is posted through ServiceStarter instead. Any
   * throwable, or a disabled flag, gives null.
   */
  @JvmStatic
  fun startWidgetServiceIntent(context: Context): Intent? {
    Logger.log(3, null, null) { "start widget service" }
    try {
      if (FeatureFlags.widgetService.get()) {
        val now = System.currentTimeMillis()
        if (now - lastWidgetServiceStart > 1000L) {
          Logger.d(null) { "start widget service success" }
          lastWidgetServiceStart = now
          val intent = Intent(context, WidgetService::class.java)
          AppContextHolder.widgetServiceStarted = true
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && AppLifecycle.appInBackground) {
            Handler(Looper.getMainLooper()).post(ServiceStarter(context, intent, 0))
          } else {
            context.startService(intent)
          }
          // This scope belongs to no lifecycle, so the refresh keeps running after this method
          // returns and is never cancelled from here.
          CoroutineScope(Dispatchers.IO).launch {
            WidgetRefresher(context, null).invokeSuspend(Unit)
          }
          return intent
        }
        Logger.d(null) { "start widget service in one second, ignore this refresh" }
        return null
      }
    } catch (_: Throwable) {
    }
    return null
  }

  /**
   * Starts the widget service only while a fish-work widget exists; otherwise returns null without
   * touching the throttle.
   */
  fun getWidgetIntentIfEnabled(context: Context): Intent? {
    return if (hasFishWorkWidget(context)) startWidgetServiceIntent(context) else null
  }

  /**
   * Runs tasks on a three-thread pool with a queue of 128. When all three threads are busy and 128
   * tasks wait, submit throws RejectedExecutionException, which is logged here, and the task is
   * dropped. Because submit wraps the task in a discarded Future, exceptions thrown by the task
   * itself are never seen.
   */
  @JvmStatic
  fun submitMtopTask(task: Runnable) {
    try {
      if (defaultPool == null) {
        synchronized(WidgetUtils::class.java) {
          if (defaultPool == null) {
            defaultPool = createThreadPool(3, 3, 60, 128, MtopThreadFactory())
          }
        }
      }
      defaultPool?.submit(task)
    } catch (t: Throwable) {
      app.platform.ApiLogger.log("mtopsdk.MtopSDKThreadPoolExecutorFactory", null, null, "[submit]submit runnable to Mtop Default ThreadPool error ---$t")
    }
  }

  /**
   * Same as submitMtopTask but on the two-thread callback pool, whose unbounded queue does not
   * reject tasks for being full.
   */
  @JvmStatic
  fun submitCallbackTask(task: Runnable) {
    try {
      app.widget4.SystemApiHelper.noop()
      getCallbackExecutors()[0].submit(task)
    } catch (t: Throwable) {
      app.platform.ApiLogger.log("mtopsdk.MtopSDKThreadPoolExecutorFactory", null, null, "[submitCallbackTask]submit runnable to Mtop Callback ThreadPool error ---$t")
    }
  }

  // Whether hour:minute lies in [startHour:startMinute, endHour:endMinute), the end may be on the next day
  fun isInCyclicRange(hour: Int, minute: Int, startHour: Int, startMinute: Int, endHour: Int, endMinute: Int): Boolean {
    // When the range crosses midnight, hours before the start are moved forward by 24, so whole
    // hours strictly inside the range are caught by the first test. The start and end hours are
    // then checked by minute. Example: 22:30 to 6:15 gives true for 3:00 (27 lies in 23..29), for
    // 22:40 and for 6:10, and false for 6:20. For 9:00 to 9:30, 9:15 is true through the
    // start-hour branch.
    val wrappedEndHour = if (endHour >= startHour) endHour else endHour + 24
    val wrappedHour = if (endHour < startHour && hour < startHour) hour + 24 else hour
    if (startHour + 1 <= wrappedHour && wrappedHour < wrappedEndHour) {
      return true
    }
    if (hour == startHour) {
      if (minute >= startMinute) {
        if (hour == endHour && minute < endMinute) {
          return true
        }
        if (hour != endHour) {
          return true
        }
      }
      return false
    }
    return hour == endHour && minute < endMinute
  }

  /**
   * A null body is parsed as an empty string. Any parse exception, or decoding with the platform
   * default charset that does not fit, yields null instead of propagating.
   */
  fun parseErrorResponse(responseBody: ByteArray?): ErrorResponse? {
    return try {
      val responseText = if (responseBody != null) String(responseBody, Charset.defaultCharset()) else null
      JsonUtils.fromJson(ErrorResponse::class.java, responseText ?: "")
    } catch (e: Exception) {
      null
    }
  }

  /**
   * Unwraps the context to its activity and returns it only if that activity implements
   * WidgetInfoProvider, otherwise null.
   */
  @JvmStatic
  fun getTrackingActivity(context: Context): WidgetInfoProvider? {
    val activity = DeviceUtils.findActivity(context)
    return activity as? WidgetInfoProvider
  }

  /**
   * Same flow as trackEvent, but the action is built with code 6 instead of 5. The callback fills
   * the reporter before it is sent, and whatever the callback returns is ignored.
   */
  @JvmStatic
  fun trackEventWithPage(
    eventName: String,
    page: WidgetInfoProvider?,
    callback: (EventReporter) -> Any?
  ) {
    val reporter = EventReporter(page, null, TrackEventAction(eventName, 6))
    callback(reporter)
    reporter.sendEvent()
  }

  /**
   * By default it sends the event with no page and no extra fields. The reporter is sent right
   * after the callback returns, so fields must be set inside it.
   */
  @JvmStatic
  fun trackEvent(
    eventName: String,
    page: WidgetInfoProvider? = null,
    callback: (EventReporter) -> Any? = {}
  ) {
    val reporter = EventReporter(page, null, TrackEventAction(eventName, 5))
    callback(reporter)
    reporter.sendEvent()
  }

  /** The Java callers' form: mask 2 leaves out the page, 6 also the callback (null). */
  @JvmStatic fun trackEvent(mask: Int, eventName: String, callback: ((EventReporter) -> Any?)?) = trackEvent(eventName, null, callback ?: {})

  /**
   * Skips pages whose getLargeStyle is null or equal to the unspecified page name, so those
   * screens send no app_view_screen event.
   */
  @JvmStatic
  fun trackAppView(page: WidgetInfoProvider, callback: (EventReporter) -> Any?) {
    val pageName = page.getLargeStyle()
    if ((pageName ?: PageType.PAGE_NAME_UNSPECIFIED) == PageType.PAGE_NAME_UNSPECIFIED) {
      return
    }
    val reporter = EventReporter(page, null, TrackEventAction("app_view_screen", 5))
    callback(reporter)
    reporter.sendEvent()
  }

  /**
   * Keyed on pageName, the effect tracks once when it enters the composition and again each time
   * pageName changes, not on every recomposition.
   */
  @Composable
  fun TrackView(pageName: PageType) {
    LaunchedEffect(pageName) {
      ViewScreenTracker(pageName).track()
    }
  }

  /**
   * The authority must match a FileProvider declared under packageName + ".fileprovider", or
   * getUriForFile throws. The current home launcher is granted access to the URI. Any exception
   * while resolving the launcher or granting access is printed, and the URI is returned anyway.
   */
  fun getFileUri(context: Context, file: File): Uri {
    val authority = context.packageName
    val homeUri: Uri = FileProvider.getUriForFile(context, "$authority.fileprovider", file)
    val homeIntent = Intent("android.intent.action.MAIN")
    homeIntent.addCategory("android.intent.category.HOME")
    try {
      val resolveInfo = context.packageManager.resolveActivity(homeIntent, 65536)
      var launcherPkg: String? = null
      if (resolveInfo != null) {
        val activityInfo = resolveInfo.activityInfo
        if (activityInfo != null) {
          launcherPkg = activityInfo.packageName
        }
      }
      context.grantUriPermission(launcherPkg, homeUri, 1)
    } catch (e: Exception) {
      e.printStackTrace()
    }
    return homeUri
  }

  /**
   * Sends the stop request as a start command carrying ACTION_STOP_SERVICE, so WidgetService sees
   * the action through its normal start path.
   */
  @JvmStatic
  fun stopWidgetService(context: Context) {
    val intent = Intent(context, WidgetService::class.java).apply {
      action = "ACTION_STOP_SERVICE"
    }
    context.startService(intent)
  }
}

/**
 * AppSettings key for the wall-clock millis of the last location getLocation emitted, compared
 * against maxCacheAge.
 */
private const val KEY_LAST_LOCATE_TIME = "key_last_locate_time"

/**
 * AppSettings key holding the Location JSON that loadLocationCache parses.
 */
private const val KEY_LOCATION_CACHE = "key_location_cache"
/**
 * Size of the EOCD record with an empty comment; any comment follows these 22 bytes.
 */
private const val ZIP_EOCD_REC_MIN_SIZE = 22
/**
 * Value compared with the first four bytes of each candidate start in findEocd.
 */
private const val ZIP_EOCD_REC_SIG = 0x06054b50
/**
 * Offset and size of the comment-length field inside the EOCD record, read in findEocd to validate
 * a candidate.
 */
private const val ZIP_EOCD_COMMENT_LENGTH_FIELD_OFFSET = 20
private const val ZIP_EOCD_COMMENT_LENGTH_FIELD_SIZE = 2
