/*
 * Property delegate with two modes, fixed by its constructor. The MotionDetector form (mode 0)
 * starts false and schedules the detector's resetRunnable on changes. The RectF form (mode 1) only
 * vetoes values.
 */
package app.camera

import android.graphics.RectF
import app.camera.fragment.CameraController
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class StateProperty<T : Any> private constructor(private val state: Int, private val holder: Any, initialValue: T) : ObservableProperty<T>(initialValue) {

    constructor(holder: MotionDetector) : this(0, holder, false as T)

    constructor(rect: RectF, initialValue: RectF, controller: CameraController) : this(1, controller, initialValue as T)

    // Only accepts non-empty rectangles inside the controller's preview area
    override fun beforeChange(property: KProperty<*>, oldValue: T, newValue: T): Boolean = if (state != 1) super.beforeChange(property, oldValue, newValue) else !(newValue as RectF).isEmpty && (holder as CameraController).previewRect.contains(newValue)

    override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
        if (state != 0) {
            super.afterChange(property, oldValue, newValue)
            return
        }
        holder as MotionDetector
        val handler = holder.handler
        val runnable = holder.resetRunnable
        if (oldValue != newValue) {
            // afterChange runs after the store, so wasMoving takes the new value. E.g. going true
            // removes the runnable, and a later false, with wasMoving still true, posts
            // resetRunnable after 300 ms.
            if (newValue as Boolean) handler.removeCallbacks(runnable) else if (holder.wasMoving) handler.postDelayed(runnable, 300L)
            holder.wasMoving = holder.isMoving
        }
    }
}
