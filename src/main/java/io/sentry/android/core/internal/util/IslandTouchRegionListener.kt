package io.sentry.android.core.internal.util

import android.view.View
import android.view.ViewTreeObserver
import androidx.viewbinding.ViewBinding
import app.island.ZenteNixController
import com.bradalor.birth.R

/**
 * Global layout listener of an island window (kind 1: music, kind 2: notification). After each
 * layout it copies the island container's bounds in window coordinates into the controller's
 * touchRegion, the region the internal insets listener reports, so only the island takes touches
 * and the rest of the full-width window lets them pass through.
 */
class IslandTouchRegionListener(
    private val kind: Int,
    private val controller: ZenteNixController,
    private val binding: ViewBinding
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val container = binding.root.findViewById<View>(R.id.layContainer) ?: return
        val location = IntArray(2)
        container.getLocationInWindow(location)
        controller.touchRegion.set(
            location[0], location[1], location[0] + container.width, location[1] + container.height
        )
    }
}
