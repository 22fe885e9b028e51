/*
 * Tracks the pull-to-refresh offset of a RefreshLayout and the state that offset implies.
 * consumeScroll damps and clamps scroll deltas, and animateTo animates the offset over 250 ms;
 * both end in setOffset, which notifies the offset callbacks and re-resolves the state from
 * defaultState. updateState maps a requested state to a displayed one, picks between two pulling
 * codes by the header's trigger offset, and tells the header of each change.
 */
package app.markread.callback;

import app.dispatch.SwitchLambda;

import app.push.image.EnumOrdinal;

import kotlin.NoWhenBranchMatchedException;

import android.animation.ValueAnimator;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import io.belvinor.android.widget.refresh.RefreshLayout;

import java.util.LinkedHashSet;
import java.util.Set;


import app.drink.SwitchRunnable;

import app.home.TargetAnimatorListener;

import app.album.publish.LottieProgressHelper;

import kotlin.ranges.RangesKt;

import kotlin.collections.CollectionsKt;

public final class RefreshHelper {
    public ValueAnimator animator;
    /**
     * When null, the trigger offset counts as 0.
     */
    public LottieProgressHelper calculate;
    public SwitchRunnable callback;
    public final LinkedHashSet callbacks = new LinkedHashSet();
    public final FrameLayout container;
    public int defaultState;
    /**
     * Starts at 0 and is not set in this class; while it is 0, every scroll clamps the offset to
     * 0.
     */
    public int maxOffset;
    public int offset;
    public int state;

    public RefreshHelper(RefreshLayout refreshLayout) {
        FrameLayout frameLayout = new FrameLayout(refreshLayout.getContext());
        // -1 is MATCH_PARENT for both sizes, so the container fills the layout it is added to.
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        refreshLayout.addView(frameLayout);
        this.container = frameLayout;
        this.defaultState = 1;
        this.callbacks.add(new SwitchLambda(this, 9));
    }

    public final void animateTo(int target, kotlin.jvm.functions.Function0 onEnd) {
        ValueAnimator previous = this.animator;
        // Listeners are removed first because cancel still reports an end, which would run the
        // superseded onEnd.
        if (previous != null) {
            previous.removeAllListeners();
            previous.removeAllUpdateListeners();
            previous.cancel();
            this.animator = null;
        }
        int current = this.offset;
        // If the offset is already at the target, onEnd runs at once and synchronously.
        if (current == target) {
            onEnd.invoke();
            return;
        }
        ValueAnimator valueAnimator = ValueAnimator.ofInt(current, target);
        valueAnimator.setDuration(250L);
        valueAnimator.addUpdateListener(animation -> setOffset((Integer) animation.getAnimatedValue()));
        valueAnimator.addListener(new TargetAnimatorListener(onEnd));
        valueAnimator.start();
        this.animator = valueAnimator;
    }

    /**
     * Applies a scroll delta to the offset and returns the part that was consumed.
     */
    public final int consumeScroll(int dy) {
        int delta = -dy;
        int current = this.offset;
        if (delta > 0) {
            LottieProgressHelper header = this.calculate;
            // Only pulls (negative dy) are damped. Example: maxOffset 600, trigger 200, offset
            // 300, dy -50 gives a divisor of 1.25 + 3 = 4.25, so 50/4.25 truncates to 11; below
            // the trigger the divisor is 1.25, so 50 becomes 40.
            int trigger = header == null ? 0 : header.getTriggerOffset();
            int latest = this.offset;
            // pulling beyond the trigger offset gets stiffer the further it goes
            delta = (int) (delta / ((latest > trigger ? latest * 6.0F / this.maxOffset : 0.0F) + 1.25F));
        }
        int newOffset = RangesKt.coerceIn(current + delta, 0, this.maxOffset);
        // Returns the damped change with dy's sign, not the raw dy, so the example above returns
        // -11. Scrolling back from 30 with dy 50 clamps to 0 and returns 30.
        int consumed = -(newOffset - this.offset);
        setOffset(newOffset);
        // Reaching zero resets the default state to 1.
        if (newOffset == 0) {
            setDefaultState(1);
        }
        return consumed;
    }

    /**
     * Resolves the displayed state from the requested one; pulling states depend on
     * whether the trigger offset has been reached.
     */
    public final void updateState(int requestedState) {
        int newState;
        // By the value EnumOrdinal.ordinal returns: 0 shows 1, 2 and 4 show 5, and 3 shows 3. 1
        // and 5 show 4 at or past the trigger and 2 otherwise, so offset 250 with trigger 200
        // gives 4.
        switch (EnumOrdinal.ordinal(requestedState)) {
            case 0:
                newState = 1;
                break;
            case 2:
            case 4:
                newState = 5;
                break;
            case 3:
                newState = 3;
                break;
            case 1:
            case 5: {
                int current = this.offset;
                LottieProgressHelper header = this.calculate;
                newState = current >= (header == null ? 0 : header.getTriggerOffset()) ? 4 : 2;
                break;
            }
            default:
                throw new NoWhenBranchMatchedException();
        }
        if (newState != this.state) {
            this.state = newState;
            LottieProgressHelper header = this.calculate;
            if (header != null) {
                header.onStateChanged(newState);
            }
        }
    }

    public final void setOffset(int newOffset) {
        // An equal offset fires no callbacks and leaves the state alone.
        if (this.offset != newOffset) {
            this.offset = newOffset;
            // iterate over a copy so listeners may change the set
            for (kotlin.jvm.functions.Function1 listener : (Set<kotlin.jvm.functions.Function1>) CollectionsKt.toSet(this.callbacks)) {
                listener.invoke(newOffset);
            }
            // This lets a pulling state flip between 2 and 4 as the offset crosses the trigger.
            updateState(this.defaultState);
        }
    }

    public final void setDefaultState(int newState) {
        this.defaultState = newState;
        updateState(newState);
    }

    /** The pull header (RefreshLayout's name for calculate). */
    public final LottieProgressHelper getIndicator() {
        return calculate;
    }

    /** RefreshLayout's name for consumeScroll: applies dy to the offset, returns the consumed part. */
    public final int scrollBy(int dy) {
        return consumeScroll(dy);
    }
}
