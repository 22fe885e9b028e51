package app.runnables;

import android.view.View;

import app.standby.VisibilityAnimator;

/**
 * Posted with a delay after a view fades in; when it fires, the owner fades the view out again.
 * Kind 10 is the standby pair preview (a VisibilityAnimator owner).
 */
public final class DelayedHideRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final View view;

    public DelayedHideRunnable(int kind, Object owner, View view) {
        this.kind = kind;
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                ((VisibilityAnimator) this.owner).animateVisibility(this.view, Boolean.FALSE);
                return;
        }
    }
}
