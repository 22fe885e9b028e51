/*
 * Subclass generated by AndroidAnnotations that inflates view_black_frame_progressbar into a
 * BlackFrameProgressbar and then binds its child view. Construction registers this view with its
 * own OnViewChangedNotifier. onFinishInflate inflates the layout once and fires the notifier,
 * which calls onViewChanged to look up the ProgressBar and run init(). The static build methods
 * call onFinishInflate themselves, because the framework calls it only for views inflated from
 * XML.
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

public final class BlackFrameProgressbar_ extends BlackFrameProgressbar implements HasViews, OnViewChangedListener {

	/**
	 * Makes onFinishInflate inflate and bind the layout at most once, even if it is called again.
	 */
	private boolean alreadyInflated_ = false;

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public BlackFrameProgressbar_(Context context) {
		super(context);
		init_();
	}

	public BlackFrameProgressbar_(Context context, AttributeSet attrs) {
		super(context, attrs);
		init_();
	}

	public BlackFrameProgressbar_(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init_();
	}

	public static BlackFrameProgressbar build(Context context) {
		BlackFrameProgressbar_ instance = new BlackFrameProgressbar_(context);
		instance.onFinishInflate();
		return instance;
	}

	public static BlackFrameProgressbar build(Context context, AttributeSet attrs) {
		BlackFrameProgressbar_ instance = new BlackFrameProgressbar_(context, attrs);
		instance.onFinishInflate();
		return instance;
	}

	public static BlackFrameProgressbar build(Context context, AttributeSet attrs, int defStyle) {
		BlackFrameProgressbar_ instance = new BlackFrameProgressbar_(context, attrs, defStyle);
		instance.onFinishInflate();
		return instance;
	}

	private void init_() {
		// registerOnViewChangedListener adds the listener to whichever notifier is current. This
		// notifier is therefore made current for that one call, and the previous one is restored
		// right after.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onFinishInflate() {
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), R.layout.view_black_frame_progressbar, this);
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	public <T extends View> T internalFindViewById(int id) {
		return (T) findViewById(id);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// progressBar is assigned before init() runs, so init can use it.
		progressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.progressBar));
		init();
	}
}
