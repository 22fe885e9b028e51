/*
 * Reports whether the active network is a connected Wi-Fi network, querying the connectivity
 * service on every call.
 */
package io.belvinor.android.update.util

import android.content.Context
import android.net.ConnectivityManager

import androidx.core.content.ContextCompat

object NetworkUtil {

    internal fun isWifiConnectedRealtime(context: Context): Boolean {
        return try {
            val connectivityManager = ContextCompat.getSystemService(context, ConnectivityManager::class.java)
            val activeNetworkInfo = connectivityManager?.activeNetworkInfo
            // A null service or no active network makes this comparison false, so isConnected is
            // never reached.
            activeNetworkInfo?.type == ConnectivityManager.TYPE_WIFI &&
                activeNetworkInfo.isConnected
        } catch (e: Exception) {
            // Any exception while querying counts as no Wi-Fi.
            false
        }
    }
}
