package app.bluetooth3

import android.annotation.SuppressLint
import android.app.Service
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.BatteryManager
import android.os.Build
import app.bluetooth.event.RematchingEvent
import app.prefs2.AppUtils.logDebug
import app.trend2.TrendFetcher
import app.widget.lifecycle.WidgetServiceCallback
import app.widget4.AppSettings
import app.widget5.WidgetRegistry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.util.Calendar

/**
 * One device event per kind; the widget service's WidgetUpdateReceiver hands it every broadcast of
 * its filter, and each kind picks out its own actions and redraws what shows that event.
 * Kind 0: battery level and charger -> the "battery" widgets.
 * Kind 1: bluetooth device connection and its battery -> the "bluetooth" widget.
 * Kind 2: headset connections while the headset fault detection dialog is open ([sSuppressed]) ->
 * the connected device is posted to that dialog (RematchingEvent).
 * Kind 3: the date (date or clock change, or a minute tick past midnight) -> the widgets that show
 * the date or count days.
 * Kind 4: configuration (orientation) change -> the dynamic island windows are laid out again.
 * Kind 5: a trend data source broadcast -> that source's trend list is fetched and the "trend"
 * widgets redraw.
 * state holds what a kind compares against: kind 0 the last percent and plugged state, kind 3 the
 * last day, kind 4 the last orientation.
 */
class DeviceEventReceiver(val kind: Int) : WidgetServiceCallback {

    var state: Any? = null

    /** Fetches of kind 5 run here, off the main thread; a failed fetch does not cancel the others. */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    companion object {
        /**
         * True while the headset fault detection dialog is open (set when it shows, cleared when
         * its button reopens the floating window): headset connections are then reported to the
         * dialog by kind 2.
         */
        @JvmField
        var sSuppressed: Boolean = false

        /** Widget types whose content depends on today's date (kind 3). */
        val dateWidgetTypes = listOf(
            "calendar", "calendar-clock", "moon", "flip-time", "flip-time-dark",
            "movie-calendar", "countdown", "commemoration-day", "birth"
        )

        /** The trend broadcasts and the data source each names (kind 5). */
        val trendSources = mapOf(
            "io.belvinor.android.box.ACTION_TREND_DATA_SOURCE_WEIBO" to "weibo",
            "io.belvinor.android.box.ACTION_TREND_DATA_SOURCE_ZHIHU" to "zhihu",
            "io.belvinor.android.box.ACTION_TREND_DATA_SOURCE_36KR" to "36kr",
            "io.belvinor.android.box.ACTION_TREND_DATA_SOURCE_BILIBILI" to "bilibili"
        )
    }

    override fun isRunning(): Boolean =
        when (kind) {
            0 -> WidgetRegistry.isTypeAdded("battery")
            1 -> WidgetRegistry.isTypeAdded("bluetooth")
            2 -> sSuppressed
            3 -> dateWidgetTypes.any { WidgetRegistry.isTypeAdded(it) }
            // The island windows exist only while the island is switched on.
            4 -> AppSettings.get(false, "key_bluetooth_headset_dynamic_island_is_open")
            5 -> WidgetRegistry.isTypeAdded("trend")
            else -> false
        }

    override fun onCreate(service: Service) {
        when (kind) {
            // Today and the current orientation are the starting points, so the first tick or
            // configuration broadcast redraws nothing unless they really changed.
            3 -> state = today()
            4 -> state = service.resources.configuration.orientation
            else -> {
            }
        }
    }

    override fun onDestroy(service: Service) {
        // Fetches still running are dropped with the service.
        if (kind == 5) {
            scope.cancel(null)
        }
        state = null
    }

    override fun handleIntent(context: Context, intent: Intent) {
        val action = intent.action ?: return
        when (kind) {
            0 -> onBatteryEvent(action, intent)
            1 -> onBluetoothEvent(action, intent)
            2 -> onHeadsetMatching(action, intent)
            3 -> onDateEvent(action)
            4 -> onConfigurationEvent(context, action)
            5 -> onTrendSource(action)
            else -> {
            }
        }
    }

    /**
     * The battery widget draws the level and the charging icon from the sticky battery broadcast,
     * so it is redrawn only when the whole percent or the plugged state changes, and whenever a
     * charger is connected or removed.
     */
    private fun onBatteryEvent(action: String, intent: Intent) {
        when (action) {
            Intent.ACTION_BATTERY_CHANGED -> {
                // Same percent as the other battery callbacks: level * 100 / scale, truncated.
                val level = intent.extras?.getInt(BatteryManager.EXTRA_LEVEL) ?: 0
                val percent = level * 100 / (intent.extras?.getInt(BatteryManager.EXTRA_SCALE) ?: 100)
                val plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0
                val current = percent to plugged
                if (state != current) {
                    state = current
                    WidgetRegistry.requestWidgetsOfType("battery")
                }
            }
            Intent.ACTION_POWER_CONNECTED, Intent.ACTION_POWER_DISCONNECTED -> {
                WidgetRegistry.requestWidgetsOfType("battery")
            }
        }
    }

    /**
     * The bluetooth widget shows whether a device is connected and that device's battery, read from
     * key_is_bluetooth_device_connected and key_bluetooth_battery_level; both are stored here and
     * the widget redrawn.
     */
    private fun onBluetoothEvent(action: String, intent: Intent) {
        when (action) {
            BluetoothDevice.ACTION_ACL_CONNECTED -> {
                AppSettings.setBluetoothConnected(true)
                WidgetRegistry.requestBluetoothWidgets()
            }
            BluetoothDevice.ACTION_ACL_DISCONNECTED -> {
                // -1 is the widget's "no level" value.
                AppSettings.setBluetoothConnected(false)
                AppSettings.putSetting("key_bluetooth_battery_level", -1)
                WidgetRegistry.requestBluetoothWidgets()
            }
            "android.bluetooth.device.action.BATTERY_LEVEL_CHANGED" -> {
                val level = intent.getIntExtra("android.bluetooth.device.extra.BATTERY_LEVEL", -1)
                AppSettings.putSetting("key_bluetooth_battery_level", level)
                WidgetRegistry.requestBluetoothWidgets()
            }
        }
    }

    /**
     * While the fault detection dialog is open, a headset that connects is posted to it with its
     * address and name, so the dialog can offer to rebind the saved headset to that address.
     */
    @SuppressLint("MissingPermission")
    private fun onHeadsetMatching(action: String, intent: Intent) {
        if (action != BluetoothDevice.ACTION_ACL_CONNECTED || !sSuppressed) return
        val device = deviceOf(intent) ?: return
        // Without the bluetooth connect permission the name reads as empty.
        val name = runCatching { device.name }.getOrNull() ?: ""
        logDebug(null) { "DeviceEventReceiver: headset matching ${device.address} $name" }
        EventBus.getDefault().post(RematchingEvent(device.address, name))
    }

    /**
     * Redraws the date widgets once per new day: on a date or clock change, and on the minute tick
     * that first falls on a new day.
     */
    private fun onDateEvent(action: String) {
        when (action) {
            Intent.ACTION_DATE_CHANGED, Intent.ACTION_TIME_CHANGED, Intent.ACTION_TIME_TICK -> {
                val day = today()
                if (state != day) {
                    state = day
                    dateWidgetTypes.forEach {
                        WidgetRegistry.requestWidgetsOfType(it)
                    }
                }
            }
        }
    }

    /**
     * The island windows take their position from the orientation (landscape pins them to the
     * top), so after a turn both the island and the dot are told to rebuild their layout params.
     */
    private fun onConfigurationEvent(context: Context, action: String) {
        if (action != Intent.ACTION_CONFIGURATION_CHANGED) return
        val orientation = context.resources.configuration.orientation
        if (state == orientation) return
        state = orientation
        logDebug(null) { "DeviceEventReceiver: orientation ${orientation == Configuration.ORIENTATION_LANDSCAPE}" }
        listOf(
            "io.belvinor.android.box.ACTION_DYNAMIC_ISLAND_REFRESH",
            "io.belvinor.android.box.ACTION_DYNAMIC_ISLAND_DOT_REFRESH"
        ).forEach {
            context.sendBroadcast(
                Intent().setAction(it).setPackage(context.packageName).addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
            )
        }
    }

    /**
     * Fetches the list of the named source now; TrendFetcher caches it and redraws the trend
     * widgets. A failed fetch leaves the cached list as it was.
     */
    private fun onTrendSource(action: String) {
        val source = trendSources[action] ?: return
        logDebug(null) { "DeviceEventReceiver: trend data source $source" }
        scope.launch {
            TrendFetcher(source).invoke()
        }
    }

    private fun deviceOf(intent: Intent): BluetoothDevice? =
        if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE, BluetoothDevice::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)
        }

    /** Year and day of year, e.g. 2026 * 1000 + 351. */
    private fun today(): Int {
        val calendar = Calendar.getInstance()
        return calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR)
    }
}
