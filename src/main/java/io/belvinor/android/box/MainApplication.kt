/*
 * Boots each app process. onCreate works out whether this is the main process, publishes the
 * application through several holders, and sets up tracking, per-process WebView directories, Gson
 * and MMKV. It then branches: the main process gets a preference store, lifecycle observers,
 * deep-link routes and the core initializer, while other processes get logging, Sentry, HTTP
 * clients, an RxJava error handler and SDKs. The companion initialize then runs on an IO scope,
 * attaching listeners, starting a signature check and calling setupWidgetsDelayed. That method
 * registers widgets after two seconds, installs a bundled font as serif, and ends with
 * delayedInit.
 */
package io.belvinor.android.box

import app.drink.SwitchRunnable
import app.ads.InterstitialAdManager
import app.ads.DelayedStartCoroutine
import android.app.Application
import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.webkit.WebView
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import app.birth.ui.BirthActivityCallbacks
import app.bootstrap.AppContextHolder
import app.bootstrap.AppInitializer
import app.bootstrap.ContextHolder
import app.bootstrap.MainContextHolder
import app.bootstrap.delayedInit
import app.util4.MultiTypeWrapper
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.util.DebugLogger
import com.google.gson.GsonBuilder
import com.tencent.mmkv.MMKV
import app.birth.action.UrlRedirectInterceptor
import app.headers.ActionHandler
import app.link.PathStyleLambda
import app.link.DeepLinkHandler
import app.link.PathCommandLambda
import app.widget4.DeviceUtils
import app.widget4.AppUtils
import belvinor.android.utils.security.IfSignature
import io.belvinor.android.looker.AndroidUtil
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.bootstrap.SentryLogger
import format.FormatLambdas
import app.util7.AppHelper
import identity.IdentityManager
import io.belvinor.android.box.arch.AppLifecycle
import io.belvinor.android.box.db.entity.WidgetBackgroundAppearance
import io.belvinor.android.box.db.entity.WidgetForegroundAppearance
import io.belvinor.android.box.widget.LargeDarkSystemInfoWidgetProvider
import io.belvinor.android.box.widget.LargeSystemInfoWidgetProvider
import io.belvinor.android.box.widget.MiuiFishWorkCountdownWidgetProvider
import io.belvinor.android.box.widget.MiuiFishWorkMoneyWidgetProvider
import io.belvinor.android.box.widget.MiuiHitokotoDefaultWidgetProvider
import io.belvinor.android.box.widget.MiuiHitokotoRedWidgetProvider
import io.belvinor.android.box.widget.MiuiHitokotoWhiteWidgetProvider
import io.belvinor.android.box.widget.MiuiLargeDarkSystemInfoWidgetProvider
import io.belvinor.android.box.widget.MiuiLargeSystemInfoWidgetProvider
import io.belvinor.android.box.widget.album.CommonSharedAlbumWidget
import io.belvinor.android.box.widget.alive.CommonAlive2x2Widget
import io.belvinor.android.box.widget.audio.AudioMidaRia2x2Widget
import io.belvinor.android.box.widget.battery.CommonBattery2x2Widget
import io.belvinor.android.box.widget.birth.CommonBirth2x2Widget
import io.belvinor.android.box.widget.birth.CommonBirth4x2Widget
import io.belvinor.android.box.widget.bluetooth.CommonBluetooth2x2Widget
import io.belvinor.android.box.widget.calendar.CommonCalendar2x2Widget
import io.belvinor.android.box.widget.calendar.CommonCalendar4x2Widget
import io.belvinor.android.box.widget.calendarclock.CalendarClock2x2Widget
import io.belvinor.android.box.widget.calendarclock.CalendarClock4x2Widget
import io.belvinor.android.box.widget.car.CommonCarInfoWidget
import io.belvinor.android.box.widget.clock.ChristmasClock2x2Widget
import io.belvinor.android.box.widget.clock.ChristmasClock4x2Widget
import io.belvinor.android.box.widget.clock.DigitalClock2x2Widget
import io.belvinor.android.box.widget.clock.DigitalClock4x2Widget
import io.belvinor.android.box.widget.clock.SkylineClock2x2Widget
import io.belvinor.android.box.widget.clock.SkylineClock4x2Widget
import io.belvinor.android.box.widget.common.Common2x2VivoWidgetProvider
import io.belvinor.android.box.widget.common.Common2x2Widget
import io.belvinor.android.box.widget.common.Common2x2WidgetProvider
import io.belvinor.android.box.widget.common.Common4x2VivoWidgetProvider
import io.belvinor.android.box.widget.common.Common4x2Widget
import io.belvinor.android.box.widget.common.Common4x2WidgetProvider
import io.belvinor.android.box.widget.common.Common4x4VivoWidgetProvider
import io.belvinor.android.box.widget.common.Common4x4Widget
import io.belvinor.android.box.widget.common.Common4x4WidgetProvider
import io.belvinor.android.box.widget.cooling.ElectricFan2x2Widget
import io.belvinor.android.box.widget.cooling.ElectricFanAdjustable2x2Widget
import io.belvinor.android.box.widget.cooling.ElectricFanSysInfo2x2Widget
import io.belvinor.android.box.widget.countdown.CommonMultipleCountDownDayWidget
import io.belvinor.android.box.widget.countdown.CommonSingleCountDownDayWidget
import io.belvinor.android.box.widget.dailymood.DailyMood2x2Widget
import io.belvinor.android.box.widget.dailymood.DailyMood4x2Widget
import io.belvinor.android.box.widget.delivery.CommonDelivery4x2Widget
import io.belvinor.android.box.widget.distance.CommonDistance2x2Widget
import io.belvinor.android.box.widget.distance.CommonDistance4x2Widget
import io.belvinor.android.box.widget.renlevel.CommonRenleVelWidget
import io.belvinor.android.box.widget.drink.CommonDrink2x2Widget
import io.belvinor.android.box.widget.drink.CommonDrink4x2Widget
import io.belvinor.android.box.widget.englishsentence.CommonEnglishSentenceWidget
import io.belvinor.android.box.widget.fish.CommonFishWorkCountdownWidget
import io.belvinor.android.box.widget.fish.CommonFishWorkMoneyWidget
import io.belvinor.android.box.widget.folder.GarnoNix4x4Widget
import io.belvinor.android.box.widget.folder.Folder2x2Widget
import io.belvinor.android.box.widget.folder.Folder4x2Widget
import io.belvinor.android.box.widget.genshin.CommonGenshinNoteWidget
import io.belvinor.android.box.widget.genshin.CommonGenshinResinWidget
import io.belvinor.android.box.widget.gif.Gif2x2Widget
import io.belvinor.android.box.widget.health.CommonNucleicAcidWidget
import io.belvinor.android.box.widget.health.CommonNucleicAcidWidget2
import io.belvinor.android.box.widget.health.MiuiNucleicAcid2WidgetProvider
import io.belvinor.android.box.widget.health.MiuiNucleicAcidWidgetProvider
import io.belvinor.android.box.widget.hitokoto.CommonHitokotoDefault2x2Widget
import io.belvinor.android.box.widget.hitokoto.CommonHitokotoDefaultWidget
import io.belvinor.android.box.widget.hitokoto.CommonHitokotoRed2x2Widget
import io.belvinor.android.box.widget.hitokoto.CommonHitokotoRedWidget
import io.belvinor.android.box.widget.hitokoto.CommonHitokotoWhite2x2Widget
import io.belvinor.android.box.widget.hitokoto.CommonHitokotoWhiteWidget
import io.belvinor.android.box.widget.invocation.InvocationBurnJossSticksWidget
import io.belvinor.android.box.widget.invocation.InvocationImageWidget
import io.belvinor.android.box.widget.invocation.InvocationTextWidget
import io.belvinor.android.box.widget.mao.CommonTalmevel2Widget
import io.belvinor.android.box.widget.mao.CommonTalmevel3Widget
import io.belvinor.android.box.widget.mao.CommonTalmevelDefaultWidget
import io.belvinor.android.box.widget.mbti.CommonMBTI2x2Widget
import io.belvinor.android.box.widget.mbti.CommonMBTI4x2Widget
import io.belvinor.android.box.widget.moon.CommonMoon2x2Widget
import io.belvinor.android.box.widget.moon.CommonMoon4x2Widget
import io.belvinor.android.box.widget.moviecalendar.CommonMovieCalendarWidget
import io.belvinor.android.box.widget.music.Common2x2FilmMusicWidget
import io.belvinor.android.box.widget.music.CommonFilmMusicWidget
import io.belvinor.android.box.widget.music.IpodMusic2x2Widget
import io.belvinor.android.box.widget.music.IpodMusic4x2Widget
import io.belvinor.android.box.widget.networkdata.CommonNetworkDataWidgetBig
import io.belvinor.android.box.widget.networkdata.CommonNetworkDataWidgetSmall
import io.belvinor.android.box.widget.painting.Painting2x2Widget
import io.belvinor.android.box.widget.painting.Painting4x2Widget
import io.belvinor.android.box.widget.painting.Painting4x4Widget
import io.belvinor.android.box.widget.photo.VelroZa2x2Widget
import io.belvinor.android.box.widget.photo.Photo2x2Widget
import io.belvinor.android.box.widget.photo.Photo4x2Widget
import io.belvinor.android.box.widget.photo.VipPhoto2x2Widget
import io.belvinor.android.box.widget.photo.VipPhoto4x2Widget
import io.belvinor.android.box.widget.photo.WatermarkPhoto4x2Widget
import io.belvinor.android.box.widget.photo.WealthGodWidget
import io.belvinor.android.box.widget.sentence.CommonSentenceWidget
import io.belvinor.android.box.widget.sharemusic.CommonShareMusic2x2Widget
import io.belvinor.android.box.widget.sharemusic.CommonShareMusic4x2Widget
import io.belvinor.android.box.widget.shortcut.CommonShortcut2x2ToolWidget
import io.belvinor.android.box.widget.shortcut.CommonShortcut4x2ToolWidget
import io.belvinor.android.box.widget.shortcut.CommonShortcutWidget
import io.belvinor.android.box.widget.sign.CommonSign2x2Widget
import io.belvinor.android.box.widget.sign.CommonSign4x2Widget
import io.belvinor.android.box.widget.standby.StandbyBasketballWidget
import io.belvinor.android.box.widget.standby.StandbyBatteryEmojiWidget
import io.belvinor.android.box.widget.standby.StandbyBeansBatteryWidget
import io.belvinor.android.box.widget.standby.StandbyBearWidget
import io.belvinor.android.box.widget.standby.StandbyBeatelsWidget
import io.belvinor.android.box.widget.standby.StandbyBrownCatWidget
import io.belvinor.android.box.widget.standby.StandbyCapybaraWidget
import io.belvinor.android.box.widget.standby.StandbyCastleWidget
import io.belvinor.android.box.widget.standby.StandbyChristmasCatWidget
import io.belvinor.android.box.widget.standby.StandbyChristmasTreeWidget
import io.belvinor.android.box.widget.standby.StandbyDinosaurWidget
import io.belvinor.android.box.widget.standby.StandbyDogWidget
import io.belvinor.android.box.widget.standby.StandbyDogeWidget
import io.belvinor.android.box.widget.standby.StandbyGhostWidget
import io.belvinor.android.box.widget.standby.StandbyHeartWidget
import io.belvinor.android.box.widget.standby.StandbyJinWidget
import io.belvinor.android.box.widget.standby.StandbyKeyboardCatWidget
import io.belvinor.android.box.widget.standby.StandbyKribeWidget
import io.belvinor.android.box.widget.standby.StandbyMountainsWidget
import io.belvinor.android.box.widget.standby.StandbyPenguinWidget
import io.belvinor.android.box.widget.standby.StandbyPurpleCatWidget
import io.belvinor.android.box.widget.standby.StandbyRainNightWidget
import io.belvinor.android.box.widget.standby.StandbyRainbowCatWidget
import io.belvinor.android.box.widget.standby.StandbyRainbowWidget
import io.belvinor.android.box.widget.standby.StandbyScriptCatWidget
import io.belvinor.android.box.widget.standby.StandbyShadowCatWidget
import io.belvinor.android.box.widget.standby.StandbyStaticGirlWidget
import io.belvinor.android.box.widget.standby.StandbyUmbrellaWidget
import io.belvinor.android.box.widget.standby.StandbyUnicornWidget
import io.belvinor.android.box.widget.standby.StandbyWaveWidget
import io.belvinor.android.box.widget.standby.StandbyWhaleWidget
import io.belvinor.android.box.widget.standby.StandbyWitchCatWidget
import io.belvinor.android.box.widget.standby.StandbyYodaWidget
import io.belvinor.android.box.widget.subsidy.SubsidyWidget
import io.belvinor.android.box.widget.systeminfo.ChristmasSystem2x2InfoWidget
import io.belvinor.android.box.widget.systeminfo.ChristmasSystem4x2InfoWidget
import io.belvinor.android.box.widget.systeminfo.CommonDarkSystemInfoWidget
import io.belvinor.android.box.widget.systeminfo.CommonLightSystemInfoWidget
import io.belvinor.android.box.widget.systeminfo.CommonSystemInfo2x2Widget
import io.belvinor.android.box.widget.systeminfo.DarkSystemInfoWidget
import io.belvinor.android.box.widget.systeminfo.LightSystemInfoWidget
import io.belvinor.android.box.widget.systeminfo.OSSystemInfo4x2Widget
import io.belvinor.android.box.widget.time.CommonFlipTime4x2Widget
import io.belvinor.android.box.widget.time.CommonTime2x2Widget
import io.belvinor.android.box.widget.time.DarkFlipTime2x2Widget
import io.belvinor.android.box.widget.time.FlipTime2x2Widget
import io.belvinor.android.box.widget.time.FlipTime4x2Widget
import io.belvinor.android.box.widget.trend.Trend4x2Widget
import io.belvinor.android.box.widget.weather.CommonWeatherWidget
import io.belvinor.android.box.widget.weather.MiuiWeatherWidgetProvider
import io.belvinor.android.box.widget.word.CommonWord2x2Widget
import io.belvinor.android.box.widget.word.CommonWord4x2Widget
import io.sentry.android.core.performance.AppStartMetrics
import java.lang.reflect.Field
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.locale.LanguageManager
import app.analytics.WidgetUtils
import app.logging.LogcatLogger
import io.reactivex.plugins.RxJavaPlugins
import app.bundle.LogDispatcher
import app.dispatch3.HomePopupCallbacks
import prefs.PreferenceStore
import provider.ProviderSwitches
import app.vip.ui2.LifePurchaseCallbacks
import app.router.handler.HandlerChain
import session.SessionTracker
import tracking.TrackEvent
import tracking.Tracker
import app.widget4.AppSettings
import utils.FontManager
import utils.GsonProvider
import utils.SystemUtils
import app.watcher.WatcherInitializer
import app.widget5.WidgetRegistry
import app.headers.HttpClients

/**
 * Implements ViewModelStoreOwner so the application itself can scope ViewModels, and
 * ImageLoaderFactory so Coil builds its default loader through newImageLoader.
 */
class MainApplication : Application(), ViewModelStoreOwner, ImageLoaderFactory {

  /**
   * Created on the first read of viewModelStore, so a process that never asks for it never
   * allocates one; the same store is returned for the rest of the process lifetime.
   */
  private val viewModelStoreLazy = lazy { ViewModelStore() }
  /**
   * Starts as true but is overwritten near the top of onCreate before any code reads it; onCreate,
   * initialize and setupWidgetsDelayed all branch on it.
   */
  private var isMainProcess = true
  /**
   * Runs initialize on the IO pool. The SupervisorJob keeps one failed child from cancelling the
   * scope's other children.
   */
  private val applicationScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
  /**
   * MainScope runs on Dispatchers.Main with its own SupervisorJob; initialize collects locale
   * changes here, so the widget refresh they trigger is requested from the main thread.
   */
  private val mainScope = MainScope()

  /**
   * Order matters in this method. The Sentry start metric brackets everything, and the context
   * holders and tracking are set before later setup. MMKV is initialized before AppSettings is
   * marked ready, and the process branch completes before the asynchronous initialize coroutine is
   * launched.
   */
  override fun onCreate() {
    // Called before super.onCreate so the application-create timestamp covers all of the startup
    // below; onApplicationPostCreate at the end closes that span.
    AppStartMetrics.onApplicationCreate(this)
    super.onCreate()
    // Application.getProcessName exists only from API 28 (P); older releases use the AppUtils
    // helper instead.
    val currentProcessName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      Application.getProcessName()
    } else {
      AppUtils.getProcessName(this)
    }
    // applicationInfo.processName is the process name declared for the application, which is the
    // package name unless the manifest overrides it. Any extra process, for example one named with
    // a ":remote" suffix, compares unequal and is treated as secondary.
    isMainProcess = applicationInfo.processName == currentProcessName
    // Both holders receive the application before any other setup, so code run during the rest of
    // onCreate can reach a context through them.
    MainContextHolder.context = this
    ContextHolder.context = this
    // Tracker and IdentityManager get the applicationContext of a child context tagged "tracking"
    // rather than this instance; the cast throws ClassCastException if that applicationContext is
    // not an Application.
    val trackingApplication =
      DeviceUtils.createChildContext(this, "tracking", false).applicationContext as Application
    Tracker.application = trackingApplication
    // debugFlag is a lazy that always yields false, so Tracker is never put in debug mode from
    // here.
    Tracker.debug = debugFlag
    IdentityManager.context = trackingApplication
    // Sent once per process start, secondary processes included, because it runs before the
    // main/secondary split.
    Tracker.track(TrackEvent.APP_START)
    // Only API 28 and up have setDataDirectorySuffix and getProcessName, so older releases skip
    // per-process directory setup entirely.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      // setDataDirectorySuffix must run before WebView is first used in this process, otherwise it
      // throws IllegalStateException; the catch below logs any such failure instead of crashing
      // startup.
      try {
        val processName = Application.getProcessName()
        // This compares against packageName, not applicationInfo.processName as isMainProcess
        // does; the two agree unless the manifest renames the main process.
        if (processName != packageName) {
          // Each non-main process needs its own WebView data directory
          WebView.setDataDirectorySuffix(processName)
          SystemUtils.setupProcessDirectory(this, processName)
        } else {
          SystemUtils.setupProcessDirectory(this, null)
        }
      } catch (e: Throwable) {
        // Any failure in this block is reported through SentryLogger and startup carries on with
        // the Gson setup.
        SentryLogger.logException(e)
      }
    }
    // Registers the type adapter factories of both appearance entities so their values round-trip
    // through this shared instance. setVersion(1.0) makes Gson skip members annotated @Since with
    // a higher version, or @Until with a version at or below 1.0.
    val gson = GsonBuilder()
      .registerTypeAdapterFactory(WidgetBackgroundAppearance.factory)
      .registerTypeAdapterFactory(WidgetForegroundAppearance.factory)
      .setVersion(1.0)
      .create()
    // Published before MMKV and before the process split, so every process uses this same
    // configured Gson.
    GsonProvider.gson = gson
    // MMKV must be initialized before any MMKV instance is opened. AppSettings.initialized is
    // set only after that has happened.
    MMKV.initialize(this)
    AppSettings.initialized = true
    // Everything in this branch runs only in the main process; the else branch is the setup each
    // secondary process gets instead.
    if (isMainProcess) {
      // checkNotNull turns a null from the platform call into an IllegalStateException carrying
      // this message, instead of a later NullPointerException; "box_store" is opened in private
      // mode.
      val boxStore = checkNotNull(getSharedPreferences("box_store", Context.MODE_PRIVATE)) {
        "context.getSharedPreferences(String, Int) returned null!"
      }
      AppContextHolder.store = PreferenceStore(boxStore)
      // AppLifecycle is registered twice. As activity callbacks it receives per-activity events,
      // and as a process lifecycle observer it receives app foreground and background changes.
      // Listeners added later through addListener hang off this one object.
      registerActivityLifecycleCallbacks(AppLifecycle)
      ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycle)
      val deepLinkHandler = DeepLinkHandler(Uri.parse("ifbirth://page.box"))
      // For these two paths the lambda configures the route in place, assigning an ActionHandler
      // as its intentCustomizer.
      deepLinkHandler.register("startHomeSquare") { it.intentCustomizer = ActionHandler(29) }
      deepLinkHandler.register("widgetSlot") { it.intentCustomizer = ActionHandler(27) }
      // Across all routes, the PathCommandLambda selectors cover 0 through 26 and each is used
      // once; the PathStyleLambda selectors cover 0 through 4, also once each.
      deepLinkHandler.register("aggRecommend", PathCommandLambda(9))
      deepLinkHandler.register("search", PathCommandLambda(16))
      deepLinkHandler.register("widget", PathCommandLambda(18))
      deepLinkHandler.register("wallpaperDetail", PathCommandLambda(19))
      deepLinkHandler.register("themeDetail", PathCommandLambda(20))
      deepLinkHandler.register("earPopupPreview", PathCommandLambda(21))
      deepLinkHandler.register("lorlaZaPreview", PathCommandLambda(22))
      deepLinkHandler.register("standby", PathCommandLambda(23))
      deepLinkHandler.register("fishSetting", PathCommandLambda(6))
      deepLinkHandler.register("shiciDetail", PathCommandLambda(17))
      deepLinkHandler.register("advancedSetting", PathCommandLambda(24))
      deepLinkHandler.register("webview", PathCommandLambda(25))
      deepLinkHandler.register("otherAppScheme", PathCommandLambda(26))
      // The five code routes share PathStyleLambda and differ only by selector; the handler itself
      // is passed in alongside it.
      deepLinkHandler.register("healthCode", PathStyleLambda(deepLinkHandler, 1))
      deepLinkHandler.register("payCode", PathStyleLambda(deepLinkHandler, 2))
      deepLinkHandler.register("scanCode", PathStyleLambda(deepLinkHandler, 3))
      deepLinkHandler.register("routeCode", PathStyleLambda(deepLinkHandler, 4))
      deepLinkHandler.register("vehicleCode", PathStyleLambda(deepLinkHandler, 0))
      // These two routes call WidgetHelper directly. The purchase page receives the incoming
      // intent's extras, which are null when the intent carries none, and the accessibility route
      // uses only the context.
      deepLinkHandler.register("vipPurchase") { it.intentCustomizer = { context, intent -> app.widget4.WidgetHelper.openPurchaseVipPage(context, intent.extras) } }
      deepLinkHandler.register("sysAccessibility") { it.intentCustomizer = { context, _ -> app.widget4.WidgetHelper.openWidgetAccessibilitySettings(context) } }
      deepLinkHandler.register("catWeatherSetting", PathCommandLambda(0))
      deepLinkHandler.register("startMiniProgram", PathCommandLambda(1))
      deepLinkHandler.register("startFeedBack", PathCommandLambda(2))
      deepLinkHandler.register("startMySubscribe", PathCommandLambda(3))
      deepLinkHandler.register("startHomeTab3", PathCommandLambda(4))
      deepLinkHandler.register("startHomeTab1", PathCommandLambda(5))
      deepLinkHandler.register("startHomeTab", PathCommandLambda(7))
      deepLinkHandler.register("startObreNia", PathCommandLambda(8))
      deepLinkHandler.register("lockScreen", PathCommandLambda(10))
      deepLinkHandler.register("delivery", PathCommandLambda(11))
      deepLinkHandler.register("distance", PathCommandLambda(12))
      deepLinkHandler.register("renleVel", PathCommandLambda(13))
      deepLinkHandler.register("startPyramidSetting", PathCommandLambda(14))
      deepLinkHandler.register("start618ProductDetail", PathCommandLambda(15))
      // Added only after every path is registered, so the handler is complete by the time the
      // shared HandlerChain can reach it.
      HandlerChain.instance.handlers.insertSorted(deepLinkHandler, 0)
      // The main-process initializer runs synchronously inside onCreate; the rest of main-process
      // setup happens later, in initialize.
      AppInitializer.initialize(this)
    } else {
      // Logcat output and the watcher are attached only in debuggable builds; secondary processes
      // of other builds skip both.
      if (AndroidUtil.isDebuggable(this)) {
        LogDispatcher.sinks.add(LogcatLogger(AndroidUtil.isDebuggable(this)))
        WatcherInitializer.initialize(this)
      }
      SentryLogger.initSentry(this, 12)
      SentryLogger.lookerInstalled = true
      WidgetUtils.initLocation(this)
      HttpClients.init(this, SwitchRunnable(this, 2))
      val formatLambdas = FormatLambdas(15)
      // RxJava errors that cannot be delivered to a subscriber go to this handler, instead of
      // RxJava's default of passing them to the thread's uncaught exception handler.
      RxJavaPlugins.setErrorHandler(formatLambdas::invoke)
      AppHelper.initSdks(this)
    }
    // initialize runs asynchronously on the IO scope, so onCreate does not wait for it; its work,
    // including the two-second widget delay, can continue after onCreate has returned.
    applicationScope.launch {
      initialize(this@MainApplication)
    }
    AppStartMetrics.onApplicationPostCreate(this)
  }

  /**
   * Called at the end of initialize, so it runs on the IO scope. The two-second delay pushes
   * widget registration past early startup. Widget registration, provider switches and the update
   * broadcast happen only in the main process. The font replacement runs in every process, and
   * delayedInit runs last, main process only.
   */
  suspend fun setupWidgetsDelayed() {
    delay(2000L)
    val application = this
    val mainProcess = application.isMainProcess
    // Set in every process, even those that register no widgets, before any register call below.
    WidgetRegistry.application = application
    if (mainProcess) {
      // Each widget class takes the application in its constructor. A new widget is added by
      // constructing it in this block, inside the main-process check, so it exists before
      // requestUpdateAll runs further down.
      WidgetRegistry.apply {
        register(LightSystemInfoWidget(application))
        register(DarkSystemInfoWidget(application))
        register(CommonSystemInfo2x2Widget(application))
        register(Common2x2Widget(application))
        register(Common4x2Widget(application))
        register(Common4x4Widget(application))
        register(Photo2x2Widget(application))
        register(Photo4x2Widget(application))
        register(CommonMovieCalendarWidget(application))
        register(CommonSentenceWidget(application))
        register(CommonTalmevelDefaultWidget(application))
        register(CommonTalmevel2Widget(application))
        register(CommonTalmevel3Widget(application))
        register(CommonNetworkDataWidgetBig(application))
        register(CommonNetworkDataWidgetSmall(application))
        register(CommonHitokotoDefaultWidget(application))
        register(CommonHitokotoDefault2x2Widget(application))
        register(CommonHitokotoRedWidget(application))
        register(CommonHitokotoRed2x2Widget(application))
        register(CommonHitokotoWhiteWidget(application))
        register(CommonHitokotoWhite2x2Widget(application))
        register(CommonLightSystemInfoWidget(application))
        register(CommonDarkSystemInfoWidget(application))
        register(CommonWeatherWidget(application))
        register(CommonFishWorkCountdownWidget(application))
        register(CommonFishWorkMoneyWidget(application))
        register(CommonTime2x2Widget(application))
        register(CommonCarInfoWidget(application))
        register(CommonShortcutWidget(application))
        register(CommonSharedAlbumWidget(application))
        register(CommonMultipleCountDownDayWidget(application))
        register(CommonSingleCountDownDayWidget(application))
        register(CommonGenshinNoteWidget(application))
        register(CommonGenshinResinWidget(application))
        register(CommonFilmMusicWidget(application))
        register(CommonShortcut2x2ToolWidget(application))
        register(CommonShortcut4x2ToolWidget(application))
        register(CommonNucleicAcidWidget(application))
        register(CommonNucleicAcidWidget2(application))
        register(ElectricFan2x2Widget(application))
        register(ElectricFanSysInfo2x2Widget(application))
        register(WatermarkPhoto4x2Widget(application))
        register(CommonFlipTime4x2Widget(application))
        register(VelroZa2x2Widget(application))
        register(CommonBirth2x2Widget(application))
        register(CommonBirth4x2Widget(application))
        register(CommonBluetooth2x2Widget(application))
        register(FlipTime4x2Widget(application))
        register(FlipTime2x2Widget(application))
        register(Gif2x2Widget(application))
        register(AudioMidaRia2x2Widget(application))
        register(InvocationTextWidget(application))
        register(InvocationImageWidget(application))
        register(InvocationBurnJossSticksWidget(application))
        register(Folder2x2Widget(application))
        register(Folder4x2Widget(application))
        register(Common2x2FilmMusicWidget(application))
        register(IpodMusic4x2Widget(application))
        register(IpodMusic2x2Widget(application))
        register(CommonSign2x2Widget(application))
        register(CommonSign4x2Widget(application))
        register(CommonDrink2x2Widget(application))
        register(CommonDrink4x2Widget(application))
        register(CommonDelivery4x2Widget(application))
        register(CommonDistance4x2Widget(application))
        register(CommonDistance2x2Widget(application))
        register(CommonRenleVelWidget(application))
        register(CommonBattery2x2Widget(application))
        register(CommonShareMusic4x2Widget(application))
        register(CommonShareMusic2x2Widget(application))
        register(SubsidyWidget(application))
        register(DailyMood4x2Widget(application))
        register(DailyMood2x2Widget(application))
        register(CommonEnglishSentenceWidget(application))
        register(CommonWord4x2Widget(application))
        register(CommonWord2x2Widget(application))
        register(VipPhoto2x2Widget(application))
        register(VipPhoto4x2Widget(application))
        register(ElectricFanAdjustable2x2Widget(application))
        register(CommonCalendar4x2Widget(application))
        register(CommonAlive2x2Widget(application))
        register(CommonCalendar2x2Widget(application))
        register(WealthGodWidget(application))
        register(CommonMBTI2x2Widget(application))
        register(CommonMBTI4x2Widget(application))
        register(CommonMoon2x2Widget(application))
        register(CommonMoon4x2Widget(application))
        register(StandbyRainbowCatWidget(application))
        register(StandbyBasketballWidget(application))
        register(StandbyBrownCatWidget(application))
        register(StandbyDogeWidget(application))
        register(StandbyBearWidget(application))
        register(StandbyHeartWidget(application))
        register(StandbyRainbowWidget(application))
        register(StandbyKribeWidget(application))
        register(StandbyKeyboardCatWidget(application))
        register(StandbyRainNightWidget(application))
        register(StandbyMountainsWidget(application))
        register(StandbyWaveWidget(application))
        register(StandbyScriptCatWidget(application))
        register(StandbyShadowCatWidget(application))
        register(StandbyDogWidget(application))
        register(StandbyCapybaraWidget(application))
        register(StandbyCastleWidget(application))
        register(StandbyStaticGirlWidget(application))
        register(StandbyJinWidget(application))
        register(StandbyBeatelsWidget(application))
        register(DarkFlipTime2x2Widget(application))
        register(GarnoNix4x4Widget(application))
        register(OSSystemInfo4x2Widget(application))
        register(StandbyChristmasCatWidget(application))
        register(StandbyChristmasTreeWidget(application))
        register(StandbyDinosaurWidget(application))
        register(StandbyGhostWidget(application))
        register(StandbyPenguinWidget(application))
        register(StandbyUmbrellaWidget(application))
        register(StandbyUnicornWidget(application))
        register(StandbyWitchCatWidget(application))
        register(StandbyYodaWidget(application))
        register(StandbyWhaleWidget(application))
        register(StandbyPurpleCatWidget(application))
        register(StandbyBeansBatteryWidget(application))
        register(StandbyBatteryEmojiWidget(application))
        register(DigitalClock4x2Widget(application))
        register(DigitalClock2x2Widget(application))
        register(SkylineClock4x2Widget(application))
        register(SkylineClock2x2Widget(application))
        register(ChristmasClock2x2Widget(application))
        register(ChristmasClock4x2Widget(application))
        register(ChristmasSystem2x2InfoWidget(application))
        register(ChristmasSystem4x2InfoWidget(application))
        register(Painting2x2Widget(application))
        register(Painting4x2Widget(application))
        register(Painting4x4Widget(application))
        register(Trend4x2Widget(application))
        register(CalendarClock2x2Widget(application))
        register(CalendarClock4x2Widget(application))
      }
    }
    // Runs in every process, ahead of the device checks that follow.
    DeviceUtils.init()
    if (mainProcess) {
      // ProviderSwitches is called as a function. Each call below passes one provider class, on
      // top of the application and the selector 21 given here.
      val registerProvider = ProviderSwitches(application, 21)
      // Decides which of the two 2x2/4x2/4x4 provider sets is registered. On a device passing this
      // check, the stored setting (default true) selects the plain Common providers. When that
      // setting is false, or on any other device, the alternate set is registered instead.
      if (DeviceUtils.isVivo()) {
        // The stored value is cast to Boolean, so a non-Boolean value stored under this key throws
        // ClassCastException.
        if (AppSettings.getSetting(true, "key_need_use_vivo_widget_provider") as Boolean) {
          registerProvider(Common2x2WidgetProvider::class.java)
          registerProvider(Common4x2WidgetProvider::class.java)
          registerProvider(Common4x4WidgetProvider::class.java)
        } else {
          registerProvider(Common2x2VivoWidgetProvider::class.java)
          registerProvider(Common4x2VivoWidgetProvider::class.java)
          registerProvider(Common4x4VivoWidgetProvider::class.java)
        }
      } else {
        registerProvider(Common2x2VivoWidgetProvider::class.java)
        registerProvider(Common4x2VivoWidgetProvider::class.java)
        registerProvider(Common4x4VivoWidgetProvider::class.java)
      }
      if (DeviceUtils.isMiui()) {
        for (provider in listOf(
          LargeDarkSystemInfoWidgetProvider::class.java,
          LargeSystemInfoWidgetProvider::class.java,
          MiuiLargeSystemInfoWidgetProvider::class.java,
          MiuiLargeDarkSystemInfoWidgetProvider::class.java,
          MiuiHitokotoDefaultWidgetProvider::class.java,
          MiuiHitokotoWhiteWidgetProvider::class.java,
          MiuiHitokotoRedWidgetProvider::class.java,
          MiuiFishWorkCountdownWidgetProvider::class.java,
          MiuiFishWorkMoneyWidgetProvider::class.java,
          MiuiWeatherWidgetProvider::class.java,
          MiuiNucleicAcidWidgetProvider::class.java,
          MiuiNucleicAcid2WidgetProvider::class.java
        )) {
          registerProvider(provider)
        }
      } else {
        for (provider in listOf(
          LargeDarkSystemInfoWidgetProvider::class.java,
          LargeSystemInfoWidgetProvider::class.java,
          MiuiLargeSystemInfoWidgetProvider::class.java,
          MiuiLargeDarkSystemInfoWidgetProvider::class.java,
          MiuiHitokotoDefaultWidgetProvider::class.java,
          MiuiHitokotoWhiteWidgetProvider::class.java,
          MiuiHitokotoRedWidgetProvider::class.java,
          MiuiFishWorkCountdownWidgetProvider::class.java,
          MiuiFishWorkMoneyWidgetProvider::class.java,
          MiuiWeatherWidgetProvider::class.java,
          MiuiNucleicAcidWidgetProvider::class.java,
          MiuiNucleicAcid2WidgetProvider::class.java
        )) {
          registerProvider(provider)
        }
      }
      // Once every widget and provider is registered, all widgets are asked to refresh and the
      // RENDER action is broadcast. Only then does WidgetRegistry start receiving AppLifecycle
      // events, so lifecycle callbacks never reach it before the registrations exist.
      WidgetRegistry.requestUpdateAll()
      AppHelper.sendBroadcastAction(application, "io.belvinor.android.box.widget.RENDER")
      AppLifecycle.addListener(WidgetRegistry)
    }
    // Double-checked creation. The unlocked check skips the lock once the instance exists, and the
    // second check inside the lock keeps two threads that both saw null from each creating a
    // FontManager.
    if (FontManager.instance == null) {
      synchronized(FontManager::class.java) {
        if (FontManager.instance == null) {
          FontManager.instance = FontManager(application)
        }
      }
    }
    // Yields the bundled typeface, or null when no FontManager exists. The font is read from
    // assets only on the first call and cached on the manager, so later calls reuse the same
    // Typeface.
    val typeface: Typeface? = try {
      val fontManager = FontManager.instance
        ?: throw NullPointerException("NullPoint Exception, Please call createInstance FONT_MANAGER!")
      if (fontManager.typeface == null) {
        fontManager.typeface = Typeface.createFromAsset(fontManager.assets, "fonts/fontzipMin.ttf")
      }
      fontManager.typeface
    } catch (e: NullPointerException) {
      e.printStackTrace()
      null
    }
    // Replace the system serif typeface with the bundled font
    try {
      // Writes the static SERIF field through reflection, passing null as the receiver because the
      // field is static. Every later read of Typeface.SERIF in this process sees the new value,
      // which is null if loading failed above.
      val declaredField: Field = Typeface::class.java.getDeclaredField("SERIF")
      declaredField.isAccessible = true
      declaredField.set(null, typeface)
    } catch (e: NoSuchFieldException) {
      e.printStackTrace()
    } catch (e: IllegalAccessException) {
      e.printStackTrace()
    }
    // Secondary processes stop here, after the font replacement but before delayedInit.
    if (!application.isMainProcess) {
      return
    }
    delayedInit(application)
  }

  /**
   * Coil calls this through ImageLoaderFactory to build the app's default ImageLoader. On API 28+,
   * ImageDecoderDecoder uses the platform ImageDecoder for animated images; older releases fall
   * back to GifDecoder. UrlRedirectInterceptor joins the loader's interceptor chain, images
   * crossfade over 100 ms, and DebugLogger is attached in every build.
   */
  override fun newImageLoader(): ImageLoader =
    ImageLoader.Builder(this)
      .components {
        if (Build.VERSION.SDK_INT >= 28) {
          add(ImageDecoderDecoder.Factory())
        } else {
          add(GifDecoder.Factory())
        }
        add(UrlRedirectInterceptor())
      }
      .logger(DebugLogger())
      .crossfade(100)
      .build()

  /**
   * Evaluated once on first read and always false; onCreate copies it into Tracker.debug.
   */
  val debugFlag by lazy {
    false
  }

  /**
   * Runs before onCreate, so the base context is wrapped by LanguageManager before any holder,
   * MMKV or tracking setup exists. Resource lookups through the application then go through the
   * wrapped context.
   */
  override fun attachBaseContext(base: Context) {
    super.attachBaseContext(LanguageManager.wrapContext(this, base))
  }

  /**
   * Always returns the one lazily created store, so ViewModels scoped to the application live
   * until the process ends.
   */
  override val viewModelStore: ViewModelStore
    get() = viewModelStoreLazy.value

  companion object {

    /**
     * Called from onCreate on the IO scope. In every process it publishes the application and
     * watches for locale changes. In the main process only, it attaches lifecycle listeners and
     * starts the ad, session and core SDK work. It then runs the signature check and
     * setupWidgetsDelayed.
     */
    @JvmStatic
    suspend fun initialize(application: MainApplication) {
      AppContextHolder.application = application
      // drop(1) discards the first emission, so a flow that starts with the current locale does
      // not trigger a refresh at startup; each later emission requests an update of all widgets.
      // launchIn returns at once, so initialize does not wait on this collection.
      LanguageManager.localeHolder.drop(1).onEach {
        WidgetRegistry.requestUpdateAll()
      }.launchIn(application.mainScope)
      if (application.isMainProcess) {
        // These listeners are added from the IO coroutine rather than inside onCreate, and only in
        // the main process, the only one where AppLifecycle was registered with the platform.
        AppLifecycle.addListener(LifePurchaseCallbacks)
        AppLifecycle.addListener(InterstitialAdManager.INSTANCE)
        // The show check: each screen start's show time (adLimiter) is handed to InterstitialAdCollector.
        InterstitialAdManager.scope.launch { DelayedStartCoroutine().start() }
        AppLifecycle.addListener(SessionTracker)
        // SessionTracker.start runs on the main thread in the tracker's own scope; the launch
        // returns immediately and does not block initialize.
        SessionTracker.scope.launch(Dispatchers.Main) {
          SessionTracker.start()
        }
        AppLifecycle.addListener(BirthActivityCallbacks())
        AppLifecycle.addListener(HomePopupCallbacks.INSTANCE)
        // Runs on this coroutine's IO thread, after every main-process listener above has been
        // attached.
        AppInitializer.initCoreSdks(application)
      }
      // The signing certificate check runs on its own thread and does not hold up the widget setup
      // below; a mismatch is reported on the main thread.
      IfSignature.check(application, "47:9F:0D:A4:B9:33:C5:4B:50:71:16:A2:3C:B4:27:66:AB:C8:DA:E0")
      // Called last, so every listener above is attached before the delayed widget setup. Because
      // setupWidgetsDelayed suspends, initialize completes only once widget setup and delayedInit
      // have finished.
      application.setupWidgetsDelayed()
    }
  }
}
