package io.belvinor.android.box

import adevents.AdEventHandlers
import app.ads.InterstitialAdManager
import android.app.Application
import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.webkit.WebView
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import app.birth.ui.BirthActivityCallbacks
import app.bootstrap.AppContextHolder
import app.bootstrap.AppInitializer
import app.bootstrap.ContextHolder
import app.bootstrap.MainContextHolder
import app.util4.MultiTypeWrapper
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.util.DebugLogger
import com.google.gson.GsonBuilder
import com.tencent.mmkv.MMKV
import common.ImageInterceptor
import common.PageRouteActions
import deeplink.CodeRouteActions
import app.link.DeepLinkHandler
import deeplink.RouteActions
import app.widget4.DeviceUtils
import device.ProcessUtils
import env.AppUtils
import errors.ErrorReporter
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
import logger.LogConfig
import app.bundle.LogDispatcher
import logger.LogHandler
import app.bundle.LogSink
import messages.ErrorMessages
import app.dispatch3.HomePopupCallbacks
import prefs.PreferenceStore
import provider.ProviderSwitches
import app.vip.ui2.LifePurchaseCallbacks
import app.router.handler.HandlerChain
import session.SessionTracker
import app.exception.TaskThread
import tracking.TrackEvent
import tracking.Tracker
import app.widget4.AppSettings
import utils.FontManager
import utils.GsonProvider
import utils.SystemUtils
import app.watcher.WatcherInitializer
import app.widget5.WidgetRegistry
import worker.StartupRunnables
import app.headers.HttpClients

/**
 * Application entry point for every process of the app. It also serves as an app-wide
 * ViewModelStoreOwner and as Coil's image loader factory.
 */
class MainApplication : Application(), ViewModelStoreOwner, ImageLoaderFactory {

  private val viewModelStoreLazy = lazy { ViewModelStore() }
  private var isMainProcess = true
  /**
   * Neither scope is ever cancelled here, so both live as long as the process.
   */
  private val applicationScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
  private val mainScope = MainScope()

  override fun onCreate() {
    // Called before super.onCreate and paired with onApplicationPostCreate at the end of onCreate,
    // so the recorded start span covers the whole of this method.
    AppStartMetrics.onApplicationCreate(this)
    super.onCreate()
    // Application.getProcessName exists only from API 28, so older releases use ProcessUtils.
    val currentProcessName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      Application.getProcessName()
    } else {
      ProcessUtils.currentProcessName
    }
    // The default process's name equals applicationInfo.processName. Every branch below keys off
    // this flag: only the main process gets the preference store, deep links, widget registry and
    // deferred SDKs.
    isMainProcess = applicationInfo.processName == currentProcessName
    // Assigned before the tracking, identity and preference setup that follows.
    MainContextHolder.context = this
    ContextHolder.context = this
    // Tracker and IdentityManager get an Application taken from a context created with the
    // "tracking" tag, and the identity preferences are read through it. Both are assigned before
    // the APP_START event is tracked.
    val trackingApplication =
      SystemUtils.createAttributionContext(this, "tracking", false).applicationContext as Application
    Tracker.application = trackingApplication
    Tracker.debug = debugFlag
    val identityPreferences = trackingApplication.getSharedPreferences("identity", Context.MODE_PRIVATE)
    IdentityManager.preferences = identityPreferences
    IdentityManager.appKey = "YOUR_APP_KEY"
    Tracker.track(TrackEvent.APP_START)
    // WebView.setDataDirectorySuffix must run before any WebView is created in this process, and
    // the platform throws if it is called later. The whole block is therefore caught and reported,
    // so a failure here never aborts startup.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      try {
        val processName = Application.getProcessName()
        if (processName != packageName) {
          // Each non-main process needs its own WebView data directory
          WebView.setDataDirectorySuffix(processName)
          SystemUtils.setupProcessDirectory(this, processName)
        } else {
          SystemUtils.setupProcessDirectory(this, null)
        }
      } catch (e: Throwable) {
        ErrorReporter.report(1, e, ErrorMessages(17))
      }
    }
    // setVersion(1.0) makes Gson skip fields marked @Since above 1.0 or @Until 1.0 and below. It
    // is built before MMKV and the main-process setup, so any code that reads GsonProvider.gson
    // afterwards gets this instance.
    val gson = GsonBuilder()
      .registerTypeAdapterFactory(WidgetBackgroundAppearance.factory)
      .registerTypeAdapterFactory(WidgetForegroundAppearance.factory)
      .setVersion(1.0)
      .create()
    GsonProvider.gson = gson
    // MMKV must be initialized before any MMKV instance is opened. AppSettings.initialized is
    // set only after that has happened.
    MMKV.initialize(this)
    AppSettings.initialized = true
    if (isMainProcess) {
      // getSharedPreferences is a platform call whose result Kotlin cannot check for null, so a
      // null result fails here with this message rather than later.
      val boxStore = checkNotNull(getSharedPreferences("box_store", Context.MODE_PRIVATE)) {
        "context.getSharedPreferences(String, Int) returned null!"
      }
      AppContextHolder.store = PreferenceStore(boxStore)
      // AppLifecycle receives both per-activity callbacks and process-wide lifecycle events.
      // addObserver runs here on the main thread, as onCreate always does.
      registerActivityLifecycleCallbacks(AppLifecycle)
      ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycle)
      // Every route must be registered before the handler is attached to the chain.
      // CodeRouteActions receive the handler itself, so it must exist before they are built.
      val deepLinkHandler = DeepLinkHandler(Uri.parse("ifbirth://page.box"))
      deepLinkHandler.register("startHomeSquare", PageRouteActions(26))
      deepLinkHandler.register("widgetSlot", PageRouteActions(27))
      deepLinkHandler.register("aggRecommend", RouteActions(9))
      deepLinkHandler.register("search", RouteActions(16))
      deepLinkHandler.register("widget", RouteActions(18))
      deepLinkHandler.register("wallpaperDetail", RouteActions(19))
      deepLinkHandler.register("themeDetail", RouteActions(20))
      deepLinkHandler.register("earPopupPreview", RouteActions(21))
      deepLinkHandler.register("lorlaZaPreview", RouteActions(22))
      deepLinkHandler.register("standby", RouteActions(23))
      deepLinkHandler.register("fishSetting", RouteActions(6))
      deepLinkHandler.register("shiciDetail", RouteActions(17))
      deepLinkHandler.register("advancedSetting", RouteActions(24))
      deepLinkHandler.register("webview", RouteActions(25))
      deepLinkHandler.register("otherAppScheme", RouteActions(26))
      deepLinkHandler.register("healthCode", CodeRouteActions(deepLinkHandler, 1))
      deepLinkHandler.register("payCode", CodeRouteActions(deepLinkHandler, 2))
      deepLinkHandler.register("scanCode", CodeRouteActions(deepLinkHandler, 3))
      deepLinkHandler.register("routeCode", CodeRouteActions(deepLinkHandler, 4))
      deepLinkHandler.register("vehicleCode", CodeRouteActions(deepLinkHandler, 0))
      deepLinkHandler.register("vipPurchase", PageRouteActions(28))
      deepLinkHandler.register("sysAccessibility", PageRouteActions(29))
      deepLinkHandler.register("catWeatherSetting", RouteActions(0))
      deepLinkHandler.register("startMiniProgram", RouteActions(1))
      deepLinkHandler.register("startFeedBack", RouteActions(2))
      deepLinkHandler.register("startMySubscribe", RouteActions(3))
      deepLinkHandler.register("startHomeTab3", RouteActions(4))
      deepLinkHandler.register("startHomeTab1", RouteActions(5))
      deepLinkHandler.register("startHomeTab", RouteActions(7))
      deepLinkHandler.register("startObreNia", RouteActions(8))
      deepLinkHandler.register("lockScreen", RouteActions(10))
      deepLinkHandler.register("delivery", RouteActions(11))
      deepLinkHandler.register("distance", RouteActions(12))
      deepLinkHandler.register("renleVel", RouteActions(13))
      deepLinkHandler.register("startPyramidSetting", RouteActions(14))
      deepLinkHandler.register("start618ProductDetail", RouteActions(15))
      // Attached only after the full route table above is in place.
      HandlerChain.instance.handlers.attach(deepLinkHandler, 0)
      AppInitializer.initialize(this)
    } else {
      // Non-main processes add a logcat logger and the watcher only in debug builds. Error
      // reporting, location, HTTP clients and SDKs are set up in every non-main process.
      if (AppUtils.isDebug()) {
        LogDispatcher.loggers.addAll(arrayOf<LogSink>(LogcatLogger(AppUtils.isDebug())))
        WatcherInitializer.initialize(this)
      }
      ErrorReporter.init(this)
      WidgetUtils.initLocation(this)
      HttpClients.init(this, MultiTypeWrapper(3))
      val formatLambdas = FormatLambdas(15)
      LogConfig.formatter = androidx.compose.foundation.text2.OooO00o_2(formatLambdas, 19)
      AppHelper.initSdks(this)
    }
    // Runs on the IO dispatcher and onCreate does not wait for it, so everything in initialize,
    // including the 2 s widget delay, happens after onCreate has returned. The SupervisorJob keeps
    // one failed child from cancelling the scope.
    applicationScope.launch {
      initialize(this@MainApplication)
    }
    AppStartMetrics.onApplicationPostCreate(this)
  }

  /**
   * Called only from initialize, so it runs on applicationScope's IO dispatcher. The 2000 ms delay
   * keeps widget registration and rendering out of the first moments after launch.
   */
  suspend fun setupWidgetsDelayed() {
    delay(2000L)
    val application = this
    val mainProcess = application.isMainProcess
    // The context is set in every process, but widgets are added only in the main process.
    WidgetRegistry.context = application
    if (mainProcess) {
      WidgetRegistry.apply {
        addWidget(LightSystemInfoWidget(application))
        addWidget(DarkSystemInfoWidget(application))
        addWidget(CommonSystemInfo2x2Widget(application))
        addWidget(Common2x2Widget(application))
        addWidget(Common4x2Widget(application))
        addWidget(Common4x4Widget(application))
        addWidget(Photo2x2Widget(application))
        addWidget(Photo4x2Widget(application))
        addWidget(CommonMovieCalendarWidget(application))
        addWidget(CommonSentenceWidget(application))
        addWidget(CommonTalmevelDefaultWidget(application))
        addWidget(CommonTalmevel2Widget(application))
        addWidget(CommonTalmevel3Widget(application))
        addWidget(CommonNetworkDataWidgetBig(application))
        addWidget(CommonNetworkDataWidgetSmall(application))
        addWidget(CommonHitokotoDefaultWidget(application))
        addWidget(CommonHitokotoDefault2x2Widget(application))
        addWidget(CommonHitokotoRedWidget(application))
        addWidget(CommonHitokotoRed2x2Widget(application))
        addWidget(CommonHitokotoWhiteWidget(application))
        addWidget(CommonHitokotoWhite2x2Widget(application))
        addWidget(CommonLightSystemInfoWidget(application))
        addWidget(CommonDarkSystemInfoWidget(application))
        addWidget(CommonWeatherWidget(application))
        addWidget(CommonFishWorkCountdownWidget(application))
        addWidget(CommonFishWorkMoneyWidget(application))
        addWidget(CommonTime2x2Widget(application))
        addWidget(CommonCarInfoWidget(application))
        addWidget(CommonShortcutWidget(application))
        addWidget(CommonSharedAlbumWidget(application))
        addWidget(CommonMultipleCountDownDayWidget(application))
        addWidget(CommonSingleCountDownDayWidget(application))
        addWidget(CommonGenshinNoteWidget(application))
        addWidget(CommonGenshinResinWidget(application))
        addWidget(CommonFilmMusicWidget(application))
        addWidget(CommonShortcut2x2ToolWidget(application))
        addWidget(CommonShortcut4x2ToolWidget(application))
        addWidget(CommonNucleicAcidWidget(application))
        addWidget(CommonNucleicAcidWidget2(application))
        addWidget(ElectricFan2x2Widget(application))
        addWidget(ElectricFanSysInfo2x2Widget(application))
        addWidget(WatermarkPhoto4x2Widget(application))
        addWidget(CommonFlipTime4x2Widget(application))
        addWidget(VelroZa2x2Widget(application))
        addWidget(CommonBirth2x2Widget(application))
        addWidget(CommonBirth4x2Widget(application))
        addWidget(CommonBluetooth2x2Widget(application))
        addWidget(FlipTime4x2Widget(application))
        addWidget(FlipTime2x2Widget(application))
        addWidget(Gif2x2Widget(application))
        addWidget(AudioMidaRia2x2Widget(application))
        addWidget(InvocationTextWidget(application))
        addWidget(InvocationImageWidget(application))
        addWidget(InvocationBurnJossSticksWidget(application))
        addWidget(Folder2x2Widget(application))
        addWidget(Folder4x2Widget(application))
        addWidget(Common2x2FilmMusicWidget(application))
        addWidget(IpodMusic4x2Widget(application))
        addWidget(IpodMusic2x2Widget(application))
        addWidget(CommonSign2x2Widget(application))
        addWidget(CommonSign4x2Widget(application))
        addWidget(CommonDrink2x2Widget(application))
        addWidget(CommonDrink4x2Widget(application))
        addWidget(CommonDelivery4x2Widget(application))
        addWidget(CommonDistance4x2Widget(application))
        addWidget(CommonDistance2x2Widget(application))
        addWidget(CommonRenleVelWidget(application))
        addWidget(CommonBattery2x2Widget(application))
        addWidget(CommonShareMusic4x2Widget(application))
        addWidget(CommonShareMusic2x2Widget(application))
        addWidget(SubsidyWidget(application))
        addWidget(DailyMood4x2Widget(application))
        addWidget(DailyMood2x2Widget(application))
        addWidget(CommonEnglishSentenceWidget(application))
        addWidget(CommonWord4x2Widget(application))
        addWidget(CommonWord2x2Widget(application))
        addWidget(VipPhoto2x2Widget(application))
        addWidget(VipPhoto4x2Widget(application))
        addWidget(ElectricFanAdjustable2x2Widget(application))
        addWidget(CommonCalendar4x2Widget(application))
        addWidget(CommonAlive2x2Widget(application))
        addWidget(CommonCalendar2x2Widget(application))
        addWidget(WealthGodWidget(application))
        addWidget(CommonMBTI2x2Widget(application))
        addWidget(CommonMBTI4x2Widget(application))
        addWidget(CommonMoon2x2Widget(application))
        addWidget(CommonMoon4x2Widget(application))
        addWidget(StandbyRainbowCatWidget(application))
        addWidget(StandbyBasketballWidget(application))
        addWidget(StandbyBrownCatWidget(application))
        addWidget(StandbyDogeWidget(application))
        addWidget(StandbyBearWidget(application))
        addWidget(StandbyHeartWidget(application))
        addWidget(StandbyRainbowWidget(application))
        addWidget(StandbyKribeWidget(application))
        addWidget(StandbyKeyboardCatWidget(application))
        addWidget(StandbyRainNightWidget(application))
        addWidget(StandbyMountainsWidget(application))
        addWidget(StandbyWaveWidget(application))
        addWidget(StandbyScriptCatWidget(application))
        addWidget(StandbyShadowCatWidget(application))
        addWidget(StandbyDogWidget(application))
        addWidget(StandbyCapybaraWidget(application))
        addWidget(StandbyCastleWidget(application))
        addWidget(StandbyStaticGirlWidget(application))
        addWidget(StandbyJinWidget(application))
        addWidget(StandbyBeatelsWidget(application))
        addWidget(DarkFlipTime2x2Widget(application))
        addWidget(GarnoNix4x4Widget(application))
        addWidget(OSSystemInfo4x2Widget(application))
        addWidget(StandbyChristmasCatWidget(application))
        addWidget(StandbyChristmasTreeWidget(application))
        addWidget(StandbyDinosaurWidget(application))
        addWidget(StandbyGhostWidget(application))
        addWidget(StandbyPenguinWidget(application))
        addWidget(StandbyUmbrellaWidget(application))
        addWidget(StandbyUnicornWidget(application))
        addWidget(StandbyWitchCatWidget(application))
        addWidget(StandbyYodaWidget(application))
        addWidget(StandbyWhaleWidget(application))
        addWidget(StandbyPurpleCatWidget(application))
        addWidget(StandbyBeansBatteryWidget(application))
        addWidget(StandbyBatteryEmojiWidget(application))
        addWidget(DigitalClock4x2Widget(application))
        addWidget(DigitalClock2x2Widget(application))
        addWidget(SkylineClock4x2Widget(application))
        addWidget(SkylineClock2x2Widget(application))
        addWidget(ChristmasClock2x2Widget(application))
        addWidget(ChristmasClock4x2Widget(application))
        addWidget(ChristmasSystem2x2InfoWidget(application))
        addWidget(ChristmasSystem4x2InfoWidget(application))
        addWidget(Painting2x2Widget(application))
        addWidget(Painting4x2Widget(application))
        addWidget(Painting4x4Widget(application))
        addWidget(Trend4x2Widget(application))
        addWidget(CalendarClock2x2Widget(application))
        addWidget(CalendarClock4x2Widget(application))
      }
    }
    // Must run before isVivo is queried below.
    DeviceUtils.init()
    if (mainProcess) {
      // Each provider class is handed to the same ProviderSwitches instance.
      val registerProvider = ProviderSwitches(application, 21)
      if (DeviceUtils.isVivo()) {
        // key_need_use_vivo_widget_provider defaults to true when unset. The cast throws if the
        // stored value is not a Boolean.
        if (AppSettings.get(true, "key_need_use_vivo_widget_provider") as Boolean) {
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
      if (SystemUtils.isMiui()) {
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
      // Runs after the providers above are registered. It refreshes every registered widget, then
      // broadcasts the render action, then hooks the registry into the activity stack.
      WidgetRegistry.updateAll()
      AppHelper.sendBroadcastAction(application, "io.belvinor.android.box.widget.RENDER")
      AppLifecycle.registerActivityStackCallback(WidgetRegistry)
    }
    // Double-checked creation, so FontManager is built only once even if this runs on several
    // threads at once.
    if (FontManager.instance == null) {
      synchronized(FontManager::class.java) {
        if (FontManager.instance == null) {
          FontManager.instance = FontManager(application)
        }
      }
    }
    // The font is loaded from assets at most once and cached on the FontManager. If the instance
    // is missing, the NullPointerException is caught and the typeface stays null.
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
      // Overwrites the static Typeface.SERIF through reflection, so every later lookup of the
      // serif family in this process gets the bundled font. It runs in every process, and only the
      // two reflection exceptions are caught.
      val declaredField: Field = Typeface::class.java.getDeclaredField("SERIF")
      declaredField.isAccessible = true
      declaredField.set(null, typeface)
    } catch (e: NoSuchFieldException) {
      e.printStackTrace()
    } catch (e: IllegalAccessException) {
      e.printStackTrace()
    }
    // Only the main process goes on to the deferred SDKs, which start at least 2 s after launch,
    // once the widgets are set up.
    if (!application.isMainProcess) {
      return
    }
    AppInitializer.initDeferredSdks(application)
  }

  /**
   * Coil calls this to build its shared loader. ImageDecoderDecoder needs the platform
   * ImageDecoder added in API 28, so older devices fall back to GifDecoder. Crossfade lasts 100
   * ms.
   */
  override fun newImageLoader(): ImageLoader =
    ImageLoader.Builder(this)
      .components {
        if (Build.VERSION.SDK_INT >= 28) {
          add(ImageDecoderDecoder.Factory())
        } else {
          add(GifDecoder.Factory())
        }
        add(ImageInterceptor())
      }
      .logger(DebugLogger())
      .crossfade(100)
      .build()

  /**
   * Always false. It is read in onCreate as Tracker.debug.
   */
  val debugFlag by lazy {
    false
  }

  /**
   * Wrapping the base context here means the chosen locale already applies when onCreate and later
   * code read resources.
   */
  override fun attachBaseContext(base: Context) {
    super.attachBaseContext(LanguageManager.wrapContext(this, base))
  }

  /**
   * A single store, created on first access, that this class never clears while the process lives.
   */
  override val viewModelStore: ViewModelStore
    get() = viewModelStoreLazy.value

  companion object {

    /**
     * Reached from onCreate on the IO dispatcher. Language changes are observed on mainScope in
     * every process and refresh all widgets.
     */
    @JvmStatic
    suspend fun initialize(application: MainApplication) {
      // Set first so the rest of initialize can rely on AppContextHolder.
      AppContextHolder.application = application
      LanguageManager.observeLanguageChange(application, application.mainScope) {
        WidgetRegistry.updateAll()
      }
      if (application.isMainProcess) {
        AppLifecycle.registerActivityStackCallback(LifePurchaseCallbacks)
        InterstitialAdManager.onAdEvent = AdEventHandlers(4)
        AppLifecycle.registerActivityStackCallback(SessionTracker)
        // Launched on Main because this function itself runs on an IO thread.
        SessionTracker.scope.launch(Dispatchers.Main) {
          SessionTracker.start()
        }
        AppLifecycle.registerActivityStackCallback(BirthActivityCallbacks())
        AppLifecycle.registerActivityStackCallback(HomePopupCallbacks)
        AppInitializer.initCoreSdks(application)
      }
      // Bound to the main looper, so anything LogHandler posts runs on the main thread whatever
      // thread posts it.
      LogHandler.handler = Handler(application.mainLooper)
      // The startup runnables get their own thread and do not hold up the widget setup below.
      TaskThread(StartupRunnables(application, 6)).start()
      // Suspends for the 2 s delay and the whole widget setup, so initialize returns only after
      // both are done.
      application.setupWidgetsDelayed()
    }
  }
}
