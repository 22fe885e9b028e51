/*
 * Starts the preview show animation as a coroutine in the updater's scope when the observed
 * animator begins. It ignores the end, cancel and repeat events.
 */
package app.bluetooth3;

import android.animation.Animator;
import android.content.Context;

import app.coroutines.CoroutineLauncher;
import app.ui.binding.PreviewPageBinding;

public final class ConnectAnimationListener implements Animator.AnimatorListener {
    public final BluetoothHeadsetAlertManager updater;

    public final PreviewPageBinding binding;

    public final Context context;

    public ConnectAnimationListener(BluetoothHeadsetAlertManager updater, PreviewPageBinding previewPageBinding, Context context) {
        this.updater = updater;
        this.binding = previewPageBinding;
        this.context = context;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        // Each start launches a new ShowAnimationSuspendLambda with the stored binding and
        // context, so a restarted animator launches it again.
        CoroutineLauncher.launch(updater.scope, null, 0, new ShowAnimationSuspendLambda(binding, context, null), 3);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

}
