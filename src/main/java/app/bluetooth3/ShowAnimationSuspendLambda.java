package app.bluetooth3;

import android.animation.Animator;
import android.content.Context;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import app.bundle.BaseHelper;
import app.errors.AppUtils;
import app.functions.ComposeFunction2;
import app.lang.UnitValue;
import app.ui.binding.PreviewPageBinding;

public final class ShowAnimationSuspendLambda extends o0o00o00.OooO_2 implements ComposeFunction2 {
    public final PreviewPageBinding binding;

    public final Context context;

    public ShowAnimationSuspendLambda(PreviewPageBinding binding, Context context, o0o00OoO.OooO0o0_2 continuation) {
        super(2, continuation);
        this.binding = binding;
        this.context = context;
    }

    @Override
    public final o0o00OoO.OooO0o0_2 create(Object value, o0o00OoO.OooO0o0_2 continuation) {
        return new ShowAnimationSuspendLambda(binding, context, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        ShowAnimationSuspendLambda suspendLambda = (ShowAnimationSuspendLambda) create((o0o0O0O0.Oooo000_2) value, (o0o00OoO.OooO0o0_2) continuation);
        UnitValue unitValue = UnitValue.INSTANCE;
        suspendLambda.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        // A failure result is rethrown first; then normalGroup becomes visible (0 is View.VISIBLE)
        // before previewGroup starts moving.
        AppUtils.throwOnFailure(value);
        ((RelativeLayout) binding.normalGroup).setVisibility(0);
        // The end offset is -100 dp, and a negative translationY moves previewGroup upward.
        Animator animator = app.util8.AppUtils.translationYAnimator(
                (FrameLayout) binding.previewGroup,
                1200L,
                BaseHelper.dipIntToFloat(context, 0),
                -BaseHelper.dipIntToFloat(context, 100));

        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
        return UnitValue.INSTANCE;
    }

}
