/*
 * Keeps system-info home-screen widgets in step with device state by turning broadcast intents for
 * time, battery, Wi-Fi, Bluetooth, location, connectivity and SIM changes into partial RemoteViews
 * updates. handleIntent reads the new state from the intent or a system service and hands a small
 * lambda to each update function for a widget family. Each update function builds a fresh
 * RemoteViews from that family's layout, lets the lambda record view changes, then pushes it to
 * every instance of the family. Some families are found through rows in the desktop widget DAO and
 * others through AppWidgetManager provider ids. The companion helpers hold the icon and text rules
 * shared by all families.
 */
package app.bluetooth3

import app.data.repository.WidgetRepository

import android.app.Service
import android.appwidget.AppWidgetManager
import android.bluetooth.BluetoothAdapter
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.BatteryManager
import android.view.View
import android.widget.RemoteViews
import app.analytics.WidgetUtils
import app.data.store.PermissionDialogHelper
import app.widget4.DeviceInfo
import app.widget4.DeviceUtils
import app.prefs2.AppUtils.logDebug as logD
import app.widget.dao.DesktopWidgetDaoImpl
import app.widget.lifecycle.WidgetServiceCallback
import app.widget5.WidgetRegistry
import com.bradalor.birth.R
import io.belvinor.android.box.widget.LargeDarkSystemInfoWidgetProvider
import io.belvinor.android.box.widget.LargeSystemInfoWidgetProvider
import io.belvinor.android.box.widget.MiuiLargeDarkSystemInfoWidgetProvider
import io.belvinor.android.box.widget.MiuiLargeSystemInfoWidgetProvider

/**
 * Callback driven by its host service; the only state it keeps across calls is the lazily fetched
 * widget manager and the last battery percentage it stored.
 */
class SystemInfoWidget : WidgetServiceCallback {
    /**
     * Set on the first handleIntent call; until then every update function's safe calls skip the
     * push, so calling an update function first leaves the widgets unchanged.
     */
    var appWidgetManager: AppWidgetManager? = null
    /**
     * Last battery percentage stored by the ACTION_BATTERY_CHANGED branch, starting at 0, so that
     * branch redraws the first time it sees a nonzero level.
     */
    var batteryLevel: Int = 0

    /**
     * Does nothing on create or destroy; the widget manager is fetched lazily in handleIntent.
     */
    override fun onCreate(service: Service?) {
    }

    override fun onDestroy(service: Service?) {
    }

    /**
     * Reports whatever the registry answers about other system-info widgets; this class tracks no
     * running state of its own.
     */
    override fun isRunning(): Boolean {
        return WidgetRegistry.hasOtherSystemInfoWidget()
    }

    /**
     * Dispatches on the intent action; actions not listed fall through the when and change
     * nothing.
     */
    override fun handleIntent(context: Context, intent: Intent) {
        // Fetched here, before any branch runs, because every update function reaches the manager
        // only through this nullable field.
        if (appWidgetManager == null) {
            appWidgetManager = AppWidgetManager.getInstance(context)
        }
        when (intent.action) {
            // On clock ticks the battery is polled rather than read from an intent, and widgets
            // are redrawn only when the reading differs from the stored batteryLevel.
            Intent.ACTION_TIME_TICK, Intent.ACTION_TIME_CHANGED -> {
                val level = DeviceInfo.getBatteryLevel()
                if (batteryLevel != level) {
                    updateBatteryLevel(context, level)
                }
            }
            // Converts the raw level to a percentage using the broadcast's scale, e.g. level 45
            // with scale 50 gives 45 * 100 / 50 = 90; integer division truncates, so level 1 with
            // scale 3 gives 33.
            Intent.ACTION_BATTERY_CHANGED -> {
                val level = intent.extras?.getInt(BatteryManager.EXTRA_LEVEL, 0) ?: 0
                val scale = intent.extras?.getInt(BatteryManager.EXTRA_SCALE) ?: 100
                val actualLevel = level * 100 / scale
                // Only a changed percentage is stored and pushed, so repeated broadcasts with the
                // same level cause no widget updates.
                if (batteryLevel != actualLevel) {
                    batteryLevel = actualLevel
                    updateBatteryLevel(context, batteryLevel)
                }
            }
            WifiManager.WIFI_STATE_CHANGED_ACTION -> {
                // A missing state extra reads as 0, which is not WIFI_STATE_ENABLED, so it counts
                // as off; intermediate states such as enabling also count as off.
                val wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0)
                val enable = wifiState == WifiManager.WIFI_STATE_ENABLED
                // The registry request runs before the per-family updates in this branch and in
                // every other state-change branch.
                WidgetRegistry.requestWidgetsOfType("christmasSystemInfo")
                // The same enable flag is applied to each family in turn; each update function
                // catches its own failures, so one family failing does not stop the rest.
                updateSmallSystemInfo(context) {
                    setWifiVisibility(it, enable)
                }
                updateMediumLightSystemInfo(context) {
                    setWifiVisibility(it, enable)
                }
                updateMediumDarkSystemInfo(context) {
                    setWifiVisibility(it, enable)
                }
                updateLargeSystemInfo(context) {
                    setWifiVisibility(it, enable)
                }
                updateLargeDarkSystemInfo(context) {
                    setWifiVisibility(it, enable)
                }
                updateMiuiLargeSystemInfo(context) {
                    setWifiVisibility(it, enable)
                }
                updateMiuiLargeDarkSystemInfo(context) {
                    setWifiVisibility(it, enable)
                }
            }
            BluetoothAdapter.ACTION_STATE_CHANGED -> {
                // A missing extra defaults to -1, and only STATE_ON counts as on, so turning-on
                // and turning-off states show the off icon.
                val bluetoothState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1)
                val enable = bluetoothState == BluetoothAdapter.STATE_ON
                WidgetRegistry.requestWidgetsOfType("christmasSystemInfo")
                updateSmallSystemInfo(context) {
                    setBluetoothVisibility(it, enable)
                }
                updateMediumLightSystemInfo(context) {
                    setBluetoothVisibility(it, enable)
                }
                updateMediumDarkSystemInfo(context) {
                    setBluetoothVisibility(it, enable)
                }
                updateLargeSystemInfo(context) {
                    setBluetoothVisibility(it, enable)
                }
                updateLargeDarkSystemInfo(context) {
                    setBluetoothVisibility(it, enable)
                }
                updateMiuiLargeSystemInfo(context) {
                    setBluetoothVisibility(it, enable)
                }
                updateMiuiLargeDarkSystemInfo(context) {
                    setBluetoothVisibility(it, enable)
                }
            }
            LocationManager.PROVIDERS_CHANGED_ACTION -> {
                // Location is shown as on when either the GPS or the network provider is enabled;
                // the intent's extras are not consulted.
                val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                val enable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                        || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                WidgetRegistry.requestWidgetsOfType("christmasSystemInfo")
                updateSmallSystemInfo(context) {
                    setLocationVisibility(it, enable)
                }
                updateMediumLightSystemInfo(context) {
                    setLocationVisibility(it, enable)
                }
                updateMediumDarkSystemInfo(context) {
                    setLocationVisibility(it, enable)
                }
                updateLargeSystemInfo(context) {
                    setLocationVisibility(it, enable)
                }
                updateLargeDarkSystemInfo(context) {
                    setLocationVisibility(it, enable)
                }
                updateMiuiLargeSystemInfo(context) {
                    setLocationVisibility(it, enable)
                }
                updateMiuiLargeDarkSystemInfo(context) {
                    setLocationVisibility(it, enable)
                }
            }
            ConnectivityManager.CONNECTIVITY_ACTION -> {
                // The connectivity intent's extras are not read; the displayed state comes from
                // DeviceUtils.isMobileDataEnabled at the time of the broadcast.
                WidgetRegistry.requestWidgetsOfType("christmasSystemInfo")
                val enable = DeviceUtils.isMobileDataEnabled(context)
                logD(null) { "Network enabled: $enable" }
                updateSmallSystemInfo(context) {
                    setNetworkVisibility(it, enable)
                }
                updateMediumLightSystemInfo(context) {
                    setNetworkVisibility(it, enable)
                }
                updateMediumDarkSystemInfo(context) {
                    setNetworkVisibility(it, enable)
                }
                updateLargeSystemInfo(context) {
                    setNetworkVisibility(it, enable)
                }
                updateLargeDarkSystemInfo(context) {
                    setNetworkVisibility(it, enable)
                }
                updateMiuiLargeSystemInfo(context) {
                    setNetworkVisibility(it, enable)
                }
                updateMiuiLargeDarkSystemInfo(context) {
                    setNetworkVisibility(it, enable)
                }
            }
            "android.intent.action.SIM_STATE_CHANGED" -> {
                // A SIM change updates the mobile-data icon and also writes the operator name into
                // tvNetworkProvider for every family in this branch.
                WidgetRegistry.requestWidgetsOfType("christmasSystemInfo")
                val enable = DeviceUtils.isMobileDataEnabled(context)
                val operator = DeviceUtils.getOperatorName(context)
                updateSmallSystemInfo(context) {
                    setNetworkVisibility(it, enable)
                    it.setTextViewText(R.id.tvNetworkProvider, operator)
                }
                // The medium OS family is updated here and in updateBatteryLevel, but not by the
                // Wi-Fi, Bluetooth, location or connectivity branches.
                updateMediumOsSystemInfo(context) {
                    setNetworkVisibility(it, enable)
                    it.setTextViewText(R.id.tvNetworkProvider, operator)
                }
                updateMediumLightSystemInfo(context) {
                    setNetworkVisibility(it, enable)
                    it.setTextViewText(R.id.tvNetworkProvider, operator)
                }
                updateMediumDarkSystemInfo(context) {
                    setNetworkVisibility(it, enable)
                    it.setTextViewText(R.id.tvNetworkProvider, operator)
                }
                updateLargeSystemInfo(context) {
                    setNetworkVisibility(it, enable)
                    it.setTextViewText(R.id.tvNetworkProvider, operator)
                }
                updateLargeDarkSystemInfo(context) {
                    setNetworkVisibility(it, enable)
                    it.setTextViewText(R.id.tvNetworkProvider, operator)
                }
                updateMiuiLargeSystemInfo(context) {
                    setNetworkVisibility(it, enable)
                    it.setTextViewText(R.id.tvNetworkProvider, operator)
                }
                updateMiuiLargeDarkSystemInfo(context) {
                    setNetworkVisibility(it, enable)
                    it.setTextViewText(R.id.tvNetworkProvider, operator)
                }
            }
        }
    }

    /**
     * Returns a new RemoteViews each time, so the actions recorded by one family's lambda never
     * carry over into another family's update.
     */
    fun createRemoteViews(context: Context, layout: Int): RemoteViews {
        return RemoteViews(context.packageName, layout)
    }

    /**
     * Pattern shared by the DAO-backed updaters: check the type and family with WidgetUtils, build
     * the layout, record the lambda's changes, then send that single RemoteViews to every stored
     * row of the same type and family.
     */
    fun updateSmallSystemInfo(context: Context, block: (RemoteViews) -> Unit) {
        // runCatching logs and swallows any exception, including a failed DAO cast or lookup, so
        // the caller carries on with the next family.
        runCatching {
            if (WidgetUtils.hasWidget("systemInfo", "small")) {
                val remoteViews = createRemoteViews(context, R.layout.small_system_info_widget)
                // The lambda runs before the push, so only the changes it records are merged into
                // each widget by partiallyUpdateAppWidget; views it does not touch keep their
                // current content.
                block(remoteViews)
                val db = WidgetRepository.getInstance().db.desktopWidgetDao() as DesktopWidgetDaoImpl
                // Each row's layoutColumn value is passed to the widget manager as the app widget
                // id; if there are no rows, nothing is sent.
                db.getByTypeAndFamily("systemInfo", "small").forEach {
                    val widgetId = it.layoutColumn
                    appWidgetManager?.partiallyUpdateAppWidget(widgetId, remoteViews)
                }
            }
        }.onFailure { it.printStackTrace() }
    }

    /**
     * Medium dark instances use the large dark layout, so the view ids that the helpers set must
     * exist in that layout.
     */
    fun updateMediumDarkSystemInfo(context: Context, block: (RemoteViews) -> Unit) {
        runCatching {
            if (WidgetUtils.hasWidget("systemInfo-dark", "medium")) {
                val remoteViews = createRemoteViews(context, R.layout.large_system_info_widget_dark)
                block(remoteViews)
                val db = WidgetRepository.getInstance().db.desktopWidgetDao() as DesktopWidgetDaoImpl
                db.getByTypeAndFamily("systemInfo-dark", "medium").forEach {
                    val widgetId = it.layoutColumn
                    appWidgetManager?.partiallyUpdateAppWidget(widgetId, remoteViews)
                }
            }
        }.onFailure { it.printStackTrace() }
    }

    /**
     * The medium OS family reuses the small layout and is found by the "systemInfoOS" type with
     * the "medium" family.
     */
    fun updateMediumOsSystemInfo(context: Context, block: (RemoteViews) -> Unit) {
        runCatching {
            if (WidgetUtils.hasWidget("systemInfoOS", "medium")) {
                val remoteViews = createRemoteViews(context, R.layout.small_system_info_widget)
                block(remoteViews)
                val db = WidgetRepository.getInstance().db.desktopWidgetDao() as DesktopWidgetDaoImpl
                db.getByTypeAndFamily("systemInfoOS", "medium").forEach {
                    val widgetId = it.layoutColumn
                    appWidgetManager?.partiallyUpdateAppWidget(widgetId, remoteViews)
                }
            }
        }.onFailure { it.printStackTrace() }
    }

    fun updateMediumLightSystemInfo(context: Context, block: (RemoteViews) -> Unit) {
        runCatching {
            // Logs on every call, before the existence check, so the message appears even when no
            // medium light widget exists.
            logD(null) { "Medium light system call back" }
            if (WidgetUtils.hasWidget("systemInfo-light", "medium")) {
                val remoteViews = createRemoteViews(context, R.layout.large_system_info_widget)
                block(remoteViews)
                val db = WidgetRepository.getInstance().db.desktopWidgetDao() as DesktopWidgetDaoImpl
                db.getByTypeAndFamily("systemInfo-light", "medium").forEach {
                    val widgetId = it.layoutColumn
                    appWidgetManager?.partiallyUpdateAppWidget(widgetId, remoteViews)
                }
            }
        }.onFailure { it.printStackTrace() }
    }

    /**
     * Provider-backed pattern: existence is checked by widget class, and the ids come from
     * AppWidgetManager for that provider's ComponentName rather than from the DAO.
     */
    fun updateLargeDarkSystemInfo(context: Context, block: (RemoteViews) -> Unit) {
        runCatching {
            if (WidgetUtils.hasWidgetOfClass(context, LargeDarkSystemInfoWidgetProvider::class.java)) {
                val remoteViews = createRemoteViews(context, R.layout.large_system_info_widget_dark)
                block(remoteViews)
                // Fetches all ids for the provider at once, and the array form of
                // partiallyUpdateAppWidget updates them together; if the manager is still null,
                // both safe calls skip.
                val largeWidgetId = appWidgetManager?.getAppWidgetIds(ComponentName(context, LargeDarkSystemInfoWidgetProvider::class.java))
                appWidgetManager?.partiallyUpdateAppWidget(largeWidgetId, remoteViews)
            }
        }.onFailure { it.printStackTrace() }
    }

    /**
     * Same flow as the large dark updater, using the light large layout and
     * LargeSystemInfoWidgetProvider.
     */
    fun updateLargeSystemInfo(context: Context, block: (RemoteViews) -> Unit) {
        runCatching {
            if (WidgetUtils.hasWidgetOfClass(context, LargeSystemInfoWidgetProvider::class.java)) {
                val remoteViews = createRemoteViews(context, R.layout.large_system_info_widget)
                block(remoteViews)
                val largeWidgetId = appWidgetManager?.getAppWidgetIds(ComponentName(context, LargeSystemInfoWidgetProvider::class.java))
                appWidgetManager?.partiallyUpdateAppWidget(largeWidgetId, remoteViews)
            }
        }.onFailure { it.printStackTrace() }
    }

    /**
     * Same flow for the MIUI light provider with its own layout.
     */
    fun updateMiuiLargeSystemInfo(context: Context, block: (RemoteViews) -> Unit) {
        runCatching {
            if (WidgetUtils.hasWidgetOfClass(context, MiuiLargeSystemInfoWidgetProvider::class.java)) {
                val remoteViews = createRemoteViews(context, R.layout.large_system_info_widget_miui)
                block(remoteViews)
                val largeWidgetId = appWidgetManager?.getAppWidgetIds(ComponentName(context, MiuiLargeSystemInfoWidgetProvider::class.java))
                appWidgetManager?.partiallyUpdateAppWidget(largeWidgetId, remoteViews)
            }
        }.onFailure { it.printStackTrace() }
    }

    /**
     * Same flow for the MIUI dark provider with its own dark layout.
     */
    fun updateMiuiLargeDarkSystemInfo(context: Context, block: (RemoteViews) -> Unit) {
        runCatching {
            if (WidgetUtils.hasWidgetOfClass(context, MiuiLargeDarkSystemInfoWidgetProvider::class.java)) {
                val remoteViews = createRemoteViews(context, R.layout.large_system_info_widget_dark_miui)
                block(remoteViews)
                val largeWidgetId = appWidgetManager?.getAppWidgetIds(ComponentName(context, MiuiLargeDarkSystemInfoWidgetProvider::class.java))
                appWidgetManager?.partiallyUpdateAppWidget(largeWidgetId, remoteViews)
            }
        }.onFailure { it.printStackTrace() }
    }

    /**
     * Pushes one battery percentage to every family, including medium OS; it does not update the
     * batteryLevel field, which only the battery-changed branch stores.
     */
    fun updateBatteryLevel(context: Context, battery: Int) {
        WidgetRegistry.requestWidgetsOfType("christmasSystemInfo")
        updateSmallSystemInfo(context) {
            setBatteryLevel(it, battery)
        }
        updateMediumOsSystemInfo(context) {
            setBatteryLevel(it, battery)
        }
        updateMediumLightSystemInfo(context) {
            setBatteryLevel(it, battery)
        }
        updateMediumDarkSystemInfo(context) {
            setBatteryLevel(it, battery)
        }
        updateLargeSystemInfo(context) {
            setBatteryLevel(it, battery)
        }
        updateLargeDarkSystemInfo(context) {
            setBatteryLevel(it, battery)
        }
        updateMiuiLargeSystemInfo(context) {
            setBatteryLevel(it, battery)
        }
        updateMiuiLargeDarkSystemInfo(context) {
            setBatteryLevel(it, battery)
        }
    }


    companion object {

        /**
         * Shows the disabled icon at 20 or below and the enabled icon above that, e.g. 20 gives
         * disabled and 21 gives enabled; the label becomes the number with a percent sign, such as
         * "45%".
         */
        fun setBatteryLevel(remoteViews: RemoteViews, batteryLevel: Int) {
            if (batteryLevel <= 20) {
                remoteViews.setViewVisibility(R.id.ivBatteryDisabled, View.VISIBLE)
                remoteViews.setViewVisibility(R.id.ivBatteryEnabled, View.GONE)
            } else {
                remoteViews.setViewVisibility(R.id.ivBatteryDisabled, View.GONE)
                remoteViews.setViewVisibility(R.id.ivBatteryEnabled, View.VISIBLE)
            }
            remoteViews.setTextViewText(R.id.tvBatteryLevel, "$batteryLevel%")
        }

        /**
         * Each visibility helper shows one icon of a pair and sets the other to GONE, so exactly
         * one of the enabled and disabled views is visible after the change is applied.
         */
        fun setWifiVisibility(remoteViews: RemoteViews, enable: Boolean) {
            if (enable) {
                remoteViews.setViewVisibility(R.id.ivWifiEnabled, View.VISIBLE)
                remoteViews.setViewVisibility(R.id.ivWifiDisabled, View.GONE)
            } else {
                remoteViews.setViewVisibility(R.id.ivWifiEnabled, View.GONE)
                remoteViews.setViewVisibility(R.id.ivWifiDisabled, View.VISIBLE)
            }
        }

        /**
         * Same pairing as Wi-Fi, for the location icons.
         */
        fun setLocationVisibility(remoteViews: RemoteViews, enable: Boolean) {
            if (enable) {
                remoteViews.setViewVisibility(R.id.ivLocationEnabled, View.VISIBLE)
                remoteViews.setViewVisibility(R.id.ivLocationDisabled, View.GONE)
            } else {
                remoteViews.setViewVisibility(R.id.ivLocationEnabled, View.GONE)
                remoteViews.setViewVisibility(R.id.ivLocationDisabled, View.VISIBLE)
            }
        }

        /**
         * Same pairing, for the mobile network icons; used by both the connectivity and SIM
         * branches.
         */
        fun setNetworkVisibility(remoteViews: RemoteViews, enable: Boolean) {
            if (enable) {
                remoteViews.setViewVisibility(R.id.ivNetworkEnabled, View.VISIBLE)
                remoteViews.setViewVisibility(R.id.ivNetworkDisabled, View.GONE)
            } else {
                remoteViews.setViewVisibility(R.id.ivNetworkEnabled, View.GONE)
                remoteViews.setViewVisibility(R.id.ivNetworkDisabled, View.VISIBLE)
            }
        }

        /**
         * Same pairing, for the Bluetooth icons.
         */
        fun setBluetoothVisibility(remoteViews: RemoteViews, enable: Boolean) {
            if (enable) {
                remoteViews.setViewVisibility(R.id.ivBluetoothEnabled, View.VISIBLE)
                remoteViews.setViewVisibility(R.id.ivBluetoothDisabled, View.GONE)
            } else {
                remoteViews.setViewVisibility(R.id.ivBluetoothEnabled, View.GONE)
                remoteViews.setViewVisibility(R.id.ivBluetoothDisabled, View.VISIBLE)
            }
        }
    }
}
