package guide.predraw

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.doOnLayout
import androidx.fragment.app.Fragment
import guide.GuideTip

/**
 * A guide shown over [fragment]'s activity: each page dims the screen, cuts a highlight around
 * the views its tips point at and shows each tip's layout beside its view. A tap moves to the next
 * page; after the last one the overlay is removed and [animation] (the "guide shown" callback) runs.
 * [show] waits for the fragment's root view to be drawn once ([PreDrawTask]) before [perform] runs.
 */
class PendingAction(private val fragment: Fragment) {

    /** Each page's tips (GuideTip items). */
    val pages = ArrayList<List<*>>()

    var isShowing = false

    /** True between [show] and the pre-draw [perform]. */
    var pending = false

    var animation: (() -> Any?)? = null

    val overlayView: FrameLayout by lazy { GuideOverlay(fragment.requireContext()) }

    private var pageIndex = 0

    fun show() {
        if (isShowing || pages.isEmpty()) return
        pending = true
        val root = fragment.requireView()
        OneShotPreDrawListener.add(root, PreDrawTask(root, this, 0))
        root.invalidate()
    }

    fun perform() {
        if (!pending) return
        pending = false
        val decor = fragment.activity?.window?.decorView as? ViewGroup ?: return
        if (!isShowing) {
            isShowing = true
            pageIndex = 0
            decor.addView(overlayView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            overlayView.setOnClickListener { nextPage() }
        }
        overlayView.doOnLayout { showPage() }
    }

    private fun showPage() {
        val overlay = overlayView as GuideOverlay
        overlay.removeAllViews()
        val tips = pages.getOrNull(pageIndex)?.filterIsInstance<GuideTip>() ?: return dismiss()
        overlay.tips = tips
        val overlayLocation = IntArray(2).also { overlay.getLocationInWindow(it) }
        for (tip in tips) {
            val location = IntArray(2).also { tip.view.getLocationInWindow(it) }
            val spacing = tip.shape?.spacing ?: 0f
            val bounds = RectF(
                location[0] - overlayLocation[0] - spacing,
                location[1] - overlayLocation[1] - spacing,
                location[0] - overlayLocation[0] + tip.view.width + spacing,
                location[1] - overlayLocation[1] + tip.view.height + spacing
            )
            tip.shape?.bounds = bounds
            if (tip.layoutRes == 0) continue
            val tipView = LayoutInflater.from(overlay.context).inflate(tip.layoutRes, overlay, false)
            overlay.addView(tipView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            tipView.doOnLayout {
                // Centred on the target, above it when there is room (the tabs sit at the bottom), else below.
                it.x = (bounds.centerX() - it.width / 2f).coerceIn(0f, (overlay.width - it.width).coerceAtLeast(0).toFloat())
                val above = bounds.top - tip.offset - it.height
                it.y = if (above >= 0f) above else bounds.bottom + tip.offset
            }
        }
        overlay.invalidate()
    }

    private fun nextPage() {
        pageIndex++
        if (pageIndex < pages.size) showPage() else dismiss()
    }

    private fun dismiss() {
        (overlayView.parent as? ViewGroup)?.removeView(overlayView)
        isShowing = false
        pages.clear()
        animation?.invoke()
    }

    /** Draws the page background (set by the caller) with the tips' highlights cut out of it. */
    private class GuideOverlay(context: Context) : FrameLayout(context) {
        var tips: List<GuideTip> = emptyList()

        init {
            setWillNotDraw(false)
            // The cut-out needs its own layer so CLEAR shows the screen below.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            for (tip in tips) {
                val shape = tip.shape ?: continue
                val bounds = shape.bounds ?: continue
                val paint = Paint(shape.paint).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }
                canvas.drawRoundRect(bounds, shape.size, shape.size, paint)
            }
        }
    }
}
