/*
 * Changes a view's visibility around an animation, chosen by kind. Kinds 0 and 1 make the view
 * visible when the animation starts, and kind 2 sets it GONE when the animation ends. Any other
 * kind makes the view visible at start and resets it to full scale at half alpha. Cancel and
 * repeat events cause no change for any kind.
 */
package app.island;

import android.animation.Animator;
import android.view.View;

public final class ViewVisibilityAnimatorListener implements Animator.AnimatorListener {
    public final int kind;
    public final View view;

    public ViewVisibilityAnimatorListener(View view, int i) {
        kind = i;
        this.view = view;
    }

    private final void attach(Animator a) {
    }

    private final void brighten(Animator a) {
    }

    private final void detach(Animator a) {
    }

    private final void dim(Animator a) {
    }

    private final void fade(Animator a) {
    }

    private final void pulse(Animator a) {
    }

    private final void disarm(Animator a) {
    }

    private final void arm(Animator a) {
    }

    private final void release(Animator a) {
    }

    private final void resume(Animator a) {
    }

    private final void settle(Animator a) {
    }

    private final void finish(Animator a) {
    }

    @Override
    public final void onAnimationCancel(Animator a) {
        switch (kind) {
            case 0:
                break;
            case 1:
                break;
            default:
                break;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator a) {
        switch (kind) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            default:
                break;
        }
    }

    @Override
    public final void onAnimationStart(Animator a) {
        switch (kind) {
            case 0:
                // Making the view visible at start lets the animation be seen from its first
                // frame; without it, a GONE view would animate unseen.
                view.setVisibility(View.VISIBLE);
                break;
            case 1:
                view.setVisibility(View.VISIBLE);
                break;
            case 2:
                break;
            default:
                // Scale and alpha are reset before the animation runs, so it starts from 1x scale
                // and 0.5 alpha whatever state an earlier run left.
                View v = view;
                v.setVisibility(View.VISIBLE);
                v.setScaleY(1.0f);
                v.setScaleX(1.0f);
                v.setAlpha(0.5f);
                break;
        }
    }

    @Override
    public final void onAnimationEnd(Animator a) {
        switch (kind) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                // Android calls onAnimationEnd after cancel too, so the view is hidden even when
                // the animation is cancelled.
                view.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
