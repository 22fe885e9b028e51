/*
 * Runs the app's startup work in three separately guarded stages. The first stage sets up the core
 * SDKs: crash reporting, HTTP and image loading, ad networks, tracking, RxJava error handling and
 * identity observation. The second migrates stored data by build number, then wires logging,
 * update monitoring, socket options and the push channel. The third, deferred stage starts
 * statistics, applies memory-dependent options and sets up location. Each stage does work only
 * when the agreement preference reads true and its own flag is still false, and it sets that flag
 * before doing anything else. A call made before agreement leaves the flag untouched, so the same
 * entry point can be called again after the user agrees.
 */
package app.bootstrap

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
import android.os.Build
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.distinctUntilChanged
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.anythink.core.api.ATInitConfig
import com.anythink.core.api.ATNetworkConfig
import com.anythink.core.api.ATSDK
import com.anythink.network.baidu.BaiduATInitManager
import com.anythink.network.gdt.GDTATInitConfig
import com.anythink.network.toutiao.TTATInitManager
import com.bradalor.birth.R
import com.huawei.hms.api.HuaweiApiAvailability
import com.qq.e.comm.managers.setting.GlobalSetting
import io.belvinor.android.box.arch.AppLifecycle
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.db.AppDb
import io.belvinor.android.box.hook.SettingsSecureHook
import io.sentry.ISpan
import io.sentry.Sentry
import io.sentry.SpanStatus
import io.sentry.android.core.SentryLogcatAdapter
import io.belvinor.android.update.util.ActivityLifecycleUtil
import app.callback.CallbackDispatcher
import app.birth.action.ExploreRepository
import app.push.core.BuildFlags
import app.push.core.RomInfo
import app.data.repository.WidgetRepository
import com.blankj.utilcode.util.RomUtils
import app.drink.WidgetActionHandler as StateChangeHandler
import app.drink.SwitchRunnable
import io.belvinor.android.update.exception.UninstallException
import app.glide.binder.GlideInit
import app.headers.HttpClients
import app.home.AdCustomController
import app.home.BaiduCustomController
import io.reactivex.plugins.RxJavaPlugins
import app.lifecycle.ActivityLifecycleListener
import app.dispatch3.ForegroundListener
import app.log.Logger
import app.memory.MemoryLogMessage
import app.update.FeatureFlags as Monitor
import app.lanvino.PreferenceKeys
import app.util4.MultiTypeWrapper
import app.purchase.PurchaseManager
import app.socket.SocketOptions
import app.socket.SocketManager
import identity.IdentityManager
import app.user.UserManager as StatisticsModel
import app.bufferpool.UpdateManager
import app.util7.AppHelper
import app.watcher.WatcherInitializer
import app.analytics.WidgetUtils
import app.widget.dao.DesktopWidgetDaoImpl
import app.widget.dao.MyLocalWidgetDaoImpl
import app.widget.dao.NormalWidgetDaoImpl
import app.widget.data.WidgetFormState as DesktopWidget
import app.widget.data.NormalWidgetDbData
import app.widget.data.WidgetAppType
import app.widget4.DeviceUtils
import app.widget4.ForegroundTracker
import app.widget6.IntentFactory
import app.widget4.AppSettings
import app.widget4.MediaStorage
import app.widget4.get
import app.widget4.CallbackDispatcher as MonitorCallback
import airpods.scanner.AppHelper as MonitorListener
import app.widget4.PictureInsetsLifecycleCallbacks
import app.widget4.AppUtils
import app.widget4.SystemApiHelper
import app.widget4.WidgetHelper
import core.lifecycle.ServiceInitializer
import core.lifecycle.PushListener
import core.lifecycle.PushManager2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import java.util.ArrayList
import java.util.HashMap
import java.util.ServiceLoader

object AppInitializer {

    /**
     * Set at the start of initDeferredSdks, not at its end, so a failure part-way through is not
     * retried by a later call.
     */
    @JvmField
    var isDeferredInitDone = false

    /**
     * Guards initCoreSdks. Like the other two flags, it stays false for as long as agreement is
     * missing.
     */
    @JvmField
    var isCoreSdkInitialized = false

    /**
     * Guards migrateAndInitPush, which both migrates stored data and configures push. Once this is
     * true, neither part runs again.
     */
    @JvmField
    var isPushInitialized = false

    /**
     * Core SDKs run synchronously on the caller's thread. The deferred work runs on IO and
     * switches to Main itself for the location setup.
     */
    @JvmStatic
    fun initialize(app: Application) {
        initCoreSdks(app)
        // The scope is built on the spot and never stored, so nothing outside can cancel the
        // launched work. initialize returns as soon as that work is queued.
        CoroutineScope(Dispatchers.IO + SupervisorJob()).launch {
            delayedInit(app)
        }
    }

    @JvmStatic
    fun initCoreSdks(app: Application) {
        // Agreement gate: while the preference reads false, the method does nothing and leaves
        // isCoreSdkInitialized false, so a later call made after consent performs the full setup.
        val needAgreement = PreferenceKeys.appAgreement.read()
        if (!isCoreSdkInitialized && needAgreement) {
            isCoreSdkInitialized = true
            //设备识别
            SettingsSecureHook.load(app)
            //崩溃收集
            val lookerContext = DeviceUtils.createChildContext(app, "looker", false).applicationContext as Application
            // SentryLogger keeps its own flag, so this block is skipped if Sentry was already set
            // up elsewhere, even on the first core init.
            if (!SentryLogger.sentryInitialized) {
                var initError: NullPointerException? = null
                // The first attempt passes 12. If it throws a NullPointerException, init is
                // repeated with 4 and the exception is kept so it can be reported once Sentry is
                // running.
                try {
                    SentryLogger.initSentry(lookerContext, 12)
                } catch (e: NullPointerException) {
                    initError = e
                    SentryLogger.initSentry(lookerContext, 4)
                }
                SentryLogger.lookerInstalled = true
                // The process name is read from the child context and set as the current_process
                // extra for later Sentry events, unless logging is disabled.
                val processName = AppUtils.getProcessName(lookerContext)
                if (SentryLogger.lookerInstalled) {
                    if (!SentryLogger.logDisabled) {
                        Sentry.setExtra("current_process", processName)
                    }
                } else {
                    SentryLogcatAdapter.e("BoxSentry", "Looker Not Installed!! when setExtra(key, value)")
                }
                // The fallback error is reported only after Sentry is up, wrapped in an
                // IllegalStateException so the cause chain keeps the original
                // NullPointerException.
                if (initError != null) {
                    SentryLogger.logException(
                        IllegalStateException("init fails, so we disable systemEventBreadcrumbs", initError)
                    )
                }
                SentryLogger.sentryInitialized = true
                Log.d("BoxSentry", "sentry init success")
            }
            // Assigned after the Sentry block, so the current_process check above sees whatever
            // value logDisabled held before this call.
            SentryLogger.logDisabled = BuildFlags.isDebug()
            //网络
            HttpClients.init(app, SwitchRunnable(app, 2))
            val client: OkHttpClient = HttpClients.createOkHttpClient(app)
            val transform = AppGlideModule()
            // GlideInit only receives the client and module here; nothing in this method builds a
            // loader from them.
            GlideInit.client = client
            GlideInit.module = transform
            WatcherInitializer.initialize(app)
            //TopOn debug mode
            ATSDK.setNetworkLogDebug(BuildFlags.isDebug())
            // The TTATInitManager controller is set here with 0 and again further down with 1.
            // Both calls happen before ATSDK.init, so whichever value the manager keeps is in
            // place when the ad SDK starts.
            val ttInitManager = TTATInitManager.getInstance()
            ttInitManager.setTtCustomController(AdCustomController(0))
            ttInitManager.setIsOpenDirectDownload(false)
            //百度
            BaiduATInitManager.getInstance().setBaiduATCustomController(BaiduCustomController())
            Logger.d(null, InitLogMessages(18))
            // wechat appid
            ATSDK.initCustomMap(HashMap<String, Any>().apply { put("wechat_app_id", "YOUR_WECHAT_APP_ID") })
            // 输入优量汇的appid
            val gdtATInitConfig = GDTATInitConfig("YOUR_GDT_APP_ID")
            // The network config carries a single init entry, the GDTATInitConfig built just
            // above.
            val initList = ArrayList<ATInitConfig>()
            initList.add(gdtATInitConfig)
            val networkConfig = ATNetworkConfig.Builder().withInitConfigList(initList).build()
            // Topon集成检测
            if (BuildFlags.isDebug()) {
                // Integration checking runs only in debug builds.
                ATSDK.integrationChecking(app)
            }
            // Install-status collection is switched off in GlobalSetting before ATSDK.init is
            // called.
            GlobalSetting.setEnableCollectAppInstallStatus(false)
            TTATInitManager.getInstance().setTtCustomController(AdCustomController(1))
            // 禁止上报 android_id 和 mac
            ATSDK.deniedUploadDeviceInfo("android_id", "mac")
            // 初始化Topon
            ATSDK.init(
                DeviceUtils.createChildContext(app, "TopOn", false),
                "YOUR_TOPON_APP_ID",
                "YOUR_TOPON_APP_KEY",
                networkConfig
            )
            ATSDK.testModeDeviceInfo(app, CallbackDispatcher(8))

            // Tracking SDKs get their own child context, as Sentry and ATSDK do above.
            val childContext = DeviceUtils.createChildContext(app, "Track", false)
            AppHelper.initSdks(childContext)

            // Installs a process-wide RxJava error handler and replaces any earlier one. Errors
            // that no subscriber can receive then go to AppCallbacks instead of the thread's
            // uncaught-exception handler.
            RxJavaPlugins.setErrorHandler(AppCallbacks(app, 1)::invoke)

            AppLifecycle.addListener(PurchaseManager.INSTANCE)

            // distinctUntilChanged drops repeated equal values, so the handler runs only when the
            // identity state actually changes. observeForever has no lifecycle owner and is never
            // removed here, so the observer lives as long as the process. LiveData requires this
            // call on the main thread, which ties initCoreSdks to the main thread.
            val distinctData = IdentityManager.identityState.distinctUntilChanged()
            distinctData.observeForever { StateChangeHandler(16)(it) }
        }

    }

    @JvmStatic
    fun migrateAndInitPush(application: Application) {
        // Same agreement gate as initCoreSdks. The migration and the push setup both wait for
        // consent.
        val needAgreement = PreferenceKeys.appAgreement.read()
        if (!isPushInitialized && needAgreement) {
            isPushInitialized = true
            // Notification channels exist only from API 26. The channel is muted, stripped of
            // vibration and badge, and hidden on the lock screen before createNotificationChannel,
            // because once a channel exists the app can no longer change those settings.
            if (Build.VERSION.SDK_INT >= 26) {
                SystemApiHelper.noop()
                val channel: NotificationChannel =
                    SystemApiHelper.createForegroundChannel(application.getString(R.string.text_notification_name))
                com.bytedance.pangle.wrapper.SilentChannelSetters.muteSound(channel)
                com.bytedance.pangle.wrapper.SilentChannelSetters.disableVibration(channel)
                com.oasisfeng.condom.ChannelBadgeSetters.hideBadge(channel)
                SystemApiHelper.hideOnLockscreen(channel)
                // getSystemService may return null, in which case the channel is simply not
                // created.
                val notificationManager = ContextCompat.getSystemService(application, NotificationManager::class.java)
                notificationManager?.createNotificationChannel(channel)
            }

            // 按上次运行的版本号迁移数据
            val lastBuildVersion = AppSettings.getMmkv().decodeInt("key_last_build_version", 0)
            if (lastBuildVersion == 0) {
                // Only when no previous version is stored: a render-recover broadcast is sent and
                // the new-update tips flag is set.
                AppHelper.sendBroadcastAction(application, "io.belvinor.android.box.widget.RENDER_RECOVER")
                AppSettings.putSetting("key_audio_photo_widget_new_update_tips_google_play", true)
            }
            if (lastBuildVersion < 70) {
                StatisticsModel.pool.get()
                // A non-empty stored user id marks the user as logged in by phone.
                if ((AppSettings.getSetting("", "key_user_id") as String).length > 0) {
                    AppSettings.putSetting("key_user_phone_is_login", true)
                }
            }
            // Reads the stored version again. Nothing has written it since the read above, so this
            // equals lastBuildVersion.
            if (AppSettings.getMmkv().decodeInt("key_last_build_version", 0) < 108) {
                // Replaces the medium film-music widget record with a fresh one built from the
                // explore catalogue, and re-points any desktop widget that used it. The queries
                // call Room's helpers directly, each wrapped in a Sentry child span when a parent
                // span is active.
                val db: AppDb = WidgetRepository.getInstance().db
                val normalWidgetDb: RoomDatabase = (db.normalWidgetDao() as NormalWidgetDaoImpl).database
                val normalParentSpan: ISpan? = Sentry.getSpan()
                val normalSpan: ISpan? =
                    normalParentSpan?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.NormalWidgetDao")
                // acquire takes a pooled query sized for two arguments. It must be handed back
                // with release, which the finally block does.
                val normalQuery =
                    RoomSQLiteQuery.acquire("SELECT * FROM NormalWidgetDBData where type = ? and family = ?", 2)
                normalQuery.bindString(1, "film-music")
                normalQuery.bindString(2, "medium")
                // Room's check that this blocking query is not running inside a suspending
                // transaction on this thread.
                normalWidgetDb.assertNotSuspendingTransaction()
                val normalCursor: Cursor = query(normalWidgetDb, normalQuery, false, null)
                val normalWidget: NormalWidgetDbData? = try {
                    val idIndex = getColumnIndexOrThrow(normalCursor, "id")
                    val familyIndex = getColumnIndexOrThrow(normalCursor, "family")
                    val typeIndex = getColumnIndexOrThrow(normalCursor, "type")
                    val nameIndex = getColumnIndexOrThrow(normalCursor, "name")
                    val patternIndex = getColumnIndexOrThrow(normalCursor, "pattern")
                    val extraFieldIndex = getColumnIndexOrThrow(normalCursor, "extraField")
                    // Only the first matching row is used. With no rows the result is null and
                    // nothing else in this migration block runs.
                    if (normalCursor.moveToFirst()) {
                        NormalWidgetDbData(
                            normalCursor.getInt(idIndex),
                            normalCursor.getString(familyIndex),
                            normalCursor.getString(typeIndex),
                            normalCursor.getString(nameIndex),
                            if (normalCursor.isNull(patternIndex)) null else normalCursor.getString(patternIndex),
                            if (normalCursor.isNull(extraFieldIndex)) null else normalCursor.getString(extraFieldIndex)
                        )
                    } else {
                        null
                    }
                } finally {
                    // The cursor, span and pooled query are all released even when a column lookup
                    // throws.
                    normalCursor.close()
                    normalSpan?.finish()
                    normalQuery.release()
                }
                if (normalWidget != null) {
                    val widgetDataId = normalWidget.id
                    // Looked up before any deletion, so its id is still available to the delete
                    // further down.
                    val localWidget =
                        (db.myLocalWidgetDao() as MyLocalWidgetDaoImpl).findByTypeAndFamily("film-music", "medium")
                    val desktopDb: RoomDatabase = (db.desktopWidgetDao() as DesktopWidgetDaoImpl).__db
                    val desktopParentSpan: ISpan? = Sentry.getSpan()
                    val desktopSpan: ISpan? =
                        desktopParentSpan?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.DesktopWidgetDao")
                    // Finds the desktop widget whose widgetDataId points at the old record's id.
                    val desktopQuery = RoomSQLiteQuery.acquire("SELECT * FROM DesktopWidget where widgetDataId = ?", 1)
                    desktopQuery.bindLong(1, widgetDataId.toLong())
                    desktopDb.assertNotSuspendingTransaction()
                    val desktopCursor: Cursor = query(desktopDb, desktopQuery, false, null)
                    val desktopWidget: DesktopWidget? = try {
                        val idIndex = getColumnIndexOrThrow(desktopCursor, "id")
                        val appWidgetIdIndex = getColumnIndexOrThrow(desktopCursor, "appWidgetId")
                        val typeIndex = getColumnIndexOrThrow(desktopCursor, "type")
                        val familyIndex = getColumnIndexOrThrow(desktopCursor, "family")
                        val widgetDataIdIndex = getColumnIndexOrThrow(desktopCursor, "widgetDataId")
                        // Columns are copied into fields as written here: id into layoutRow,
                        // appWidgetId into layoutColumn, family into title and widgetDataId into
                        // sizeLevel. The update further down relies on this same mapping.
                        if (desktopCursor.moveToFirst()) {
                            val widget = DesktopWidget()
                            widget.layoutRow = desktopCursor.getInt(idIndex)
                            widget.layoutColumn = desktopCursor.getInt(appWidgetIdIndex)
                            widget.type = desktopCursor.getString(typeIndex)
                            widget.title = desktopCursor.getString(familyIndex)
                            widget.sizeLevel = desktopCursor.getInt(widgetDataIdIndex)
                            widget
                        } else {
                            null
                        }
                    } finally {
                        desktopCursor.close()
                        desktopSpan?.finish()
                        desktopQuery.release()
                    }
                    val exploreItem: ExploreItemData<*>? =
                        ExploreRepository.getInstance().findItem("film-music", "medium", "")
                    // Without a catalogue item nothing is deleted or changed, so the old record
                    // stays in place.
                    if (exploreItem != null) {
                        // The new record is inserted first, so its id is known before the old
                        // record is removed.
                        val newWidgetDataId =
                            WidgetRepository.getInstance().insertWidget(exploreItem, "square", WidgetAppType.WIDGET_APP)
                        if (localWidget != null) {
                            val localWidgetId = localWidget.id
                            val localWidgetDao = db.myLocalWidgetDao() as MyLocalWidgetDaoImpl
                            val deleteStatement: SharedSQLiteStatement = localWidgetDao.resetStatement
                            val localDb: RoomDatabase = localWidgetDao.database
                            val localParentSpan: ISpan? = Sentry.getSpan()
                            val localSpan: ISpan? =
                                localParentSpan?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.MyLocalWidgetDao")
                            localDb.assertNotSuspendingTransaction()
                            // A shared statement is acquired, bound to the local widget id, and
                            // returned with release in the outer finally.
                            val statement: SupportSQLiteStatement = deleteStatement.acquire()
                            statement.bindLong(1, localWidgetId.toLong())
                            try {
                                // The delete commits only if setTransactionSuccessful is reached.
                                // An exception ends the transaction without it, rolling the delete
                                // back, and the span is still finished but without an OK status.
                                localDb.beginTransaction()
                                try {
                                    statement.executeUpdateDelete()
                                    localDb.setTransactionSuccessful()
                                    localSpan?.setStatus(SpanStatus.OK)
                                } finally {
                                    localDb.endTransaction()
                                    localSpan?.finish()
                                }
                            } finally {
                                deleteStatement.release(statement)
                            }
                        }
                        (db.normalWidgetDao() as NormalWidgetDaoImpl).deleteNormalWidgetById(widgetDataId)
                        // The desktop entry keeps its layoutRow and layoutColumn values but now
                        // points at the new record through sizeLevel. The widget id held in
                        // layoutColumn, read from appWidgetId, is then asked to refresh.
                        if (desktopWidget != null) {
                            val desktopWidgetDao = db.desktopWidgetDao()
                            val updatedWidget = DesktopWidget()
                            updatedWidget.layoutRow = desktopWidget.layoutRow
                            updatedWidget.layoutColumn = desktopWidget.layoutColumn
                            updatedWidget.type = "film-music"
                            updatedWidget.title = "medium"
                            updatedWidget.sizeLevel = newWidgetDataId
                            (desktopWidgetDao as DesktopWidgetDaoImpl).update(updatedWidget)
                            val widget = WidgetHelper.getWidgetInfo("film-music", "medium")
                            widget?.requestUpdateForCommon(desktopWidget.layoutColumn)
                        }
                    }
                }
            }
            // This copies the shortcut JSON from PreferenceKeys into AppSettings once, for upgrades from
            // builds before 139.
            if (lastBuildVersion < 139) {
                AppSettings.putSetting("key_shortcut_health_code_json", PreferenceKeys.shortcutHealthCodeJson.read())
            }
            // Removes every local widget of type audio-photo and family medium, using the DAO's
            // two-argument delete statement in its own transaction.
            if (lastBuildVersion < 145) {
                val localWidgetDao =
                    WidgetRepository.getInstance().db.myLocalWidgetDao() as MyLocalWidgetDaoImpl
                val deleteStatement: SharedSQLiteStatement = localWidgetDao.deleteAllStatement
                val localDb: RoomDatabase = localWidgetDao.database
                val parentSpan: ISpan? = Sentry.getSpan()
                val span: ISpan? =
                    parentSpan?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.MyLocalWidgetDao")
                localDb.assertNotSuspendingTransaction()
                val statement: SupportSQLiteStatement = deleteStatement.acquire()
                statement.bindString(1, "audio-photo")
                statement.bindString(2, "medium")
                try {
                    localDb.beginTransaction()
                    try {
                        statement.executeUpdateDelete()
                        localDb.setTransactionSuccessful()
                        span?.setStatus(SpanStatus.OK)
                    } finally {
                        localDb.endTransaction()
                        span?.finish()
                    }
                } finally {
                    deleteStatement.release(statement)
                }
            }
            // Applies only to vivo devices upgrading from a stored version between 1 and 326, so a
            // fresh install (0) is excluded. If at least one desktop widget exists, the vivo
            // widget provider flag is turned off.
            if (RomUtils.isVivo() && lastBuildVersion != 0 && lastBuildVersion <= 326) {
                if ((WidgetRepository.getInstance().db.desktopWidgetDao() as DesktopWidgetDaoImpl).getAll().size > 0) {
                    AppSettings.putSetting("key_need_use_vivo_widget_provider", false)
                }
            }
            // Written only after every migration step above has finished. A crash inside one of
            // them leaves the old number, so the steps run again in the next process.
            AppSettings.getMmkv().encode("key_last_build_version", 202094)

            // Logger is initialised with its own child context's application, as Sentry and ATSDK
            // are in initCoreSdks.
            val logContext = DeviceUtils.createChildContext(application, "log", false).applicationContext as Application
            Logger.init(logContext)
            AppLifecycle.addListener(ForegroundTracker.INSTANCE)
            val monitorCallback = MonitorCallback(2)
            val romName = RomUtils.getRomInfo().name
            Monitor.param = RomInfo(romName)
            // Lifecycle callbacks are registered before currentActivity is read. When no activity
            // is current, the application's base context is used instead.
            val activityCallbacks = ActivityLifecycleUtil.callbacks
            application.registerActivityLifecycleCallbacks(activityCallbacks)
            val context: Context = activityCallbacks.currentActivity ?: application.baseContext
            // UpdateManager gets the context chosen above and passes each result it produces to
            // the callback built with argument 2.
            Monitor.handler = UpdateManager(context) { monitorCallback(it) }
            Monitor.installed = true
            ForegroundTracker.isEnabled = true
            val monitorListener = MonitorListener(9)
            if (!Monitor.installed) {
                throw UninstallException()
            }
            Monitor.executor = monitorListener

            // The socket's header work is inlined in RequestHeadersListener; the handler is only a marker.
            val eventHandler = Any()
            val serviceConfig = SocketOptions()
            val eventProvider = MultiTypeWrapper(17)
            SocketManager.options = serviceConfig
            SocketManager.deserializer = eventProvider
            SocketManager.headerHandler = eventHandler

            // Preferences, listener and notification manager are stored on PushManager2 before the
            // initializers load and before a vendor is chosen. The notification manager is
            // asserted non-null, so a missing service throws here.
            val sharedPreferences: SharedPreferences =
                application.getSharedPreferences("ifpush", Context.MODE_PRIVATE)
            PushManager2.prefs = sharedPreferences
            PushManager2.listener = PushListener()
            PushManager2.notificationManager =
                ContextCompat.getSystemService(application, NotificationManager::class.java)!!
            val appContext = application.applicationContext
            val startTime = System.currentTimeMillis()
            // ServiceLoader finds each ServiceInitializer listed in META-INF/services and
            // instantiates it lazily during iteration. Each initializer runs on the calling
            // thread, and the total time is logged under the ifpush tag.
            val loader = ServiceLoader.load(ServiceInitializer::class.java)
            for (initializer in loader) {
                initializer.initialize(appContext)
            }
            val msg = "load push client initializers spent " + (System.currentTimeMillis() - startTime) + " ms"
            Log.d("ifpush", msg)

            // 按机型选择推送通道，不可用时回退到 JPUSH
            val preferredVendor = if (RomUtils.isHuawei()) {
                // Only a status of 0 selects HMS; any other status falls back to JPUSH.
                if (HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(application) == 0) {
                    "HMS"
                } else {
                    "JPUSH"
                }
            } else if (RomUtils.isXiaomi()) {
                "XIAOMI"
            } else if (RomUtils.isOppo() || Build.BRAND.equals("realme", ignoreCase = true)) {
                "OPPO"
            } else if (RomUtils.isVivo()) {
                "VIVO2"
            } else {
                "JPUSH"
            }
            // Falls back to JPUSH when no client is registered under the preferred key. For
            // example, if RomUtils.isXiaomi() is true but vendors holds only JPUSH, vendor becomes
            // JPUSH.
            val clients = PushManager2.vendors
            val vendor = if (clients.containsKey(preferredVendor)) preferredVendor else "JPUSH"
            // Push is stopped, and both the in-memory vendor list and the push_vendors preference
            // are cleared before the new choice is stored, so at most one vendor ends up enabled.
            PushManager2.stop()
            val enabledVendors = PushManager2.registeredVendors
            enabledVendors.clear()
            PushManager2.removePref("push_vendors")
            // If vendors is empty, or lacks even JPUSH, nothing is enabled and push_vendors stays
            // removed.
            if (clients.isNotEmpty() && clients.keys.any { it == vendor }) {
                enabledVendors.add(vendor)
                PushManager2.putPref("push_vendors", enabledVendors.joinToString(","))
            }
            application.registerActivityLifecycleCallbacks(PictureInsetsLifecycleCallbacks())
        }
    }

    /**
     * Uses the same agreement gate and one-shot flag as the other stages, here combined into a
     * single early-return check.
     */
    suspend fun initDeferredSdks(application: Application) {
        val needAgreement = PreferenceKeys.appAgreement.read()
        if (isDeferredInitDone || !needAgreement) return
        isDeferredInitDone = true

        // The statistics pool is started before the foreground listener is added.
        StatisticsModel.pool.get().start()

        AppLifecycle.addListener(ForegroundListener.INSTANCE)

        // Total memory is logged whether or not it passes the threshold below. Devices under the
        // threshold skip high memory mode, prefetch and media storage.
        val memorySize = SystemApiHelper.totalMemory(application)
        Logger.d(null, MemoryLogMessage(memorySize, 1))
        // 内存不小于 512MB
        if (memorySize >= 536870912L) {
            SystemApiHelper.enableHighMemoryMode()
            SystemApiHelper.enablePrefetch()
            SystemApiHelper.attachStorage(MediaStorage.get())
        }
        // Location (WidgetUtils.initLocation) is set up on the main dispatcher. The calls above run on whatever
        // dispatcher the caller used.
        withContext(Dispatchers.Main) {
            WidgetUtils.initLocation(application)
        }
    }

}
