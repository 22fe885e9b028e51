package loading.dots;

import android.animation.ValueAnimator;

import loading.DotsDrawable;

/**
 * Copies one dot's animated scale into the drawable and redraws it.
 */
public final class DotUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final DotsDrawable drawable;
    public final int index;
    public final int kind;

    public DotUpdateListener(DotsDrawable drawable, int index, int kind) {
        this.drawable = drawable;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        ScaleDotsDrawable dots = (ScaleDotsDrawable) this.drawable;
        dots.scales[this.index] = (Float) animation.getAnimatedValue();
        dots.invalidateSelf();
    }
}
