/*
 * Gives the wish-name screen its startup order, view binding and threading. onCreate registers
 * this activity on its own notifier during the base setup, then inflates activity_choice_wishname.
 * That notification binds the edit text, loading view and list, then calls init. fillData and
 * queryDataFromDB run the base logic on BackgroundExecutor, updateView is posted to the main
 * looper, and IntentBuilder_ launches the screen from a context or either kind of fragment.
 */
package com.bradalor.birth;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import org.androidannotations.api.BackgroundExecutor;
import android.os.Build;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.json.JSONArray;
import android.app.Activity;
import androidx.core.app.ActivityCompat;
import org.androidannotations.api.builder.PostActivityStarter;

public final class CreateWishContentActivity_
    extends CreateWishContentActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Each instance has its own notifier; it is current only during the base onCreate, and every
     * setContentView overload fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler handler_ = new Handler(Looper.getMainLooper());

    public CreateWishContentActivity_() {
        super();
    }

    /**
     * Registration only reaches onViewChangedNotifier_ while it is the current notifier, which is
     * true only inside onCreate's swap.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static CreateWishContentActivity_ .IntentBuilder_ intent(Context context) {
        return new CreateWishContentActivity_ .IntentBuilder_(context);
    }

    public static CreateWishContentActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new CreateWishContentActivity_ .IntentBuilder_(fragment);
    }

    public static CreateWishContentActivity_ .IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new CreateWishContentActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public void fillData(final JSONArray ja) {
        // Runs the base fillData on a BackgroundExecutor thread and returns at once, so the data
        // is not yet filled when this method returns; any throwable is passed to the default
        // uncaught exception handler of the worker thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CreateWishContentActivity_.super.fillData(ja);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is put back after super.onCreate, so the shared current notifier
        // is left as it was before this call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating here, after super.onCreate, fires onViewChanged, so views are bound and init
        // runs only once the base setup has finished.
        setContentView(R.layout.activity_choice_wishname);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below API level 5 is a fresh back press (repeat count 0) also routed to
        // onBackPressed; on newer levels the key goes straight to the default handling.
        if (Build.VERSION.SDK_INT< 5) {
            if (((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0))) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // init relies on these views, so they are bound first; an id missing from the layout
        // leaves the field null.
        etView = ((EditText) hasViews.internalFindViewById(R.id.et_wish));
        loadingView = hasViews.internalFindViewById(R.id.progress_wrapper);
        mListView = ((ListView) hasViews.internalFindViewById(R.id.wish_listview));
        init();
    }

    @Override
    public void queryDataFromDB(final String wishName) {
        // Same pattern as fillData: returns at once, and errors go to the default handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CreateWishContentActivity_.super.queryDataFromDB(wishName);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the base call means the views exist when onViewChanged looks them up;
        // calling setContentView again rebinds them and runs init again.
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
    public void updateView() {
        // Always queued, even from the main thread, so the base refresh runs after the current
        // message finishes.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                CreateWishContentActivity_.super.updateView();
            }
        });
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<CreateWishContentActivity_ .IntentBuilder_>
    {

        private androidx.fragment.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, CreateWishContentActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), CreateWishContentActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), CreateWishContentActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment is preferred, then the framework fragment, so the result goes
            // back to the fragment; otherwise an Activity context starts for result with the
            // stored options.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so the
                        // request code is dropped and a plain start is used.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
