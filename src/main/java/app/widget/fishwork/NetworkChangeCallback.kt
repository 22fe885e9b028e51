/*
 * On each network gain or loss, reads whether Wi-Fi and mobile data are switched on and hands each
 * flag, wrapped in WidgetViewAction objects, to seven update calls of a renderer that is created
 * on the first refresh and reused afterwards. The first pass carries the Wi-Fi flag and the second
 * the mobile-data flag, with the action number choosing which indicator setter runs.
 */
package app.widget.fishwork

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.util.Log
import app.ads.AdPolicyMessage
import app.bootstrap.ContextHolder
import app.bluetooth3.SystemInfoWidget as MultiCallback
import app.prefs2.AppUtils
import app.widget4.DeviceUtils

/**
 * 网络改变监听
 */
class NetworkChangeCallback : ConnectivityManager.NetworkCallback() {

    val tag = "NetworkCallbackImpl"

    /**
     * Null until the first refreshWidgets call, which creates it and gives it the widget manager.
     */
    var widgetRenderer: MultiCallback? = null

    /**
     * 更新桌面 Widget
     */
    fun refreshWidgets() {

        val context = ContextHolder.instance.context

        if (widgetRenderer == null) {
            widgetRenderer = MultiCallback().apply { appWidgetManager = android.appwidget.AppWidgetManager.getInstance(context) }
        }

        /**
         * on 为打开wifi
         */
        val onWifi =
            (context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager)
                .wifiState == WifiManager.WIFI_STATE_ENABLED

        /**
         * on 为打开流量
         */
        val onLTE = DeviceUtils.isMobileDataEnabled(context)

        // Wi-Fi counts as on only in WIFI_STATE_ENABLED, so enabling, disabling and unknown states
        // read as off; action numbers 12, 13 and 0 to 4 all reach the Wi-Fi setter.
        widgetRenderer?.let {
            val primary = context
            it.updateSmallSystemInfo(
                context = primary,
                block = WidgetViewAction(it, onWifi,12)
            )
            it.updateMediumLightSystemInfo(
                context = primary,
                block = WidgetViewAction(it, onWifi,13)
            )
            it.updateMediumDarkSystemInfo(
                context = primary,
                block = WidgetViewAction(it, onWifi,0)
            )
            it.updateLargeSystemInfo(
                context = primary,
                block = WidgetViewAction(it, onWifi,1)
            )
            it.updateLargeDarkSystemInfo(
                context = primary,
                block = WidgetViewAction(it, onWifi,2)
            )
            it.updateMiuiLargeSystemInfo(
                context = primary,
                block = WidgetViewAction(it, onWifi,3)
            )
            it.updateMiuiLargeDarkSystemInfo(
                context = primary,
                block = WidgetViewAction(it, onWifi,4)
            )
        }

        // Second pass over the same seven calls with actions 5 to 11, all of which reach the
        // mobile-data setter.
        widgetRenderer?.let {
            AppUtils.setLogTag(null, AdPolicyMessage(onLTE, 14))
            val primary = context
            it.updateSmallSystemInfo(
                context = primary,
                block = WidgetViewAction(it, onLTE,5)
            )
            it.updateMediumLightSystemInfo(
                context = primary,
                block = WidgetViewAction(it, onLTE,6)
            )
            it.updateMediumDarkSystemInfo(
                context = primary,
                block = WidgetViewAction(it, onLTE,7)
            )
            it.updateLargeSystemInfo(
                context = primary,
                block = WidgetViewAction(it, onLTE,8)
            )
            it.updateLargeDarkSystemInfo(
                context = primary,
                block = WidgetViewAction(it, onLTE,9)
            )
            it.updateMiuiLargeSystemInfo(
                context = primary,
                block = WidgetViewAction(it, onLTE,10)
            )
            it.updateMiuiLargeDarkSystemInfo(
                context = primary,
                block = WidgetViewAction(it, onLTE,11)
            )
        }
    }

    /**
     * 重写网络可用的回调方法
     */
    override fun onAvailable(network: Network) {
        // 网络可用处理
        super.onAvailable(network)
        // Called once per network that becomes available, so several networks can cause several
        // refreshes.
        Log.i(tag, "网络已链接")
        refreshWidgets()
    }

    /**
     * 网络能力变化的回调方法
     */
    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities)
        // Only logs; capability changes without a gain or loss of a network leave the widgets as
        // they are.
        Log.i(tag, "onCapabilitiesChanged")
    }

    /**
     * 网络断开或不可用
     */
    override fun onLost(network: Network) {
        // 网络不可用时，做相关处理
        super.onLost(network)
        Log.i(tag, "网络已断开")
        // The flags describe whether each radio is switched on, so losing a connection alone does
        // not turn either flag off.
        refreshWidgets()
    }
}
