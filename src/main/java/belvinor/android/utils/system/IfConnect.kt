/*
 * Checks whether the active network is Wi-Fi, using network capabilities on Android M and later
 * and network info below it.
 */
package belvinor.android.utils.system

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import androidx.core.content.ContextCompat

object IfConnect {

  fun isWifiConnectedRealtime(context: Context): Boolean {
    return try {
      // A missing service, network or capabilities object leaves null, which the == true test
      // turns into false.
      ContextCompat.getSystemService(context, ConnectivityManager::class.java)?.run {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          val activeNetwork: Network? = activeNetwork
          val networkCapabilities = getNetworkCapabilities(activeNetwork)
          networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
        } else {
          val networkInfo = activeNetworkInfo
          networkInfo?.let { it.type == ConnectivityManager.TYPE_WIFI && it.isConnected }
        }
      } == true
    } catch (e: Exception) {
      // Any exception is reported as not connected.
      false
    }
  }

}
