/*
 * Draws a row of page dots that follows a pager. The pager callbacks go to NavigatorHelper, which
 * calls back onEnter, onLeave, onSelected and onDeselected. Those callbacks store a per-page
 * radius in radii between minRadius and maxRadius. onDraw turns each stored radius into a blend of
 * the normal and selected colors while drawing every dot at fixedRadius. followTouch picks the
 * mode: when true the radius tracks scroll progress, and when false it jumps to max or min on
 * selection. Dot centers depend on height, padding, spacing and radii, so layoutCircles runs again
 * on layout and when those setters change.
 */
package io.belvinor.android.box.ui.guide

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.util.SparseArray
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator

import app.guide.UserGuideMarker

import app.analytics.WidgetUtils

import app.bundle.BaseHelper

import net.lucode.hackware.magicindicator.abs.IPagerNavigator
import net.lucode.hackware.magicindicator.NavigatorHelper

import net.lucode.hackware.magicindicator.NavigatorHelper.OnNavigatorScrollListener

/**
 * Page dots for the gallery. Pager events go to NavigatorHelper, and the slide callbacks set each dot's
 * radius, which picks its color.
 */
class BoxCircleNavigator(context: FeatureGalleryActivity) : View(context), OnNavigatorScrollListener, IPagerNavigator {

    /**
     * Setting the count does not recompute circlePoints; that happens on the next layoutCircles,
     * called from onLayout or notifyDataSetChanged.
     */
    var circleCount: Int = 0
        set(value) {
            field = value
            // Keeps NavigatorHelper's page count equal to the number of dots.
            pageHelper.setTotalCount(value)
        }
    var circleSpacing: Int = BaseHelper.dipIntToPx(context, 8)
        set(value) {
            field = value
            layoutCircles()
            invalidate()
        }
    var normalCircleColor = 0xffcccccc.toInt()
        set(value) {
            field = value
            invalidate()
        }
    var selectedCircleColor = 0xFF888888.toInt()
        set(value) {
            field = value
            invalidate()
        }
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val circlePoints = ArrayList<PointF>()
    /**
     * Holds a radius per page index; onDraw treats a page with no entry as minRadius.
     */
    private val radii = SparseArray<Float>()

    var followTouch = true
    private val pageHelper = NavigatorHelper()

    private var interpolator: Interpolator = LinearInterpolator()

    var fixedRadius = 10f
    var minRadius = BaseHelper.dipIntToPx(context, 3)
        set(value) {
            field = value
            layoutCircles()
            invalidate()
        }

    var maxRadius = BaseHelper.dipIntToPx(context, 5)
        set(value) {
            field = value
            layoutCircles()
            invalidate()
        }

    init {
        val scaledTouchSlop = ViewConfiguration.get(context).scaledTouchSlop
        pageHelper.setNavigatorScrollListener(this)
        pageHelper.setSkimOver(true)
    }

    override fun onEnter(
        progress: Float,
        currentPage: Int,
        nextPage: Int,
        leftToRight: Boolean
    ) {
        if (followTouch) {
            // The radius grows from minRadius toward maxRadius as progress rises. With min 3, max
            // 5 and a linear interpolator, progress 0.5 gives 4.
            val rightRadius = (maxRadius - minRadius) * interpolator.getInterpolation(progress) + minRadius
            radii.put(currentPage, rightRadius)
            invalidate()
        }
    }

    override fun onLeave(
        progress: Float,
        currentPage: Int,
        nextPage: Int,
        leftToRight: Boolean
    ) {
        if (followTouch) {
            // Mirrors onEnter, shrinking from maxRadius toward minRadius: progress 0.5 with min 3
            // and max 5 also gives 4.
            val leftRadius = (minRadius - maxRadius) * interpolator.getInterpolation(progress) + maxRadius
            radii.put(currentPage, leftRadius)
            invalidate()
        }
    }

    override fun onDeselected(pos: Int, prevPos: Int) {
        // Acts only when followTouch is off, where selection snaps the radius instead of tracking
        // the scroll.
        if (!followTouch) {
            radii.put(pos, minRadius.toFloat())
            invalidate()
        }
    }

    override fun notifyDataSetChanged() {
        layoutCircles()
        requestLayout()
    }

    override fun onDetachFromMagicIndicator() {
    }

    override fun onSelected(pos: Int, prevPos: Int) {
        if (!followTouch) {
            radii.put(pos, maxRadius.toFloat())
            invalidate()
        }
    }

    fun layoutCircles() {
        circlePoints.clear()
        if (circleCount > 0) {
            val centerY = Math.round(height / 2.0f)
            // Centers step by one small dot plus the spacing, and the first center sits maxRadius
            // in from the left padding. With padding 0, max 5, min 3 and spacing 8, the centers
            // fall at 5, 19 and 33.
            val middleSpace = minRadius * 2 + circleSpacing
            var currentCenterX = (paddingLeft + maxRadius).toFloat()
            for (i in 0 until circleCount) {
                val point = PointF(currentCenterX, centerY.toFloat())
                circlePoints.add(point)
                currentCenterX += middleSpace
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        for (i in 0 until circlePoints.size) {
            val point = circlePoints[i]
            // (radius - min) / (max - min) maps the radius to 0..1 for the color blend. Radius 4
            // between 3 and 5 gives 0.5, halfway between the two colors.
            val radius = radii.get(i, minRadius.toFloat())
            val color = WidgetUtils.lerpColor(
                (radius - minRadius) / (maxRadius - minRadius),
                normalCircleColor,
                selectedCircleColor
            )
            paint.color = color
            // Every dot is drawn at fixedRadius; only its color reflects the stored page radius.
            canvas.drawCircle(point.x, height / 2.0f, fixedRadius, paint)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        layoutCircles()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var resultWidth: Int
        val modeWidth = View.MeasureSpec.getMode(widthMeasureSpec)
        val sizeWidth = View.MeasureSpec.getSize(widthMeasureSpec)
        when (modeWidth) {
            View.MeasureSpec.AT_MOST, View.MeasureSpec.UNSPECIFIED -> {
                // The wrap width is one large dot, count-1 small dots and the gaps between them,
                // plus padding. Five dots with max 4, min 3 and spacing 8 give 8 + 24 + 32 = 64,
                // plus padding.
                if (circleCount <= 0) {
                    resultWidth = paddingLeft + paddingRight
                } else {
                    resultWidth =
                        (maxRadius * 2 + (circleCount - 1) * minRadius * 2 + (circleCount - 1) * circleSpacing) + paddingLeft + paddingRight
                }
            }
            View.MeasureSpec.EXACTLY -> resultWidth = sizeWidth
            else -> resultWidth = 0
        }

        var resultHeight: Int
        val modeHeight = View.MeasureSpec.getMode(heightMeasureSpec)
        val sizeHeight = View.MeasureSpec.getSize(heightMeasureSpec)
        when (modeHeight) {
            // The wrap height fits one dot of maxRadius plus vertical padding.
            View.MeasureSpec.AT_MOST, View.MeasureSpec.UNSPECIFIED -> resultHeight =
                maxRadius * 2 + paddingTop + paddingBottom
            View.MeasureSpec.EXACTLY -> resultHeight = sizeHeight
            else -> resultHeight = 0
        }

        setMeasuredDimension(resultWidth, resultHeight)
    }

    override fun onPageScrollStateChanged(state: Int) {
        pageHelper.onPageScrollStateChanged(state)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        pageHelper.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        pageHelper.onPageSelected(position)
    }

    var touchable = false

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val curX = event.x
        val curY = event.y
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // When touchable is set, ACTION_DOWN is consumed so the rest of the gesture comes
                // to this view; otherwise View's default handling applies.
                if (touchable) {
                    true
                } else {
                    super.onTouchEvent(event)
                }
            }
            else -> super.onTouchEvent(event)
        }
    }

    /**
     * Only switches touchable on, which makes onTouchEvent claim touches.
     */
    fun setCircleClickListener(listener: UserGuideMarker?) {
        if (!touchable) {
            touchable = true
        }
    }

    fun setSkimOver(skimOver: Boolean) {
        pageHelper.setSkimOver(skimOver)
    }

    fun setStartInterpolator(startInterpolator: Interpolator?) {
        // Null falls back to linear, so onEnter and onLeave always have an interpolator.
        this.interpolator = startInterpolator ?: LinearInterpolator()
    }

}
