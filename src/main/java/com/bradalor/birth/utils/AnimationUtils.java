/*
 * Plays a one-shot "praise" effect on a view. The view is made visible, then for 800 ms its alpha
 * goes 0 → 1 → 0.3 while its X and Y scale both grow from 0 to 1.5. When the set ends, the view is
 * hidden again with GONE.
 */
package com.bradalor.birth.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class AnimationUtils
{
    public static void praiseAnimation(final View view)
    {
        view.setVisibility(View.VISIBLE);
        ObjectAnimator alphaObjectAnimator = ObjectAnimator
                .ofFloat(view, "alpha", 0.0f, 1.0f, 0.3f);
        ObjectAnimator scaleXObjectAnimator = ObjectAnimator
                .ofFloat(view, "scaleX", 0.0f, 1.5f);
        ObjectAnimator scaleYObjectAnimator = ObjectAnimator
                .ofFloat(view, "scaleY", 0.0f, 1.5f);
        AnimatorSet animatorSet = new AnimatorSet();
        // A duration set on the AnimatorSet applies to all three child animators, so they run
        // together for 800 ms.
        animatorSet.setDuration(800);
        animatorSet.play(alphaObjectAnimator).with(scaleYObjectAnimator).with(scaleXObjectAnimator);

        animatorSet.addListener(new Animator.AnimatorListener()
        {
            @Override
            public void onAnimationStart(Animator animation)
            {

            }

            @Override
            public void onAnimationEnd(Animator animation)
            {
                // GONE takes the view out of layout, so after each play it occupies no space until
                // this method is called again.
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation)
            {

            }

            @Override
            public void onAnimationRepeat(Animator animation)
            {

            }
        });

        animatorSet.start();


    }
}
