/*
 * Tracks network connectivity for Glide by listening for connectivity broadcasts and telling the
 * listener only when the connected state flips. onStart reads the current state and registers the
 * receiver, while onStop and onDestroy unregister it. isRegistered stops repeated calls from
 * registering or unregistering twice.
 */
package app.glide.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import com.bumptech.glide.manager.ConnectivityMonitor
import com.bumptech.glide.util.Preconditions

/**
 *  network status monitor
 *
 */
class GlideConnectivityMonitor(private val context: Context, internal val listener: ConnectivityMonitor.ConnectivityListener) : ConnectivityMonitor {
  private var isRegistered = false
  internal var isConnected = false
  private val connectivityReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
      // Comparing with the previous state means a broadcast with no change does not notify.
      val wasConnected = isConnected
      isConnected = isNetworkConnected(context)
      if (wasConnected != isConnected) {
        listener.onConnectivityChanged(isConnected)
      }
    }
  }

  override fun onDestroy() {
    if (!isRegistered) return
    context.unregisterReceiver(connectivityReceiver)
    isRegistered = false
  }

  override fun onStart() {
    if (isRegistered) return
    // The state is read before registering, so the first broadcast is compared against a fresh
    // value.
    isConnected = isNetworkConnected(context)
    try {
      context.registerReceiver(connectivityReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
      isRegistered = true
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  override fun onStop() {
    if (!isRegistered) return
    context.unregisterReceiver(connectivityReceiver)
    isRegistered = false
  }

  companion object {
    internal fun isNetworkConnected(context: Context): Boolean {
      val connectivityManager = Preconditions.checkNotNull(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
      val networkInfo = try {
        connectivityManager.activeNetworkInfo
      } catch (e: Throwable) {
        // If the active network cannot be read, the device is reported as connected; having no
        // active network reports disconnected.
        return true
      }
      return networkInfo?.isConnected ?: false
    }
  }
}
