/*
 * Extends EditWishContentActivity to read its intent extra, bind its views and wrap two methods in
 * executors, using AndroidAnnotations helpers. init_ registers for view changes and copies the
 * "wishcontent" extra into wishContent before super.onCreate runs. setContentView then triggers
 * onViewChanged, which binds the edit text and list and calls init, so the wish is already loaded
 * when init fills the field. setIntent reloads the extra, and IntentBuilder_ can attach a
 * WishContent through wishContent.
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
import android.widget.ListView;

import androidx.core.app.ActivityCompat;

import com.bradalor.birth.R;
import com.bradalor.birth.model.WishContent;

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

public final class EditWishContentActivity_
        extends EditWishContentActivity
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Matches the literal key used in injectExtras_ and in IntentBuilder_.wishContent.
     */
    public static final String WISH_CONTENT_EXTRA = "wishcontent";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Reads the extras before the layout is set, because init needs wishContent when it
        // pre-fills the field.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Reuses the create screen's layout, so the same view ids resolve here.
        setContentView(R.layout.layout_create_wishcontent);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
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

    public static EditWishContentActivity_.IntentBuilder_ intent(Context context) {
        return new EditWishContentActivity_.IntentBuilder_(context);
    }

    public static EditWishContentActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new EditWishContentActivity_.IntentBuilder_(supportFragment);
    }

    public static EditWishContentActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new EditWishContentActivity_.IntentBuilder_(fragment);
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
        etView = (EditText) hasViews.internalFindViewById(R.id.etView);
        mListView = (ListView) hasViews.internalFindViewById(R.id.vList);
        // Only etView and mListView are bound. The loading view in the layout is not bound in this
        // class.
        init();
    }

    private void injectExtras_() {
        // If there are no extras, or the key is absent, wishContent keeps its current value, which
        // is null on a fresh activity.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("wishcontent")) {
                wishContent = ((WishContent) extras_.getParcelable("wishcontent"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Only the field is refreshed here. init does not run again, so the edit text keeps the
        // name it already shows.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    void updateView() {
        // Posts the call to the UI thread. The base method has an empty body.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                EditWishContentActivity_.super.updateView();
            }

        }, 0);
    }

    @Override
    protected void fillData(final JSONArray jsonArray) {
        // Runs the base fillData on a background thread. The base method has an empty body here.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    EditWishContentActivity_.super.fillData(jsonArray);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<EditWishContentActivity_.IntentBuilder_> {

        private android.app.Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, EditWishContentActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), EditWishContentActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), EditWishContentActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The start target is chosen in this order: support fragment, then platform fragment,
            // then an Activity context. A plain Context uses startActivity without the request
            // code.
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

        public EditWishContentActivity_.IntentBuilder_ wishContent(WishContent wishContent) {
            // Stores the wish under the key that injectExtras_ reads back with getParcelable.
            return ((EditWishContentActivity_.IntentBuilder_) super.extra("wishcontent", wishContent));
        }

    }

}
