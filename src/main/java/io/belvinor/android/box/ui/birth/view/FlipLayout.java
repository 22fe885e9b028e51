/*
 * A frame with two children that flips between a front and a back view using a 300 ms decelerating
 * FlipAnimation. flip() starts the animation only when none is running. The animating flag is
 * raised on start and cleared at the end, and onAnimationEnd toggles showingBack. The first time
 * the back side appears, the callback leads to the hosting birth detail fragment, whose death view
 * shows either its content or an age picker, chosen by a stored setting.
 */
package io.belvinor.android.box.ui.birth.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import app.birth.ui2.FlipAnimation;
import ui.base.BindingFragment;
import app.birth.ui.BirthDetailFragment;
import app.birth.ui.BirthTagInterface;
import app.callback.FlipEventCallback;
import kotlin.Lazy;
import app.ui.binding.BirthViewBinding;
import app.widget4.AppSettings;

public class FlipLayout extends FrameLayout implements Animation.AnimationListener {
    /**
     * Shared by every instance; with the 300 ms duration it makes each flip slow down toward its
     * end.
     */
    public static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
    /**
     * Guard read by flip(): it stays true from the flip request until the end handling finishes,
     * so flip calls made during an animation are ignored.
     */
    public boolean animating;
    public final FlipAnimation flipAnimation;
    public View mBackView;
    public View mFrontView;
    public boolean pendingFlip;
    /**
     * Starts false, so the first completed flip counts as showing the back, the second as the
     * front again.
     */
    public boolean showingBack;
    public BirthTagInterface viewEventCallBack;

    public FlipLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAnimation(false);
        // The animation is given this layout, and this layout listens to it, so the start and end
        // callbacks keep the flag and side in step.
        this.flipAnimation = new FlipAnimation(this);
        this.flipAnimation.setAnimationListener(this);
        this.flipAnimation.setInterpolator(decelerateInterpolator);
        this.flipAnimation.setDuration(300L);
    }

    public View getmFrontView() {
        return this.mFrontView;
    }

    public void setmFrontView(View view) {
        this.mFrontView = view;
    }

    public View getmBackView() {
        return this.mBackView;
    }

    public void setmBackView(View view) {
        this.mBackView = view;
    }

    public void setAnimation(boolean z) {
        this.animating = z;
    }

    public BirthTagInterface getViewEventCallBack() {
        return this.viewEventCallBack;
    }

    public void setViewEventCallBack(BirthTagInterface birthTagInterface) {
        this.viewEventCallBack = birthTagInterface;
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // Only the first two children are used, as front and back.
        if (getChildCount() > 2) {
            throw new IllegalStateException("FlipLayout can host only two direct children");
        }
        setmFrontView(getChildAt(0));
        setmBackView(getChildAt(1));
    }

    public final void flip() {
        if (!this.animating) {
            setAnimation(true);
            FlipAnimation flipAnimation = this.flipAnimation;
            flipAnimation.swapped = false;
            startAnimation(flipAnimation);
        }
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        setAnimation(true);
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // XOR with true inverts the side before the callback runs, so the branch below sees the
        // side now on screen.
        this.showingBack = this.showingBack ^ true;
        if (getViewEventCallBack() != null) {
            if (this.showingBack) {
                // The callback's target is cast to the birth detail fragment to reach its death
                // view through the binding; the registered callback has to be a FlipEventCallback
                // wrapping that fragment.
                BindingFragment callBack = (BirthDetailFragment) ((FlipEventCallback) getViewEventCallBack()).target;
                // deathViewFirstLoad is cleared after the first back-side reveal, so the choice
                // between content and age picker happens on that reveal alone.
                if (((BirthViewBinding) callBack.getBinding()).deathView.deathViewFirstLoad) {
                    Lazy settingsDelegate = AppSettings.mmkvLazy;
                    // The stored flag defaults to false, which shows the age picker; true shows
                    // the death content directly.
                    if ((Boolean) AppSettings.getSetting(Boolean.FALSE, "key_user_select_dead_age")) {
                        ((BirthViewBinding) callBack.getBinding()).deathView.showDeathContent(true);
                    } else {
                        ((BirthViewBinding) callBack.getBinding()).deathView.showAgePicker(true);
                    }
                    ((BirthViewBinding) callBack.getBinding()).deathView.setDeathViewFirstLoad(false);
                }
            } else {
                getViewEventCallBack().getClass();
            }
        }
        // Cleared last, after the callback work, so a new flip is accepted only once the end
        // handling is complete.
        setAnimation(false);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
