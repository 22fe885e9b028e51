/*
 * Adapts a plain View into a RefreshView. It positions the view within the revealed pull height,
 * reports drag progress while in the drag-to-refresh state, and leaves open hooks for subclasses.
 */
package io.belvinor.android.widget.refresh

import android.view.View
import io.belvinor.android.sdk.ktx.content.dip

open class DefaultRefreshView(override val view: View) : RefreshView {
    private var height: Int = 0
    private var state: RefreshView.ViewState? = null

    override val refreshHeight: Int
        get() = view.height + view.context.dip(extraHeightBesidesRefreshDip)
    open val extraHeightBesidesRefreshDip = 30

    override fun onHeightChange(height: Int) {
        this.height = height

        val viewHeight = view.height

        // Bottom-aligned while partly revealed, centered once fully revealed: with a 100px view,
        // height 60 gives -40 and height 160 gives 30.
        val translationY = if (height < viewHeight) height - viewHeight else (height - viewHeight) / 2
        view.translationY = translationY.toFloat()

        updateDragToRefresh()
    }

    override fun onStateChanged(state: RefreshView.ViewState) {
        this.state = state
        when (state) {
            RefreshView.ViewState.REFRESH -> onRefresh()
            RefreshView.ViewState.DRAG_TO_REFRESH -> updateDragToRefresh()
            else -> onIdle()
        }
    }

    private fun updateDragToRefresh() {
        if (state != RefreshView.ViewState.DRAG_TO_REFRESH) return
        onDragToRefresh(dragToRefreshFraction)
    }

    private val dragToRefreshFraction: Float
        get() {
            val refreshHeight = refreshHeight
            // E.g. a 100px view plus 60px extra gives refreshHeight 160, so height 80 yields 0.5,
            // and pulling beyond 160 stays at 1.
            return (height.toFloat() / refreshHeight).coerceIn(0F, 1F)
        }

    open fun onDragToRefresh(fraction: Float) {}

    open fun onRefresh() {}

    open fun onIdle() {}
}
