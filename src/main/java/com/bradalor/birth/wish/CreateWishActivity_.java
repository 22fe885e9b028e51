/*
 * Subclass of CreateWishActivity wired through AndroidAnnotations helpers: it creates the
 * preference object, injects the wishcontent and wish extras, binds the two views and then calls
 * init once the layout is set. saveData is moved onto a BackgroundExecutor thread and updateView
 * is posted back to the UI thread, so the database work runs off the main thread while finish runs
 * on it. The nested IntentBuilder_ builds the launching intent using the same extra keys that
 * injectExtras_ reads.
 */
package com.bradalor.birth.wish;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.bradalor.birth.R;
import com.bradalor.birth.model.WishContent;
import com.bradalor.birth.model.WishItem;
import com.bradalor.birth.preferences.MyPref_;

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

public final class CreateWishActivity_
    extends CreateWishActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * These keys must match between IntentBuilder_ and injectExtras_, or the fields stay null.
     */
    public final static String WISH_CONTENT_EXTRA = "wishcontent";
    public final static String WISH_ITEM_EXTRA = "wish";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans are keyed by class, so putBean replaces any earlier bean of that class and getBean
     * returns null for one never stored.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so the registration in init_ lands on
        // onViewChangedNotifier_, then restores the previous one. Extras are injected before
        // super.onCreate, so wishItem and wishContent are already set when the base class runs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the notifier is restored; the override below fires onViewChanged, which binds
        // the views and then calls init.
        setContentView(R.layout.layout_create_wish);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        mPref = new MyPref_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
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

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(android.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public<T >T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views are bound here rather than in onCreate, so init always sees non-null views from
        // the just-set layout.
        mContentView = ((EditText) hasViews.internalFindViewById(R.id.wish_content));
        mInfoView = ((TextView) hasViews.internalFindViewById(R.id.tip_info));
        init();
    }

    /**
     * Absent keys leave the fields untouched, so without a wish extra the screen stays in create
     * mode.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(WISH_CONTENT_EXTRA)) {
                wishContent = ((WishContent) extras_.getParcelable(WISH_CONTENT_EXTRA));
            }
            if (extras_.containsKey(WISH_ITEM_EXTRA)) {
                wishItem = ((WishItem) extras_.getParcelable(WISH_ITEM_EXTRA));
            }
        }
    }

    /**
     * A replacement intent re-reads the extras, but the views and title are not refreshed by this
     * method.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    void updateView() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CreateWishActivity_.super.updateView();
            }
        }
        , 0);
    }

    @Override
    void saveData() {
        // Everything in the base saveData, including reading the EditText and the database writes,
        // runs on a background thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CreateWishActivity_.super.saveData();
                } catch (Throwable e) {
                    // Any failure is handed to the default uncaught-exception handler, as if it
                    // had escaped the thread, rather than being lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Builds an intent for this activity from a Context, a platform Fragment or a support
     * Fragment, remembering the fragment so results return to it.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, CreateWishActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), CreateWishActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), CreateWishActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Launch priority: support fragment, then platform fragment, then an Activity context; any
         * other context falls back to startActivity, where no result can come back.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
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

        /**
         * Stores the wish content as a parcelable extra; injectExtras_ reads it back with
         * getParcelable.
         */
        public IntentBuilder_ wishContent(WishContent wishContent) {
            return ((IntentBuilder_) super.extra(WISH_CONTENT_EXTRA, wishContent));
        }

        public IntentBuilder_ wishItem(WishItem wishItem) {
            return ((IntentBuilder_) super.extra(WISH_ITEM_EXTRA, wishItem));
        }

    }

}
