/*
 * Shrinks its text to fit the view's width, but only when the layout sets the boolean "resize"
 * attribute. initialise copies the current paint and takes the starting text size as the upper
 * bound. Each text change or width change reruns refitText, which steps the size down from that
 * bound until the measured text fits or the lower bound is reached.
 */
package com.bradalor.birth.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.TextView;

public class AutoAdjustTextSizeTextView extends TextView {
	private static final String ATTR_NAMESPACE = null;
	private static final String ATTR_RESIZE = "resize";

	private static float DEFAULT_MAX_TEXT_SIZE = 30;
	private static float DEFAULT_MIN_TEXT_SIZE = 12;
	private boolean resize;

	private Paint testPaint;

	DisplayMetrics mMetrics;

	private float maxTextSize;
	private float minTextSize;

	public AutoAdjustTextSizeTextView(Context context) {
		super(context);
		initialise(context);
	}

	public AutoAdjustTextSizeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Fields are assigned only after super() returns, so callbacks fired inside the superclass
		// constructor still see resize as false and skip refitting.
		resize = attrs.getAttributeBooleanValue(ATTR_NAMESPACE, ATTR_RESIZE, false);
		initialise(context);
	}

	private void initialise(Context context) {
		mMetrics = context.getResources().getDisplayMetrics();
		if (resize) {
			testPaint = new Paint();
			testPaint.set(this.getPaint());

			if (mMetrics == null) {
				maxTextSize = DEFAULT_MAX_TEXT_SIZE;
			} else {
				// getTextSize is in pixels, and dividing by density gives the bound; for example,
				// 60 px at density 2 gives 30.
				maxTextSize = this.getTextSize() / mMetrics.density;
			}
			minTextSize = DEFAULT_MIN_TEXT_SIZE;
		}
	}

	// Shrinks the text size one step at a time until the text fits or the minimum is reached
	private void refitText(String text, int textWidth) {
		if (textWidth < 0) {
			return;
		}
		int targetWidth = textWidth - this.getPaddingLeft() - this.getPaddingRight();
		float size = maxTextSize;

		testPaint.setTextSize(size);
		// For example, with bound 30 and minimum 12, the size goes 30, 29, 28 and so on, stopping
		// at the first size that fits, or at 12.
		while (size > minTextSize && testPaint.measureText(text) > targetWidth) {
			size -= 1;
			if (size <= minTextSize) {
				size = minTextSize;
				break;
			}
			testPaint.setTextSize(size);
		}
		this.setTextSize(size);
	}

	@Override
	protected void onTextChanged(final CharSequence text, final int start, final int before, final int after) {
		super.onTextChanged(text, start, before, after);
		if (resize) {
			refitText(text.toString(), this.getWidth());
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		if (resize) {
			if (w != oldw) {
				refitText(this.getText().toString(), w);
			}
		}
	}
}
