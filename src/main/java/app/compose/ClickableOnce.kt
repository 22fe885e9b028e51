package app.compose

import android.os.SystemClock
import androidx.compose.foundation.clickable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/** Taps closer together than this count as one. */
private const val CLICK_INTERVAL_MS = 500L

/**
 * [clickable] that runs [onClick] once for a burst of taps: a tap within [CLICK_INTERVAL_MS] of
 * the last accepted one is ignored, so a double tap does not open a page twice.
 */
fun Modifier.clickableOnce(onClick: () -> Unit): Modifier = composed {
    val lastClick = remember { longArrayOf(0L) }
    clickable {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick[0] >= CLICK_INTERVAL_MS) {
            lastClick[0] = now
            onClick()
        }
    }
}
