/*
 * Provides a StateFlow of the current time that refreshes on date changes, on clock changes and on
 * each minute tick. It is shared in the given scope while collected and starts with the time at
 * construction.
 */
package app.core3

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.birth.util.receiveBroadcastFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.SharingStarted
import java.util.Date

class DateChangeMonitor(val context: Context, val coroutineScope: CoroutineScope) {
  val state = coroutineScope.run {
    val dateChangedFilter = IntentFilter().apply {
      addAction(Intent.ACTION_DATE_CHANGED)
      addAction(Intent.ACTION_TIME_CHANGED)
      addAction(Intent.ACTION_TIME_TICK)
    }

    context.receiveBroadcastFlow(dateChangedFilter, this@DateChangeMonitor::parseValue)
        .stateIn(this, SharingStarted.WhileSubscribed(), Date())
  }

  /**
   * The intent's contents are ignored; each broadcast only samples the clock.
   */
  private fun parseValue(intent: Intent): Date = Date()
}
