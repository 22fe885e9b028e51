/*
 * Logs each broadcast it receives and passes the intent to every callback in `callbacks` whose
 * isRunning is true, in list order. The shared actionFilter lists the system and app-specific
 * actions this receiver is meant to hear. It only gets those actions when registered with that
 * filter elsewhere. onReceive does no filtering of its own, so each running callback sees every
 * delivered action and must ignore the ones it does not handle.
 */
package io.belvinor.android.box.widget.domain.update.common

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import app.prefs2.AppUtils
import app.util4.MultiTypeWrapper
import app.widget.lifecycle.WidgetServiceCallback

class WidgetUpdateReceiver : BroadcastReceiver() {

    /**
     * The callbacks getter casts this wrapper's target to Lazy<List<WidgetServiceCallback>>, so
     * any other target type makes every broadcast fail with a ClassCastException.
     */
    val listeners = MultiTypeWrapper(6)

    /** The callbacks MultiTypeWrapper(6) builds lazily, once, in their fixed order. */
    @Suppress("UNCHECKED_CAST")
    val callbacks: List<WidgetServiceCallback>
        get() = (listeners.target as Lazy<List<WidgetServiceCallback>>).value

    /**
     * A callback that is not running when a broadcast arrives misses it, because nothing is queued
     * or replayed for it later.
     */
    override fun onReceive(context: Context, intent: Intent) {
        AppUtils.logInfo(null) { "onReceive: ${intent.action}" }
        for (listener in callbacks) {
            if (listener.isRunning) {
                listener.handleIntent(context, intent)
            }
        }
    }

    companion object {

        @JvmField
        val actionFilter = IntentFilter().apply {

            addAction(Intent.ACTION_BATTERY_CHANGED)
            addAction(LocationManager.PROVIDERS_CHANGED_ACTION)
            addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
            addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
            addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            // SIM state changes are matched by the literal action string, so it must stay spelled
            // exactly as the platform sends it.
            addAction("android.intent.action.SIM_STATE_CHANGED")
            //充电
            addAction(Intent.ACTION_POWER_CONNECTED)
            addAction(Intent.ACTION_POWER_DISCONNECTED)
            //时间
            addAction(Intent.ACTION_TIME_CHANGED)
            // The platform delivers ACTION_TIME_TICK once a minute, and only to receivers
            // registered at runtime, as it does the screen on/off actions further down.
            addAction(Intent.ACTION_TIME_TICK)
            addAction(Intent.ACTION_DATE_CHANGED)

            // App-defined actions are only delivered when some sender broadcasts this exact
            // string.
            addAction("io.belvinor.android.box.ACTION_DYNAMIC_ISLAND_MUSIC_PLAY")

            //蓝牙电量变化
            addAction("android.bluetooth.device.action.BATTERY_LEVEL_CHANGED")
            // This and ACTION_ACL_CONNECTED below let callbacks track both Bluetooth link edges.
            addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
            addAction("io.belvinor.android.box.ACTION_DYNAMIC_ISLAND_MUSIC_PAUSE")
            addAction("io.belvinor.android.box.ACTION_DYNAMIC_ISLAND_BL_CONNECTED")
            addAction("io.belvinor.android.box.ACTION_DYNAMIC_ISLAND_UPDATE_Y")
            addAction("io.belvinor.android.box.ACTION_DYNAMIC_ISLAND_UPDATE_X")
            addAction("io.belvinor.android.box.ACTION_DYNAMIC_ISLAND_REFRESH")
            addAction("io.belvinor.android.box.ACTION_DYNAMIC_ISLAND_PREVIEW")
            addAction("io.belvinor.android.box.ACTION_DYNAMIC_ISLAND_DISMISS")
            addAction("io.belvinor.android.box.ACTION_DYNAMIC_ISLAND_NOTIFICATION_POSTED")
            addAction("io.belvinor.android.box.ACTION_DYNAMIC_ISLAND_MUSIC_LYRIC_CHANGED")
            addAction("io.belvinor.android.box.ACTION_DYNAMIC_ISLAND_SHOW_DOT")
            addAction("io.belvinor.android.box.ACTION_DYNAMIC_ISLAND_UPDATE_DOT_Y")
            addAction("io.belvinor.android.box.ACTION_DYNAMIC_ISLAND_UPDATE_DOT_X")
            addAction("io.belvinor.android.box.ACTION_DYNAMIC_ISLAND_DOT_REFRESH")
            addAction("io.belvinor.android.box.ACTION_DYNAMIC_ISLAND_DOT_DISMISS")
            addAction("io.belvinor.android.box.ACTION_DYNAMIC_ISLAND_UPDATE_DOT_HEIGHT")
            addAction("io.belvinor.android.box.ACTION_DYNAMIC_ISLAND_UPDATE_DOT_WIDTH")
            addAction("io.belvinor.android.box.ACTION_DYNAMIC_ISLAND_MUSIC_POSITION")
            addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
            addAction("io.belvinor.android.box.ACTION_BLUETOOTH_HEADSET_CONNECTED")
            addAction("io.belvinor.android.box.ACTION_BLUETOOTH_HEADSET_BATTERY_CHANGED")
            addAction("io.belvinor.android.box.ACTION_BLUETOOTH_HEADSET_NEW_DEVICE_CONNECTED")
            //音量变化
            addAction("android.media.VOLUME_CHANGED_ACTION")
            //充电动画
            addAction("charging_animation_preview")
            //屏幕开关
            addAction(Intent.ACTION_SCREEN_OFF)
            addAction(Intent.ACTION_SCREEN_ON)
            addAction("io.belvinor.android.box.ACTION_BLUETOOTH_HEADSET_DISMISS")
            // Configuration changes, such as rotation or locale, also reach every running
            // callback.
            addAction(Intent.ACTION_CONFIGURATION_CHANGED)
            //截屏
            addAction("android.intent.action.SCREENSHOT")
            //信息流数据源
            addAction("io.belvinor.android.box.ACTION_TREND_DATA_SOURCE_WEIBO")
            // The four data-source actions differ only in their suffix, and each must match its
            // sender's string exactly.
            addAction("io.belvinor.android.box.ACTION_TREND_DATA_SOURCE_ZHIHU")
            addAction("io.belvinor.android.box.ACTION_TREND_DATA_SOURCE_36KR")
            addAction("io.belvinor.android.box.ACTION_TREND_DATA_SOURCE_BILIBILI")
        }

    }

}
