package com.bradalor.birth.wish;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import android.os.Build;
import com.bradalor.birth.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the annotated views and then runs init whenever a content view is set.
 */
public final class WishNotificationActivity_ extends WishNotificationActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static WishNotificationActivity_$IntentBuilder_ intent(Fragment fragment) {
        return new WishNotificationActivity_$IntentBuilder_(fragment);
    }

    public static WishNotificationActivity_$IntentBuilder_ intent(Context context) {
        return new WishNotificationActivity_$IntentBuilder_(context);
    }

    public static WishNotificationActivity_$IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new WishNotificationActivity_$IntentBuilder_(supportFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This activity's notifier is active during super.onCreate so the registration in init_
        // reaches it. The previous notifier is restored right after so other instances are
        // unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the restore. It triggers onViewChanged, which binds the views and runs
        // init.
        setContentView(R.layout.activity_wish_notification);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int sdkInt = Build.VERSION.SDK_INT;
        // Only below SDK 5 is back routed to onBackPressed here. Checking for repeat count 0 makes
        // a held key fire once.
        if (sdkInt<5&& keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Every setContentView overload notifies, so init runs again for each new content view.
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views are bound before init because init uses them.
        mListView = ((ListView) hasViews.internalFindViewById(R.id.cptr_list_view));
        loadingView = hasViews.internalFindViewById(R.id.loadingView);
        init();
    }

}
