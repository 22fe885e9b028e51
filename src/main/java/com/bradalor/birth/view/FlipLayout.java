package com.bradalor.birth.view;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.widget.FrameLayout;

/**
 * Shows its first child as the front face and its second as the back, and turns between them with
 * a 300 ms decelerating flip about the vertical axis. The faces swap halfway; when the flip ends the
 * IViewEventCallback is told which face is now showing. A flip asked for while one runs is dropped.
 */
public class FlipLayout extends FrameLayout implements Animation.AnimationListener {

    private final FlipAnimation flipAnimation = new FlipAnimation();
    private View mFrontView;
    private View mBackView;
    private boolean animating;
    private boolean showingBack;
    private IViewEventCallback viewEventCallBack;

    public FlipLayout(Context context) {
        this(context, null);
    }

    public FlipLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        flipAnimation.setAnimationListener(this);
        flipAnimation.setInterpolator(new DecelerateInterpolator());
        flipAnimation.setDuration(300L);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 2) {
            throw new IllegalStateException("FlipLayout can host only two direct children");
        }
        mFrontView = getChildAt(0);
        mBackView = getChildAt(1);
    }

    public View getmFrontView() {
        return mFrontView;
    }

    public View getmBackView() {
        return mBackView;
    }

    public void setViewEventCallBack(IViewEventCallback callBack) {
        this.viewEventCallBack = callBack;
    }

    public void startFlipView() {
        if (animating) {
            return;
        }
        animating = true;
        flipAnimation.swapped = false;
        startAnimation(flipAnimation);
    }

    @Override
    public void onAnimationStart(Animation animation) {
        animating = true;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        showingBack = !showingBack;
        if (viewEventCallBack != null) {
            if (showingBack) {
                viewEventCallBack.onBackViewOpened();
            } else {
                viewEventCallBack.onFrontViewOpened();
            }
        }
        animating = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    /** Turns the layout half a turn, swapping the visible face at the midpoint. */
    private class FlipAnimation extends Animation {
        private Camera camera;
        private float centerX;
        private float centerY;
        boolean swapped;

        FlipAnimation() {
            setFillAfter(true);
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            camera = new Camera();
            centerX = width / 2f;
            centerY = height / 2f;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            double radians = Math.PI * interpolatedTime;
            float degrees = (float) (-180.0 * interpolatedTime);
            if (showingBack) {
                degrees = -degrees;
            }
            if (interpolatedTime >= 0.5f) {
                degrees += showingBack ? 180f : -180f;
                if (!swapped && mFrontView != null && mBackView != null) {
                    // the face shown after this flip is the one hidden before it
                    mFrontView.setVisibility(showingBack ? View.VISIBLE : View.GONE);
                    mBackView.setVisibility(showingBack ? View.GONE : View.VISIBLE);
                    swapped = true;
                }
            }
            Matrix matrix = t.getMatrix();
            camera.save();
            camera.translate(0f, 0f, (float) (Math.sin(radians) * 150.0));
            camera.rotateY(degrees);
            camera.getMatrix(matrix);
            camera.restore();
            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);
        }
    }
}
