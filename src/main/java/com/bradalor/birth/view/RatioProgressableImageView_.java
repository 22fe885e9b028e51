/*
 * Subclass that builds the ratio view's contents from R.layout.layout_progressable_imageview. Each
 * constructor registers the view as a listener on its own notifier. The first onFinishInflate
 * inflates the layout into the view and notifies that listener. onViewChanged then binds imageView
 * and progressBar by id and calls init. The static build methods run onFinishInflate right after
 * construction, for views created in code rather than inflated from XML.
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

public final class RatioProgressableImageView_
    extends RatioProgressableImageView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating the layout twice when onFinishInflate runs more than once.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public RatioProgressableImageView_(Context context) {
        super(context);
        init_();
    }

    public RatioProgressableImageView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public RatioProgressableImageView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static RatioProgressableImageView build(Context context, AttributeSet attrs, int defStyle) {
        RatioProgressableImageView_ instance = new RatioProgressableImageView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.layout_progressable_imageview, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Temporarily makes this instance's notifier current so the registration below lands in
        // it. The previous notifier is then restored so outer views keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a view of another type only fails with ClassCastException where the
        // caller uses the result.
        return ((T) findViewById(id));
    }

    public static RatioProgressableImageView build(Context context, AttributeSet attrs) {
        RatioProgressableImageView_ instance = new RatioProgressableImageView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static RatioProgressableImageView build(Context context) {
        RatioProgressableImageView_ instance = new RatioProgressableImageView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        imageView = ((ImageView) hasViews.internalFindViewById(R.id.progressableImageView_image));
        // The progress child is cast to ImageView, so the layout must declare that id as an
        // ImageView or a subclass of it.
        progressBar = ((ImageView) hasViews.internalFindViewById(R.id.progressableImageView_progress));
        // Runs only after both fields are set, because init uses the bound image view.
        init();
    }

}
