/*
 * Performs one of two updates on the floating music view when invoked as a Kotlin Function0,
 * reading and writing animator and layout fields of a ZenteNixController and views of a
 * MusicPlayerBinding3. The constructor's argument order sets kind. Passing the controller first
 * gives kind 0, which restarts the spinning animations. Passing the binding first gives kind 1,
 * which hides the control group and returns the window to content height. Both branches return
 * Unit.
 */
package app.island;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.WindowManager;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.ui.binding.MusicPlayerBinding3;
import app.util8.AppUtils;

public final class FloatingViewUpdater implements Function0 {
    public final int kind;
    public final ZenteNixController overlayState;
    public final MusicPlayerBinding3 views;

    public FloatingViewUpdater(MusicPlayerBinding3 musicPlayerBinding3, ZenteNixController zenteNixController) {
        kind = 1;
        views = musicPlayerBinding3;
        overlayState = zenteNixController;
    }

    @Override
    public final Object invoke() {
        int i = kind;
        Unit unitValue = Unit.INSTANCE;
        ZenteNixController zenteNixController = overlayState;
        MusicPlayerBinding3 musicPlayerBinding3 = views;
        switch (i) {
            case 0:
                // Cancel and drop the previous animators first, so repeated calls never leave two
                // rotations running on the same view.
                Animator animator = zenteNixController.primaryAnimator;
                if (animator != null) {
                    animator.cancel();
                }
                Animator animator2 = zenteNixController.secondaryAnimator;
                if (animator2 != null) {
                    animator2.cancel();
                }
                zenteNixController.primaryAnimator = null;
                zenteNixController.secondaryAnimator = null;
                ObjectAnimator rotationAnimator = AppUtils.rotationAnimator(musicPlayerBinding3.imageView, 0.0f, 360.0f);
                // The animator is stored even when it is not started, so the next run can still
                // cancel it.
                if (IslandLauncher.islandEnabled) {
                    rotationAnimator.start();
                }
                zenteNixController.primaryAnimator = rotationAnimator;
                ObjectAnimator rotationAnimator2 = AppUtils.rotationAnimator(musicPlayerBinding3.controlImage, 0.0f, 360.0f);
                if (IslandLauncher.islandEnabled) {
                    rotationAnimator2.start();
                }
                zenteNixController.secondaryAnimator = rotationAnimator2;
                return unitValue;
            default:
                // Shows the subtitle unless it is empty, in which case the title is shown; for
                // example, subtitle "" and title "Song" gives "Song".
                musicPlayerBinding3.titleText.setText(zenteNixController.subtitle.length() == 0 ? zenteNixController.title : zenteNixController.subtitle);
                // Alpha is reset to 1 before the group is hidden with GONE (8), so the group is
                // fully opaque the next time it is shown.
                musicPlayerBinding3.controlGroup.setAlpha(1.0f);
                musicPlayerBinding3.controlGroup.setVisibility(8);
                WindowManager.LayoutParams layoutParams = zenteNixController.layoutParams;
                if (layoutParams != null) {
                    // -2 is WRAP_CONTENT; updateLayout is called afterwards so the changed params
                    // reach the window.
                    layoutParams.height = -2;
                }
                zenteNixController.updateLayout();
                return unitValue;
        }
    }

    public FloatingViewUpdater(ZenteNixController zenteNixController, MusicPlayerBinding3 musicPlayerBinding3) {
        kind = 0;
        overlayState = zenteNixController;
        views = musicPlayerBinding3;
    }
}
