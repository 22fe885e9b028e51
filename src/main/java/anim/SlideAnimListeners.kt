package anim

import android.view.View
import java.util.WeakHashMap

// The slide-animation listeners of each view, held weakly so a dropped view frees its listeners.
private val slideAnimListeners = WeakHashMap<View, MutableList<(View, Float) -> Unit>>()

/**
 * Registers [listener] for this view's slide animation: it is told the view and the animated
 * fraction (0..1) of every frame that [dispatchSlideAnim] reports.
 */
fun View.addOnSlideAnimListener(listener: (View, Float) -> Unit) {
    slideAnimListeners.getOrPut(this) { mutableListOf() }.add(listener)
}

/** Reports one frame of this view's slide animation to its listeners. */
fun View.dispatchSlideAnim(fraction: Float) {
    slideAnimListeners[this]?.toList()?.forEach { it(this, fraction) }
}
