/*
 * Subclass that fills the age view with R.layout.layout_user_age_view. The first onFinishInflate
 * inflates the layout into the view and then notifies its private notifier. The static build
 * methods construct the view and call onFinishInflate straight away for use from code.
 */
package com.bradalor.birth.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.bradalor.birth.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserAgeView_
    extends UserAgeView
    implements HasViews
{

    /**
     * Set on the first onFinishInflate so later calls do not inflate the layout again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public UserAgeView_(Context context) {
        super(context);
        init_();
    }

    public UserAgeView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public UserAgeView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static UserAgeView build(Context context, AttributeSet attrs, int defStyle) {
        UserAgeView_ instance = new UserAgeView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.layout_user_age_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps this instance's notifier in and straight back out with nothing registered in
        // between, so the notifier gets no listener from here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The result is cast unchecked to the caller's expected type, so a type mismatch only
        // surfaces at the call site.
        return ((T) findViewById(id));
    }

    public static UserAgeView build(Context context, AttributeSet attrs) {
        UserAgeView_ instance = new UserAgeView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static UserAgeView build(Context context) {
        UserAgeView_ instance = new UserAgeView_(context);
        instance.onFinishInflate();
        return instance;
    }

}
