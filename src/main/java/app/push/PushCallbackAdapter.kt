/*
 * Serves as both a vivo push action listener and a Glide connectivity monitor factory. Monitors
 * built here are GlideConnectivityMonitor instances, and each push state change is handed to
 * VivoPushProvider.logPushState.
 */
package app.push

import android.content.Context
import android.os.Bundle
import app.glide.network.GlideConnectivityMonitor
import app.push.vivo.VivoPushProvider
import com.bumptech.glide.manager.ConnectivityMonitor
import com.bumptech.glide.manager.ConnectivityMonitorFactory
import com.vivo.push.IPushActionListener
import core.locator.Permission
import core.locator.Permissions
import function.Function2
import function.Predicate

class PushCallbackAdapter(val type: Int)
    : IPushActionListener, ConnectivityMonitorFactory {

    constructor(provider: VivoPushProvider, type: Int) : this(type)

    override fun build(context: Context, listener: ConnectivityMonitor.ConnectivityListener): ConnectivityMonitor =
        GlideConnectivityMonitor(context, listener)

    override fun onStateChanged(state: Int) {
        // Only an adapter created with type 4 logs with the flag set to true; every other type
        // passes false.
        when (type) {
            4 -> VivoPushProvider.logPushState(state, true)
            else -> VivoPushProvider.logPushState(state, false)
        }
    }
}
