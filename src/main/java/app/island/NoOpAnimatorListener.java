/*
 * Animator listener whose start, repeat, cancel and end callbacks change no state, so attaching it
 * leaves the animation's behaviour unchanged.
 */
package app.island;

import android.animation.Animator;
import android.view.WindowManager;

public final class NoOpAnimatorListener implements Animator.AnimatorListener {
    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        WindowManager windowManager = ZenteNixController.sharedWindowManager;
    }
}
