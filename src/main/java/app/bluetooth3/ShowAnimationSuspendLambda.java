/*
 * Coroutine body that reveals the normal group of a preview page and then animates the preview
 * group's vertical translation. ConnectAnimationListener launches it when an animator starts.
 * invoke creates a copy bound to the given continuation and runs it, returning Unit whatever
 * invokeSuspend returns.
 */
package app.bluetooth3;

import android.animation.Animator;
import android.content.Context;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import app.bundle.BaseHelper;
import app.errors.AppUtils;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.ui.binding.PreviewPageBinding;

public final class ShowAnimationSuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final PreviewPageBinding binding;

    public final Context context;

    public ShowAnimationSuspendLambda(PreviewPageBinding binding, Context context, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.binding = binding;
        this.context = context;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new ShowAnimationSuspendLambda(binding, context, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        ShowAnimationSuspendLambda suspendLambda = (ShowAnimationSuspendLambda) create((kotlinx.coroutines.CoroutineScope) value, (kotlin.coroutines.Continuation) continuation);
        Unit unitValue = Unit.INSTANCE;
        suspendLambda.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        // The resume value is checked before any view changes. The next statement sets normalGroup
        // to visibility 0, which is View.VISIBLE, before the animator is built.
        AppUtils.throwOnFailure(value);
        ((RelativeLayout) binding.normalGroup).setVisibility(0);
        // Builds a translation-Y animator on previewGroup from 1200L and the dip conversions of 0
        // and 100, with the second value negated.
        Animator animator = app.util8.AppUtils.translationYAnimator(
                (FrameLayout) binding.previewGroup,
                1200L,
                BaseHelper.dipIntToFloat(context, 0),
                -BaseHelper.dipIntToFloat(context, 100));

        // The accelerate-decelerate interpolator eases both ends of the move. start begins the
        // animation at once, and the method returns without waiting for it to finish.
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
        return Unit.INSTANCE;
    }

}
