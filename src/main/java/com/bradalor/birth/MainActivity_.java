/*
 * Extends MainActivity so that its views, preferences and menu are wired at runtime through the
 * AndroidAnnotations runtime classes. onCreate makes this activity's notifier the current one, so
 * init_ can create mPref and register the activity before MainActivity.onCreate runs. It then
 * restores the previous notifier and inflates activity_main. Each setContentView overload fires
 * the notifier, whose callback onViewChanged looks up every view field, attaches the button
 * listeners and finally calls init(). Menu selections are routed to MainActivity handlers,
 * sharePhoto is queued onto the main thread, and the nested IntentBuilder_ builds and starts
 * intents for this class.
 */
package com.bradalor.birth;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.bradalor.birth.preferences.MyPref_;
import com.bradalor.birth.view.FlipLayout;
import com.bradalor.birth.view.UserAgeView;
import com.bradalor.birth.view.clock.CustomClock;
import com.bradalor.birth.view.clock.DeathClock;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Implements HasViews so the notifier can look views up through internalFindViewById. Implements
 * BeanHolder so objects can be stored per class in beans_.
 */
public final class MainActivity_ extends MainActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Owned by this activity. Listeners reach it only through the static register call, made while
     * it is the current notifier during onCreate.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Keyed by the exact Class object. A missing key reads as null, and a second put for the same
     * class replaces the first.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap();

    public MainActivity_() {
    }

    /**
     * The order matters. replaceNotifier returns the previous notifier, and
     * registerOnViewChangedListener inside init_ adds to whichever notifier is current, so init_
     * must run between the two replaceNotifier calls. Restoring the old notifier afterwards stops
     * later registrations from landing on this one. Views are not bound while super.onCreate runs;
     * they are bound only by the setContentView call at the end.
     */
    public void onCreate(Bundle bundle) {
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        setContentView(R.layout.activity_main);
    }

    /**
     * The generic cast is unchecked. A wrong target type fails with ClassCastException at the
     * caller's assignment, and an id absent from the layout returns null.
     */
    public <T extends View> T internalFindViewById(int i) {
        return (T) findViewById(i);
    }

    private void init_(Bundle bundle) {
        // Created before super.onCreate so that MainActivity.onCreate can already read
        // preferences.
        mPref = new MyPref_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Each overload first lets the platform install the content view and then notifies, so
     * onViewChanged finds the new view tree. Calling any overload again rebinds every field and
     * runs init() again.
     */
    public void setContentView(int i) {
        super.setContentView(i);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams layoutparams) {
        super.setContentView(view, layoutparams);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * These are the entry points for starting this activity. The Fragment overloads take their
     * context from the fragment's activity.
     */
    public static com.bradalor.birth.MainActivity_.IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static com.bradalor.birth.MainActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static com.bradalor.birth.MainActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public <T> T getBean(Class<T> class1) {
        return (T) beans_.get(class1);
    }

    public <T> void putBean(Class<T> class1, T t) {
        beans_.put(class1, t);
    }

    /**
     * Fields stay null for ids missing from the layout, and the casts throw if a view's class
     * differs. Click listeners are attached only to buttons that were found. deathClock is taken
     * from the same view as death_glass, so both refer to one object. init() runs last so that it
     * sees all the bound fields.
     */
    public void onViewChanged(HasViews hasviews) {
        flipLayout = (FlipLayout) hasviews.internalFindViewById(R.id.flipLayout);
        liveClock = (CustomClock) hasviews.internalFindViewById(R.id.live_glass);
        live_container = hasviews.internalFindViewById(R.id.live_container);
        userAgeView = (UserAgeView) hasviews.internalFindViewById(R.id.ageTextView);
        liveContentItemsView = hasviews.internalFindViewById(R.id.layout_live_content_items);
        birth_text = hasviews.internalFindViewById(R.id.birth_text);
        dateButton = (Button) hasviews.internalFindViewById(R.id.dateButton);
        deathbButton = (Button) hasviews.internalFindViewById(R.id.deathButton);
        itemYear = (TextView) hasviews.internalFindViewById(R.id.itemYear);
        itemMonth = (TextView) hasviews.internalFindViewById(R.id.itemMonth);
        itemWeek = (TextView) hasviews.internalFindViewById(R.id.itemWeek);
        itemDay = (TextView) hasviews.internalFindViewById(R.id.itemDay);
        itemHour = (TextView) hasviews.internalFindViewById(R.id.itemHour);
        itemMinite = (TextView) hasviews.internalFindViewById(R.id.itemMinite);
        death_glass = hasviews.internalFindViewById(R.id.death_glass);
        deathAgeButton = (Button) hasviews.internalFindViewById(R.id.sel_age_button);
        refusedButton = (Button) hasviews.internalFindViewById(R.id.refusedButton);
        liveButton = (Button) hasviews.internalFindViewById(R.id.live_button);
        deathBottomView = hasviews.internalFindViewById(R.id.death_bottomViewContainer);
        deathContentDetailView = hasviews.internalFindViewById(R.id.death_containerView);
        death_content_items = hasviews.internalFindViewById(R.id.death_content_items);
        deathTextLabel = hasviews.internalFindViewById(R.id.death_detail_view);
        endTextView = (TextView) hasviews.internalFindViewById(R.id.endTextView);
        itemSlep = (TextView) hasviews.internalFindViewById(R.id.itemSlep);
        itemRice = (TextView) hasviews.internalFindViewById(R.id.itemRice);
        itemLove = (TextView) hasviews.internalFindViewById(R.id.itemLove);
        itemWeekly = (TextView) hasviews.internalFindViewById(R.id.itemWeekly);
        if(deathbButton != null)
            deathbButton.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view) {
                    onDeathButtonClick();
                }

            });
        if(liveButton != null)
            liveButton.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view) {
                    onLiveButtonClick();
                }

            });
        if(refusedButton != null)
            refusedButton.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view) {
                    onRefusedButtonClick();
                }

            });
        if(dateButton != null)
            dateButton.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view) {
                    onDateButtonClick();
                }

            });
        if(deathAgeButton != null)
            deathAgeButton.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view) {
                    onSelectAgeButtonClick();
                }

            });
        deathClock = (DeathClock) death_glass;
        init();
    }

    /**
     * Ten menu ids each run one MainActivity handler and return true to mark the selection as
     * consumed; any other id falls through to super. For example, selecting menu_feedback passes
     * the first eight inequality checks, fails the ninth and calls onFeedbckClick.
     */
    public boolean onOptionsItemSelected(MenuItem menuitem) {
        int i = menuitem.getItemId();
        if(i != R.id.menu_open_recommend_yiguan)
            if(i != R.id.user_home)
                if(i != R.id.goto_river)
                    if(i != R.id.menu_share_live_view)
                        if(i != R.id.menu_share_death_view)
                            if(i != R.id.menu_set_birth_date)
                                if(i != R.id.menu_set_death_date)
                                    if(i != R.id.close_death_clock)
                                        if(i != R.id.menu_feedback)
                                            if(i != R.id.menu_check_update)
                                                return super.onOptionsItemSelected(menuitem);
                                            else {
                                                onCheckUpdateClick();
                                                return true;
                                            }
                                        else {
                                            onFeedbckClick();
                                            return true;
                                        }
                                    else {
                                        onCloseDeathClick();
                                        return true;
                                    }
                                else {
                                    onSetDeathDateClick();
                                    return true;
                                }
                            else {
                                onSetBirthDateClick();
                                return true;
                            }
                        else {
                            onShareDeathViewClick();
                            return true;
                        }
                    else {
                        onShareLiveViewClick();
                        return true;
                    }
                else {
                    openWishRiver();
                    return true;
                }
            else {
                openuserportrait();
                return true;
            }
        else {
            onRecommendYiGuanClick();
            return true;
        }
    }

    /**
     * Callers on any thread can use this. The share work is queued to the main thread with no
     * delay, so this returns before MainActivity.sharePhoto runs. The parameters are final so the
     * Runnable can capture them.
     */
    public void sharePhoto(final File filePath, final String title, final int type, final String alertTitle) {
        UiThreadExecutor.runTask("", new Runnable() {

            public void run() {
                // MainActivity_.super reaches the parent implementation; a plain call would
                // re-enter this override and queue itself again.
                MainActivity_.super.sharePhoto(filePath, title, type, alertTitle);
            }

        }, 0L);
    }


    /**
     * Builds the Intent for MainActivity_ and remembers which fragment, if any, it was created
     * from, so that a result goes back to that fragment.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<com.bradalor.birth.MainActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        /**
         * The launch path is chosen by priority: support fragment, then platform fragment, then an
         * Activity context. A plain Context cannot receive results, so it falls back to
         * startActivity and the request code is dropped.
         */
        public PostActivityStarter startForResult(int i) {
            if(fragmentSupport_ != null)
                fragmentSupport_.startActivityForResult(intent, i);
            else
            if(fragment_ != null)
                fragment_.startActivityForResult(intent, i, lastOptions);
            else
            if((context instanceof Activity))
                ActivityCompat.startActivityForResult((Activity)context, intent, i, lastOptions);
            else
                context.startActivity(intent, lastOptions);
            // Wraps the same context for follow-up calls after the launch.
            return new PostActivityStarter(context);
        }

        public IntentBuilder_(Context context) {
            super(context, com.bradalor.birth.MainActivity_.class);
        }

        /**
         * getActivity() is null for a fragment that is not attached to an activity, which leaves
         * the builder with no context.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), com.bradalor.birth.MainActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), com.bradalor.birth.MainActivity_.class);
            fragmentSupport_ = fragment;
        }
    }

}
