/*
 * Concrete settings activity: it reads the wish and tag from the intent extras, binds the layout's
 * labels and click targets onto the parent's fields, and routes the done menu item to
 * onPlacementClick. In onCreate it installs its own view notifier so that init_ registers this
 * instance, injects the extras before the parent's onCreate, restores the previous notifier and
 * then sets the layout. Each setContentView variant notifies listeners, which runs onViewChanged
 * and with it the parent's init. Callers use IntentBuilder_ to fill the two extras and start the
 * screen.
 */
package com.bradalor.birth.wish;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.bradalor.birth.R;
import com.bradalor.birth.model.WishItem;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WishSettingActivity_ extends WishSettingActivity implements HasViews, OnViewChangedListener, BeanHolder {

    /**
     * Extra keys; injectExtras_ and the builder use the same string literals.
     */
    public static final String TAG_NAME_EXTRA = "tagName";
    public static final String WISH_ITEM_EXTRA = "wishItem";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans are kept per class, and getBean returns null for a class that was never put.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration inside init_ goes to whichever notifier is current at that moment, so this
        // instance's notifier must be installed first and the previous one restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires notifyViewChanged, which binds the views and calls init; this
        // must come after super.onCreate.
        setContentView(R.layout.layout_setting_view);
    }

    @Override
    public <T extends View> T internalFindViewById(int viewId) {
        return findViewById(viewId);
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

    public static WishSettingActivity_.IntentBuilder_ intent(Context context) {
        return new WishSettingActivity_.IntentBuilder_(context);
    }

    public static WishSettingActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new WishSettingActivity_.IntentBuilder_(fragment);
    }

    public static WishSettingActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new WishSettingActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public <T> T getBean(Class<T> beanCLass) {
        return (T) beans_.get(beanCLass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // These fields stay null if the layout lacks the ids, and the label updates in the parent
        // write to them.
        ageInfo = (TextView) hasViews.internalFindViewById(R.id.ageInfo);
        astrologicalInfo = (TextView) hasViews.internalFindViewById(R.id.astrologicalInfo);
        View view_ageLayout = hasViews.internalFindViewById(R.id.ageLayout);
        View view_astrologicalLayout = hasViews.internalFindViewById(R.id.astrologicalLayout);
        // Click targets are optional; if a layout is missing, that dialog simply cannot be opened.
        if (view_ageLayout != null) {
            view_ageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openAgeDialogView();
                }
            });
        }
        if (view_astrologicalLayout != null) {
            view_astrologicalLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openAstrologicalDialogView();
                }
            });
        }
        // Runs last, so init finds the slider and both label fields already bound.
        init();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The done item from menu_chose posts the wish; any other item goes to the parent.
            case R.id.select_finished: {
                onPlacementClick();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only keys that are present are copied, so a missing extra leaves its field unchanged (null
     * on first create).
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("wishItem")) {
                wishItem = ((WishItem) extras_.getParcelable("wishItem"));
            }
            if (extras_.containsKey("tagName")) {
                tagName = extras_.getString("tagName");
            }
        }
    }

    @Override
    public void setIntent(Intent intent) {
        // A new intent replaces wishItem and tagName with the values in its extras.
        super.setIntent(intent);
        injectExtras_();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<WishSettingActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, WishSettingActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), WishSettingActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), WishSettingActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Picks the launcher in this order: support fragment, platform fragment, then the context
         * if it is an Activity. Any other context starts the screen without a result, and
         * requestCode is not used.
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
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Stored as a Parcelable extra under "wishItem" and read back by injectExtras_.
         */
        public WishSettingActivity_.IntentBuilder_ wishItem(WishItem wishItem) {
            return super.extra("wishItem", wishItem);
        }

        public WishSettingActivity_.IntentBuilder_ tagName(String tagName) {
            return super.extra("tagName", tagName);
        }

    }

}
