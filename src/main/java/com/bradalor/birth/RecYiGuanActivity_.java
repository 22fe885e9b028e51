/*
 * Extends RecYiGuanActivity to bind its two views and start its setup at runtime. onCreate makes
 * this activity's notifier current so init_ can register the activity on it, then runs the parent
 * onCreate, restores the previous notifier and inflates act_yiguan. Every setContentView overload
 * then fires the notifier, whose callback onViewChanged assigns mTvDownload and mIvBack and calls
 * init(). The nested IntentBuilder_ creates and starts intents for this class from a context or
 * from either kind of fragment.
 */
package com.bradalor.birth;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RecYiGuanActivity_ extends RecYiGuanActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap();

    public RecYiGuanActivity_() {
    }

    public void onCreate(Bundle bundle) {
        // init_ must run while this notifier is current, because registration goes to whichever
        // notifier is current at that moment.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        // Because inflation happens after super.onCreate, the views and click listeners exist only
        // once this line has run.
        setContentView(R.layout.act_yiguan);
    }

    public <T extends View> T internalFindViewById(int i) {
        return (T) findViewById(i);
    }

    private void init_(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Notifies after the platform sets the view so that lookups find the new tree. Each call binds
     * the fields and runs init() again, setting the same click listeners anew.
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

    public static com.bradalor.birth.RecYiGuanActivity_.IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static com.bradalor.birth.RecYiGuanActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static com.bradalor.birth.RecYiGuanActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public <T> T getBean(Class<T> class1) {
        // Returns null for a class that was never stored.
        return (T) beans_.get(class1);
    }

    public <T> void putBean(Class<T> class1, T t) {
        beans_.put(class1, t);
    }

    /**
     * An id missing from act_yiguan leaves its field null, and init() would then throw
     * NullPointerException on setOnClickListener.
     */
    public void onViewChanged(HasViews hasviews) {
        mTvDownload = (TextView) hasviews.internalFindViewById(R.id.tv_download_guan);
        mIvBack = (ImageView) hasviews.internalFindViewById(R.id.iv_back);
        init();
    }


    public static class IntentBuilder_ extends ActivityIntentBuilder<com.bradalor.birth.RecYiGuanActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        /**
         * The priority is support fragment, then platform fragment, then an Activity context. With
         * only a plain Context the request code is dropped and startActivity is used.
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
            super(context, com.bradalor.birth.RecYiGuanActivity_.class);
        }

        /**
         * Uses the fragment's activity as the context, which is null if the fragment is detached.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), com.bradalor.birth.RecYiGuanActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), com.bradalor.birth.RecYiGuanActivity_.class);
            fragmentSupport_ = fragment;
        }
    }

}
