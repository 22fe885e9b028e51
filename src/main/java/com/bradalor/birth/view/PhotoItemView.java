/*
 * A checkable grid cell that inflates a photo and a checkbox into itself and flips its checked
 * state on every click. The boolean field holds the state; setChecked copies it onto the inner
 * checkbox, and toggle and onClick both go through setChecked, so the field and the checkbox stay
 * in step.
 */
package com.bradalor.birth.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;

import com.bradalor.birth.R;

public class PhotoItemView extends FrameLayout implements Checkable, View.OnClickListener {

	RatioImageView photo;
	CheckBoxWithPaddingFix check;
	boolean isChecked = false;

	public PhotoItemView(Context context) {
		super(context);
		init(context);
	}

	public PhotoItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PhotoItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	void init(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// Passing this view with attachToRoot true makes the inflated views its children, which is
		// why the findViewById calls just below find them.
		inflater.inflate(R.layout.picker_photo_item, this, true);
		photo = (RatioImageView) findViewById(R.id.media_item_photo);
		check = (CheckBoxWithPaddingFix) findViewById(R.id.media_item_photo_selected);
		photo.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		setOnClickListener(this);
	}

	@Override
	public void setChecked(boolean checked) {
		// The field is updated first, and isChecked reads only this field, never the checkbox.
		isChecked = checked;
		check.setChecked(isChecked);
	}

	@Override
	public boolean isChecked() {
		return isChecked;
	}

	@Override
	public void toggle() {
		setChecked(!isChecked);
	}

	public RatioImageView getPhoto() {
		return photo;
	}

	public CheckBoxWithPaddingFix getCheck() {
		return check;
	}

	@Override
	public void onClick(View v) {
		toggle();
	}
}
