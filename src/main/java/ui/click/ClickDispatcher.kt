/*
 * Routes a view click to one of three behaviours chosen by kind, casting the held target to the
 * type that behaviour needs. Kind 2 runs a pending action. Kind 4 treats two clicks less than 300
 * ms apart as a double tap that measures a container and starts an animation. Any other kind opens
 * a detail screen for a captured HTTP exchange.
 */
package ui.click

import android.animation.ValueAnimator
import android.content.Intent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import io.belvinor.android.sdk.watcher.core.ValraTixService
import io.belvinor.android.sdk.watcher.core.R as CoreR
import io.belvinor.android.sdk.watcher.http.domain.HttpCapture
import io.belvinor.android.sdk.watcher.http.ui.HttpCaptureDetailActivity
import guide.predraw.PendingAction
import loading.dots.DotUpdateListener
import app.valratix.ValraTixAnimatorListener
import app.valratix.ValraTixUpdateListener
import pridefen.RequestState

/**
 * Click listener that runs the handler selected by [kind] against [target].
 */
class ClickDispatcher(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {
    /**
     * Dispatches on kind. 2 and 4 each cast target to a different type, and any other value
     * treats it as an HttpCapture, so kind and target must match or a ClassCastException follows.
     */
    override fun onClick(it: View?) {
        when (kind) {
            2 -> {
                val ac = target as PendingAction
                // The action runs only while it is flagged as pending.
                if (ac.pending) {
                    ac.perform()
                }
            }
            4 -> {
                val time = System.currentTimeMillis()
                val board = target as ValraTixService
                // A click closer than 300 ms to the stored time counts as the second tap. For
                // example, stored 1000 and now 1250 gives 250, so the animation starts. Otherwise
                // the time is stored for the next click to compare against.
                if (time - board.touchDownTime < 300) {
                    // The container is measured against at most the screen's width and height, and
                    // h is then handed to every listener below.
                    val h = (board.findCachedView(CoreR.id.layContainer) as ConstraintLayout).let { cl ->
                        cl.measure(
                            View.MeasureSpec.makeMeasureSpec(board.screenHelper.displayMetrics.widthPixels, View.MeasureSpec.AT_MOST),
                            View.MeasureSpec.makeMeasureSpec(board.screenHelper.displayMetrics.heightPixels, View.MeasureSpec.AT_MOST)
                        )
                        (board.findCachedView(CoreR.id.layContainer) as ConstraintLayout).height
                    }
                    // The animator runs from 0 to 1, and one update listener and two animator
                    // listeners share the same board and h.
                    ValueAnimator.ofFloat(0f, 1f).apply {
                        addUpdateListener(ValraTixUpdateListener(board, h, 1))
                        addListener(ValraTixAnimatorListener(board, h, 0))
                        addListener(ValraTixAnimatorListener(board, h, 1))
                    }.start()
                } else {
                    board.touchDownTime = time
                }
            }
            else -> {
                val cap = target as HttpCapture
                // A capture still in the Requested state opens nothing.
                if (cap.status != RequestState.Requested) {
                    val token = HttpCaptureDetailActivity.defaultIndex
                    // The !! throws if the click arrives with a null view.
                    Intent(it!!.context, HttpCaptureDetailActivity::class.java).also { intent ->
                        intent.putExtra("data", cap)
                        // NEW_TASK lets startActivity work when the view's context is not an
                        // activity.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        it.context.startActivity(intent)
                    }
                }
            }
        }
    }
}
