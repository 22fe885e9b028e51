/*
 * Subclass that injects state and views into WishRivreActivity. onCreate swaps in its own notifier
 * so init_ registers the activity as a view listener and loads the preferences and extras before
 * super.onCreate, then restores the previous notifier. setContentView then inflates the layout and
 * notifies, which runs onViewChanged: the four views are bound and init is called. Every
 * setContentView overload notifies in this way, and setIntent reads the extras again.
 */
package com.bradalor.birth;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bradalor.birth.preferences.MyPref_;
import com.bradalor.birth.view.FloatButton;
import com.bradalor.birth.view.PagerSlidingTabStrip;

import android.os.Build;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WishRivreActivity_
    extends WishRivreActivity
    implements HasViews, OnViewChangedListener
{

    public final static String HAS_WISH_EXTRA = "hasWish";
    public final static String OPENED_INDEX_EXTRA = "openedIndex";
    /**
     * Receives the registration made in init_; setContentView notifies through it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static WishRivreActivity_$IntentBuilder_ intent(Context context) {
        return new WishRivreActivity_$IntentBuilder_(context);
    }

    public static WishRivreActivity_$IntentBuilder_ intent(Fragment fragment) {
        return new WishRivreActivity_$IntentBuilder_(fragment);
    }

    public static WishRivreActivity_$IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new WishRivreActivity_$IntentBuilder_(supportFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is returned and put back after super.onCreate, so only this
        // activity's registration goes into its own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout triggers onViewChanged, so init runs inside onCreate after the
        // extras are in place.
        setContentView(R.layout.activity_wish_rivier);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Applies only below API level 5; on any other level the key is passed straight to the
        // superclass.
        if ((Build.VERSION.SDK_INT < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void init_(Bundle savedInstanceState) {
        mPref = new MyPref_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    /**
     * Only keys that are present overwrite the fields, so missing extras keep the defaults false
     * and 0; an intent carrying only openedIndex 1 opens on the completed tab with hasWish still
     * false.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(HAS_WISH_EXTRA)) {
                hasWish = ((boolean) extras_.getBoolean(HAS_WISH_EXTRA));
            }
            if (extras_.containsKey(OPENED_INDEX_EXTRA)) {
                openedIndex = extras_.getInt(OPENED_INDEX_EXTRA);
            }
        }
    }

    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The views must be bound before init, which uses all four of them.
        floatButton = ((FloatButton) hasViews.internalFindViewById(R.id.floatButton));
        tabs = ((PagerSlidingTabStrip) hasViews.internalFindViewById(R.id.tabs));
        leftDrawer = hasViews.internalFindViewById(R.id.leftDrawer);
        mViewPager = ((ViewPager) hasViews.internalFindViewById(R.id.pager));
        init();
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
     * The new intent's extras replace hasWish and openedIndex; hasWish is next read when
     * openPopUpWishList runs.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

}
