/*
 * Extends SortWishViewActivity so that its wishContent field is filled from the launching intent
 * and init() runs once a content view is set. onCreate reads the extras and registers this
 * activity on its own notifier before super.onCreate, then sets the content view, whose
 * notification calls onViewChanged and init(). setIntent reads the extras again, and the static
 * intent(...) factories return the builder that writes them.
 */
package com.bradalor.birth.wish;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bradalor.birth.model.WishContent;

import android.os.Build;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SortWishViewActivity_ extends SortWishViewActivity implements HasViews, OnViewChangedListener {

    /**
     * Must match the key that the builder's wishContent() writes.
     */
    public static final String WISH_CONTENT_EXTRA = "wishcontent";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void init_(Bundle savedInstanceState) {
        // Extras are injected before super.onCreate, so wishContent is already set when the later
        // setContentView call runs init() and passes it to the fragment.
        injectExtras_();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static SortWishViewActivity_$IntentBuilder_ intent(Fragment fragment) {
        return new SortWishViewActivity_$IntentBuilder_(fragment);
    }

    public static SortWishViewActivity_$IntentBuilder_ intent(Context context) {
        return new SortWishViewActivity_$IntentBuilder_(context);
    }

    public static SortWishViewActivity_$IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new SortWishViewActivity_$IntentBuilder_(supportFragment);
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras or no such key, wishContent keeps its current value, which is null on
        // first creation. A key whose value is null sets the field to null.
        if (extras_!= null) {
            if (extras_.containsKey(WISH_CONTENT_EXTRA)) {
                wishContent = ((WishContent)extras_.getParcelable(WISH_CONTENT_EXTRA));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current only while init_ and super.onCreate run, so the
        // registration in init_ lands on it. The previous notifier is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The content view is set after the extras are read and the base setup is done, so the
        // notification runs init() with wishContent in place.
        setContentView(2130903083);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Very old platforms do not dispatch onBackPressed themselves
        if ((Build.VERSION.SDK_INT < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Reached through the notifier every time a content view is set, so it runs the base
        // class's init() that many times.
        init();
    }

    @Override
    public void setContentView(int resId) {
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

    @Override
    public void setIntent(Intent newIntent) {
        // Reads the extras again from the new intent. init() is not run again here, so the
        // fragment is not handed the new WishContent until a content view is set again.
        super.setIntent(newIntent);
        injectExtras_();
    }

}
