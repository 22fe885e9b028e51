/*
 * Subclass that fills in ProgressablePhotoView's imageView and progressBar fields from the layout
 * it inflates into itself. Each constructor registers this view with a private notifier. On the
 * first onFinishInflate the layout is inflated and the notifier calls onViewChanged, which finds a
 * PhotoView and a ProgressBar by id. The build factories run onFinishInflate right after
 * construction, so views made in code are wired the same way as views inflated from XML.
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

import uk.co.senab.photoview.PhotoView;

public final class ProgressablePhotoView_ extends ProgressablePhotoView implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate so the layout is not inflated into this view a second time.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier  onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ProgressablePhotoView_(Context context) {
        super(context);
        init_();
    }

    public ProgressablePhotoView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public ProgressablePhotoView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static ProgressablePhotoView build(Context context, AttributeSet attrs, int defStyle) {
        ProgressablePhotoView_ view = new ProgressablePhotoView_(context, attrs, defStyle);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.layout_progressable_photoview, this);
            // Must follow the inflate call, because the child views onViewChanged looks up exist
            // only after it.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration goes to the currently installed notifier, so this view's own notifier is
        // installed briefly and the previous one put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * The cast is unchecked, so T comes from the caller and a mismatch fails only where the result
     * is used.
     */
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static ProgressablePhotoView build(Context context, AttributeSet attrs) {
        ProgressablePhotoView_ view = new ProgressablePhotoView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    public static ProgressablePhotoView build(Context context) {
        ProgressablePhotoView_ view = new ProgressablePhotoView_(context);
        view.onFinishInflate();
        return view;
    }

    public void onViewChanged(HasViews hasViews) {
        // The photo field is cast to PhotoView, so the layout's view with this id must be one.
        imageView = ((PhotoView) hasViews.internalFindViewById(R.id.progressablePhotoView_photo));
        progressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.progressablePhotoView_progress));
    }

}
