/*
 * Extends the wish list screen with the startup wiring it relies on: preferences, the list passed
 * in the starting intent, view lookup and click binding. `onCreate` injects `wishContent` first,
 * and `setContentView` then triggers `onViewChanged`, which binds the views and calls `init`, so
 * both are ready before `init` runs. It also changes where `reloadData` and `updateView` run: the
 * database query runs on a background executor and the view update is posted back to the UI
 * thread. `IntentBuilder_` builds the intent that starts this screen with a wish list attached.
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
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.bradalor.birth.R;
import com.bradalor.birth.model.WishContent;
import com.bradalor.birth.model.WishItem;
import com.bradalor.birth.preferences.MyPref_;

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

public final class WishViewActivity_ extends WishViewActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Bundle key for the wish list passed in; `IntentBuilder_.wishContent` writes it and
     * `injectExtras_` reads it.
     */
    public static final String WISH_CONTENT_EXTRA = "wishcontent";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier while `init_` registers it as listener, then puts the
        // previous notifier back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout fires `onViewChanged`, which binds the views and then calls `init`.
        setContentView(R.layout.layout_wish_view);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Runs before `super.onCreate`, so `mPref` and `wishContent` already exist when `init` reads
     * them.
     */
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

    public static WishViewActivity_ . IntentBuilder_ intent(Context context) {
        return new WishViewActivity_ . IntentBuilder_(context);
    }

    public static WishViewActivity_ . IntentBuilder_ intent(Fragment fragment) {
        return new WishViewActivity_ . IntentBuilder_(fragment);
    }

    public static WishViewActivity_ . IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new WishViewActivity_ . IntentBuilder_(fragment);
    }

    /**
     * A plain map lookup keyed by class; it returns null when no bean was stored for that class.
     */
    @Override
    public < T > T getBean(Class < T > clazz) {
        return ((T) beans_ .get(clazz));
    }

    @Override
    public < T > void putBean(Class < T > clazz, T bean) {
        beans_ .put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        headerView = hasViews.internalFindViewById(R.id.layWishHeader);
        wishName = ((TextView) hasViews.internalFindViewById(R.id.wishName));
        wishCount = ((TextView) hasViews.internalFindViewById(R.id.wishCount));
        mListView = ((ListView) hasViews.internalFindViewById(R.id.vList));
        emptyView = hasViews.internalFindViewById(R.id.layEmpty);
        tvAddWish = ((TextView) hasViews.internalFindViewById(R.id.tvAddWish));
        if (tvAddWish!= null) {
            tvAddWish.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    WishViewActivity_.this.onAddWishMenuClick();
                }

            }
            );
        }
        init();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled_ =(true);
        switch (item.getItemId()) {
            case R.id.share_wish:
            onShareWishClick();
            break;
            default:
            handled_ = super.onOptionsItemSelected(item);
            break;
        }
        return handled_;
    }

    /**
     * Leaves `wishContent` unchanged when the intent has no extras or no wish list entry.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(WISH_CONTENT_EXTRA)) {
                wishContent = ((WishContent) extras_.getParcelable("wishcontent"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    void updateView(final List<WishItem> wishItemArr) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                WishViewActivity_.super.updateView(wishItemArr);
            }

        }
        , 0);
    }

    @Override
    public void reloadData() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    WishViewActivity_.super.reloadData();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, WishViewActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), WishViewActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), WishViewActivity_.class);
            fragmentSupport_ = fragment;
        }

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
         * Stores the list under the same key that `injectExtras_` reads.
         */
        public WishViewActivity_ . IntentBuilder_ wishContent(WishContent wishContent) {
            return ((WishViewActivity_ . IntentBuilder_) super.extra("wishcontent", wishContent));
        }

    }

}
