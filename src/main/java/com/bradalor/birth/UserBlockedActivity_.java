/*
 * Extends UserBlockedActivity to inflate layout_blacklist_view and to offer intent builders for
 * launching it. onCreate makes this activity's notifier current around the parent onCreate,
 * restores the previous one, and then sets the content view. The class is not an
 * OnViewChangedListener and init_ registers nothing, so the notifications fired by setContentView
 * bind no fields here. getBean and putBean keep beans in a map keyed by class.
 */
package com.bradalor.birth;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserBlockedActivity_ extends UserBlockedActivity
    implements BeanHolder, HasViews
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap();

    public UserBlockedActivity_() {
    }

    public void onCreate(Bundle bundle) {
        // The notifier stays current only while init_ and super.onCreate run. Anything that
        // registers during that window is notified by the setContentView calls below.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        // Inflated after super.onCreate returns, so the parent cannot reach these views during its
        // own onCreate.
        setContentView(R.layout.layout_blacklist_view);
    }

    public <T extends View> T internalFindViewById(int i) {
        return (T) findViewById(i);
    }

    /**
     * Sets up nothing and registers no listener.
     */
    private void init_(Bundle bundle) {
    }

    /**
     * Each overload installs the view first and then notifies the listeners of the notifier owned
     * by this activity.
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

    public static com.bradalor.birth.UserBlockedActivity_.IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static com.bradalor.birth.UserBlockedActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static com.bradalor.birth.UserBlockedActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public <T> T getBean(Class<T> class1) {
        return (T) beans_.get(class1);
    }

    public <T> void putBean(Class<T> class1, T t) {
        beans_.put(class1, t);
    }


    public static class IntentBuilder_ extends ActivityIntentBuilder<com.bradalor.birth.UserBlockedActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        /**
         * Picks the launcher in the order support fragment, platform fragment, Activity context. A
         * plain Context gets startActivity, which drops the request code.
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
            super(context, com.bradalor.birth.UserBlockedActivity_.class);
        }

        /**
         * getActivity() is null when the fragment is detached, leaving the builder with no
         * context.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), com.bradalor.birth.UserBlockedActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), com.bradalor.birth.UserBlockedActivity_.class);
            fragmentSupport_ = fragment;
        }
    }

}
