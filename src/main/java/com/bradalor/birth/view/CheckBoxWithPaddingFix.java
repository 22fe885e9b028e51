/*
 * Makes an ImageView act as a checkable box. The checked flag lives in mChecked, and setChecked
 * refreshes the drawable state so a state-list drawable can show the checked image. A listener
 * hears each real change.
 */
package com.bradalor.birth.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.ImageView;

public class CheckBoxWithPaddingFix extends ImageView implements Checkable {
	
	public CheckBoxWithPaddingFix(Context context) {
		this(context, null);
	}
	
	public CheckBoxWithPaddingFix(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// mChecked already defaults to false, so this call leaves the state unchanged and notifies
		// no listener.
		setChecked(false);
	}
	
	public CheckBoxWithPaddingFix(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
    public static interface OnCheckedChangeListener {
        void onCheckedChanged(CheckBoxWithPaddingFix compoundButton, boolean isChecked);
    }
	
	boolean mChecked;
	OnCheckedChangeListener mOnCheckedChangeListener;
	
	public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
		mOnCheckedChangeListener = onCheckedChangeListener;
	}
	
	@Override
	public void setChecked(boolean checked) {
		// Repeated calls with the same value are ignored, so the listener fires only on an actual
		// change.
		if (mChecked != checked) {
			mChecked = checked;
			refreshDrawableState();
			if (mOnCheckedChangeListener != null) {
				mOnCheckedChangeListener.onCheckedChanged(this, mChecked);
			}
		}
	}

	@Override
	public boolean isChecked() {
		return mChecked;
	}

	@Override
	public void toggle() {
		setChecked(!mChecked);
	}
	
    /**
     * Drawable state used while the view is checked.
     */
    private static final int[] CHECKED_STATE_SET = {
        android.R.attr.state_checked
    };
    
    /**
     * Adds the checked state to the drawable state when the view is checked.
     */
    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved so that merging state_checked fits in the array the
        // superclass returns.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }
   
}
