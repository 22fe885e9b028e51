/*
 * Resize and drag keep their touch-start state in fields of the ValraTixService target, so a DOWN
 * must come before the MOVEs that use it. Window changes take effect only when passed to
 * windowManager.updateViewLayout with rootView. Window positions and sizes are capped by the
 * screen metrics. Content size has a minimum set by overlayWidthLazy and cornerSize.
 */
package app.valratix

import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import io.belvinor.android.sdk.watcher.core.ValraTixService
import io.belvinor.android.sdk.watcher.core.R
import push.task.TaskRunnable as Task

// Type 0 drags the board, type 1 resizes it, any other type runs a task on touch down
class ValraTixTouchListener(
        val target: Any,
        val type: Int
) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent): Boolean = when (type) {
        1 -> (target as ValraTixService).run {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    val initWidth = windowLayoutParam.width
                    val initHeight = windowLayoutParam.height
                    // Names aside, viewStartY holds the window x and touchStartRawY the window y.
                    // touchStartRawX holds the touch raw X and viewStartX the touch raw Y. MOVE
                    // relies on this exact pairing.
                    viewStartY = windowLayoutParam.x.toFloat()
                    touchStartRawY = windowLayoutParam.y.toFloat()
                    touchStartRawX = event.rawX
                    viewStartX = event.rawY
                    with(windowLayoutParam) {
                        // The window grows to the screen's right edge and to the bottom of the
                        // available height, so the content can be dragged larger inside it. For
                        // example, width 1080 with x 200 gives 880.
                        width = (screenHelper.displayMetrics.widthPixels - viewStartY).toInt()
                        height = (screenHelper.availableHeight - touchStartRawY).toInt()
                    }
                    windowManager.updateViewLayout(rootView, windowLayoutParam)
                    // The content is pinned to the old window size so it does not stretch with the
                    // enlarged window.
                    findCachedView(R.id.layContainer).let {
                        it as ConstraintLayout
                        with(it.layoutParams) {
                            with(this) {
                                width = initWidth
                                height = initHeight
                            }
                            it.layoutParams = this
                        }
                    }
                    true
                }
                // On release, the window shrinks back to the content's laid-out size.
                MotionEvent.ACTION_UP -> {
                    windowLayoutParam.also {
                        with(it) {
                            width = findCachedView(R.id.layContainer)!!.width
                            height = findCachedView(R.id.layContainer)!!.height
                        }
                    }
                    windowManager.updateViewLayout(rootView, windowLayoutParam)
                    true
                }
                MotionEvent.ACTION_MOVE -> {
                    // A move under 5 px on both axes is ignored and not consumed.
                    if (Math.abs(touchStartRawX - event.rawX) < 5 && Math.abs(viewStartX - event.rawY) < 5) {
                        false
                    } else {
                        // The new size is the touch position minus the window origin, capped at
                        // the screen size. For example, rawX 700 with window x 200 gives width
                        // 500.
                        val w = (event.rawX - viewStartY).toInt().let {
                            val widthPixels = screenHelper.displayMetrics.widthPixels
                            if (it > widthPixels) widthPixels else it
                        }
                        val h = (event.rawY - touchStartRawY).toInt().let {
                            val heightPixels = screenHelper.displayMetrics.heightPixels
                            if (it > heightPixels) heightPixels else it
                        }
                        (findCachedView(R.id.layContainer) as ConstraintLayout).let { layContainer ->
                            layContainer.layoutParams
                                    .also { layoutParams ->
                                        layoutParams.width = (overlayWidthLazy.value as Int).let { minWidth ->
                                            if (w < minWidth) minWidth else w
                                        }
                                        // As with the width above, a value below the minimum is
                                        // raised to it, so the content cannot shrink past
                                        // overlayWidthLazy's value and cornerSize.
                                        layoutParams.height = cornerSize.let { minHeight ->
                                            if (h < minHeight) minHeight else h
                                        }
                                        layContainer.layoutParams = layoutParams
                                    }
                        }
                        true
                    }
                }
                else -> false
            }
        }
        0 -> (target as ValraTixService).run {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Stores the offset from the finger to the window origin so MOVE can add it
                    // back. For example, window x 100 touched at rawX 150 gives −50; moving to 400
                    // places the window at 350.
                    touchStartRawX = windowLayoutParam.x - event.rawX
                    viewStartX = windowLayoutParam.y - event.rawY
                    lastClickTime = System.currentTimeMillis()
                    false
                }
                MotionEvent.ACTION_UP -> {
                    // A press longer than 200 ms is consumed as a drag. A shorter one returns
                    // false and goes on to the view's own handling, such as a click.
                    System.currentTimeMillis() - lastClickTime > 200
                }
                MotionEvent.ACTION_CANCEL -> true
                MotionEvent.ACTION_MOVE -> {
                    val endX = (touchStartRawX + event.rawX).toInt().let {
                        val widthPixels = screenHelper.displayMetrics.widthPixels
                        if (it > widthPixels) widthPixels else it
                    }
                    val endY = (viewStartX + event.rawY).toInt().let {
                        val heightPixels = screenHelper.displayMetrics.heightPixels
                        if (it > heightPixels) heightPixels else it
                    }
                    with(windowLayoutParam) {
                        // Coordinates are capped at the screen size above and raised to at least 0
                        // here, keeping the origin on screen.
                        x = if (endX > 0) endX else 0
                        y = if (endY > 0) endY else 0
                    }
                    windowManager.updateViewLayout(rootView, windowLayoutParam)
                    false
                }
                else -> false
            }
        }
        else -> {
            when (event.action) {
                // The task runs on each touch down, and false is returned so the view still
                // handles the gesture.
                MotionEvent.ACTION_DOWN -> (target as Task).run()
            }
            false
        }
    }
}
