/*
 * Wraps DeathActivity so the activity_death layout is inflated after the base onCreate has run,
 * and so the screen can be launched through a builder. onCreate briefly makes its own view
 * notifier current, runs the base setup, restores the previous notifier, then sets the content
 * view. Each setContentView overload fires that notifier after inflating, but nothing registers on
 * it, so no views are bound here. IntentBuilder_ starts the screen from a context, a framework
 * fragment or a support fragment.
 */
package com.bradalor.birth;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import android.os.Build;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import android.app.Activity;
import androidx.core.app.ActivityCompat;
import org.androidannotations.api.builder.PostActivityStarter;

public final class DeathActivity_
    extends DeathActivity
    implements HasViews
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public DeathActivity_() {
        super();
    }

    /**
     * Empty, because this screen reads no extras and registers no view listener.
     */
    private void init_(Bundle savedInstanceState) {
    }

    public static DeathActivity_ .IntentBuilder_ intent(Context context) {
        return new DeathActivity_ .IntentBuilder_(context);
    }

    public static DeathActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new DeathActivity_ .IntentBuilder_(fragment);
    }

    public static DeathActivity_ .IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new DeathActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap-and-restore leaves the shared current notifier unchanged once onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_death);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below API level 5 is a first back press also routed to onBackPressed; elsewhere the
        // default key handling applies alone.
        if (Build.VERSION.SDK_INT< 5) {
            if (((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0))) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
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

    /**
     * Lets a notifier look up views by id; the cast is unchecked, so a wrong type shows up only
     * where the caller assigns the result.
     */
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<DeathActivity_ .IntentBuilder_>
    {

        private androidx.fragment.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, DeathActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), DeathActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), DeathActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Fragment launches come first so the result returns to the fragment; an Activity
            // context gets a result-aware start; any other context starts without a request code.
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

    }

}
