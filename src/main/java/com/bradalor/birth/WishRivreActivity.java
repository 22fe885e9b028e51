/*
 * Shows wish lists in three pager tabs, with a filter panel that slides in from the left and a
 * floating button that opens it. The generated subclass binds the views and then calls init, which
 * wires the pager and tab strip, puts the filter fragment into the drawer, registers a local
 * broadcast receiver and shows a one-time notice. Filter results come back through onParamsChanged
 * and are sent to the fragment of the tab recorded in curentShowIndex. Sharing runs as a chain:
 * action-bar text, then a first-time notice, then a gender picker if no gender has been chosen,
 * then the daily-limit and hasWish checks, and finally the wish chooser screen.
 */
package com.bradalor.birth;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradalor.birth.api.help.GsonHelper;
import com.bradalor.birth.baseactivity.BaseActionBarActivity;
import com.bradalor.birth.fragment.FilterViewFragment;
import com.bradalor.birth.fragment.FilterViewFragment_;
import com.bradalor.birth.fragment.GenderPickerDialog;
import com.bradalor.birth.fragment.MyWishFragment_;
import com.bradalor.birth.fragment.WishCompletFragment_;
import com.bradalor.birth.fragment.WishUnfinishedFragment_;
import com.bradalor.birth.manager.SharedPreferencesManager;
import com.bradalor.birth.model.wish.WishObject;
import com.bradalor.birth.preferences.MyPref_;
import com.bradalor.birth.user.CBUserManager;
import com.bradalor.birth.utils.DateUtils;
import com.bradalor.birth.utils.StringUtils;
import com.bradalor.birth.utils.ToastUtil;
import com.bradalor.birth.view.FloatButton;
import com.bradalor.birth.view.PagerSlidingTabStrip;
import com.bradalor.birth.wish.chose.ChoseWishContentListActivity_;
import com.google.gson.JsonSyntaxException;
import com.umeng.analytics.MobclickAgent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * The activity is its own listener for the notice dialog's button, for page changes, for the
 * action-bar share text and for the filter fragment's callback.
 */
@EActivity(R.layout.activity_wish_rivier)
public class WishRivreActivity extends BaseActionBarActivity implements DialogInterface.OnClickListener, ViewPager.OnPageChangeListener, View.OnClickListener, FilterViewFragment.IParamsCallBack {

    @ViewById(R.id.floatButton)
    public FloatButton floatButton;
    @ViewById(R.id.tabs)
    public PagerSlidingTabStrip tabs;
    @ViewById(R.id.leftDrawer)
    public View leftDrawer;
    @ViewById(R.id.pager)
    public ViewPager mViewPager;
    /**
     * Created in init and set on mViewPager; it fills the three fragment fields below.
     */
    WishRivreActivity$SectionsPagerAdapter mSectionsPagerAdapter;
    /**
     * These three fields stay null until the adapter builds their page; onParamsChanged calls
     * methods on them directly.
     */
    WishUnfinishedFragment_ unfinishedFragment;
    WishCompletFragment_ completFragment;
    MyWishFragment_ myWishFragment;
    @Pref
    MyPref_ mPref;
    /**
     * Read only in openPopUpWishList; false unless the starting intent carries the extra.
     */
    @Extra("hasWish")
    public boolean hasWish = false;
    // The tab shown first (0 unfinished, 1 completed, 2 my wishes)
    @Extra("openedIndex")
    public int openedIndex = 0;
    // Switches to the tab matching the shared wish: completed wishes go to page 1, others to page 0
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.hasExtra("data")) {
                String data = intent.getExtras().getString("data");
                WishObject wishObject = null;
                try {
                    // Malformed JSON throws JsonSyntaxException, which is ignored here, so
                    // wishObject stays null and the tab is left unchanged.
                    wishObject = GsonHelper.jsonToType(data, WishObject.class);
                    
                } catch (JsonSyntaxException e) {
                    
                }
                if (wishObject != null) {
                    // A completed-at-age value that StringUtils.isReallyEmpty treats as empty
                    // means not completed.
                    boolean isCompleted = StringUtils.isReallyEmpty(wishObject.getCompleted_at_age()) ? false : true;
                    if (mViewPager != null) {
                        
                        mViewPager.setCurrentItem(isCompleted ? 1 : 0);
                    }
                }
            }
        }
    };
    /**
     * Created in init and added to the leftDrawer container; it reports back through
     * onParamsChanged.
     */
    FilterViewFragment_ filterView;

    /**
     * Set while a drawer animation runs, so any toggle requested in that time is ignored;
     * onAnimationEnd clears it.
     */
    boolean isAnimation = false;

    /**
     * Opening makes the drawer visible and, over 300 ms, slides it from minus its width to 0 while
     * moving the floating button down by its own height; closing plays the reverse. For a drawer
     * 600 px wide, opening animates translationX from -600 to 0.
     */
    final void toggleDrawer() {
        if(!isAnimation) {
            isAnimation = true;
            if (leftDrawer.getVisibility() != View.VISIBLE) {
                leftDrawer.setVisibility(View.VISIBLE);
                ObjectAnimator mAnimator = ObjectAnimator.ofFloat(leftDrawer, "translationX", -leftDrawer.getWidth(), 0);
                ObjectAnimator floatButtonAnimator = ObjectAnimator.ofFloat(floatButton, "translationY", 0, floatButton.getHeight());
                AnimatorSet set = new AnimatorSet();
                set.setDuration(300);
                set.play(mAnimator).with(floatButtonAnimator);
                set.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // Once the drawer is fully open the floating button is removed from view
                        // and layout.
                        floatButton.setVisibility(View.GONE);
                        isAnimation = false;
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                set.start();
            } else {
                ObjectAnimator mAnimator = ObjectAnimator.ofFloat(leftDrawer, "translationX", 0, -leftDrawer.getWidth());
                ObjectAnimator floatButtonAnimator = ObjectAnimator.ofFloat(floatButton, "translationY", floatButton.getHeight(),  0);
                AnimatorSet set = new AnimatorSet();
                set.setDuration(300);
                set.play(mAnimator).with(floatButtonAnimator);
                set.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        // Shown at the start so it is visible while sliding back up into place.
                        floatButton.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // Hidden only after it has slid fully off-screen; dispatchTouchEvent and
                        // onBackPressed use this visibility to tell whether the drawer is open.
                        leftDrawer.setVisibility(View.GONE);
                        isAnimation = false;
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                set.start();
            }
        }

    }



    // A touch outside the open drawer closes it
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only an ACTION_DOWN whose x lies beyond the drawer's measured width counts; returning
        // true consumes it so the tap does not also reach the views underneath, while touches
        // inside the drawer are dispatched as usual.
        if (leftDrawer.getVisibility() == View.VISIBLE) {
            int action = ev.getAction();
            if (ev.getX() > leftDrawer.getMeasuredWidth() && action == MotionEvent.ACTION_DOWN) {
                toggleDrawer();
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Runs once the views are bound. The adapter must be set before setCurrentItem, and
     * curentShowIndex is read back from the pager rather than copied from openedIndex, so it holds
     * the page the pager actually shows.
     */
    @AfterViews
    void init() {

        getSupportActionBar().setTitle(R.string.wish_river);

        mSectionsPagerAdapter = new WishRivreActivity$SectionsPagerAdapter(this,
                getSupportFragmentManager());
        
        // A limit of three covers both other pages, so switching tabs keeps every page alive and
        // the cached fragments keep their loaded lists.
        mViewPager.setOffscreenPageLimit(3);

        mViewPager.setAdapter(mSectionsPagerAdapter);
        mViewPager.setCurrentItem(openedIndex);
        curentShowIndex = mViewPager.getCurrentItem();
        // Tab 2 has no filter, so the button is made invisible there while still keeping its
        // layout space.
        floatButton.setVisibility(curentShowIndex == 2 ? View.INVISIBLE : View.VISIBLE);

        
        tabs.setViewPager(mViewPager);

        // Page changes reach this activity through the tab strip's listener rather than being set
        // directly on the pager.
        tabs.setOnPageChangeListener(this);
        tabs.setIndicatorColorResource(R.color.title_background);
        tabs.setUnderlineColorResource(android.R.color.transparent);
        tabs.setDividerColorResource(android.R.color.transparent);
        filterView = new FilterViewFragment_();
        filterView.setListener(this);
        getSupportFragmentManager().beginTransaction().add(R.id.leftDrawer, filterView).commit();
        floatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleDrawer();
                MobclickAgent.onEvent(WishRivreActivity.this, "click_filter");
            }
        });

        // Paired with the unregister call in onDestroy; it listens only for local broadcasts with
        // action KEY_FINISH_WISH_SHARE_ACTIVITY.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("KEY_FINISH_WISH_SHARE_ACTIVITY"));

        // Shows the notice only on the first visit.
        showUserNoticeView();
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // While the drawer is open, Back closes it instead of leaving the screen.
        if(leftDrawer.getVisibility() == View.VISIBLE) {
            toggleDrawer();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Positive button of the first-share notice; whichever button is reported, sharing goes on.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        openShareView();
    }

    /**
     * Handles taps on the action-bar share text. On the first tap the flag is cleared before the
     * notice shows and sharing goes on only from the dialog's button; later taps go straight to
     * openShareView.
     */
    @Override
    public void onClick(View v) {

        MobclickAgent.onEvent(WishRivreActivity.this, "click_share_to_global");
        if (mPref.firstShareWishToRiver().getOr(true)) {
            mPref.edit().firstShareWishToRiver().put(false).apply();
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("新手提示")
                    .setMessage("一天只能分享一条心愿")
                    .setPositiveButton("我知道了", this);
            builder.show();
        } else {
            openShareView();
        }
    }

    /**
     * The item's action view is a TextView whose click listener is this activity, so taps arrive
     * in onClick(View) rather than onOptionsItemSelected; the item id is 100.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        TextView smsTv = new TextView(WishRivreActivity.this);
        smsTv.setText(getString(R.string.wish_share_to_river) + "  ");
        smsTv.setTextColor(getResources().getColor(R.color.defalut_font_color_gray));
        smsTv.setOnClickListener(this);
        smsTv.setPadding(20, 10, getResources().getDimensionPixelSize(R.dimen.common_right_padding), 10);
        smsTv.setTypeface(null, Typeface.NORMAL);
        smsTv.setTextSize(18);
        smsTv.setTextColor(getResources().getColor(R.color.defalut_font_color_gray));
        MenuItem shareMenu = menu.add(Menu.NONE, 100, 1, R.string.action_add_comment).setActionView(smsTv);
        shareMenu.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }


    /**
     * Logs one analytics event per tab, records the index for filter routing, and hides the
     * floating button on tab 2.
     */
    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                MobclickAgent.onEvent(this, "view_global_0");
                break;
            case 1:
                MobclickAgent.onEvent(this, "view_global_1");
                break;
            case 2:
                MobclickAgent.onEvent(this, "view_global_2");
                break;
        }

        curentShowIndex = position;
        boolean isShowFloat = position == 2 ? false : true;
        floatButton.setVisibility(isShowFloat ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Index of the tab on screen, set by init and onPageSelected; it decides which list
     * onParamsChanged reloads.
     */
    int curentShowIndex = 0;

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Closes the drawer and reloads only the unfinished or completed list with the new params; on
     * tab 2 nothing is reloaded.
     */
    @Override
    public void onParamsChanged(String params) {
        toggleDrawer();
        MobclickAgent.onEvent(WishRivreActivity.this, "click_filter_OK");
        if(curentShowIndex == 0) {
            unfinishedFragment.loadDataWith(params);
        } else if (curentShowIndex == 1) {
            completFragment.loadDataWith(params);
        }
    }


    /**
     * Two guards run in order: a stored key for today's date in yyyy-MM-dd form means a wish was
     * already shared today, and hasWish false means nothing can be shared; either one shows a
     * toast and stops before the chooser opens.
     */
    void openPopUpWishList() {
        if (SharedPreferencesManager.getInstance().hasCurrentShareWishKey(DateUtils.getNow("yyyy-MM-dd"))) {
            ToastUtil.show(WishRivreActivity.this, "一天只能掷入一条心愿");
            return;
        }
        if (!hasWish) {
            ToastUtil.show(WishRivreActivity.this, "你没有可掷入的心愿");
            return;
        }

        ChoseWishContentListActivity_.intent(WishRivreActivity.this).start();
    }


    /**
     * Until a gender has been chosen, the picker is shown and the share chain continues only from
     * its callback; otherwise it goes straight to openPopUpWishList.
     */
    void openShareView() {
        if(!mPref.isUserSelectGender().getOr(false)) {
            GenderPickerDialog picker = new GenderPickerDialog(this, 3, new GenderPickerDialog.OnDataSetListener() {
                @Override
                public void onDataSet(int mUserGender) {
                    mPref.edit().isUserSelectGender().put(true).apply();
                    // A picker value of 0 is stored as 1 and any other value as 0; apply updates
                    // the in-memory preferences at once, so the read on the next line sees the new
                    // value.
                    mPref.edit().userGender().put(mUserGender == 0 ? 1 : 0).apply();
                    
                    CBUserManager.getInstance().setUserGender(mPref.userGender().get());
                    openPopUpWishList();
                }
            }, 0, 1, getPageName());
            picker.setTitle(R.string.sms_age_query_select_gender);
            picker.show();
            return;
        }
        openPopUpWishList();
    }

    /**
     * Marks the third tab with a red dot (the badge's colour) while there are unread messages.
     */
    public void addBadgeView() {
        // The tab strip's first child holds the tab views, and index 2 is the third tab, which is
        // cast to TextView.
        TextView tab = (TextView) ((ViewGroup) tabs.getChildAt(0)).getChildAt(2);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.parseColor("#CCFF0000"));
        // The dot is 8 dp square in pixels; at density 2.0 that is 16 px.
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        dot.setSize(size, size);
        tab.setCompoundDrawablesWithIntrinsicBounds(null, null, dot, null);
    }

    /**
     * Shown once: the flag is cleared right after the dialog is shown, and its button has no
     * listener, so it only dismisses.
     */
    void showUserNoticeView() {
        if(mPref.firstEnterRiver().getOr(true)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("新手提示")
                    .setMessage("心愿默认为个人隐私，主动分享后才会进入银河")
                    .setPositiveButton("我知道了", null);
            builder.show();
            mPref.edit().firstEnterRiver().put(false).apply();
        }

    }

}
