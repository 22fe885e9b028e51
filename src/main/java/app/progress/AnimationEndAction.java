/*
 * Animator listener whose end action depends on kind: 0 treats the target as a RollingTextView,
 * and any other value treats it as a RollingHost.
 */
package app.progress;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.yy.mobile.rollingtextview.RollingTextView;

import app.push.RollingHost;

public final class AnimationEndAction extends AnimatorListenerAdapter {

    public final Object target;

    public final int kind;

    public AnimationEndAction(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 0:
                // The target must match kind, or the cast throws ClassCastException.
                RollingTextView rollingTextView = (RollingTextView) this.target;
                rollingTextView.OooO.OooO0Oo();
                return;
            default:
                RollingHost rollingHost = (RollingHost) this.target;
                // Returns the host to state 0 and drops its animator reference so that a finished
                // animator is not kept.
                rollingHost.setState(0);
                rollingHost.runningAnimator = null;
                return;
        }
    }
}
