/*
 * Subclass that connects ChoseWishViewActivity to the annotation runtime. It reads the intent
 * extras into the annotated fields and creates the preference helper. Once the content view is
 * set, it binds the two views and calls init. It routes the placement menu item to
 * onPlacementClick, runs reloadData on a background executor and posts updateView to the main
 * looper. The nested IntentBuilder_ builds the launching intent with both extras and starts it
 * from a context, a framework fragment or a support fragment.
 */
package com.bradalor.birth.wish;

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

import com.bradalor.birth.R;
import com.bradalor.birth.model.WishContent;
import com.bradalor.birth.model.WishItem;
import com.bradalor.birth.preferences.MyPref_;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import android.os.Build;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import android.app.Activity;
import androidx.core.app.ActivityCompat;
import org.androidannotations.api.builder.PostActivityStarter;

public final class ChoseWishViewActivity_
    extends ChoseWishViewActivity
    implements HasViews, OnViewChangedListener
{

    public final static String IS_SINGLE_CHOSE_EXTRA = "SingleChose";
    public final static String WISH_CONTENT_EXTRA = "wishcontent";
    /**
     * Bound to the main looper, so posted work always runs on the UI thread whatever thread calls
     * it.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This activity's notifier is installed only around init_ and super.onCreate, then the
        // previous one is restored. That way the listener registered in init_ attaches to this
        // activity.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires notifyViewChanged, which binds the views and calls init. Before
        // this, mListView and emptyView are null.
        setContentView(2130903104);
    }

    private void init_(Bundle savedInstanceState) {
        mPref = new MyPref_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are injected before super.onCreate, so the fields hold their values before views
        // are bound and init runs.
        injectExtras_();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras, isSingleChose keeps its default true and wishContent stays null. Each
        // key is applied only when present.
        if (extras_!= null) {
            if (extras_.containsKey("SingleChose")) {
                isSingleChose = ((boolean) extras_.getBoolean("SingleChose"));
            }
            if (extras_.containsKey("wishcontent")) {
                wishContent = ((WishContent) extras_.getParcelable("wishcontent"));
            }
        }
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

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras into the fields whenever the intent is replaced. init is not run
        // again here.
        injectExtras_();
    }

    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    /**
     * Runs after each setContentView call. It binds the two views by id and then calls init, which
     * registers the receiver and starts a load.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        mListView = ((ListView) hasViews.internalFindViewById(R.id.listview));
        emptyView = hasViews.internalFindViewById(R.id.empty_view);
        init();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The superclass sees the item first. The placement action is handled here only if the
        // superclass does not consume the item, and any other id returns false.
        if (super.onOptionsItemSelected(item)) {
            return true;
        }
        switch (item.getItemId()) {
            case R.id.action_placement:
                onPlacementClick();
                return true;
        }
        return false;
    }

    public static ChoseWishViewActivity_ .IntentBuilder_ intent(Context context) {
        return new ChoseWishViewActivity_ .IntentBuilder_(context);
    }

    public static ChoseWishViewActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new ChoseWishViewActivity_ .IntentBuilder_(fragment);
    }

    public static ChoseWishViewActivity_ .IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new ChoseWishViewActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public void updateView(final List<WishItem> list) {
        // reloadData calls this from a background thread, so posting keeps the adapter, empty view
        // and menu work on the main thread.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ChoseWishViewActivity_.super.updateView(list);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Applies only below API level 5, where the back key is turned into onBackPressed here.
        // The key event is still passed on to super.
        if ((Build.VERSION.SDK_INT < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void reloadData() {
        // Queued with no delay. Any Throwable from the load is handed to the thread's default
        // uncaught exception handler rather than lost.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ChoseWishViewActivity_.super.reloadData();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Its setters store extras under the same keys that injectExtras_ reads.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ChoseWishViewActivity_ .IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ChoseWishViewActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ChoseWishViewActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ChoseWishViewActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A support fragment is tried first, then a framework fragment, then an Activity
            // context. A plain context starts the activity without a result, so requestCode has no
            // effect there.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        public ChoseWishViewActivity_ .IntentBuilder_ isSingleChose(boolean isSingleChose) {
            return super.extra("SingleChose", isSingleChose);
        }

        public ChoseWishViewActivity_ .IntentBuilder_ wishContent(WishContent wishContent) {
            return super.extra("wishcontent", wishContent);
        }

    }

}
