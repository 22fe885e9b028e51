/*
 * Adds to the tag activity the steps its annotations call for: reading the wishTag extra, binding
 * the drawer and float button views, and building intents that start it. onCreate installs its own
 * view-change notifier around super.onCreate, so the setContentView call that follows reaches
 * onViewChanged, which finds the views and then runs init. Extras are read before that, and again
 * whenever setIntent replaces the intent. IntentBuilder_ starts the activity from a context, a
 * platform fragment or a support fragment, with the tag stored under WISH_TAG_EXTRA.
 */
package com.bradalor.birth;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bradalor.birth.view.FloatButton;

import android.os.Build;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import android.app.Activity;
import androidx.core.app.ActivityCompat;
import org.androidannotations.api.builder.PostActivityStarter;

public final class WishTagRivreActivity_
    extends WishTagRivreActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * The key used by both injectExtras_ and the builder's wishTag method, so the sender and the
     * receiver of the intent agree on the name.
     */
    public final static String WISH_TAG_EXTRA = "wishTag";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void init_(Bundle savedInstanceState) {
        // Registers this activity with the notifier that onCreate has just made current, so later
        // notifyViewChanged calls reach onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    private void injectExtras_() {
        // With no extras, or no matching key, wishTag keeps its previous value, which is null on a
        // first launch.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(WISH_TAG_EXTRA)) {
                wishTag = extras_.getString(WISH_TAG_EXTRA);
            }
        }
    }

    public static WishTagRivreActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new WishTagRivreActivity_ .IntentBuilder_(fragment);
    }

    public static WishTagRivreActivity_ .IntentBuilder_ intent(Context context) {
        return new WishTagRivreActivity_ .IntentBuilder_(context);
    }

    public static WishTagRivreActivity_ .IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new WishTagRivreActivity_ .IntentBuilder_(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is saved and restored right after super.onCreate. This way the
        // registration in init_ lands on this activity's notifier and not on the one that was
        // current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here triggers onViewChanged, so the parent's init runs only after the
        // extras are injected and the views are bound.
        setContentView(R.layout.activity_wish_tag_river);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the back key is routed to onBackPressed by hand, once per press
        // because repeats are skipped. The event still goes on to super afterwards.
        if ((Build.VERSION.SDK_INT < 5)
            && (keyCode == KeyEvent.KEYCODE_BACK)
            && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both fields must be set before init runs, because init, toggleDrawer and
        // dispatchTouchEvent use them without null checks.
        leftDrawer = hasViews.internalFindViewById(R.id.leftDrawer);
        floatButton = ((FloatButton) hasViews.internalFindViewById(R.id.float_button));
        init();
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
        // Reads wishTag again from the new intent. The title and the list fragment that init set
        // up are not rebuilt here.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<WishTagRivreActivity_ .IntentBuilder_>
    {

        private androidx.fragment.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, WishTagRivreActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), WishTagRivreActivity_ .class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), WishTagRivreActivity_ .class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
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

        public WishTagRivreActivity_ .IntentBuilder_ wishTag(String wishTag) {
            // Stored under WISH_TAG_EXTRA so that injectExtras_ finds it when the activity starts.
            return super.extra(WishTagRivreActivity_.WISH_TAG_EXTRA, wishTag);
        }

    }

}
