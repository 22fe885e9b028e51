/*
 * Decides for each item view whether enough of it lies inside the parent's visible rect. It passes
 * visibility, window focus and attach state to an InternalReadStateHandler. RVReadStateHandler
 * sends EVENT_SCROLL with the padded rect and EVENT_FOCUS with a Boolean. A scroll event also
 * calls the scroll listener with the view and that rect.
 */
package io.belvinor.android.widget.markread

import android.graphics.Rect
import android.view.View
import kotlin.math.max
import kotlin.math.min

class VHReadStateHandler(private val view: View) {

    /**
     * Minimum width and height fractions. Both must be strictly exceeded, so the default of 0
     * treats any overlap as visible.
     */
    private var validHoriVertRatios = 0f to 0f

    fun setValidVisibleRatios(validWidthHeightRatios: Pair<Float, Float>) {
        validHoriVertRatios = validWidthHeightRatios
    }

    /**
     * The listener is read when the callback fires, so a listener set after construction still
     * receives calls.
     */
    private val internalHandler = InternalReadStateHandler { visible ->
        onFocusChangeListener?.invoke(visible)
    }

    var pos: Int = -1

    private var onFocusChangeListener: ((focus: Boolean) -> Unit)? = null
    fun setOnFocusChangeListener(listener: (focus: Boolean) -> Unit) {
        this.onFocusChangeListener = listener
    }

    private var onScrollListener: ((itemView: View, parentR: Rect) -> Unit)? = null

    fun setOnScrollListener(listener: (itemView: View, parentR: Rect) -> Unit) {
        onScrollListener = listener
    }

    fun setOnFocusWithoutVisibleChangeListener(listener: (focus: Boolean) -> Unit) {
        internalHandler.setOnFocusWithoutVisibleChangeListener(listener)
    }

    fun attachToWindow() {
        // Each attach calls reset first, so state kept since the last detach is cleared before
        // attaching.
        internalHandler.reset()
        internalHandler.setAttached(true)
    }

    /**
     * Only marks the handler as detached; its state is kept until the next attach resets it.
     */
    fun detachFromWindow() {
        internalHandler.setAttached(false)
    }

    fun dispatchEvent(@EVENT event: Int, param: Any?) {
        when (event) {
            EVENT_SCROLL -> {
                // If the param has the wrong type, the event is dropped without any callback.
                val viewParentR = param as? Rect ?: return
                internalHandler.setVisible(
                    checkIsVisible(viewParentR)
                )
                onScrollListener?.invoke(view, viewParentR)
            }
            EVENT_FOCUS -> {
                internalHandler.setHasWindowFocus(param as? Boolean ?: return)
            }
        }
    }

    private fun checkIsVisible(parentR: Rect): Boolean {
        val validHoriRatio = computeVisibleRatio(false, parentR)
        val validVertRatio = computeVisibleRatio(true, parentR)
        return validHoriRatio > validHoriVertRatios.first && validVertRatio > validHoriVertRatios.second
    }

    private fun computeVisibleRatio(isVertical: Boolean, containerRect: Rect): Float {
        val viewSize = if (isVertical) view.height else view.width
        val containerSize = if (isVertical) containerRect.height() else containerRect.width()
        // Example: height 100, top -40, bottom 60 and container height 500 give (min(500,60) -
        // max(0,-40)) / 100 = 0.6. A zero size gives 0.
        return if (viewSize <= 0 || containerSize <= 0) 0f
        else {
            (min(containerSize, if (isVertical) view.bottom else view.right)
                - max(0, if (isVertical) view.top else view.left)).toFloat() / viewSize
        }
    }

    companion object {

        // 滚动
        internal const val EVENT_SCROLL = 0

        internal const val EVENT_FOCUS = 1
    }

    @Retention(AnnotationRetention.SOURCE)
    private annotation class EVENT
}
