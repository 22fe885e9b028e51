/*
 * Computes board sizes in pixels or inflates its content view, choosing by type on each invoke.
 */
package app.valratix

import android.view.LayoutInflater
import android.widget.FrameLayout
import app.bundle.BaseHelper
import io.belvinor.android.sdk.watcher.core.ValraTixService
import io.belvinor.android.sdk.watcher.core.R

// Supplies the board's sizes and content view, selected by type
class ValraTixSupplier(
        val service: ValraTixService,
        val type: Int
) : () -> Any? {

    /**
     * For example, with a 1080 × 1920 screen, type 1 gives 720 and type 0 gives 960. Type 2
     * returns the new FrameLayout with the layout attached to it.
     */
    override fun invoke(): Any? = when (type) {
        1 -> service.screenHelper.displayMetrics.widthPixels * 2 / 3
        0 -> service.screenHelper.displayMetrics.heightPixels / 2
        2 -> LayoutInflater.from(service).inflate(R.layout.fragment_float_board, FrameLayout(service))
        else -> BaseHelper.dipIntToPx(service, 64)
    }
}
