/*
 * Extends SplashActivity to supply its preferences and its content layout at runtime. onCreate
 * makes this activity's notifier current and lets init_ create mPref and register the activity. It
 * then runs the parent onCreate with mPref ready, restores the previous notifier and inflates
 * act_splash. Inflation fires the notifier, so onViewChanged assigns mLayout and then calls
 * init(). IntentBuilder_ builds and launches intents for this class from a context or a fragment.
 */
package com.bradalor.birth;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;

import com.bradalor.birth.preferences.MyPref_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SplashActivity_ extends SplashActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Holds beans by exact class; lookups of classes that were never stored return null.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap();

    public SplashActivity_() {
    }

    public void onCreate(Bundle bundle) {
        // The swap order matters. registerOnViewChangedListener in init_ attaches to the current
        // notifier, so it must run after this replace and before the restore below.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        setContentView(R.layout.act_splash);
    }

    public <T extends View> T internalFindViewById(int i) {
        return (T) findViewById(i);
    }

    private void init_(Bundle bundle) {
        // Created before super.onCreate so that SplashActivity.onCreate can use mPref.
        mPref = new MyPref_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * The notification follows the platform call so that onViewChanged sees the new views. A later
     * setContentView binds mLayout and runs init() again.
     */
    public void setContentView(int i) {
        super.setContentView(i);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams layoutparams) {
        super.setContentView(view, layoutparams);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static com.bradalor.birth.SplashActivity_.IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static com.bradalor.birth.SplashActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static com.bradalor.birth.SplashActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public <T> T getBean(Class<T> class1) {
        return (T) beans_.get(class1);
    }

    public <T> void putBean(Class<T> class1, T t) {
        beans_.put(class1, t);
    }

    public void onViewChanged(HasViews hasviews) {
        // Null if the layout has no rlContent.
        mLayout = (RelativeLayout) hasviews.internalFindViewById(R.id.rlContent);
        // init() runs only after mLayout is assigned, so it can use the layout at once.
        init();
    }


    public static class IntentBuilder_ extends ActivityIntentBuilder<com.bradalor.birth.SplashActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        /**
         * A support fragment wins over a platform fragment, which wins over an Activity context. A
         * non-Activity context gets a plain startActivity, so no result comes back.
         */
        public PostActivityStarter startForResult(int i) {
            if(fragmentSupport_ != null)
                fragmentSupport_.startActivityForResult(intent, i);
            else
            if(fragment_ != null)
                fragment_.startActivityForResult(intent, i, lastOptions);
            else
            if((context instanceof Activity))
                ActivityCompat.startActivityForResult((Activity)context, intent, i, lastOptions);
            else
                context.startActivity(intent, lastOptions);
            return new PostActivityStarter(context);
        }

        public IntentBuilder_(Context context) {
            super(context, com.bradalor.birth.SplashActivity_.class);
        }

        /**
         * A detached fragment's getActivity() returns null, leaving the builder without a context.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), com.bradalor.birth.SplashActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), com.bradalor.birth.SplashActivity_.class);
            fragmentSupport_ = fragment;
        }
    }

}
