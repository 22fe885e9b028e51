/*
 * Turns touches on a TextureView into tap and zoom callbacks, installing itself as the view's
 * touch listener on construction. A one-finger down calls onTap. With two or more fingers, the
 * change in spacing between pointers 0 and 1 adjusts a zoom level that persists across gestures.
 */
package app.gesture

import android.view.MotionEvent
import android.view.TextureView
import android.view.View
import app.bundle.clampFloat
import kotlin.math.hypot

class PinchZoomListener(textureView: TextureView, private val onTap: () -> Boolean, private val onZoom: (Float) -> Unit) : View.OnTouchListener {
    private var scale = 0f
    private var lastDistance = 0f

    init {
        textureView.setOnTouchListener(this)
    }

    private fun pinchDistance(event: MotionEvent) =
        if (event.pointerCount >= 2) {
            val x = (event.getX(0) - event.getX(1)).toDouble()
            val y = (event.getY(0) - event.getY(1)).toDouble()
            hypot(x, y).toFloat()
        } else -1f

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val pointerCount = event.pointerCount
        if (pointerCount == 1) {
            if (event.action == MotionEvent.ACTION_DOWN) {
                onTap()
                return true
            }
        } else if (pointerCount >= 2) {
            // ACTION_MASK strips the pointer index, so POINTER_DOWN matches whichever finger
            // lands.
            when (MotionEvent.ACTION_MASK and event.action) {
                MotionEvent.ACTION_POINTER_DOWN -> {
                    lastDistance = pinchDistance(event)
                }
                MotionEvent.ACTION_MOVE -> {
                    val newDistance = pinchDistance(event)
                    // A spacing change of 1000 px covers the full 0..1 range. Spreading from 200
                    // to 450 px adds 0.25 before clampFloat bounds the sum.
                    val scaleStep = (newDistance - lastDistance) / 1000
                    scale = clampFloat(scale + scaleStep, 0f, 1f)
                    onZoom(scale)
                    lastDistance = newDistance
                }
            }
        }

        return true
    }
}
