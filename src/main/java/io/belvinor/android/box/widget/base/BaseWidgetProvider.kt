/*
 * Bridges Android widget callbacks and broadcasts to the BaseWidget whose class matches the
 * subclass's widgetClass. Option changes and onUpdate render the given ids. Battery, SIM,
 * Bluetooth, network, Wi-Fi, location and app actions ask for a data update, while the RENDER,
 * time and date actions re-render. onEnabled records in AppSettings whether the widget was added
 * under MIUI, as judged by isMiui().
 */
package io.belvinor.android.box.widget.base

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Bundle
import app.coroutine.appScope
import kotlinx.coroutines.launch
import app.log.Logger
import app.widget4.AppSettings
import app.widget5.BaseWidget
import app.widget5.WidgetRegistry
import kotlin.reflect.KClass

abstract class BaseWidgetProvider : AppWidgetProvider() {
    // Looked up lazily among the registered widgets by widgetClass
    var widget: BaseWidget<*>? = null
        get() {
            // While no registered widget matches, field stays null and the search runs again on
            // the next access.
            if (field == null) {
                field = WidgetRegistry.allWidgets.values.find { widgetClass.isInstance(it) }
            }
            return field
        }
        private set

    abstract val widgetClass: KClass<*>

    final override fun onAppWidgetOptionsChanged(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, newOptions: Bundle) {
        widget?.requestRender(intArrayOf(appWidgetId))
    }

    final override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        widget?.onWidgetDisabled()
    }

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        // The when switches on a Boolean?, so a missing widget falls into else and sets the common
        // flag.
        when (widget?.isMiui()) {
            true -> {
                AppSettings.putSetting("key_miui_widget_is_added", true)
            }
            else -> {
                AppSettings.putSetting("key_common_widget_is_added", true)
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // super.onReceive first dispatches the standard widget broadcasts to onUpdate, onEnabled
        // and the others; actions not listed below do nothing more here.
        super.onReceive(context, intent)
        Logger.d(null) {
            "${javaClass.simpleName} received ${intent.action} in ${context.packageName}"
        }
        when (intent.action) {
            Intent.ACTION_BATTERY_CHANGED, // 电量改变
            "android.intent.action.SIM_STATE_CHANGED", // 运营商状态


            BluetoothAdapter.ACTION_STATE_CHANGED, // 蓝牙状态
            ConnectivityManager.CONNECTIVITY_ACTION, //网络状态
            "io.belvinor.android.box.widget.UPDATE",
            "io.belvinor.android.box.widget.ACTION_WIDGET_HITOKOTO_SENTENCE_UPDATE",
            WifiManager.WIFI_STATE_CHANGED_ACTION, // Wi-Fi状态监听
            "miui.appwidget.action.APPWIDGET_UPDATE",
            LocationManager.PROVIDERS_CHANGED_ACTION // GPS位置状态监听
            -> {
                widget?.requestUpdate()
            }

            "io.belvinor.android.box.widget.RENDER" -> {
                widget?.requestRender(null)
            }

            Intent.ACTION_TIME_CHANGED, Intent.ACTION_DATE_CHANGED -> {
                // Only these two actions render inside a coroutine launched on appScope() instead
                // of directly in the receiver call.
                appScope().launch {
                    widget?.requestRender(null)
                }
            }
        }
    }

    final override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        // nothing to do
    }

    /**
     * Renders the passed ids, which may be null, before asking for fresh data.
     */
    final override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray?) {
        widget?.requestRender(appWidgetIds)
        widget?.requestUpdate()
    }
}
