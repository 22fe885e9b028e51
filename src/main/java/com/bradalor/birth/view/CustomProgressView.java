/*
 * A ProgressDialog that shows a custom layout with a circular progress bar and a text view. The
 * layout is inflated once in the constructor but installed only in show(). Each setProgress call
 * copies the integer progress into the circular bar as a fraction of the maximum.
 */
package com.bradalor.birth.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bradalor.birth.R;

public class CustomProgressView extends ProgressDialog {

	public CustomProgressView(Context context) {
		this(context, THEME_HOLO_LIGHT);
	}

	private HoloCircularProgressBar mHoloCircularProgressBar;
	private TextView mProgressText;
	View contentView;

	public CustomProgressView(Context context, int theme) {
		super(context, theme);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.progress_view, null);
		mHoloCircularProgressBar = (HoloCircularProgressBar) contentView.findViewById(R.id.progress);
		mHoloCircularProgressBar.setThumbEnabled(false);
		mHoloCircularProgressBar.setMarkerEnabled(false);
		mHoloCircularProgressBar.setProgressPadding(0);
		mProgressText = (TextView) contentView.findViewById(R.id.progress_text);
	}

	@Override
	public void show() {
		super.show();
		// Installed after super.show(), so the dialog displays the custom layout in place of its
		// standard content.
		setContentView(contentView);
	}

	public HoloCircularProgressBar getHoloCircularProgressBar() {
		return mHoloCircularProgressBar;
	}

	public TextView getProgressText() {
		return mProgressText;
	}

	@Override
	public void setProgress(int value) {
		super.setProgress(value);
		// Converts to a fraction; for example, 25 of a maximum of 100 gives 0.25.
		mHoloCircularProgressBar.setProgress(value * 1.0F / getMax());
	}
}
