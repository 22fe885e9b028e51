/*
 * Wires the rename screen to its extras, views and threads. init_ runs before the base onCreate,
 * so the wishcontent extra is already in wishContent and this activity is registered on its own
 * notifier. Inflating activity_choice_wishname afterwards fires onViewChanged, which binds the
 * edit text and list and then calls init. setIntent re-reads the extra, updateView is posted to
 * the main looper, and fillData runs on BackgroundExecutor. IntentBuilder_ puts a WishContent
 * under the same key and launches the screen from a context or a fragment.
 */
package com.bradalor.birth;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.bradalor.birth.model.WishContent;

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

public final class EditWishContentActivity_
    extends EditWishContentActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Matches the key read by injectExtras_ and written by IntentBuilder_.wishContent.
     */
    public static final String WISH_CONTENT_EXTRA = "wishcontent";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler handler_ = new Handler(Looper.getMainLooper());

    public EditWishContentActivity_() {
        super();
    }

    /**
     * Must run before super.onCreate: the extra has to be in wishContent before init reads it.
     * Registration also only reaches onViewChangedNotifier_ while it is the current notifier.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    /**
     * An intent without extras, or without the key, leaves wishContent unchanged, so after
     * setIntent with such an intent the previous wish is kept.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("wishcontent")) {
                wishContent = ((WishContent) extras_.getParcelable("wishcontent"));
            }
        }
    }

    public static EditWishContentActivity_ .IntentBuilder_ intent(Context context) {
        return new EditWishContentActivity_ .IntentBuilder_(context);
    }

    public static EditWishContentActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new EditWishContentActivity_ .IntentBuilder_(fragment);
    }

    public static EditWishContentActivity_ .IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new EditWishContentActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public void fillData(final JSONArray ja) {
        // Runs the base fillData on a BackgroundExecutor thread and returns at once; any throwable
        // goes to the default uncaught exception handler of that thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    EditWishContentActivity_.super.fillData(ja);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating after the base setup fires onViewChanged, so init runs with the extra already
        // injected and the views bound.
        setContentView(R.layout.activity_choice_wishname);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5, a first back press (repeat count 0) also calls onBackPressed before
        // the default handling.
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
        // Both views must be bound before init, which adds the text watcher to etView.
        etView = ((EditText) hasViews.internalFindViewById(R.id.et_wish));
        mListView = ((ListView) hasViews.internalFindViewById(R.id.wish_listview));
        init();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after inflating, so calling any of them again rebinds the views
        // and runs init again.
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
        // Re-reading the extras keeps wishContent in step with the replaced intent; the text
        // already shown is not refreshed.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void updateView() {
        // Posted even from the main thread, so the refresh runs after the current message, for
        // example after the text-change callback that asked for it has returned.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                EditWishContentActivity_.super.updateView();
            }
        });
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<EditWishContentActivity_ .IntentBuilder_>
    {

        private androidx.fragment.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, EditWishContentActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), EditWishContentActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), EditWishContentActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Fragments take priority so the result is delivered to them, then an Activity
            // context, then a plain start that drops the request code.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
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

        /**
         * Stores the wish as a parcelable extra under the key injectExtras_ reads, and returns the
         * builder for chaining.
         */
        public EditWishContentActivity_ .IntentBuilder_ wishContent(WishContent wishContent) {
            return super.extra("wishcontent", wishContent);
        }

    }

}
