/*
 * Wraps an inflated indeterminate ProgressBar in a FrameLayout and tints its spinner. Each
 * constructor inflates the layout at once, so progressBar is set before any caller can reach it.
 */
package com.bradalor.birth.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.bradalor.birth.R;

public class BlackFrameProgressbar extends FrameLayout {

	public BlackFrameProgressbar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	public BlackFrameProgressbar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public BlackFrameProgressbar(Context context) {
		super(context);
		init();
	}

	ProgressBar progressBar;

	public ProgressBar getProgressBar() {
		return progressBar;
	}

	public void setProgressColor(int i) {
		if (progressBar != null) {
			// MULTIPLY blends the given color with the drawable's own pixels rather than replacing
			// them.
			progressBar.getIndeterminateDrawable().setColorFilter(i, PorterDuff.Mode.MULTIPLY);
		}
	}

	void init() {
		inflate(getContext(), R.layout.layout_frame_progress, this);
		progressBar = (ProgressBar) findViewById(R.id.loading_ProgressBar);
		// Default tint applied at construction; setProgressColor can replace it later.
		progressBar.getIndeterminateDrawable().setColorFilter(0xFF2A2E35, PorterDuff.Mode.MULTIPLY);
	}
}
