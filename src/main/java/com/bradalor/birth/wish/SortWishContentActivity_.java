/*
 * Extends SortWishContentActivity so that its init() runs once a content view exists, and adds
 * static intent(...) factories that return a builder for launching it. onCreate installs this
 * instance's notifier while init_ and super.onCreate run, then sets the content view. Every
 * setContentView overload notifies that notifier, which calls onViewChanged and so init().
 */
package com.bradalor.birth.wish;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import android.os.Build;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SortWishContentActivity_ extends SortWishContentActivity implements HasViews, OnViewChangedListener {

    /**
     * Notifier for this instance. It reaches this activity only because init_ registers the
     * activity while this notifier is the current one.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static SortWishContentActivity_$IntentBuilder_ intent(Fragment fragment) {
        return new SortWishContentActivity_$IntentBuilder_(fragment);
    }

    public static SortWishContentActivity_$IntentBuilder_ intent(Context context) {
        return new SortWishContentActivity_$IntentBuilder_(context);
    }

    public static SortWishContentActivity_$IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new SortWishContentActivity_$IntentBuilder_(supportFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current and restores the previous one afterwards, so
        // listeners registered during this window attach here and the earlier notifier is left as
        // it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The content view is set only after super.onCreate, so the notification it triggers runs
        // init() on an activity whose base setup is done.
        setContentView(2130903105);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Very old platforms do not dispatch onBackPressed themselves
        if ((Build.VERSION.SDK_INT < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The cast is unchecked, so a wrong T shows up as a ClassCastException where the caller uses
     * the result, not here.
     */
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        init();
    }

    @Override
    public void setContentView(int resId) {
        // Each overload calls through before it notifies, so init() sees the new views. Any later
        // setContentView call runs init() again.
        super.setContentView(resId);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

}
