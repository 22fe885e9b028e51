/*
 * Draws a dimming layer over the view with the target area cut out, and lays out guide children
 * around that target. bind must run first: it stores the MaskBuilder, computes targetRect from the
 * target view plus edge padding, and adds each child tagged with its ChildTargetBuilder. onMeasure
 * and onLayout read those tags and pass targetRect and fullingRect to the MaskViewKtx helpers.
 * onDraw fills fullingRect and cuts the target shape out with an XOR paint. Touch handling records
 * whether a tap both began and ended inside targetRect.
 */
package io.belvinor.android.widget.guideview.mask

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.toRect
import io.belvinor.android.sdk.ktx.content.color
import io.belvinor.android.sdk.ktx.content.dip
import io.belvinor.android.widget.R
import io.belvinor.android.widget.guideview.domain.getViewAbsRect
import io.belvinor.android.widget.guideview.domain.getViewRect

class MaskView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * Target bounds after edge padding, set by bind; measuring, layout, drawing and touch checks
     * all read it.
     */
    private val targetRect = RectF()
    /**
     * Area the dim colour fills; it covers the whole view unless the builder sets
     * customFullingRect.
     */
    private val fullingRect = RectF()
    /**
     * Scratch rect reused for each child's layout bounds.
     */
    private val childRect = RectF()
    private val path = Path()
    private val fullingPaint = Paint()
    private val paint = Paint()

    /**
     * Position of the last ACTION_DOWN, compared again on ACTION_UP.
     */
    private val touchDown = PointF()
    /**
     * Location of the last tap that started and ended inside targetRect; null otherwise or after
     * clearTouchPoint.
     */
    var touchTargetPoint: PointF? = null
        private set

    private var maskBuilder = MaskBuilder()

    init {
        fullingPaint.isAntiAlias = true

        paint.color = context.color(R.color.widget_white)
        paint.isAntiAlias = true
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.XOR)

        isFocusable = true
        isFocusableInTouchMode = true
        // Focus taken here is released in onDetachedFromWindow.
        requestFocus()

        path.fillType = Path.FillType.EVEN_ODD

        setWillNotDraw(false)
        // XOR cut-out of the target shape needs a software layer
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = MeasureSpec.getSize(widthMeasureSpec)
        val h = MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(w, h)
        // With a custom fill area, fullingRect keeps whatever was set elsewhere; otherwise it
        // tracks the measured size.
        if (!maskBuilder.customFullingRect) {
            fullingRect.set(0f, 0f, w.toFloat(), h.toFloat())
            path.reset()
        }
        val childCount = childCount
        for (index in 0 until childCount) {
            val childView = getChildAt(index)
            // Children without a ChildTargetBuilder tag are neither measured here nor laid out in
            // onLayout.
            val childTargetBuilder = childView.getTag(R.id.widget_mask_view_child_options) as? ChildTargetBuilder ?: continue
            measureChild(
                childView,
                w.widthMeasureSpec(childTargetBuilder, targetRect.toRect(), measuredWidth),
                h.heightMeasureSpec(childTargetBuilder, targetRect.toRect(), measuredHeight)
            )
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val childCount = childCount
        for (index in 0 until childCount) {
            val childView = getChildAt(index)
            val childTargetBuilder = childView.getTag(R.id.widget_mask_view_child_options) as? ChildTargetBuilder ?: continue
            childRect.update(childTargetBuilder, childView, targetRect, fullingRect)
            childView.layout(childRect.left.toInt(), childRect.top.toInt(), childRect.right.toInt(), childRect.bottom.toInt())
        }
    }

    override fun onDraw(canvas: Canvas) {
        canvas.save()

        fullingPaint.color = context.color(maskBuilder.fullingColorRes)
        // Alpha is applied after the colour because setting the colour also replaces the paint's
        // alpha.
        fullingPaint.alpha = maskBuilder.fullingAlpha
        canvas.drawRect(fullingRect, fullingPaint)

        // When overlayTarget is set, no cut-out is drawn and the target stays dimmed like the
        // rest.
        if (!maskBuilder.overlayTarget) {
            path.reset()
            when (maskBuilder.style) {
                GraphStyle.ROUND_RECT -> {
                    canvas.drawRoundRect(targetRect, maskBuilder.corner, maskBuilder.corner, paint)
                }
                GraphStyle.CIRCLE -> {
                    // The radius is half the target's width, so the circle's diameter follows the
                    // width even when the target is not square.
                    canvas.drawCircle(
                        targetRect.centerX(),
                        targetRect.centerY(),
                        targetRect.width() / 2,
                        paint
                    )
                }
                else -> {
                }
            }
        }

        canvas.restore()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Any exception thrown by clearFocus is swallowed.
        runCatching {
            clearFocus()
        }
    }

    fun bind(targetView: View, maskBuilder: MaskBuilder) {
        // The builder must be stored before getOriginRect runs, because that method reads its
        // flags and offsets.
        this.maskBuilder = maskBuilder
        targetView.getOriginRect().apply {
            // Each side is pushed outward by its edge value converted with dip, enlarging the
            // highlighted area.
            left -= context.dip(maskBuilder.edgeLeftDp)
            top -= context.dip(maskBuilder.edgeTopDp)
            right += context.dip(maskBuilder.edgeRightDp)
            bottom += context.dip(maskBuilder.edgeBottomDp)
        }.also { targetRect.set(it) }
        removeAllViews()
        maskBuilder.childBuilderList.forEach { childBuilder ->
            if (childBuilder.position == Position.MATCH) {
                addView(childBuilder.targetView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            } else {
                addView(childBuilder.targetView)
            }
            // onMeasure and onLayout use this tag to find the child's placement rules.
            childBuilder.targetView.setTag(R.id.widget_mask_view_child_options, childBuilder)
        }
        requestLayout()
        invalidate()
    }

    private fun View.getOriginRect(): Rect {
        // Both helpers receive the same fullscreen flag and offsets; ignoreTargetPadding alone
        // decides which one runs.
        return if (maskBuilder.ignoreTargetPadding) {
            getViewAbsRect(maskBuilder.fullscreen, maskBuilder.offsetX, maskBuilder.offsetY)
        } else {
            getViewRect(maskBuilder.fullscreen, maskBuilder.offsetX, maskBuilder.offsetY)
        }
    }

    fun clearTouchPoint() {
        touchTargetPoint = null
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            touchDown.set(event.x, event.y)
        }
        if (event.action == MotionEvent.ACTION_UP) {
            // A tap counts only if both the down and the up fell inside the target; an existing
            // PointF is reused when present.
            if (targetRect.contains(event.x, event.y) && targetRect.contains(touchDown.x, touchDown.y)) {
                (touchTargetPoint ?: PointF()).also { touchTargetPoint = it }.set(event.x, event.y)
            } else {
                touchTargetPoint = null
            }
        }
        return super.onTouchEvent(event)
    }
}
