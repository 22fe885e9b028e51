/*
 * Connects a broadcast receiver to a producer coroutine: each received intent goes through mapper
 * via Callback2, the registration is logged, and the receiver stays registered until the
 * producer's channel closes.
 */
package app.core3

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import app.drink.Callback2
import app.prefs2.AppUtils
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

suspend fun ProducerScope<Any?>.receiveBroadcasts(
    context: Context,
    intentFilter: IntentFilter,
    mapper: (Intent?) -> Any?
) {
  val provider = Callback2(13, mapper, this)
  val receiver = object : BroadcastReceiver() {
    override fun onReceive(receiverContext: Context?, intent: Intent?) {
      provider(intent)
    }
  }

  AppUtils.log(null, BroadcastLogMessage(intentFilter, 0))
  // The sticky intent returned on registration is delivered as the first value
  provider(
      ContextCompat.registerReceiver(
          context,
          receiver,
          intentFilter,
          ContextCompat.RECEIVER_NOT_EXPORTED
      )
  )

  // Suspends until the channel is closed or the collector cancels, then unregisters the receiver
  // so it does not outlive the flow.
  awaitClose { context.unregisterReceiver(receiver) }
}
