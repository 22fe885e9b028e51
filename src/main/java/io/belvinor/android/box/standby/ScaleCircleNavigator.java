package io.belvinor.android.box.standby;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;

import app.standby.StandbyMarker;

import net.lucode.hackware.magicindicator.NavigatorHelper;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

import app.analytics.WidgetUtils;

import app.bundle.BaseHelper;

/**
 * Row of page circles that grow and shift color toward the selected page.
 */
public class ScaleCircleNavigator extends View implements IPagerNavigator, NavigatorHelper.OnNavigatorScrollListener {
    public int normalCircleColor = 0xFFCCCCCC;
    public int selectedCircleColor = 0xFF888888;
    public int circleSpacing;
    public int minRadius;
    public int maxRadius;
    public int circleCount;
    public boolean touchable;
    public final Paint paint;
    public final ArrayList<PointF> circlePoints;
    public final SparseArray<Float> radii;
    public boolean followTouch = true;
    public final NavigatorHelper helper = new NavigatorHelper();
    public Interpolator interpolator = new LinearInterpolator();

    public ScaleCircleNavigator(Context context) {
        super(context);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePoints = new ArrayList<>();
        radii = new SparseArray<>();
        int mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        minRadius = BaseHelper.dipIntToPx(context, 3);
        maxRadius = BaseHelper.dipIntToPx(context, 5);
        circleSpacing = BaseHelper.dipIntToPx(context, 8);
        // Registers this view as the helper's scroll listener.
        helper.setNavigatorScrollListener(this);
        helper.setSkimOver(true);
    }

    public void setCircleClickListener(StandbyMarker listener) {
        if (!touchable) {
            touchable = true;
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        helper.onPageScrollStateChanged(state);
    }

    @Override
    public final void onPageScrolled(int committedIndex, float committedPositionOffset, int committedPositionOffsetPixels) {
        helper.onPageScrolled(committedIndex, committedPositionOffset, committedPositionOffsetPixels);
    }

    @Override
    public final void onPageSelected(int index) {
        helper.onPageSelected(index);
    }

    @Override
    public final void onDetachFromMagicIndicator() {
    }

    @Override
    public final void onEnter(float enterPercent, int index, int totalCount, boolean leftToRight) {
        if (followTouch) {
            // With radii of 3 and 5 px and linear interpolation, enterPercent 0.5 gives 3 + 2 *
            // 0.5 = 4.
            float radius = minRadius + (maxRadius - minRadius) * interpolator.getInterpolation(enterPercent);
            radii.put(index, radius);
            invalidate();
        }
    }

    @Override
    public final void onLeave(float leavePercent, int index, int totalCount, boolean leftToRight) {
        if (followTouch) {
            float radius = maxRadius + (minRadius - maxRadius) * interpolator.getInterpolation(leavePercent);
            radii.put(index, radius);
            invalidate();
        }
    }

    @Override
    public final void onSelected(int index, int totalCount) {
        // With followTouch off, radii snap to max on select and to min on deselect instead of
        // following the scroll.
        if (!followTouch) {
            radii.put(index, (float) maxRadius);
            invalidate();
        }
    }

    @Override
    public final void onDeselected(int index, int totalCount) {
        if (!followTouch) {
            radii.put(index, (float) minRadius);
            invalidate();
        }
    }

    /**
     * Neither the points nor the layout are rebuilt here. That happens in notifyDataSetChanged or
     * the next onLayout.
     */
    public void setCircleCount(int count) {
        circleCount = count;
        helper.setTotalCount(count);
    }

    public void setNormalCircleColor(int normalCircleColor) {
        this.normalCircleColor = normalCircleColor;
        invalidate();
    }

    public void setSelectedCircleColor(int selectedCircleColor) {
        this.selectedCircleColor = selectedCircleColor;
        invalidate();
    }

    public void setCircleSpacing(int circleSpacing) {
        this.circleSpacing = circleSpacing;
        calculatePoints();
        invalidate();
    }

    /**
     * Radii and spacing decide each circle's x position, so the points are rebuilt.
     */
    public void setMinRadius(int minRadius) {
        this.minRadius = minRadius;
        calculatePoints();
        invalidate();
    }

    public void setMaxRadius(int maxRadius) {
        this.maxRadius = maxRadius;
        calculatePoints();
        invalidate();
    }

    public void setFollowTouch(boolean followTouch) {
        this.followTouch = followTouch;
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    public float getMinRadius() {
        return minRadius;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        interpolator = startInterpolator;
        // Null falls back to linear, so onEnter and onLeave always have an interpolator.
        if (interpolator == null) {
            interpolator = new LinearInterpolator();
        }
    }

    public void setSkimOver(boolean skimOver) {
        helper.setSkimOver(skimOver);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        for (int i = 0, j = circlePoints.size(); i < j; i++) {
            PointF point = circlePoints.get(i);
            // Indexes never touched by a scroll or selection event draw at minRadius.
            float currentRadius = radii.get(i, (float) minRadius);
            // Runs from 0 at minRadius to 1 at maxRadius and picks the blend between the two
            // colors.
            float percent = (currentRadius - minRadius) / (maxRadius - minRadius);
            int color = WidgetUtils.INSTANCE.lerpColor(percent, normalCircleColor, selectedCircleColor);
            paint.setColor(color);
            // Drawn at the current vertical center rather than the stored point's y.
            canvas.drawCircle(point.x, getHeight() / 2f, currentRadius, paint);
        }
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        calculatePoints();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        switch (widthMode) {
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                if (circleCount <= 0) {
                    width = 0 + getPaddingLeft() + getPaddingRight();
                } else {
                    // One circle at full size plus the rest at minimum, with gaps between them.
                    // For 3 circles, min 3, max 5 and spacing 8: 12 + 10 + 16 = 38 plus padding.
                    width = 0 + (circleCount - 1) * 2 * minRadius + 2 * maxRadius + (circleCount - 1) * circleSpacing + getPaddingLeft() + getPaddingRight();
                }
                break;
            case MeasureSpec.EXACTLY:
                width = widthSize;
                break;
        }
        int height = 0;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        switch (heightMode) {
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                // Fits one full-size circle: 10 px for a maxRadius of 5, plus padding.
                height += 2 * maxRadius + getPaddingTop() + getPaddingBottom();
                break;
            case MeasureSpec.EXACTLY:
                height = heightSize;
                break;
        }
        setMeasuredDimension(width, height);
    }

    public final void calculatePoints() {
        circlePoints.clear();
        if (circleCount <= 0) {
            return;
        }
        // The height is 0 before the first layout, and onLayout recomputes the points.
        int centerY = Math.round(getHeight() / 2f);
        // Starting at maxRadius past the left padding keeps the first circle inside the view when
        // it is enlarged. With min 3, max 5 and spacing 8, the centers are 5, 19 and 33.
        int cursorX = maxRadius;
        int itemWidth = minRadius * 2 + circleSpacing;
        cursorX += getPaddingLeft();
        for (int i = 0; i < circleCount; i++) {
            circlePoints.add(new PointF(cursorX, centerY));
            cursorX += itemWidth;
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        if (e.getAction() == MotionEvent.ACTION_DOWN && touchable) {
            // Consuming the down event lets this view receive the rest of the gesture.
            return true;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public final void notifyDataSetChanged() {
        calculatePoints();
        // The circle count may have changed, and the measured width depends on it.
        requestLayout();
    }
}
