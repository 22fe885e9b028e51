package start

import android.app.Application
import android.app.Notification
import android.app.Service
import android.app.usage.NetworkStats
import android.app.usage.NetworkStatsManager
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.media.AudioManager
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.MediaSessionManager
import android.media.session.PlaybackState
import android.net.ConnectivityManager
import android.os.BatteryManager
import android.os.Process
import android.os.SystemClock
import android.provider.Settings
import android.view.KeyEvent
import android.service.notification.StatusBarNotification
import androidx.test.core.app.ApplicationProvider
import io.belvinor.android.box.service.NotificationMusicListenerService
import io.belvinor.android.box.setting.domain.WidgetAccessibility
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowContextImpl
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowUsageStatsManager

/**
 * The start command's system input, made as a device makes it: `grant:<what>` the user allows it (see grant);
 * `media:<title>[=<artist>][,<title>[=<artist>]...]` a music player (com.spotify.music) plays the first <title> (the others are its
 * queue, see mediaKeys): its media session becomes active, buffers, plays and carries the track with its album art; the system binds the app's notification listener first if `grant:notifications` gave it access.
 * `notify:<package>=<title>[=<text>]` that app posts a notification: the app's notification listener (bound as for `media`) gets it.
 * `headset:<name>` a Bluetooth headset named <name> (paired on its first step) connects (its audio and call profiles): the system's ACL broadcast.
 * `ble:<left>,<right>[,<case>]` that headset, near the phone, advertises its earbuds' (and case's) battery percent over
 * Bluetooth LE as AirPods do (in tens): the app's running LE scans whose filters match get that advertisement.
 * `power` the charger is plugged in: the system's power-connected broadcast.
 * Each runs the services that the app has started (the widget service, which hosts the island and the headset popup).
 * `app:<package>=<label>` the user has installed that app, with one launcher screen (`<package>.MainActivity`).
 * `usage:<package>=<minutes>[,...]` the device's app-usage stats (see usage); `data:<mobile MB>[=<Wi-Fi MB>]` its data-usage counters (see data).
 */
object SystemInput {
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private val services = mutableMapOf<String, Service>()
    private var listener: NotificationMusicListenerService? = null

    /** The address of the headset that `headset:` connects and `ble:` advertises. */
    private const val HEADSET_ADDRESS = "00:11:22:33:44:55"

    /** The user allows [what] in the system's settings: overlay, accessibility, notifications (access), battery (no battery optimization) or a permission. */
    fun grant(what: String) {
        val settings = app.contentResolver
        when (what) {
            "overlay" -> ShadowSettings.setCanDrawOverlays(true)
            "accessibility" -> Settings.Secure.putInt(settings, "accessibility_enabled", 1).also {
                Settings.Secure.putString(settings, "enabled_accessibility_services", ComponentName(app, WidgetAccessibility::class.java).flattenToString())
            }
            "notifications" -> Settings.Secure.putString(settings, "enabled_notification_listeners",
                ComponentName(app, NotificationMusicListenerService::class.java).flattenToString())
            "battery" -> shadowOf(app.getSystemService(android.os.PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
            else -> shadowOf(app).grantPermissions(what)
        }
    }

    fun install(packageName: String, label: String) {
        val application = ApplicationInfo().apply { this.packageName = packageName; nonLocalizedLabel = label; flags = 0 }
        val launcher = ActivityInfo().apply { this.packageName = packageName; name = "$packageName.MainActivity"; applicationInfo = application; exported = true }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { this.packageName = packageName; applicationInfo = application })
        shadowOf(app.packageManager).addOrUpdateActivity(launcher)
        shadowOf(app.packageManager).addIntentFilterForActivity(ComponentName(packageName, launcher.name),
            IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    }

    /** The playing player's controller, its queue (the tracks of its `media:` step) and the track that it plays. */
    private var player: MediaController? = null
    private var queue = listOf<MediaMetadata>()
    private var current = 0

    fun media(tracks: String) {
        runServices()
        bindListener()
        val controller = MediaController(app, MediaSession(app, "player").sessionToken)
        val playing = PlaybackState.Builder().setState(PlaybackState.STATE_PLAYING, 0L, 1f).build()
        queue = tracks.split(',').map { track(it.substringBefore('='), it.substringAfter('=', "")) }
        current = 0
        player = controller
        val track = queue[0]
        shadowOf(controller).apply { setPackageName("com.spotify.music"); setPlaybackState(playing); setMetadata(track) }
        shadowOf(app.getSystemService(MediaSessionManager::class.java)).addController(controller)
        shadowOf(controller).executeOnPlaybackStateChanged(PlaybackState.Builder().setState(PlaybackState.STATE_BUFFERING, 0L, 1f).build())
        shadowOf(controller).executeOnPlaybackStateChanged(playing)
        runServices()
        shadowOf(controller).executeOnMetadataChanged(track)
    }

    private fun track(title: String, artist: String) = MediaMetadata.Builder().putString(MediaMetadata.METADATA_KEY_TITLE, title)
        .putString(MediaMetadata.METADATA_KEY_ARTIST, artist).putLong(MediaMetadata.METADATA_KEY_DURATION, 180_000L)
        .putBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART, Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(70, 110, 170)) }).build()

    /**
     * The media keys that the app sent (AudioManager.dispatchMediaKeyEvent) reach the playing player, as the system routes
     * them to the active media session: next and previous play its queue's next and previous track.
     */
    fun mediaKeys() {
        val audio = shadowOf(app.getSystemService(AudioManager::class.java))
        val keys = audio.dispatchedMediaKeyEvents.filter { it.action == KeyEvent.ACTION_UP }.map { it.keyCode }
        audio.clearDispatchedMediaKeyEvents()
        val controller = player ?: return
        for (key in keys) {
            current = (current + when (key) { KeyEvent.KEYCODE_MEDIA_NEXT -> 1; KeyEvent.KEYCODE_MEDIA_PREVIOUS -> -1; else -> continue }).mod(queue.size)
            println("media key " + (if (key == KeyEvent.KEYCODE_MEDIA_NEXT) "next" else "previous") + ": the player plays " + queue[current].getString(MediaMetadata.METADATA_KEY_TITLE))
            // The new track, played from its start.
            shadowOf(controller).executeOnMetadataChanged(queue[current])
            shadowOf(controller).executeOnPlaybackStateChanged(PlaybackState.Builder().setState(PlaybackState.STATE_PLAYING, 0L, 1f).build())
        }
    }

    /** The system binds the app's notification listener once the user has given it notification access. */
    private fun bindListener() {
        if (listener == null && Settings.Secure.getString(app.contentResolver, "enabled_notification_listeners").orEmpty().contains(app.packageName)) {
            listener = Robolectric.buildService(NotificationMusicListenerService::class.java).create().get()
            listener!!.onListenerConnected()
        }
    }

    fun notify(packageName: String, title: String, text: String) {
        runServices()
        bindListener()
        val notification = Notification.Builder(app, "chat").setSmallIcon(android.R.drawable.sym_action_chat)
            .setContentTitle(title).setContentText(text).build()
        listener?.onNotificationPosted(StatusBarNotification(packageName, packageName, 1, null, 10_123, 0, 0, notification,
            Process.myUserHandle(), System.currentTimeMillis()))
        runServices()
    }

    fun headset(name: String) {
        runServices()
        val device = ShadowBluetoothDevice.newInstance(HEADSET_ADDRESS).also { shadowOf(it).setName(name) }
        val adapter = app.getSystemService(BluetoothManager::class.java).adapter
        shadowOf(adapter).setBondedDevices(setOf(device))
        shadowOf(adapter).setProfileConnectionState(BluetoothProfile.A2DP, BluetoothProfile.STATE_CONNECTED)
        shadowOf(adapter).setProfileConnectionState(BluetoothProfile.HEADSET, BluetoothProfile.STATE_CONNECTED)
        app.sendBroadcast(Intent(BluetoothDevice.ACTION_ACL_CONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, device))
    }

    /**
     * Apple's proximity advertisement (company id 76, 27 bytes: type 7, length 25, AirPods Pro's model 0x0E20, status 0, the
     * earbuds' levels in one byte's high and low nibble, no charging and the case's level (15 none)), heard at -50 dBm now.
     */
    fun ble(levels: List<Int>) {
        val data = ByteArray(27).also { it[0] = 7; it[1] = 25; it[2] = 1; it[3] = 0x0E; it[4] = 0x20 }
        data[6] = (levels[0] / 10 shl 4 or levels[1] / 10).toByte()
        data[7] = (levels.getOrElse(2) { 150 } / 10).toByte()
        val record = ScanRecord.parseFromBytes(byteArrayOf(30, 0xFF.toByte(), 76, 0) + data)
        val adapter = app.getSystemService(BluetoothManager::class.java).adapter
        val result = ScanResult(adapter.getRemoteDevice(HEADSET_ADDRESS), 1, 1, 0, 255, 127, -50, 0, record, SystemClock.elapsedRealtimeNanos())
        for (scan in shadowOf(adapter.bluetoothLeScanner).activeScans.toList()) {
            val callback = scan.scanCallback() ?: continue
            if (!scan.scanFilters().isNullOrEmpty() && scan.scanFilters().none { it.matches(result) }) continue
            // A scan with a report delay gets its results in batches.
            if ((scan.scanSettings()?.reportDelayMillis ?: 0) > 0) callback.onBatchScanResults(mutableListOf(result))
            else callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result)
        }
    }

    fun power() {
        runServices()
        app.sendBroadcast(Intent(Intent.ACTION_POWER_CONNECTED))
    }

    /** The battery at [level] percent and [celsius]: the system's sticky battery broadcast, which a device always holds. */
    fun battery(level: Int, celsius: Float) {
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
            .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_TEMPERATURE, (celsius * 10).toInt()))
    }

    /**
     * The device's app-usage stats, as UsageStatsManager reports them: each app (installed with `app:`) was in front
     * for its minutes today, the first up to now and each next one ending a minute before the former began (its
     * foreground and background events, and its usage stats in the daily to yearly intervals).
     */
    fun usage(apps: List<Pair<String, Long>>) {
        val stats = shadowOf(app.getSystemService(UsageStatsManager::class.java))
        var end = System.currentTimeMillis()
        for ((packageName, minutes) in apps) {
            val start = end - minutes * 60_000
            stats.addEvent(packageName, start, UsageEvents.Event.MOVE_TO_FOREGROUND)
            stats.addEvent(packageName, end, UsageEvents.Event.MOVE_TO_BACKGROUND)
            val usage = ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName(packageName).setFirstTimeStamp(start)
                .setLastTimeStamp(end).setLastTimeUsed(end).setTotalTimeInForeground(end - start).build()
            for (interval in UsageStatsManager.INTERVAL_DAILY..UsageStatsManager.INTERVAL_YEARLY) stats.addUsageStats(interval, usage)
            end = start - 60_000
        }
    }

    /**
     * The device's data-usage counters: the system's network-stats service, which Robolectric does not publish, is
     * there, and the device has used [mobileMb] of mobile data and [wifiMb] of Wi-Fi, all of it today ([DataUsage]).
     */
    fun data(mobileMb: Long, wifiMb: Long) {
        DataUsage.bytes = mapOf(ConnectivityManager.TYPE_MOBILE to (mobileMb shl 20), ConnectivityManager.TYPE_WIFI to (wifiMb shl 20))
        Shadow.extract<ShadowContextImpl>(app.baseContext).setSystemService(Context.NETWORK_STATS_SERVICE, NetworkStatsManager(app, null))
    }

    /** The network-stats service's answer: the bytes that `data:` gave for that network type, in any window up to now. */
    @Implements(NetworkStatsManager::class)
    class DataUsage {
        companion object { var bytes = mapOf<Int, Long>() }

        @Implementation
        fun querySummaryForDevice(networkType: Int, subscriberId: String?, startTime: Long, endTime: Long): NetworkStats.Bucket =
            NetworkStats.Bucket().also { NetworkStats.Bucket::class.java.getDeclaredField("mRxBytes").apply { isAccessible = true }.setLong(it, bytes[networkType] ?: 0L) }
    }

    /**
     * Runs each service (of class [only], if given) that the app has started since the last look; a running one gets the
     * later starts.
     */
    @Suppress("UNCHECKED_CAST")
    fun runServices(only: String? = null) {
        generateSequence { shadowOf(app).nextStartedService }.forEach { intent ->
            val name = intent.component?.className?.takeIf { only == null || it == only } ?: return@forEach
            services.getOrPut(name) { Robolectric.buildService(Class.forName(name) as Class<Service>, intent).create().get() }
                .onStartCommand(intent, 0, 1)
        }
    }
}
