/*
 * On every received broadcast, rechecks network connectivity and stores the result in the monitor.
 * It notifies the monitor's listener only when the state actually flipped, so repeated broadcasts
 * with no change stay silent.
 */
package io.belvinor.android.sdk.glide.request

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.glide.network.GlideConnectivityMonitor

class ConnectivityReceiver(@JvmField val monitor: GlideConnectivityMonitor) : BroadcastReceiver() {
    override fun onReceive(
        context: Context,
        intent: Intent
    ) {
        val wasConnected: Boolean = monitor.isConnected
        val isConnected =
            GlideConnectivityMonitor.isNetworkConnected(context)
        monitor.isConnected = isConnected
        if (wasConnected != isConnected) {
            monitor.listener.onConnectivityChanged(isConnected)
        }
    }
}
