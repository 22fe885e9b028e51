/*
 * Shows the Bluetooth device state and the phone's battery in a 2x2 widget. It keeps no data of
 * its own: render reads the connection flag, style and stored battery level from AppSettings, and
 * the battery and temperature from the device. It then draws everything with
 * BluetoothWidgetRenderer. The default path and the data path both call render, so they produce
 * the same output.
 */
package io.belvinor.android.box.widget.bluetooth

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.widget.RemoteViews
import app.bluetooth.BluetoothWidgetRenderer
import app.bootstrap.AppContextHolder
import app.widget4.AppSettings
import app.widget4.DeviceInfo
import app.widget5.BaseWidget
import com.bradalor.birth.R
import io.belvinor.android.box.ui.bluetooth.BluetoothWidgetActivity
import io.belvinor.android.box.widget.common.Common2x2WidgetProvider

/**
 * 描述：个人蓝牙数据，仅支持2x2小组件
 */
class CommonBluetooth2x2Widget(context: Context) :
    BaseWidget<Unit>(context, Common2x2WidgetProvider::class, R.layout.app_widget_bluetooth, "bluetooth") {

    /**
     * Unit data means every setting comes from AppSettings rather than from a row tied to each
     * widget.
     */
    override val cachedData: Unit = Unit

    /**
     *  Widget type
     */
    override fun widgetType(): String = "bluetooth"

    /**
     *  Widget size
     */
    override fun widgetFamily(): String = "small"

    override suspend fun onRenderData(views: RemoteViews, data: Unit, widgetId: Int) {
        views.render(widgetId)
    }

    override suspend fun onRenderDefault(views: RemoteViews, widgetId: Int) {
        views.render(widgetId)
    }

    override suspend fun onRequest(widgetId: Int?) {

    }

    fun RemoteViews.render(widgetId: Int) {
        // When a setting is unset, the defaults are not connected, style 0 and a stored battery
        // level of -1.
        val isConnected = AppSettings.getSetting(false, "key_is_bluetooth_device_connected") as Boolean
        val style = AppSettings.getSetting(0, "key_bluetooth_widget_style") as Int
        val pre = AppSettings.getSetting(-1, "key_bluetooth_battery_level") as Int
        val context = context
        val electricity = DeviceInfo.getBatteryLevel()
        // Passing a null receiver returns the last sticky battery intent without registering
        // anything. If that intent is null, the temperature falls back to 0.
        val intent: Intent? = AppContextHolder.instance.context
            .registerReceiver(null, IntentFilter("android.intent.action.BATTERY_CHANGED"))
        // The battery broadcast reports the temperature in tenths of a degree
        val temperature = ((intent?.getIntExtra("temperature", 0) ?: 0) / 10.0f).toInt()
        val bitmap = BluetoothWidgetRenderer.renderWidget(
            context,
            style,
            isConnected,
            electricity,
            temperature,
            pre
        )
        setImageViewBitmap(
            R.id.ivDetail, bitmap
        )
        // The widget id is used as the request code, which keeps each widget's pending intent
        // separate.
        setClickAction(
            R.id.ivDetail,
            BluetoothWidgetActivity::class.java,
            requestCode = widgetId,
            appWidgetId = widgetId
        )
    }

    /**
     * Lets callers outside this class render into their own RemoteViews through the same path.
     */
    fun renderRequest(remoteViews: RemoteViews, widgetId: Int) {
        remoteViews.render(widgetId)
    }
}
