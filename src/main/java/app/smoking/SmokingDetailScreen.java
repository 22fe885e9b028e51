/*
 * A fragment screen bound to a GifImageBinding that reports itself as trackable under the
 * SMOKING_DETAIL page type, supplies its inflater and a view-ready callback, and keeps an animator
 * and a countdown timer that onDestroy cancels.
 */
package app.smoking;

import android.animation.ObjectAnimator;
import android.os.CountDownTimer;

import androidx.compose.runtime.internal.StabilityInferred;

import page.PageType;

import app.ui.binding.GifImageBinding;

import app.ui.callback.MultiActionCallback;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function3;

import ui.base.BindingFragment;

@StabilityInferred(parameters = 0)
public final class SmokingDetailScreen extends BindingFragment<GifImageBinding> {
    public float scale = 1f;
    public float offset;
    public ObjectAnimator animator;
    public CountDownTimer countDownTimer;

    @Override
    public boolean isTrackable() {
        return true;
    }

    @Override
    public PageType getUnspecifiedPageName() {
        return PageType.SMOKING_DETAIL;
    }

    @Override
    public Function3 createBindingInflater() {
        return SmokingDetailBindingInflater.INFLATER;
    }

    @Override
    public Function1 createViewReadyAction() {
        return new MultiActionCallback(this, 5);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each is cancelled only if it was assigned, so a screen destroyed before either was
        // started skips that call without a null dereference.
        if(animator != null) animator.cancel();
        if(countDownTimer != null) countDownTimer.cancel();
    }

}
