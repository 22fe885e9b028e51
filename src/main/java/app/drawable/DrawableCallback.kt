/*
 * Forwards a Drawable's redraw and scheduling requests: an invalidation bumps the holder's frame
 * counter and recomputes its size, and scheduled runnables go to the main handler.
 */
package app.drawable

import android.graphics.drawable.Drawable

/**
 * 绑定Drawable，用于重绘
 */
internal class DrawableCallback(val holder: BitmapTransform) : Drawable.Callback {

    override fun invalidateDrawable(drawable: Drawable) {
        // 更新frame，触发重绘
        holder.frame.value += 1
        holder.size.value = holder.transform.computeSize()
    }

    /**
     * `when` is an uptime timestamp, which is what postAtTime expects.
     */
    override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {
        mainHandler.value.postAtTime(what, `when`)
    }

    override fun unscheduleDrawable(who: Drawable, what: Runnable) {
        mainHandler.value.removeCallbacks(what)
    }
}
