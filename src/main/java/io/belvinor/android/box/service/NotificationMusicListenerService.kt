/*
 * Watches posted and removed notifications and the device's active media sessions. Each posted
 * notification from a permitted package can be cancelled from the shade, forwarded inside the app
 * as NotificationData, cached, opened automatically when its text matches a red packet marker, and
 * followed by the default notification sound. Settings switches, ZenteNixConfig and screen state
 * gate each of these steps. For one fixed player package, the notification's RemoteViews are
 * inflated and walked by child index to read song, singer and cover art; publishMediaInfo then
 * stores these and pushes them to the widgets. Media session controllers and their callbacks are
 * rebuilt together by registerMediaSessionListener, and onDestroy tears them down with the scopes
 * and the receiver.
 */
package io.belvinor.android.box.service

import android.app.Notification
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.media.RingtoneManager
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.MediaSessionManager
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Process
import android.os.UserHandle
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import android.util.Log
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RemoteViews
import android.widget.TextView

import androidx.collection.ArrayMap
import androidx.core.content.ContextCompat

import app.enums.AppActionHandler
import app.widget4.AppUtils
import dimens.dipIntToPx
import androidx.core.os.bundleOf
import app.widget.fishwork.FishWidgetController
import app.island.ZenteNixConfig
import app.island.IslandLauncher
import app.island.NotificationCacheTask
import app.music.notification.BitmapFileSaver
import app.music.notification.BitmapFileSaverV2
import app.music.notification.ImageArtworkLoader
import app.music.notification.MusicSessionCallback
import app.music.notification.NextStepClickHandler
import app.music.notification.ReceiverAppsUpdater
import musiclistener.ServiceInitTask
import app.music.notification.SessionsChangedListener
import app.widget.music.MusicWidgetController
import rom.SwitchService
import app.widget4.AppSettings
import app.widget4.DeviceUtils
import app.widget4.WidgetHelper
import app.analytics.WidgetUtils
import app.widget5.WidgetRegistry

import io.belvinor.android.box.data.NotificationData

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import kotlinx.coroutines.Dispatchers
class NotificationMusicListenerService : NotificationListenerService() {

    /**
     * Set only by registerMediaSessionListener; it stays null until then, or if the system service
     * lookup fails. onDestroy uses it to remove the sessions listener.
     */
    var mediaSessionManager: MediaSessionManager? = null
    /**
     * Holds the controllers for the currently active sessions. It is always cleared together with
     * sessionCallbacks, so the two stay paired.
     */
    @JvmField
    val mediaControllers: MutableList<MediaController> = mutableListOf()
    /**
     * Keyed by session token so that unregisterSessionCallbacks can match each controller to the
     * callback registered on it. A second controller with the same token overwrites the earlier
     * entry.
     */
    val sessionCallbacks: ArrayMap<MediaSession.Token, MediaController.Callback> =
        ArrayMap()
    /**
     * A non-null value means registration has already happened. onListenerConnected and
     * onNotificationPosted only call registerMediaSessionListener while this is null.
     */
    var activeSessionsListener: MediaSessionManager.OnActiveSessionsChangedListener? = null
    /**
     * Written to settings under keyDuration by publishMediaInfo; it starts at 0.
     */
    var mediaDuration: Long = 0
    /**
     * Filled by the extract methods from the notification's views. publishMediaInfo trims it with
     * stripTitleSuffix before storing it.
     */
    @JvmField var musicName: String = ""
    @JvmField var singerName: String = ""
    @JvmField var pendingTitle: String = ""
    /**
     * Cleared together with fishWidgetController when a notification from musicPackageName is
     * removed.
     */
    @JvmField var currentController: MediaController? = null
    /**
     * When set, publishMediaInfo starts its countdown from 0 with the new title and singer. A
     * removal for musicPackageName releases it and drops it.
     */
    var fishWidgetController: FishWidgetController? = null
    var lastBooleanState: Boolean? = null
    @JvmField
    var musicPackageName = ""
    /**
     * While false, onNotificationPosted ignores every posted notification. onNotificationRemoved
     * does not check it.
     */
    var isListenerConnected = false
    /**
     * MainScope runs on the main dispatcher, so a launch without an explicit dispatcher, such as
     * in extractMediaInfoForRom, runs on the main thread. onDestroy cancels this scope.
     */
    val ioScope = MainScope()
    /**
     * When non-null, removing a notification whose package equals its label switches the island
     * off and dismisses it.
     */
    var receivershipState: IslandLauncher? = null
    var pendingCount = 0
    /**
     * Used as the log tag for the lifecycle messages.
     */
    val tfProgress = "[SERVICE-DEBUG] "
    /**
     * Runs on Dispatchers.IO with a SupervisorJob, so one failed ReceiverAppsUpdater does not
     * cancel the other jobs in this scope. onDestroy cancels it.
     */
    val uiScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /** Tracks the share flow reads (WidgetStateCollector kind 1); emits that find the one-slot buffer full are dropped. */
    val eventBuffer = kotlinx.coroutines.flow.MutableSharedFlow<app.sharemusic.ShareMusicInfo>(extraBufferCapacity = 1)
    /**
     * publishMediaInfo writes these four settings keys together. They are private, but the
     * companion reaches them through the listener instance.
     */
    private val keySongName = "key_notification_music_name"
    private val keySinger = "key_notification_music_singer"
    private val keyDuration = "key_notification_music_duration"
    private val keyImagePath = "key_notification_music_image_path"

    /**
     * Resolved once, on first use, to the user this process runs as. The channel methods in the
     * companion pass it on.
     */
    val userId: UserHandle by lazy { Process.myUserHandle() }
    /**
     * Created by publishMediaInfo the first time it runs, then reused for later songs.
     */
    var mediaNotifier: MusicWidgetController? = null

    /**
     * Acts only on the receivership status action on API 26 and up, and only while the companion
     * device permission flag is set. It reads is_open and two comma lists from settings and hands
     * them to ReceiverAppsUpdater on uiScope.
     */
    val musicServiceBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.action
            if (intent != null && action == NOTIFICATION_RECEIVERSHIP_STATUS_UPDATE_ACTION
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
            ) {
                if (AppSettings.get(false, "key_companion_device_service_permission_is_open")) {
                    val isOpen = intent.getBooleanExtra("is_open", false)
                    // Splitting an empty setting yields one empty entry, because "".split(",") is
                    // [""]. Unlike minusPackages, this list keeps empty entries: "a,,b" gives a,
                    // "" and b.
                    val packages = AppSettings.get(
                        "",
                        "key_dynamic_island_notification_receivership_app_packages"
                    ).split(",").toMutableList()
                    val minusPackages = AppSettings.get(
                        "",
                        "key_dynamic_island_notification_receivership_app_packages_minus"
                    ).split(",").filter { it.isNotEmpty() }
                    // The updater receives ArrayList copies of both lists and runs on uiScope, so
                    // onDestroy cancels it.
                    uiScope.launch(
                        block = ReceiverAppsUpdater(
                            ArrayList(minusPackages),
                            ArrayList(packages),
                            this@NotificationMusicListenerService,
                            isOpen,
                            null
                        ) as suspend CoroutineScope.() -> Unit
                    )
                }
            }
        }
    }

    init {
        // This is set during construction, and onDestroy clears it.
        currentInstance = this
        // Starts at construction, before onCreate. It runs in ioScope with Dispatchers.IO, so
        // onDestroy cancels it.
        ioScope.launch(Dispatchers.IO, block = ServiceInitTask(this, null))
        // The share flow's collector (NextStepClickHandler) runs for the service's life.
        ioScope.launch(Dispatchers.IO) { NextStepClickHandler(this@NotificationMusicListenerService).run { invoke() } }
    }

    override fun onBind(intent: Intent): IBinder? {
        Log.i(tfProgress, "BIND")
        return super.onBind(intent)
    }

    override fun onCreate() {
        super.onCreate()
        Log.i(tfProgress, "Listener created.")

        // The receiver is registered as not exported, so broadcasts from other apps cannot reach
        // it. onDestroy unregisters it, which throws if the registration here never happened.
        val filter = IntentFilter().apply {
            addAction(NOTIFICATION_RECEIVERSHIP_STATUS_UPDATE_ACTION)
        }
        ContextCompat.registerReceiver(
            this,
            musicServiceBroadcastReceiver,
            filter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    /**
     * Order of teardown: remove the sessions listener, unregister the controller callbacks, cancel
     * both scopes, unregister the receiver. currentInstance is cleared last.
     */
    override fun onDestroy() {
        Log.i(tfProgress, "Listener is destroyed.")
        super.onDestroy()
        val activeSessionsListener = activeSessionsListener
        if (activeSessionsListener != null) {
            mediaSessionManager?.removeOnActiveSessionsChangedListener(activeSessionsListener)
        }
        unregisterSessionCallbacks()
        ioScope.cancel()
        uiScope.cancel()
        unregisterReceiver(musicServiceBroadcastReceiver)
        // The identity check leaves currentInstance alone if a newer instance has already replaced
        // this one.
        if (currentInstance === this) {
            currentInstance = null
        }
    }

    override fun onListenerConnected() {
        super.onListenerConnected()
        // This flag must be set before any posted notification is handled.
        isListenerConnected = true
        // Registration happens only once and only while WidgetHelper reports the listener as
        // enabled. Otherwise a later posted notification retries it.
        if (this.activeSessionsListener == null
            && WidgetHelper.isNotificationListenerEnabled(this)
        ) {
            registerMediaSessionListener()
        }
        Log.i(tfProgress, "Listener connected")
    }

    override fun onListenerDisconnected() {
        Log.i(tfProgress, "Listener disconnecting")
        super.onListenerDisconnected()
        // Only the flag changes here; session controllers and callbacks stay registered until
        // onDestroy.
        isListenerConnected = false
    }

    override fun onNotificationPosted(sbn: StatusBarNotification) {
        if (isListenerConnected) {
            // With no package list, the all-open switch decides, falling back to
            // ZenteNixConfig.chatPackages. With a list, only exact matches pass: "a.b,c.d" allows
            // c.d but not c.
            val allowedPackagesString = AppSettings.get(
                "",
                "key_dynamic_island_notification_receivership_app_packages"
            )

            // 设置为空时按开关决定；非空时只允许列表中的应用
            val isAllowedApp = if (allowedPackagesString.isEmpty()) {
                val openAll = AppSettings.get(
                    false,
                    "key_dynamic_island_notification_is_all_open"
                )

                // 如果设置的是放行所有通知
                if (openAll) {
                    true
                } else {
                    // 否则只看 ZenteNixConfig 里的聊天软件包名
                    ZenteNixConfig.chatPackages.contains(sbn.packageName)
                }
            } else {
                // 列表不为空，按指定的列表进行过滤
                allowedPackagesString.split(",").filter { it.isNotEmpty() }
                    .contains(sbn.packageName)
            }

            // The state is loaded on first use only. If it is still null after loading, it counts
            // as false.
            val isZenteNixEnabled = ZenteNixConfig.zenteNixEnabled ?: run {
                ZenteNixConfig.loadZenteNixState()
                ZenteNixConfig.zenteNixEnabled
            } ?: false
            // 匹配则立刻取消原始系统通知
            if (isZenteNixEnabled && !sbn.isOngoing && isAllowedApp && sbn.isClearable) {
                // Cancelling happens only while the screen is interactive. A notification posted
                // with the screen off stays in the shade.
                if (isListenerConnected && WidgetHelper.isScreenInteractive(this@NotificationMusicListenerService)) {
                    cancelNotification(sbn.key)
                }
            }

            if (isAllowedApp) {
                // The rest of the forwarding needs both an allowed package and this switch.
                // Ongoing notifications are then skipped.
                val openSense = AppSettings.get(
                    false,
                    "key_bluetooth_headset_dynamic_island_is_open"
                )
                if (openSense) {
                    val notification = sbn.notification
                    val extras = notification.extras
                    val packageName = sbn.packageName

                    if (!sbn.isOngoing) {
                        // Unlike most switches here, this one defaults to true when unset.
                        val isOpen = AppSettings.get(
                            true,
                            "key_dynamic_island_notification_is_open"
                        )
                        // Only the system package "android" itself is skipped.
                        if (isOpen && sbn.packageName != "android") {
                            // Notifications posted while the screen is off are not forwarded,
                            // cached or voiced.
                            if (WidgetHelper.isScreenInteractive(this@NotificationMusicListenerService)) {
                                val idStr = sbn.id.toString()
                                val title = extras.getCharSequence(Notification.EXTRA_TITLE)?.toString() ?: ""
                                val content =
                                    extras.getCharSequence(Notification.EXTRA_TEXT)?.toString() ?: ""
                                val icon = notification.smallIcon
                                val largeIcon = notification.getLargeIcon()
                                val pendingIntent = notification.contentIntent

                                val notificationData = NotificationData(
                                    idStr,
                                    packageName,
                                    title,
                                    content,
                                    icon,
                                    largeIcon,
                                    pendingIntent
                                )
                                AppUtils.setLogTag(null) { "notification posted: $idStr $notificationData" }
                                // Skips titles containing any of the listed markers, titles or
                                // texts containing the running marker, and summaries titled
                                // exactly GroupSummary. The false argument makes the check
                                // case-sensitive.
                                if (!title.contains("下载中") && !title.contains("downloading") &&
                                    !title.contains("传送门") && !title.contains(
                                        "正在运行",
                                        false
                                    ) && !content.contains("正在运行", false) && title != "GroupSummary") {
                                    // A notification with both an empty title and empty text is
                                    // dropped here.
                                    if (notificationData.title.length > 0 || notificationData.content.length > 0) {
                                        // The sound plays further down only when this setting is
                                        // true.
                                        val soundOpen =
                                            AppSettings.get(
                                                false,
                                                "key_dynamic_island_cancel_notification_is_open"
                                            )

                                        // The broadcast goes only to this app's own package, and
                                        // any exception from sendBroadcast is swallowed.
                                        runCatching {
                                            sendBroadcast(
                                                Intent(
                                                    DYNAMIC_ISLAND_NOTIFICATION_POSTED_ACTION
                                                ).apply {
                                                    putExtra("data", notificationData)
                                                    setPackage(this@NotificationMusicListenerService.packageName)
                                                    addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
                                                }
                                            )
                                        }

                                        val isRedPacketOpen =
                                            AppSettings.get(
                                                true,
                                                "key_dynamic_island_red_packet_is_open"
                                            )
                                        // && binds tighter than ||, so each marker only counts
                                        // together with its own packages: the single fixed
                                        // messaging package or any of ZenteNixConfig.qqPackages.
                                        if (isRedPacketOpen && (
                                                    notificationData.packageName == "com.tencent.mm" && notificationData.content.contains(
                                                        "[微信红包]"
                                                    ) ||
                                                            (
                                                                    ZenteNixConfig.qqPackages.contains(
                                                                        notificationData.packageName
                                                                    ) && notificationData.content.contains(
                                                                        "[QQ红包]"
                                                                    )
                                                                    )
                                                    )
                                        ) {
                                            // With a null pendingIntent, send is never called and
                                            // the result is a success, so the app is not launched.
                                            // Only an exception from send, such as a cancelled
                                            // intent, leads to launchApp.
                                            val sendResult = runCatching {
                                                notificationData.pendingIntent?.send()
                                            }
                                            // 无法直接打开红包时改为启动对应应用
                                            if (sendResult.exceptionOrNull() != null) {
                                                WidgetHelper.launchApp(
                                                    this@NotificationMusicListenerService,
                                                    notificationData.packageName
                                                )
                                            }

                                            // The event is tracked whether the intent was sent or
                                            // the app was launched.
                                            WidgetUtils.trackEvent(
                                                "dynamic_island_receive_red_packet",
                                                callback = { AppActionHandler(6)(it) }
                                            )
                                        }

                                        // This uses a new scope that is not tied to the service,
                                        // so onDestroy does not cancel the caching.
                                        CoroutineScope(Dispatchers.IO).launch(
                                            block = NotificationCacheTask(
                                                notificationData,
                                                this@NotificationMusicListenerService,
                                                null
                                            )
                                        )

                                        if (soundOpen) {
                                            val defaultUri = RingtoneManager.getDefaultUri(
                                                RingtoneManager.TYPE_NOTIFICATION
                                            )
                                            // getDefaultUri can return null when no default sound
                                            // is set, and then nothing plays.
                                            if (defaultUri != null) {
                                                val ringtone = RingtoneManager.getRingtone(
                                                    this@NotificationMusicListenerService,
                                                    defaultUri
                                                )
                                                ringtone?.play()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Every post seen while connected retries registration if it has not happened yet.
            // This covers the case where onListenerConnected skipped it.
            if (this.activeSessionsListener == null) {
                registerMediaSessionListener()
            }
            val packageName = sbn.packageName
            // Requires SwitchService.eDelta. For this package getMusicAppType returns 1, so only
            // the first branch below runs here.
            if (SwitchService.eDelta && packageName == "com.tencent.qqmusic") {
                val appType = getMusicAppType(sbn)
                val notification = sbn.notification
                // Fallback order: the stored big view, a big view rebuilt by recoverBuilder, the
                // stored content view, then a rebuilt content view.
                val views: RemoteViews? = notification.bigContentView
                    ?: Notification.Builder.recoverBuilder(this, notification).createBigContentView()
                    ?: sbn.notification.let { contentNotification ->
                        contentNotification.contentView
                            ?: Notification.Builder.recoverBuilder(this, contentNotification).createContentView()
                    }
                if (views != null) {
                    if (appType == 1) {
                        runCatching {
                            // apply inflates the RemoteViews into real views. The cast fails if
                            // the root is not a ViewGroup, and every failure is only printed.
                            val inflatedView = views.apply(this, null) as ViewGroup
                            runCatching {
                                extractMediaInfoForRom(inflatedView, appType)
                            }.onFailure(Throwable::printStackTrace)
                        }.onFailure(Throwable::printStackTrace)
                    } else if (appType == 2) {
                        runCatching {
                            val inflatedView = views.apply(this, null) as ViewGroup
                            extractMediaInfoSafely(inflatedView, appType)
                        }.onFailure(Throwable::printStackTrace)
                    }
                }
            }
        }
    }

    /**
     * Runs even while the listener is marked disconnected.
     */
    override fun onNotificationRemoved(sbn: StatusBarNotification) {
        val currentState = receivershipState
        if (currentState != null && sbn.packageName == currentState.label) {
            IslandLauncher.islandEnabled = false
            WidgetHelper.dismissZenteNix(currentState.context)
        }
        // musicPackageName starts empty, so no removal matches it until it is set.
        if (sbn.packageName == this.musicPackageName) {
            val listener = fishWidgetController
            if (listener != null) {
                listener.release()
            }
            fishWidgetController = null
            currentController = null
        }

        val packageName = sbn.packageName
        if (SwitchService.eDelta && packageName == "com.tencent.qqmusic") {
            val appType = getMusicAppType(sbn)
            // Type 0 means the player is not handled, so nothing more is done.
            if (appType == 0) {
                return
            }
            // Song info is read again from the first remaining notification of the same player
            // type that has a big view. If none is left, the stored values stay as they are.
            val activeNotifications = activeNotifications
            if (activeNotifications != null && activeNotifications.isNotEmpty()) {
                // 用同类播放器仍在显示的通知重新读取歌曲信息
                val firstBigNotification = activeNotifications.firstOrNull { barData ->
                    getMusicAppType(barData) == appType && barData.notification.bigContentView != null
                }
                if (firstBigNotification != null) {
                    runCatching {
                        val inflatedView =
                            firstBigNotification.notification.bigContentView.apply(this, null) as ViewGroup
                        if (appType == 1) {
                            runCatching {
                                extractMediaInfoForRom(inflatedView, appType)
                            }.onFailure(Throwable::printStackTrace)
                        } else if (appType == 2) {
                            extractMediaInfoSafely(inflatedView, appType)
                        }
                    }.onFailure(Throwable::printStackTrace)
                }
            }
        }
    }

    override fun onRebind(intent: Intent) {
        Log.i(tfProgress, "REBIND.")
        super.onRebind(intent)
    }

    override fun onUnbind(intent: Intent): Boolean {
        Log.i(tfProgress, "UNBIND.")
        return super.onUnbind(intent)
    }

    /**
     * Targets only this app's own package. FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast reach
     * components even while the app is in the stopped state.
     */
    fun sendAppBroadcast(action: String, extras: Bundle) {
        val intent = Intent().apply {
            this.action = action
            putExtras(extras)
            setPackage(this@NotificationMusicListenerService.packageName)
            addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
        }
        sendBroadcast(intent)
    }

    fun unregisterSessionCallbacks() {
        // Each controller is checked against every entry, so the cost grows with controllers times
        // callbacks. Both collections are then emptied, so the next registerSessionCallbacks
        // starts fresh.
        AppUtils.setLogTag(null) { "unregisterSessionCallbacks: ${mediaControllers.size}" }
        mediaControllers.forEach { controller ->
            sessionCallbacks.forEach { (token, callback) ->
                if (controller.sessionToken == token && callback != null) {
                    controller.unregisterCallback(callback)
                }
            }
        }
        sessionCallbacks.clear()
        mediaControllers.clear()
    }

    fun registerSessionCallbacks() {
        // Creates and registers a new MusicSessionCallback for every controller. Calling this
        // twice without unregistering first would leave two callbacks on each controller while the
        // map keeps only the second.
        mediaControllers.forEach { controller ->
            val callback = MusicSessionCallback(this, controller)
            sessionCallbacks[controller.sessionToken] = callback
            controller.registerCallback(callback)
        }
    }

    fun registerMediaSessionListener() {
        // Any exception, such as the SecurityException getActiveSessions throws when this listener
        // is not enabled, is swallowed. No retry happens if registration had already set
        // activeSessionsListener.
        runCatching {
            val manager = getSystemService("media_session") as? MediaSessionManager
            mediaSessionManager = manager
            if (manager == null) {
                return@runCatching
            }
            val componentName = ComponentName(this, NotificationMusicListenerService::class.java)
            val listener = SessionsChangedListener(this)
            activeSessionsListener = listener
            manager.addOnActiveSessionsChangedListener(listener, componentName)
            // The lock serializes the clear, refill and re-register steps against other code that
            // locks this service.
            synchronized(this) {
                unregisterSessionCallbacks()
                mediaControllers.addAll(manager.getActiveSessions(componentName))
                registerSessionCallbacks()
            }
        }
    }

    // 按机型的通知布局读取歌名、歌手和封面
    fun extractMediaInfoForRom(notificationView: ViewGroup, appType: Int) {
        // Layout walked when DeviceUtils.isMiui() is true: child 1 holds the title texts and child
        // 2 the cover. The casts to String throw ClassCastException when the text is styled, which
        // the callers catch.
        if (DeviceUtils.isMiui()) {
            val titleContainer = notificationView.getChildAt(1) as ViewGroup
            val innerContainer = titleContainer.getChildAt(0) as ViewGroup
            val textViewSong = innerContainer.getChildAt(0) as TextView
            val textViewSinger = innerContainer.getChildAt(1) as TextView
            this.musicName = textViewSong.text as String
            this.singerName = textViewSinger.text as String
            val albumImageView = notificationView.getChildAt(2) as ImageView
            // The cover is drawn into a 200dp square, stretched to fill without keeping its aspect
            // ratio.
            val artBitmap = drawableToBitmap(
                albumImageView.drawable,
                dipIntToPx(this, 200),
                dipIntToPx(this, 200)
            )
            // The saver runs on a new MainScope that onDestroy does not cancel.
            MainScope().launch(block = BitmapFileSaver(artBitmap, this, appType, null) as suspend CoroutineScope.() -> Unit)
        } else {
            if (SwitchService.eDelta) {
                // Layout when eDelta is set: child 0 is the cover, drawn at 120dp square. Child 2
                // holds a nested song container, and the singer text is the second child of its
                // inner container.
                val titleContainer = notificationView.getChildAt(2) as ViewGroup
                val innerContainer = titleContainer.getChildAt(0) as ViewGroup
                val songContainer = innerContainer.getChildAt(0) as ViewGroup
                val textViewSong = songContainer.getChildAt(0) as TextView
                val textViewSinger = innerContainer.getChildAt(1) as TextView
                this.musicName = textViewSong.text as String
                this.singerName = textViewSinger.text as String
                val albumImageView = notificationView.getChildAt(0) as ImageView
                val artBitmap = drawableToBitmap(
                    albumImageView.drawable,
                    dipIntToPx(this, 120),
                    dipIntToPx(this, 120)
                )
                ioScope.launch(block = BitmapFileSaverV2(artBitmap, this, appType, null) as suspend CoroutineScope.() -> Unit)
            } else {
                // extractMediaInfoSafely catches this and falls back to extractMediaInfoFromView.
                // Callers that call this method directly only print it.
                throw IllegalStateException("extractInfoFromViewForRom error rom match")
            }
        }
    }

    fun extractMediaInfoFromView(notificationView: ViewGroup, appType: Int) {
        // Generic layout: cover at child 0, song and singer as the first two children of child 2.
        // The ImageView itself is passed to ImageArtworkLoader instead of a bitmap.
        val titleContainer = notificationView.getChildAt(2) as ViewGroup
        val textViewSong = titleContainer.getChildAt(0) as TextView
        val textViewSinger = (notificationView.getChildAt(2) as ViewGroup).getChildAt(1) as TextView
        this.musicName = textViewSong.text as String
        this.singerName = textViewSinger.text as String
        val albumImageView = notificationView.getChildAt(0) as ImageView
        ioScope.launch(block = ImageArtworkLoader(albumImageView, this, appType, null) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Only the first failure is printed. If the fallback also fails, its error is dropped and
     * musicName and singerName may be left half updated.
     */
    fun extractMediaInfoSafely(notificationView: ViewGroup, appType: Int) {
        runCatching {
            extractMediaInfoForRom(notificationView, appType)
        }.onFailure { throwable ->
            throwable.printStackTrace()
            // The deliberate throw for an unmatched device lands here as well, so such devices
            // always use the generic layout.
            runCatching {
                extractMediaInfoFromView(notificationView, appType)
            }
        }
    }

    companion object {
        /**
         * All three actions are sent or received only within this app's package.
         */
        private const val NOTIFICATION_RECEIVERSHIP_STATUS_UPDATE_ACTION = "io.belvinor.android.box.NOTIFICATION_RECEIVERSHIP_STATUS_UPDATE"
        @JvmField
        var currentInstance: NotificationMusicListenerService? = null
        private const val NOTIFICATION_MUSIC_ACTION = "io.belvinor.android.box.NOTIFICATION_MUSIC_ACTION"
        private const val DYNAMIC_ISLAND_NOTIFICATION_POSTED_ACTION = "io.belvinor.android.box.ACTION_DYNAMIC_ISLAND_NOTIFICATION_POSTED"
        val musicPlayerPackages = listOf(
            "com.kugou.android",
            "com.netease.cloudmusic",
            "com.tencent.qqmusic",
            "cn.wenyu.bodian",
            "com.tencent.blackkey",
            "com.luna.music",
            "cmccwm.mobilemusic",
            "com.tencent.qqmusiclite",
            "com.kugou.android.lite",
            "com.salt.music",
            "com.spotify.music",
            "com.google.android.apps.youtube.music",
            "com.apple.android.music",
            "com.shazam.android",
            "com.aspiro.tidal",
            "com.pandora.android",
        )
        val mediaPlayerPackages = listOf(
            "com.zhiliaoapp.musically",
            "com.miui.mediaeditor",
            "com.mxtech.videoplayer.ad",
            "com.netflix.mediaclient",
        )

        /**
         * Returns 1 or 2 for the player packages whose layouts the extract methods handle, and 0
         * for any other package.
         */
        fun getMusicAppType(sbn: StatusBarNotification): Int = when (sbn.packageName) {
            "cn.kuwo.player", "com.miui.player", "com.tencent.qqmusic" -> 1
            "com.netease.cloudmusic" -> 2
            else -> 0
        }

        @JvmStatic
        fun setChannelImportance(
            listener: NotificationMusicListenerService,
            packageName: String,
            enable: Boolean,
        ) {
            // An empty package name returns before any system call is made.
            if (packageName.isEmpty()) {
                return
            }
            // The platform allows a listener to call this only when its app has a companion device
            // association, and throws SecurityException otherwise. A null result skips the loop.
            val channels = listener.getNotificationChannels(packageName, listener.userId)
            channels?.forEach { channel ->
                channel.importance = if (enable) {
                    NotificationManager.IMPORTANCE_DEFAULT
                } else {
                    NotificationManager.IMPORTANCE_HIGH
                }
                listener.updateNotificationChannel(packageName, listener.userId, channel)
            }
        }

        @JvmStatic
        fun publishMediaInfo(
            listener: NotificationMusicListenerService,
            imagePath: String,
        ) {
            // Trimming happens before storing, so "Song (Live)" is saved and shown as "Song".
            listener.musicName = stripTitleSuffix(listener.musicName)
            // The settings are written before the widgets are told, so readers triggered by the
            // broadcast or setMusic see the new values.
            AppSettings.putSetting(listener.keySongName, listener.musicName)
            AppSettings.putSetting(listener.keySinger, listener.singerName)
            AppSettings.putSetting(listener.keyImagePath, imagePath)
            AppSettings.putSetting(listener.keyDuration, listener.mediaDuration)
            listener.fishWidgetController?.startCountdown(0L, listener.musicName, listener.singerName)
            listener.sendAppBroadcast(
                NOTIFICATION_MUSIC_ACTION, bundleOf()
            )
            // 初始化WidgetRegistry并更新音乐Widget
            WidgetRegistry.initOnce()
            val title = listener.musicName
            if (listener.mediaNotifier == null) {
                listener.mediaNotifier = MusicWidgetController(listener)
            }
            // The widget receives the trimmed title and the saved image path.
            listener.mediaNotifier?.setMusic(title, imagePath)
        }

        @JvmStatic
        fun drawableToBitmap(drawable: Drawable?, width: Int, height: Int): Bitmap {
            // A null drawable leaves a fully transparent bitmap of the requested size.
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // setBounds changes the drawable's own bounds as it draws it into the bitmap.
            drawable?.setBounds(0, 0, width, height)
            drawable?.draw(canvas)
            return bitmap
        }

        fun stripTitleSuffix(source: String): String {
            // Keeps the trimmed text before the first ASCII "(": "Song (Live)" becomes "Song",
            // "(Intro) Song" becomes empty, and a title without "(" is only trimmed. A full-width
            // parenthesis is not split on.
            return source.split("(").firstOrNull()?.trim() ?: source
        }
    }
}
