/*
 * Subclass that fills in ProgressableImageView's imageView and progressBar fields from the layout
 * it inflates into itself. Each constructor registers this object as a listener on its own
 * notifier. onFinishInflate then inflates the layout once and notifies, which calls onViewChanged
 * to look up the two child views by id. The static build methods call onFinishInflate themselves,
 * so a view created in code gets the same wiring as one inflated from XML.
 */
package com.bradalor.birth.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.bradalor.birth.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProgressableImageView_ extends ProgressableImageView implements HasViews, OnViewChangedListener {

    /**
     * Makes the layout inflation and the notification happen at most once; a repeated
     * onFinishInflate call skips both and only reaches the superclass.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier  onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ProgressableImageView_(Context context) {
        super(context);
        init_();
    }

    public ProgressableImageView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public ProgressableImageView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static ProgressableImageView build(Context context, AttributeSet attrs, int defStyle) {
        ProgressableImageView_ view = new ProgressableImageView_(context, attrs, defStyle);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.layout_progressable_imageview, this);
            // Child views exist only after the inflate call above, so notifying before it would
            // leave both fields null.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // registerOnViewChangedListener adds to whichever notifier is current, so this view's
        // notifier is swapped in, the listener added, and the previous notifier restored so outer
        // registrations are not disturbed.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Unchecked cast: T is whatever type the caller expects, so a wrong id or type shows up as a
     * ClassCastException at the caller.
     */
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static ProgressableImageView build(Context context, AttributeSet attrs) {
        ProgressableImageView_ view = new ProgressableImageView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    public static ProgressableImageView build(Context context) {
        ProgressableImageView_ view = new ProgressableImageView_(context);
        view.onFinishInflate();
        return view;
    }

    public void onViewChanged(HasViews hasViews) {
        imageView = ((ImageView) hasViews.internalFindViewById(R.id.progressableImageView_image));
        // The progress indicator here is an ImageView, not a ProgressBar, so the layout's view
        // with this id must be an ImageView.
        progressBar = ((ImageView) hasViews.internalFindViewById(R.id.progressableImageView_progress));
    }

}
