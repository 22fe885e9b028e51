/*
 * Extends ChoseWishContentListActivity to bind its views, run reloadData on a background executor,
 * run updateView on the UI thread and build launch intents. In onCreate it installs its own
 * OnViewChangedNotifier while the parent onCreate runs, then sets the layout. Each setContentView
 * override notifies that notifier, which calls onViewChanged; that looks up the three views and
 * runs init. So init, and with it the first reloadData, happens right after setContentView inside
 * onCreate.
 */
package com.bradalor.birth.wish.chose;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.core.app.ActivityCompat;

import com.bradalor.birth.R;
import com.bradalor.birth.model.WishContent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChoseWishContentListActivity_
        extends ChoseWishContentListActivity
        implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Receives the listener registration made in init_ and is notified after each setContentView
     * call.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bean storage for BeanHolder, keyed by class; getBean returns null for a class that was never
     * put.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swap in this activity's notifier so the registration in init_ lands on it; the previous
        // notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last, which fires onViewChanged and so init; the view fields are null
        // before this point.
        setContentView(R.layout.layout_user_wish_list);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // where the result is assigned.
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

    public static ChoseWishContentListActivity_.IntentBuilder_ intent(Context context) {
        return new ChoseWishContentListActivity_.IntentBuilder_(context);
    }

    public static ChoseWishContentListActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new ChoseWishContentListActivity_.IntentBuilder_(fragment);
    }

    public static ChoseWishContentListActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new ChoseWishContentListActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The layout must contain vList, layEmpty and gotoWishRiver, because init uses all three
        // without null checks.
        mListView = ((ListView) hasViews.internalFindViewById(R.id.vList));
        emptyView = hasViews.internalFindViewById(R.id.layEmpty);
        gotoWishRiver = hasViews.internalFindViewById(R.id.gotoWishRiver);
        // init runs once per setContentView call, so calling setContentView again would install
        // the listeners and reload the data again.
        init();
    }

    @Override
    void updateView(final List<WishContent> data) {
        // Posts to the main thread with an empty id and no delay; the list in data is passed
        // through as is.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ChoseWishContentListActivity_.super.updateView(data);
            }

        }
                , 0L);
    }

    @Override
    void reloadData() {
        // Queued on the background executor with an empty id and serial and no delay; the parent's
        // database query runs there.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ChoseWishContentListActivity_.super.reloadData();
                } catch (Throwable e) {
                    // Any throwable from the query is passed to the default uncaught handler
                    // rather than ending silently on the worker thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Builds an Intent that targets this subclass from a Context or from either kind of Fragment;
     * startForResult picks the launcher from what was given.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<ChoseWishContentListActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ChoseWishContentListActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The context comes from the fragment's activity, so the fragment has to be attached
            // when the builder is made.
            super(fragment.getActivity(), ChoseWishContentListActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ChoseWishContentListActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The order is support fragment, then platform fragment, then an Activity context. A
            // plain Context cannot receive a result, so it just starts the activity and the
            // request code goes unused.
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
