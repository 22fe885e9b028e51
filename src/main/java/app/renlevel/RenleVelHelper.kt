/*
 * Keeps the drift-bottle widget's socket connection in step with whether that widget exists,
 * whether the user is logged in and which screen is in front. onCreate registers a state listener
 * (DriftStateCallback with index 1) and listeners for the new_message and system_notification
 * events (RenleVelUiActions with indices 0 and 1). onUpdate uses retryTimer to choose between
 * connecting, disconnecting and dropping all listeners, and heartbeatTimer to request a
 * drift-bottle widget refresh. state, retryCount and lastConnectTime are shared with
 * DriftStateCallback, which writes them from socket events.
 */
package app.renlevel

import android.app.Service

import io.belvinor.android.box.arch.AppLifecycle
import io.belvinor.android.box.data.User
import io.belvinor.android.box.ui.RenleVelDetailActivity

import app.client.ApiClient
import app.user.UserManager
import app.prefs2.AppUtils
import app.push.core.JsonParser
import app.widget5.WidgetRegistry
import app.socket.ConnectionState
import app.socket.SocketBase
import app.socket.SocketImpl
import app.socket.SocketManager
import app.timer.CountdownTimer
import app.util7.AppHelper
import app.widget.fishwork.WidgetLogMessage
import app.widget.lifecycle.WidgetUpdateCallback
import app.widget4.AppSettings
import app.widget4.LambdaDispatcher
import app.analytics.WidgetUtils

class RenleVelHelper : WidgetUpdateCallback {
    override fun onCreate(service: Service) {
        AppUtils.d("RenleVelHelper", WidgetLogMessage(7))
        // Drops listeners left from a previous onCreate first, so a second call does not register
        // each event twice.
        subscriptions.forEach { it.unregisterAll() }
        subscriptions.clear()
        SocketManager.run {
            val client = getOrCreate("https://server.example" + "/widgetbox")
            val stateSubscription = SocketImpl(client.socket, DriftStateCallback(this@RenleVelHelper, 1))
            stateSubscription.registerAll()
            subscriptions += stateSubscription
            subscriptions += connect("new_message", Any::class, RenleVelUiActions(this@RenleVelHelper, 0))
            subscriptions += connect("system_notification", Any::class, RenleVelUiActions(this@RenleVelHelper, 1))
        }
    }

    override fun onDestroy(service: Service) {
        clearSubscriptions()
    }
    override fun isRunning(): Boolean {
        return WidgetUtils.hasWidget("drift-bottle", "small")

    }
    /**
     * Count of consecutive RECONNECTING states, kept by DriftStateCallback; reset here on each
     * retry tick and on disconnect.
     */
    var retryCount = 0
    /**
     * Time of the last profile refresh, read by DriftStateCallback's 20-minute check.
     */
    var lastConnectTime = 0L

    fun disconnect() {
        // Does nothing when already DISCONNECTED, so repeated calls from onUpdate and
        // clearSubscriptions log and reset only once.
        if (state != ConnectionState.DISCONNECTED) {
            retryCount = 0
            AppUtils.d("RenleVelHelper", WidgetLogMessage(6))
            AppUtils.d("RenleVelHelper", LambdaDispatcher(ConnectionState.DISCONNECTED, 23))
            state = ConnectionState.DISCONNECTED
            SocketManager.run {
                // SocketManager.debug acts here as a connected marker: sockets are disconnected
                // only if the connect branch in onUpdate set it, and clearing it lets that branch
                // connect again.
                if (debug) {
                    cache.values.forEach {
                        it.socket.disconnect()
                    }
                    debug = false
                }
            }
        }
    }

    var state = ConnectionState.DISCONNECTED
    private val heartbeatTimer = CountdownTimer(30L)
    private val retryTimer = CountdownTimer(60L)
    private val subscriptions = mutableListOf<SocketBase>()
    override fun onUpdate() {
        if (retryTimer.isDue()) {
            if (isRunning()) {
                // Disconnects while RenleVelDetailActivity is the top activity and the app is in
                // the foreground; in every other case the login check below decides.
                if (!(AppLifecycle.getTopBaseActivity() is RenleVelDetailActivity && !AppLifecycle.appInBackground)) {
                    retryCount = 0
                    UserManager.getInstance()
                    if (AppSettings.get(false, "key_user_wechat_is_login")) {
                        val user = AppHelper.currentUser ?: runCatching {
                            JsonParser.getInstance().fromJson(User::class.java, AppSettings.get("", "key_user_data"))
                        }.getOrNull()
                        // Connects only from DISCONNECTED, so CONNECTING or RECONNECTING states
                        // set by socket events are left alone.
                        if (user != null && ApiClient.getCredentials().token.isNotEmpty() // 登陆有效！
                            && state == ConnectionState.DISCONNECTED
                        ) {
                            AppUtils.d("RenleVelHelper", WidgetLogMessage(9))
                            AppUtils.d("RenleVelHelper", LambdaDispatcher(ConnectionState.CONNECTING, 23))
                            state = ConnectionState.CONNECTING
                            SocketManager.run {
                                if (!debug) {
                                    cache.values.forEach {
                                        it.socket.connect()
                                    }
                                    debug = true
                                }
                            }
                        }
                    }
                } else disconnect()
            } else clearSubscriptions()
        }
        // Runs independently of the retry branch, including when no widget exists.
        if (heartbeatTimer.isDue()) {
            AppUtils.d("RenleVelHelper", WidgetLogMessage(8))
            WidgetRegistry.requestWidgetsOfType("drift-bottle")
        }

    }

    fun clearSubscriptions() {
        if (subscriptions.isEmpty()) return
        AppUtils.d("RenleVelHelper", WidgetLogMessage(3))
        subscriptions.forEach { it.unregisterAll() }
        subscriptions.clear()
        disconnect()
    }
}
