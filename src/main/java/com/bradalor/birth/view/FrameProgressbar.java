/*
 * A FrameLayout holding a ProgressBar whose spinner init() tints white. None of its constructors
 * sets progressBar, so init() must run only after that field is assigned.
 */
package com.bradalor.birth.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class FrameProgressbar extends FrameLayout {

	public FrameProgressbar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public FrameProgressbar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FrameProgressbar(Context context) {
		super(context);
	}

	ProgressBar progressBar;

	void init() {
		// SRC_IN replaces the spinner's color while keeping its shape.
		progressBar.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
	}
}
