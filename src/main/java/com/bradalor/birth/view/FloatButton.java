/*
 * An image view that slides to a stored vertical position with a bouncing animation on show(), and
 * to another position on hide(). isShow records which of the two it last asked for.
 */
package com.bradalor.birth.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;

public class FloatButton extends ImageView {
	public FloatButton(Context context) {
		super(context);
	}

	public FloatButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FloatButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public boolean isShow = false;
	float showPosition;
	float hidePosition;

	public boolean isShow() {
		return isShow;
	}

	void init() {

	}

	public void show() {
		// With a single value, the animator starts from the view's current y and runs for 1.5
		// seconds.
		ObjectAnimator animator = ObjectAnimator.ofFloat(this, "y", showPosition);
		animator.setInterpolator(new BounceInterpolator());
		animator.setDuration(1500);
		animator.start();
		// Set when the animation starts, not when it ends, so a toggle() mid-animation starts the
		// opposite animation from the current y.
		isShow = true;
	}

	public void hide() {

		ObjectAnimator animator = ObjectAnimator.ofFloat(this, "y", hidePosition);
		animator.setInterpolator(new BounceInterpolator());
		animator.setDuration(1500);
		animator.start();
		isShow = false;
	}

	// show() and hide() already update isShow
	public void toggle() {
		if (isShow()) {
			hide();
		} else {
			show();
		}
	}
}
