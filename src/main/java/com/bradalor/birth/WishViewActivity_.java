/*
 * Subclass of WishViewActivity that wires up its fields and threads. onCreate creates the
 * preference object and reads the WishContent extra. Once the layout is set, onViewChanged looks
 * up the views and calls init. updateView is moved onto the main thread through handler_, and
 * reloadData runs on BackgroundExecutor, so the reload work stays off the UI thread while view
 * updates run on it. The static intent methods return the builder that starts this activity.
 */
package com.bradalor.birth;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bradalor.birth.model.WishContent;
import com.bradalor.birth.model.WishItem;
import com.bradalor.birth.preferences.MyPref_;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import android.os.Build;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WishViewActivity_
    extends WishViewActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * The notifier belongs to this instance. Listeners registered while it is installed as the
     * current notifier are called each time setContentView runs notifyViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler handler_ = new Handler(Looper.getMainLooper());
    public final static String WISH_CONTENT_EXTRA = "wishcontent";

    /**
     * This must run while onViewChangedNotifier_ is the current notifier, so the registration
     * attaches this activity to it. Extras are injected here, so wishContent is already set when
     * super.onCreate runs.
     */
    private void init_(Bundle savedInstanceState) {
        mPref = new MyPref_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras, or no wishcontent key, wishContent keeps its previous value.
        if (extras_!= null) {
            if (extras_.containsKey(WISH_CONTENT_EXTRA)) {
                wishContent = ((WishContent) extras_.getParcelable(WISH_CONTENT_EXTRA));
            }
        }
    }

    public static WishViewActivity_$IntentBuilder_ intent(Fragment fragment) {
        return new WishViewActivity_$IntentBuilder_(fragment);
    }

    public static WishViewActivity_$IntentBuilder_ intent(Context context) {
        return new WishViewActivity_$IntentBuilder_(context);
    }

    public static WishViewActivity_$IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new WishViewActivity_$IntentBuilder_(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this activity's notifier only for init_ and super.onCreate, then restores the
        // previous one, so later registrations elsewhere are not attached here.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // The layout is set after the notifier is restored. The setContentView overrides call
        // notifyViewChanged, which runs onViewChanged, the view lookups and init.
        setContentView(R.layout.view_wish);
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

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Extras are read again whenever the intent is replaced, so wishContent follows the latest
        // intent.
        injectExtras_();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Only below API level 5 is the back key routed to onBackPressed here, on the
                // first press (repeat count 0). The key is still passed on to super.
                if ((Build.VERSION.SDK_INT<5)&&(event.getRepeatCount() == 0)) {
                    onBackPressed();
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The parent's menu handling comes first; only items it does not handle reach the share
        // and add ids here.
        if (super.onOptionsItemSelected(item)) {
            return true;
        } else {
            switch (item.getItemId()) {
                case R.id.action_share:
                    onShareWishClick();
                    return true;
                case R.id.action_add:
                    onAddWishMenuClick();
                    return true;
                default:
                    return false;
            }
        }
    }

    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any id absent from the layout yields null from findViewById. init runs only after all
        // five fields are assigned.
        emptyView = hasViews.internalFindViewById(R.id.empty_text);
        headerView = hasViews.internalFindViewById(R.id.wish_header);
        wishName = ((TextView) hasViews.internalFindViewById(R.id.wish_name));
        mListView = ((ListView) hasViews.internalFindViewById(R.id.listView));
        wishCount = ((TextView) hasViews.internalFindViewById(R.id.wish_count));
        init();
    }

    @Override
    public void updateView(final List<WishItem> items) {
        // updateView can be called from any thread. The parent method runs later on the main
        // looper with the captured list, so the caller returns before the views change.
        handler_.post(new Runnable() {


            public void run() {
                WishViewActivity_.super.updateView(items);
            }
        }
        );
    }

    @Override
    public void reloadData() {
        // The parent reloadData runs on a BackgroundExecutor thread, and this method returns at
        // once.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    WishViewActivity_.super.reloadData();
                } catch (Throwable e) {
                    // Any throwable from the parent goes to the default uncaught-exception handler
                    // rather than being lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

}
