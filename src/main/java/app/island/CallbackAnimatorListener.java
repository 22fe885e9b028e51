/*
 * Runs a stored Kotlin callback when an animation ends, and takes no action on start, repeat or
 * cancel. The kind number picks a branch in each event method, but every branch of onAnimationEnd
 * invokes the callback in the same way, so the value passed in does not change behaviour.
 */
package app.island;

import android.animation.Animator;

import kotlin.jvm.functions.Function0;

public final class CallbackAnimatorListener implements Animator.AnimatorListener {
    public final int kind;
    /**
     * Invoked with no arguments and its result discarded; it must not be null, because
     * onAnimationEnd calls it without a check.
     */
    public final Function0 callback;

    public CallbackAnimatorListener(Function0 function0, int i) {
        this.kind = i;
        this.callback = function0;
    }

    private final void hold(Animator animator) {
    }

    private final void release(Animator animator) {
    }

    private final void pause(Animator animator) {
    }

    private final void resume(Animator animator) {
    }

    private final void attach(Animator animator) {
    }

    private final void detach(Animator animator) {
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        switch (this.kind) {
            case 0:
                break;
            default:
                break;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 0: {
                this.callback.invoke();
                return;
            }
            default: {
                this.callback.invoke();
                return;
            }
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (this.kind) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        switch (this.kind) {
            case 0: {
                return;
            }
            default: {
                return;
            }
        }
    }
}
