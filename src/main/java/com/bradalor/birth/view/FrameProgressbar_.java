/*
 * Extends FrameProgressbar by inflating the progress layout into itself and then filling in the
 * ProgressBar field. Each constructor registers the instance as a listener on its own notifier.
 * onFinishInflate inflates once and notifies, and onViewChanged then looks up the bar and calls
 * init() to tint it. The static build methods call onFinishInflate themselves for instances
 * created in code.
 */
package com.bradalor.birth.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import com.bradalor.birth.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FrameProgressbar_ extends FrameProgressbar implements HasViews, OnViewChangedListener {

	/**
	 * Ensures that repeated onFinishInflate calls inflate the layout only once.
	 */
	private boolean alreadyInflated_ = false;

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public FrameProgressbar_(Context context) {
		super(context);
		init_();
	}

	public FrameProgressbar_(Context context, AttributeSet attrs) {
		super(context, attrs);
		init_();
	}

	public FrameProgressbar_(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init_();
	}

	public static FrameProgressbar build(Context context, AttributeSet attrs, int defStyle) {
		FrameProgressbar_ instance = new FrameProgressbar_(context, attrs, defStyle);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate() {
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), R.layout.layout_frame_progress, this);
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	private void init_() {
		// Swaps in this instance's notifier just long enough to register, then restores the
		// previous one so that other registrations are unaffected.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T extends View> T internalFindViewById(int id) {
		return (T) findViewById(id);
	}

	public static FrameProgressbar build(Context context, AttributeSet attrs) {
		FrameProgressbar_ instance = new FrameProgressbar_(context, attrs);
		instance.onFinishInflate();
		return instance;
	}

	public static FrameProgressbar build(Context context) {
		FrameProgressbar_ instance = new FrameProgressbar_(context);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// Runs after inflation, so the bar exists here and init() can tint it.
		progressBar = (ProgressBar) hasViews.internalFindViewById(R.id.loading_ProgressBar);
		init();
	}

}
