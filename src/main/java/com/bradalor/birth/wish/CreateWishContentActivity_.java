/*
 * Extends CreateWishContentActivity to bind its views and move its work onto the right threads,
 * using AndroidAnnotations helpers. onCreate makes this activity's notifier current, registers
 * itself, runs super.onCreate and restores the previous notifier. It then sets the layout, and
 * every setContentView variant notifies onViewChanged, which binds three views and calls init.
 * fillData and queryDataFromDB run on BackgroundExecutor, and updateView is posted through
 * UiThreadExecutor. IntentBuilder_ starts the activity from a Context or from either kind of
 * Fragment.
 */
package com.bradalor.birth.wish;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.core.app.ActivityCompat;

import com.bradalor.birth.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.json.JSONArray;

public final class CreateWishContentActivity_
        extends CreateWishContentActivity
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Receives the listener registered in init_, because replaceNotifier has made it the current
     * notifier at that moment.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The listener must be registered while this notifier is current. Restoring the previous
        // one afterwards limits the swap to this activity's own setup.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This goes through the overridden setContentView, which leads to onViewChanged and then
        // init. So init runs inside onCreate, after super.onCreate.
        setContentView(R.layout.layout_create_wishcontent);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so the caller's chosen type must match the view found under that
        // id.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    /**
     * These builders create intents for this activity from a Context, a support Fragment or a
     * platform Fragment.
     */
    public static CreateWishContentActivity_.IntentBuilder_ intent(Context context) {
        return new CreateWishContentActivity_.IntentBuilder_(context);
    }

    public static CreateWishContentActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new CreateWishContentActivity_.IntentBuilder_(supportFragment);
    }

    public static CreateWishContentActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new CreateWishContentActivity_.IntentBuilder_(fragment);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Returns null for a class that was never put.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The ids come from layout_create_wishcontent. loadingView is kept as a plain View because
        // only its visibility is used.
        etView = (EditText) hasViews.internalFindViewById(R.id.etView);
        mListView = (ListView) hasViews.internalFindViewById(R.id.vList);
        loadingView = hasViews.internalFindViewById(R.id.culoading);
        init();
    }

    @Override
    void updateView() {
        // Posts the adapter refresh to the UI thread, where its callers have just changed the
        // adapter's list.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CreateWishContentActivity_.super.updateView();
            }

        }, 0);
    }

    @Override
    protected void fillData(final JSONArray jsonArray) {
        // Runs the synchronized base fillData on a background thread, so the database delete and
        // save stay off the UI thread. Because the cached and network results can now overlap, the
        // lock on the instance runs them one at a time.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    CreateWishContentActivity_.super.fillData(jsonArray);
                } catch (Throwable e) {
                    // Errors are passed to the default uncaught exception handler rather than
                    // being lost on the executor thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    void queryDataFromDB(final String where) {
        // Each text change queues its own background query. Results reach the list through the
        // base method's runOnUiThread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    CreateWishContentActivity_.super.queryDataFromDB(where);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<CreateWishContentActivity_.IntentBuilder_> {

        private android.app.Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, CreateWishContentActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // Uses fragment.getActivity() as the Context, so the fragment must already be attached
            // to an activity.
            super(fragment.getActivity(), CreateWishContentActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), CreateWishContentActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The start target is chosen in this order: support fragment, then platform fragment,
            // then an Activity context. A plain Context uses startActivity, which drops the
            // request code.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
