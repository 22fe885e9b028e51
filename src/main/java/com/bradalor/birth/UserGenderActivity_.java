/*
 * Subclass that drives UserGenderActivity's setup. onCreate registers it with a per-instance
 * notifier, setting the layout fires that notifier, and onViewChanged then calls init. It binds no
 * view fields, since the parent declares none. The static intent methods return builders used to
 * start the screen.
 */
package com.bradalor.birth;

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

public final class UserGenderActivity_
    extends UserGenderActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static UserGenderActivity_$IntentBuilder_ intent(Fragment fragment) {
        return new UserGenderActivity_$IntentBuilder_(fragment);
    }

    public static UserGenderActivity_$IntentBuilder_ intent(Context context) {
        return new UserGenderActivity_$IntentBuilder_(context);
    }

    public static UserGenderActivity_$IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new UserGenderActivity_$IntentBuilder_(supportFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this instance's notifier around init_ and super.onCreate makes the listener
        // registration land on it. The previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last so the listener is already registered when notifyViewChanged
        // runs.
        setContentView(R.layout.activity_user_gender);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int sdkInt = Build.VERSION.SDK_INT;
        // Below SDK 5, a first back key press calls onBackPressed, and the event still goes to
        // super afterwards.
        if (sdkInt<5&& keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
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

    /**
     * Casts findViewById to the caller's type without a check, so a wrong type fails with
     * ClassCastException where the result is used.
     */
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        init();
    }

}
