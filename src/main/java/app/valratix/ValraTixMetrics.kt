/*
 * Serves as an Rx consumer that stops the service on each emission. It also reads screen metrics
 * from the window manager.
 */
package app.valratix

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import app.bundle.BaseHelper
import io.reactivex.functions.Consumer
import io.belvinor.android.sdk.watcher.core.ValraTixService

class ValraTixMetrics(val service: ValraTixService) : Consumer<Unit> {

    override fun accept(value: Unit) = service.stopSelf()
    /**
     * A new DisplayMetrics is filled on every read, so the value follows the current display
     * state.
     */
    val displayMetrics: DisplayMetrics
        get() = DisplayMetrics().let {
            val windowManager = service.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.defaultDisplay.getMetrics(it)
            it
        }

    // Screen height without the status bar
    val availableHeight: Int
        get() = displayMetrics.heightPixels - service.run {
            // getIdentifier returns 0 when the platform has no such dimen, and then nothing is
            // subtracted.
            val statusBarHeight = resources.getIdentifier("status_bar_height", "dimen", "android")

            if (statusBarHeight > 0) BaseHelper.dimenPx(this, statusBarHeight) else 0
        }
}
