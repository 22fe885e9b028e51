/*
 * Draws three circles in a row whose sizes pulse, as an animatable loading indicator. start builds
 * three looping animators once and wires each through a DotUpdateListener kept in listeners. draw
 * reads each dot's current factor from the ScaleDotsDrawable scales array, so draw and start only
 * work when this is a ScaleDotsDrawable. onBoundsChange must run before draw, because draw
 * measures from bounds.
 */
package loading;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.HashMap;

import loading.dots.DotUpdateListener;
import loading.dots.ScaleDotsDrawable;

public abstract class DotsDrawable extends Drawable implements Animatable {
    public static final Rect EMPTY_BOUNDS = new Rect();

    public Paint paint;
    public Rect bounds;
    public int alpha;
    public boolean started;
    public ArrayList<ValueAnimator> animators;
    public HashMap<ValueAnimator, ValueAnimator.AnimatorUpdateListener> listeners;


    @Override
    public final void draw(Canvas canvas) {
        Paint paint = this.paint;
        ScaleDotsDrawable dots = (ScaleDotsDrawable) this;
        // Three dots in a row, separated by 4px gaps, centred in the bounds
        float radius = (Math.min(dots.bounds.width(), dots.bounds.height()) - 8.0F) / 6.0F;
        float centerX = dots.bounds.left + dots.bounds.width() / 2;
        float diameter = 2.0F * radius;
        // startX places the first dot one diameter plus one gap left of centre, so dot 1 lands on
        // centerX and dot 2 the same distance to the right.
        float startX = centerX - (diameter + 4.0F);
        float centerY = dots.bounds.top + dots.bounds.height() / 2;
        for (int i = 0; i < 3; i++) {
            // save and restore keep one dot's translate and scale from carrying into the next dot.
            canvas.save();
            float index = i;
            canvas.translate(index * 4.0F + (diameter * index + startX), centerY);
            float scale = dots.scales[i];
            canvas.scale(scale, scale);
            canvas.drawCircle(0.0F, 0.0F, radius, paint);
            canvas.restore();
        }
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        // Empty implementation
    }

    @Override
    public final void onBoundsChange(Rect newBounds) {
        super.onBoundsChange(newBounds);

        // A new Rect is kept, so later changes to the caller's rect do not move the dots.
        bounds = new Rect(newBounds.left, newBounds.top, newBounds.right, newBounds.bottom);
    }

    @Override
    public final void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    @Override
    public final int getAlpha() {
        return alpha;
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public final boolean isRunning() {
        // Only the first animator's state is reported, and an empty list gives false.
        for (ValueAnimator animator : animators) {
            return animator.isRunning();
        }
        return false;
    }

    @Override
    public final void start() {
        if (!started) {
            DotsDrawable drawable = (ScaleDotsDrawable) this;
            ArrayList<ValueAnimator> list = new ArrayList<>();
            int[] delays = {120, 240, 360};
            for (int i = 0; i < 3; i++) {
                // Each dot shrinks to 30% and back over 750 ms and repeats forever; the 120 ms
                // stagger makes the dots pulse in sequence.
                ValueAnimator animator = ValueAnimator.ofFloat(1.0F, 0.3F, 1.0F);
                animator.setDuration(750L);
                animator.setRepeatCount(-1);
                animator.setStartDelay(delays[i]);
                DotUpdateListener listener = new DotUpdateListener(drawable, i, 0);
                drawable.listeners.put(animator, listener);
                list.add(animator);
            }
            animators = list;
            started = true;
        }

        // Returns early when the first animator is already started, so repeated start calls
        // neither reset the pulse nor add listeners twice.
        if (animators == null || animators.iterator().hasNext() && animators.iterator().next().isStarted()) {
            return;
        }

        for (int i = 0; i < animators.size(); i++) {
            ValueAnimator animator = animators.get(i);
            ValueAnimator.AnimatorUpdateListener updateListener = listeners.get(animator);

            // Listeners are added again on every start because stop removes them all.
            if (updateListener != null) {
                animator.addUpdateListener(updateListener);
            }

            animator.start();
        }
        invalidateSelf();
    }

    @Override
    public final void stop() {
        if (animators != null) for (ValueAnimator animator : animators) {
            if (animator != null && animator.isStarted()) {
                // The listener stays in the map, so a later start can attach it again.
                animator.removeAllUpdateListeners();
                animator.end();
            }
        }
    }


}
