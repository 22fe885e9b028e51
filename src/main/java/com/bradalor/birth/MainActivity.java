/*
 * Runs the home screen: a two-sided flip layout whose front face counts the time since the stored
 * birth date and whose back face counts down toward a chosen death age. Two ClockTimer instances
 * post messages to one Handler, which calls updateLiveView every 400 ms and updateDeathView every
 * minute. Each face is either expanded, showing its counters, or merged, showing its date or age
 * picker. The paired expand and merge methods animate between these states and share one
 * isAnimation flag, so only one transition runs at a time. Preference values read in init set the
 * first state, and menu, dialog and notification handlers update both the preferences and the
 * fields.
 */
package com.bradalor.birth;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bradalor.birth.agreement.AgreementConstructor;
import com.bradalor.birth.app.AppApplication_;
import com.bradalor.birth.baseactivity.BaseActivity;
import com.bradalor.birth.fragment.CustomProgressDialog;
import com.bradalor.birth.fragment.NumberPickerDialog;
import com.bradalor.birth.lockscreen.WallpaperSettingActivity;
import com.bradalor.birth.lockscreen.WallpaperSwitch;
import com.bradalor.birth.manager.DBManager;
import com.bradalor.birth.manager.ShareManager;
import com.bradalor.birth.model.LoveItem;
import com.bradalor.birth.preferences.MyPref_;
import com.bradalor.birth.user.CBUserManager;
import com.bradalor.birth.utils.BitmapUtils;
import com.bradalor.birth.utils.CalendarDialog;
import io.belvinor.android.packaging.BelvinorChannelReader;
import com.bradalor.birth.utils.Constant;
import com.bradalor.birth.utils.DateUtils;
import com.bradalor.birth.utils.StorageUtils;
import com.bradalor.birth.utils.StringUtils;
import com.bradalor.birth.utils.ToastUtil;
import com.bradalor.birth.utils.TrackingUtil;
import com.bradalor.birth.utils.ViewDecorator;
import com.bradalor.birth.view.FlipLayout;
import com.bradalor.birth.view.IViewEventCallback;
import com.bradalor.birth.view.UserAgeView;
import com.bradalor.birth.view.clock.ClockTimer;
import com.bradalor.birth.view.clock.CustomClock;
import com.bradalor.birth.view.clock.DeathClock;
import com.bradalor.birth.WishContentListActivity_;
import com.bradalor.birth.WishRivreActivity_;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ralrero.birth.proto.PageName;
import com.umeng.analytics.MobclickAgent;

import io.belvinor.android.immersive.BelvinorImmersionBar;
import io.belvinor.android.permission.IfPer;
import io.belvinor.android.sdk.ktx.content.DimensionsKt;
import io.belvinor.android.update.IfUpdate;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import kotlin.Unit;

 public class MainActivity  extends BaseActivity implements  View.OnClickListener, IViewEventCallback, PopupMenu.OnMenuItemClickListener {
    /** Pages other screens open through CommonUtils.start2Activity (app.lifeservice.ui.PyramidPages). */
    public enum Pages { PyramidShareEconomy }

    /**
     * Duration in milliseconds of every animated expand and merge; calls that pass openAnimation
     * false use 0 instead.
     */
    public static int AnimationTime = 1000;
    /**
     * Message codes the two ClockTimer instances post; handleMessage picks the refresh method by
     * matching msg.what against them.
     */
    private static final int REFRESH_TIME_EVENT = 512;
    private static final int REFRESH_DEATH_TIME_EVENT = 1024;

    public View live_container;
    public CustomClock liveClock;
    public Button liveButton;
    public TextView endTextView;
    public DeathClock deathClock;
    public Button deathbButton;
    public Button refusedButton;
    public Button dateButton;
    public Button deathAgeButton;
    public View deathTextLabel;
    public FlipLayout flipLayout;
    public TextView itemYear;
    public TextView itemMonth;
    public TextView itemWeek;
    public TextView itemDay;
    public TextView itemHour;
    public TextView itemMinite;
    public TextView itemLove;
    public TextView itemRice;
    public TextView itemWeekly;
    public TextView itemSlep;
    public View deathBottomView;
    public View deathContentDetailView;
    public View birth_text;
    public View death_glass;
    public View death_content_items;
    public View liveContentItemsView;
    public ImageView mIvMyPhotos;
    public ImageView mIvMyWishes;
    public ImageView mIvMenu;
    public TextView tvKuaiNiao;
    public UserAgeView userAgeView;
    /**
     * Created on the first menu tap and reused after that; the death menu is only built once a
     * death age exists.
     */
    private PopupMenu popupMenuLive;
    private PopupMenu popupMenuDeath;
    MyPref_ mPref;
    private ClockTimer mClockTimer;
    private ClockTimer mDeathTimer;
    /**
     * Parsed birth date; updateLiveView and updateDeathView read it, so it must be assigned before
     * either one runs.
     */
    private Date birthDate;
    private String userBirthTime;
    private int userDeadAge;
    /**
     * Fractional age written by each updateLiveView call. It stays 0 until the first call, and the
     * death view, the age picker and the grow-up notification all read it.
     */
    private double userCurrentAge;
    boolean hasUserData;
    boolean hasUserDeathData;
    long lastPressBackTime;
    /**
     * Which face is in front; together with the two ViewState fields it decides toolbar visibility
     * and what the back key and the menu do.
     */
    private Constant.ViewModel mViewModel;
    private Constant.ViewState mLiveViewState;
    private Constant.ViewState mDeathViewState;
    /**
     * Whole days since birth from the last live refresh, used in the live share text.
     */
    long allDays;
    boolean isDeathClockOpened;
    public View customToolbar;
    public ConstraintLayout mToolbarLayout;
    /**
     * Day counts cached by updateDeathView: totalDays spans birth to the chosen death date, and
     * remainDays is the distance from now to that date; the death share text uses remainDays.
     */
    private long totalDays;
    private long remainDays;
    /**
     * Set at the start of every expand or merge and cleared in its end listener; while it is set,
     * further expand or merge calls return without doing anything.
     */
    private boolean isAnimation;
    private CustomProgressDialog progressDialog;
    /**
     * Pixel offset the clocks and panels slide by, read from a dimension resource in init.
     */
    int animtionDistance;

    public boolean isAnimation() {
        return isAnimation;
    }

    public void setAnimation(boolean animation) {
        this.isAnimation = animation;
    }

    /**
     * Created on the main thread with the activity, so both refresh methods touch views on that
     * thread; the two message codes keep the fast live refresh and the minute-long death refresh
     * apart.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == REFRESH_TIME_EVENT) {
                updateLiveView();
            } else if (msg.what == REFRESH_DEATH_TIME_EVENT) {
                updateDeathView();
            }
        }
    };
    /**
     * True until the back face has been shown once; onBackViewOpened uses it to set that face's
     * first state, and confirming a new birth date sets it true again.
     */
    public boolean isDeathViewFirstLoad = true;

    @Override
    protected PageName getPageName() {
        return PageName.HOME_CLOCK;
    }

    /**
     * On the first opening, the back face is expanded with animation when a death age exists;
     * otherwise it is merged with the refuse button shown. Every later opening only restarts the
     * death timer, and only while that face is expanded.
     */
    @Override
    public void onBackViewOpened() {
        if (isDeathViewFirstLoad) {
            if (hasUserDeathData) {
                // 打开页面时自动拉展
                if (!mDeathViewState.isExpand()) {
                    expandDeathViewAnimation(true);
                }
            } else {
                if (!mDeathViewState.isMerge()) {
                    // 未设置死后时间，收起死后面板
                    mergerDeathViewAnimation(true, true);
                }
            }
            isDeathViewFirstLoad = false;
        }
        if (mDeathViewState.isExpand()) {
            startDeathTimer();
        }
    }

    @Override
    public void onFrontViewOpened() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AgreementConstructor(this, mPref).construct();
        // Restarts the live wallpaper service only when the stored switch is on; onDestroy closes
        // it under the same check.
        if (mPref.hasOpenDynamicWallpaper().get()) {
            WallpaperSwitch.openWallpaperService(this);
        }
        // Reference id "1" stands for the live face; the face handlers switch it to "0" for the
        // death face and back again.
        setRefId("1");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics session calls run only after the user has agreed to the protocol; a missing
        // preference counts as not agreed.
        if (mPref.getAgreedProtocol().getOr(false)) {
            // 友盟进行页面统计
            MobclickAgent.onResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mPref.getAgreedProtocol().getOr(false)) {
            // 友盟结束页面统计
            MobclickAgent.onPause(this);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPref.hasOpenDynamicWallpaper().get()) {
            WallpaperSwitch.closeWallpaperService(this);
        }

    }

    void init() {
        // The action bar background is made fully transparent, and the custom toolbar view set
        // below takes its place.
        Drawable mTg = getResources().getDrawable(R.drawable.wish_header_bg);
        mTg.setAlpha(0);
        getSupportActionBar().setBackgroundDrawable(mTg);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

        customToolbar = View.inflate(this, R.layout.actionbar_custom, null);
        mToolbarLayout = (ConstraintLayout) customToolbar.findViewById(R.id.actionbar_rootview);
        mIvMyPhotos = (ImageView) customToolbar.findViewById(R.id.iv_my_photos);
        mIvMyWishes = (ImageView) customToolbar.findViewById(R.id.iv_my_wish);
        mIvMenu = (ImageView) customToolbar.findViewById(R.id.iv_my_menu);
        tvKuaiNiao = (TextView) customToolbar.findViewById(R.id.tvKuaiNiao);
        tvKuaiNiao.setOnClickListener(this);
        mIvMyPhotos.setOnClickListener(this);
        mIvMyWishes.setOnClickListener(this);
        mIvMenu.setOnClickListener(this);

        // Example: a stored startTime of 11 gives 10, which is over 9, so the badge is hidden; a
        // value of 10 or less keeps it visible.
        if ((mPref.startTime().get() - 1) > 9) {
            tvKuaiNiao.setVisibility(View.GONE);
        } else {
            tvKuaiNiao.setVisibility(View.VISIBLE);
        }

        getSupportActionBar().setCustomView(customToolbar);

        flipLayout.setViewEventCallBack(this);
        // Missing preferences default to no birth date, no death age, and a death clock that is
        // switched on.
        hasUserData = mPref.isSelectUserBirthDate().getOr(false);
        hasUserDeathData = mPref.UserSelectDeadAge().getOr(false);
        isDeathClockOpened = mPref.isDeathClockOpened().getOr(true);
        // Both timers post into mHandler. The live one fires every 400 ms and the death one every
        // 60,000 ms, since its values change by the day.
        mClockTimer = new ClockTimer(mHandler, REFRESH_TIME_EVENT);
        mClockTimer.setTimerInterval(400);
        mDeathTimer = new ClockTimer(mHandler, REFRESH_DEATH_TIME_EVENT);
        mDeathTimer.setTimerInterval(1 * 60 * 1000);
        // The birth date string and the death age are cached here; appEntrance parses the string
        // with the yyyy-MM-dd pattern.
        userBirthTime = mPref.userBirthDate().get();
        userDeadAge = mPref.userDeadAge().get();
        animtionDistance = getResources().getDimensionPixelSize(R.dimen.default_animation_distance);

        // Starting state: the live face is in front and expanded and the death face is merged.
        // appEntrance and initDeathView then move the views to match the stored data.
        mViewModel = Constant.ViewModel.ViewLive;
        mLiveViewState = Constant.ViewState.Expand;
        mDeathViewState = Constant.ViewState.Merge;
        // A switched-off death clock leaves the death button disabled and grey, the same styling
        // that onCloseDeathClick applies when toggled.
        deathbButton.setEnabled(isDeathClockOpened);
        deathbButton.setTextColor(isDeathClockOpened ? getResources().getColor(R.color.font_dark) : getResources().getColor(R.color.font_gray));

        IfUpdate.checkUpdate(false);
        // Handles a notification intent that launched the activity; later ones arrive through
        // onNewIntent.
        loadNotificationData(getIntent());
        appEntrance();
        // Long-pressing the minutes counter shows the install channel in a toast.
        itemMinite.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ToastUtil.show(MainActivity.this, BelvinorChannelReader.INSTANCE.getChannel(MainActivity.this));
                return false;
            }
        });

        ViewDecorator.roundWithInt(getResources().getColor(R.color.light_grayish_orange))
                .radiusDp(15f)
                .into(tvKuaiNiao);

        // Posted so that the bubble is placed after the menu icon has been measured; showTipBubble
        // reads the icon's measured size.
        mIvMenu.post(this::showTipBubble);
    }

    private void appEntrance() {
        // Without a birth date, only the date button and the prompt are shown, and the live face
        // merges without animation after 200 ms. With a birth date, the counters are filled in
        // before the panels show and both timers start.
        if (!hasUserData) {
            dateButton.setVisibility(View.VISIBLE);
            deathbButton.setVisibility(View.GONE);
            birth_text.setVisibility(View.VISIBLE);
            live_container.setVisibility(View.GONE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mergerLiveViewAnimation(false);
                }
            }, 200);
            TrackingUtil.trackPage(PageName.SET_BIRTHDAY, "");
        } else {
            // birthDate must be parsed before updateLiveView runs, because that method reads it.
            birthDate = DateUtils.stringtoDate(userBirthTime, "yyyy-MM-dd");
            updateLiveView();
            dateButton.setVisibility(View.GONE);
            deathbButton.setVisibility(View.VISIBLE);
            birth_text.setVisibility(View.GONE);
            live_container.setVisibility(View.VISIBLE);
            mClockTimer.startTimer();
            liveClock.start();
            // startDeathTimer also refreshes the death view once right away.
            startDeathTimer();
            // Runs after updateLiveView so that userCurrentAge is already set; with an age of 0,
            // nothing is scheduled.
            scheduleUserGrowUpNotification();
        }
        // Runs on both paths.
        initDeathView();
    }

    private void initDeathView() {
        // The death state is still Merge from init at this point, so the back face collapses
        // without animation and the refuse button is shown.
        if (mDeathViewState.isMerge()) {
            mergerDeathViewAnimation(false, true);
            TrackingUtil.trackPage(PageName.SET_PREDICTION_LIFE, "");
        }
    }


    void expandView() {
        // Acts only on the face currently in front, and only when that face is not already
        // expanded.
        if (mViewModel.isViewDeath() && !mDeathViewState.isExpand()) {
            expandDeathViewAnimation(true);
        } else if (mViewModel.isViewLive() && !mLiveViewState.isExpand()) {
            mergerLiveViewAnimation(true);
        }
    }

    void expandDeathViewAnimation(boolean openAnimation) {
        // Returns unchanged while another transition runs; the state becomes Expand at once,
        // before the animation ends.
        if (isAnimation()) {
            return;
        }
        setAnimation(true);
        mDeathViewState = Constant.ViewState.Expand;
        liveButton.setVisibility(View.GONE);
        invalidateToolbar();
        // 死后动画
        ObjectAnimator aHide1 = ObjectAnimator.ofFloat(death_glass, "translationY", animtionDistance, 0f);
        deathBottomView.setVisibility(View.VISIBLE);
        ObjectAnimator aHide2 = ObjectAnimator.ofFloat(deathBottomView, "translationY", -animtionDistance, 0f);
        ObjectAnimator aHide3 = ObjectAnimator.ofFloat(deathTextLabel, "alpha", 1.0f, 0f);
        deathContentDetailView.setVisibility(View.VISIBLE);
        ObjectAnimator aHide4 = ObjectAnimator.ofFloat(deathContentDetailView, "alpha", 0.0f, 1.0f);
        AnimatorSet mAnimatorSet = new AnimatorSet();
        mAnimatorSet.play(aHide1).with(aHide2).with(aHide3).with(aHide4);
        // With openAnimation false the duration is zero, so the end state is reached with no
        // visible motion, but the end listener still does its clean-up.
        mAnimatorSet.setDuration(openAnimation ? AnimationTime : 0);
        mAnimatorSet.start();
        mAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Clearing the flag re-enables transitions; the bottom view is hidden, the live
                // button shows again, and the death timer restarts so the numbers are refreshed.
                setAnimation(false);
                deathBottomView.setVisibility(View.GONE);
                liveButton.setVisibility(View.VISIBLE);
                startDeathTimer();
            }
        });
    }

    void expandLiveViewAnimation() {
        if (isAnimation()) {
            return;
        }
        setAnimation(true);
        mLiveViewState = Constant.ViewState.Expand;
        // 生时动画
        ObjectAnimator aShow1 = ObjectAnimator.ofFloat(liveClock, "translationY", animtionDistance, 0f);
        ObjectAnimator aShow2 = ObjectAnimator.ofFloat(dateButton, "translationY", -animtionDistance, 0f);
        birth_text.setVisibility(View.VISIBLE);
        ObjectAnimator ashow3 = ObjectAnimator.ofFloat(birth_text, "alpha", 1.0f, 0f);
        live_container.setVisibility(View.VISIBLE);
        ObjectAnimator ashow4 = ObjectAnimator.ofFloat(live_container, "alpha", 0.f, 1f);
        AnimatorSet mAnimatorSet = new AnimatorSet();
        mAnimatorSet.play(aShow1).with(aShow2).with(ashow3).with(ashow4);
        mAnimatorSet.setDuration(AnimationTime);
        mAnimatorSet.start();
        mAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator arg0) {
                setAnimation(true);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Only when the animation ends are the date button and prompt removed and the
                // death button shown; then the clock starts ticking and the tip bubble gets its
                // chance to appear.
                setAnimation(false);
                invalidateToolbar();
                dateButton.setVisibility(View.GONE);
                deathbButton.setVisibility(View.VISIBLE);
                birth_text.setVisibility(View.GONE);
                liveClock.start();
                MainActivity.this.showTipBubble();

            }
        });
    }


    void mergerView() {
        // Collapses the front face for editing; the death merge passes openDeath false, so the
        // refuse button stays hidden.
        if (mViewModel.isViewDeath() && !mDeathViewState.isMerge()) {
            mergerDeathViewAnimation(true, false);
        } else if (mViewModel.isViewLive() && !mLiveViewState.isMerge()) {
            mergerLiveViewAnimation(true);
        }
    }

    void mergerDeathViewAnimation(boolean openAnimation, boolean openDeath) {
        if (isAnimation()) {
            return;
        }
        // Stops the death timer first, which also zeroes the death clock display.
        setAnimation(true);
        stopDeathTimer();
        mDeathViewState = Constant.ViewState.Merge;
        liveButton.setVisibility(View.GONE);
        // With openDeath true, the refuse button is shown so the user can leave without choosing
        // an age; initDeathView and the first back-face opening pass true.
        refusedButton.setVisibility(openDeath ? View.VISIBLE : View.GONE);
        // 死后动画
        ObjectAnimator aHide1 = ObjectAnimator.ofFloat(death_glass, "translationY", 0f, animtionDistance);
        deathTextLabel.setVisibility(View.VISIBLE);
        deathBottomView.setVisibility(View.VISIBLE);
        ObjectAnimator aHide2 = ObjectAnimator.ofFloat(deathBottomView, "translationY", 0f, -animtionDistance);
        ObjectAnimator aHide3 = ObjectAnimator.ofFloat(deathTextLabel, "alpha", 0.0f, 1.0f);
        ObjectAnimator aHide4 = ObjectAnimator.ofFloat(deathContentDetailView, "alpha", 1.0f, 0f);
        AnimatorSet mAnimatorSet = new AnimatorSet();
        mAnimatorSet.play(aHide1).with(aHide2).with(aHide3).with(aHide4);
        mAnimatorSet.setDuration(openAnimation ? AnimationTime : 0);
        mAnimatorSet.start();
        mAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setAnimation(false);
                invalidateToolbar();
            }
        });
    }

    void mergerLiveViewAnimation(boolean openAnimation) {
        if (isAnimation()) {
            return;
        }
        setAnimation(true);
        mLiveViewState = Constant.ViewState.Merge;
        // The live clock stops before the face collapses; expandLiveViewAnimation starts it again
        // when its animation ends.
        liveClock.stop();
        // 生时动画
        ObjectAnimator aHide1 = ObjectAnimator.ofFloat(liveClock, "translationY", 0f, animtionDistance);
        dateButton.setVisibility(View.VISIBLE);
        ObjectAnimator aHide2 = ObjectAnimator.ofFloat(dateButton, "translationY", 0f, -animtionDistance);
        birth_text.setVisibility(View.VISIBLE);
        ObjectAnimator aHide3 = ObjectAnimator.ofFloat(birth_text, "alpha", 0.0f, 1.0f);
        AnimatorSet mAnimatorSet = new AnimatorSet();
        //没有生日数据时不淡出生时面板
        if (!hasUserData) {
            mAnimatorSet.play(aHide1).with(aHide2).with(aHide3);
        } else {
            // With a birth date, the counters fade from 1 to 0 and the death button is hidden
            // while the date is being edited.
            live_container.setVisibility(View.VISIBLE);
            ObjectAnimator aHide4 = ObjectAnimator.ofFloat(live_container, "alpha", 1.0f, 0f);
            deathbButton.setVisibility(View.GONE);
            mAnimatorSet.play(aHide1).with(aHide2).with(aHide3).with(aHide4);
        }
        mAnimatorSet.setDuration(openAnimation ? AnimationTime : 0);
        mAnimatorSet.start();
        mAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator arg0) {
                setAnimation(true);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setAnimation(false);
                invalidateToolbar();
                // live_container is hidden only after the fade, so it stays visible while fading
                // out.
                live_container.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Recomputes every counter from the seconds between the stored birth date and now. Being
     * synchronized, it shares one lock with updateDeathView, so the timer refreshes and the direct
     * calls from dialogs run one at a time.
     */
    protected synchronized void updateLiveView() {
        long allseconds = DateUtils.secondDiff(userBirthTime);
        // Each unit is the whole quotient of the one before it: 100,000 seconds give 1,666
        // minutes, 27 hours, 1 day and 0 weeks.
        long m = allseconds / 60;
        long h = m / 60;
        long day = h / 24;
        allDays = day;
        //数据计算周
        long week = day / 7;
        //首先，先获取生日的年分以及月份
        Calendar birthCalendar = new GregorianCalendar();
        birthCalendar.setTime(birthDate);
        int birthYear = birthCalendar.get(Calendar.YEAR);
        int birthMonth = birthCalendar.get(Calendar.MONTH);
        //当前的年分以及月份
        Calendar nowCalendar = new GregorianCalendar();
        Date now = new Date();
        nowCalendar.setTime(now);
        int nowYear = nowCalendar.get(Calendar.YEAR);
        // Calendar months are 0-based, and the month count below ignores the day: a birth in March
        // with now in January of the next year gives 12 × 1 + (0 − 2) = 10.
        int nowMonth = nowCalendar.get(Calendar.MONTH);
        //总月数
        int monthCount = 12 * (nowYear - birthYear) + (nowMonth - birthMonth);

        //计算相差年数
        Calendar beginCalendar = Calendar.getInstance();// 获得一个日历的实例
        beginCalendar.setTime(birthDate);
        Calendar endCalendar = Calendar.getInstance();// 获得一个日历的实例
        Calendar testCalendar = (Calendar) beginCalendar.clone();
        // Starts at −1 because the first pass checks the birth date itself. For someone born 30.5
        // years ago, the check passes at birth plus 0 through 30 years, 31 times in all, which
        // gives 30.
        int age = -1;
        while (!testCalendar.after(endCalendar)) {
            testCalendar.add(Calendar.YEAR, 1);
            age += 1;
        }
        // 计算不足一年的部分
        beginCalendar.set(Calendar.YEAR, DateUtils.getToYear());
        Date toYearDate = beginCalendar.getTime();
        long num = DateUtils.secondDiff(toYearDate);
        if (num < 0) {
            num = 365 * 24 * 60 * 60 + num;
        } else {
            num = Math.abs(num);
        }
        // A year always counts as 365 days here, so the fraction ignores leap days.
        double currentUserAge = age + num / (365d * 24 * 60 * 60);
        //更新用户年龄
        userCurrentAge = currentUserAge;
        // The display keeps eight decimals, while the stored preference below keeps one.
        String userAge = String.format("%.8f", currentUserAge);
        userAgeView.setUserAge(userAge);
        // The one-decimal age is written only on the first refresh after start-up or after a new
        // birth date, not on every tick.
        if (needUpdateUserAge) {
            mPref.edit().userAge().put(String.format("%.1f", currentUserAge)).apply();
            needUpdateUserAge = false;
        }
        // Each counter shows its number with the unit on a second line.
        itemYear.setText(getSpecialStringStyle(String.valueOf(age), "年"));
        itemMonth.setText(getSpecialStringStyle(String.valueOf(monthCount), "月"));
        itemWeek.setText(getSpecialStringStyle(String.valueOf(week), "周"));
        itemDay.setText(getSpecialStringStyle(String.valueOf(day), "天"));
        itemHour.setText(getSpecialStringStyle(String.valueOf(h), "小时"));
        itemMinite.setText(getSpecialStringStyle(String.valueOf(m), "分钟"));
        
    }

    /**
     * Appends a newline and the suffix, then styles only the suffix characters: "25" with "年"
     * becomes "25\n年", and TextStyle5 covers index 3 to 4.
     */
    private SpannableString getSpecialStringStyle(String text, String suffix) {
        text += "\n" + suffix;
        SpannableString sStr = new SpannableString(text);
        sStr.setSpan(new TextAppearanceSpan(this, R.style.TextStyle5),
                sStr.length() - suffix.length(), sStr.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sStr;
    }

    /**
     * Derives the countdown from birthDate plus userDeadAge years; without a death age it only
     * shows the refuse button.
     */
    private synchronized void updateDeathView() {
        //用户已经设置了死后时间
        if (hasUserDeathData) {
            refusedButton.setVisibility(View.GONE);
            //生日日期保留记录
            Calendar birthCalendar = Calendar.getInstance();
            birthCalendar.setTime(birthDate);
            //死亡时间
            Calendar deathAgeCalendar = Calendar.getInstance();
            deathAgeCalendar.setTime(birthDate);
            // The death date is the birth date with userDeadAge added to its year, keeping the
            // same month and day.
            deathAgeCalendar.set(Calendar.YEAR, deathAgeCalendar.get(Calendar.YEAR) + userDeadAge);
            //保存基础属性
            totalDays = Math.abs(DateUtils.dayDiffCurr(birthCalendar.getTime(), deathAgeCalendar.getTime()));
            remainDays = Math.abs(DateUtils.dayDiffCurr(deathAgeCalendar.getTime()));
            deathClock.updateDisplayWithLostDays(totalDays - remainDays, totalDays, userDeadAge, true);

            // Since remainDays is an absolute value, this branch runs only when it is exactly 0.
            if (remainDays <= 0) {
                endTextView.setText("你死了");
                itemSlep.setText("...");
                itemRice.setText("...");
                itemLove.setText("...");
                itemWeekly.setText("...");
            } else {
                // Maps the share of life already lived onto a 24-hour day of 1,440 minutes: 10,000
                // of 30,000 days gives 480, shown as 8点00分.
                int degreeDevide = (int) ((totalDays - remainDays) / (float) totalDays * 360 * 2 * 2);
                int shengMinute = degreeDevide % 60;
                int shengHour = degreeDevide / 60;
                int shengYear = DateUtils.yearDiffCurr(deathAgeCalendar.getTime());
                endTextView.setText(
                        String.format("这是你一生中的%d点%02d分", shengHour, shengMinute));
                // Derived counts: three meals per remaining day, one weekend per seven days, two
                // holidays per whole remaining year, and LoveItem's count from the current and
                // chosen ages.
                itemRice.setText(String.format("吃%d顿饭", remainDays * 3));
                int loveCount = LoveItem.getMakeLoveCount(userCurrentAge, userDeadAge);
                itemLove.setText(String.format("做%d次爱", loveCount));
                itemWeekly.setText(String.format("度过%d次周末", remainDays / 7));
                itemSlep.setText(String.format("享受%d个长假", shengYear * 2));
            }
        } else {
            refusedButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Back first expands a merged face when its data exists, logging the face code. Otherwise the
     * task moves to the background, and the activity is not finished.
     */
    @Override
    public void onBackPressed() {
        if (hasUserData && mLiveViewState.isMerge() && mViewModel.isViewLive()) {
            expandLiveViewAnimation();
            invalidateToolbar();
            TrackingUtil.trackPage(getPageName(), "1");
        } else if (mDeathViewState.isMerge() && mViewModel.isViewDeath() && hasUserDeathData) {
            // 背面死后时间，没有设置的时候不能拉展
            expandDeathViewAnimation(true);
            invalidateToolbar();
            TrackingUtil.trackPage(getPageName(), "0");
        } else {
            long currentTime = System.currentTimeMillis();
            moveTaskToBack(false);
            lastPressBackTime = currentTime;
        }
    }

    /**
     * A one-time hint under the menu icon; tipShowTimes limits it to one showing per activity
     * instance.
     */
    PopupWindow tipBubble;
    private int tipShowTimes = 0;

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.iv_my_photos:
                openUserPortraitActivity();
                break;
            case R.id.iv_my_wish:
                onUserWishClick();
                break;
            case R.id.tvKuaiNiao:
                // The analytics label and the tracking value record which face was in front: 0 for
                // death, 1 for live.
                if (mViewModel.isViewDeath()) {
                    MobclickAgent.onEvent(MainActivity.this, "enter_recommend_yiguan", "死之钟进入");
                } else {
                    MobclickAgent.onEvent(MainActivity.this, "enter_recommend_yiguan", "生之时进入");

                }
                TrackingUtil.trackClick(getPageName(), "ad_click", "",
                        null, "", "onecan", "", "", String.valueOf(mViewModel.isViewDeath() ? 0 : 1), "", null);
                WebActivity_.intent(this).url("https://partner.example/sc?code=YAZ52").start();
                break;
            case R.id.iv_my_menu:
                // The menu opens only once a birth date is set; on the death face it also needs a
                // death age, otherwise the tap does nothing.
                if (hasUserData) {
                    if (mViewModel.isViewDeath()) {
                        if (hasUserDeathData) {
                            if (popupMenuDeath == null) {
                                popupMenuDeath = new PopupMenu(this, view);
                                getMenuInflater().inflate(R.menu.menu_death, popupMenuDeath.getMenu());
                                setIconEnable(popupMenuDeath.getMenu());
                                popupMenuDeath.setOnMenuItemClickListener(this);
                            }
                            popupMenuDeath.show();
                        }
                    } else {
                        if (popupMenuLive == null) {
                            popupMenuLive = new PopupMenu(this, view);
                            getMenuInflater().inflate(R.menu.menu_live, popupMenuLive.getMenu());
                            setIconEnable(popupMenuLive.getMenu());
                            popupMenuLive.setOnMenuItemClickListener(this);
                        }
                        // The toggle item's title is reset on every showing so that it matches the
                        // current isDeathClockOpened.
                        MenuItem item = popupMenuLive.getMenu().findItem(R.id.close_death_clock);
                        item.setTitle(isDeathClockOpened ? R.string.close_death_clock : R.string.open_death_clock);

                        popupMenuLive.show();
                    }
                }
                break;

        }
    }

    /**
     * Switches to the death face: hides the hint bubble and sets reference id "0". Before the
     * first back-face opening, it also expands that face without animation when a death age
     * exists.
     */
    void onDeathButtonClick() {
        //点击选中事件的时候，需要自动拉展或者收起
        if (tipBubble != null && tipBubble.isShowing()) {
            tipBubble.dismiss();
        }
        BelvinorImmersionBar.INSTANCE.setStatusBarIcon(MainActivity.this, false, true);

        setRefId("0");
        mViewModel = Constant.ViewModel.ViewDeath;

        if (isDeathViewFirstLoad) {
            // 打开页面时自动拉展
            if (hasUserDeathData && !mDeathViewState.isExpand()) {
                expandDeathViewAnimation(false);
            }
        }
        // invalidateToolbar reads mViewModel, so the model is changed before it is called.
        flipLayout.startFlipView();
        invalidateToolbar();
    }

    /**
     * Flips back to the live face and restores reference id "1"; the death timer keeps running.
     */
    void onLiveButtonClick() {
        BelvinorImmersionBar.INSTANCE.setStatusBarIcon(MainActivity.this, true, true);
        setRefId("1");
        mViewModel = Constant.ViewModel.ViewLive;
        flipLayout.startFlipView();
        invalidateToolbar();
    }

    //用户拒绝设置死之钟，停止死之钟并切回生之时
    void onRefusedButtonClick() {
        BelvinorImmersionBar.INSTANCE.setStatusBarIcon(MainActivity.this, true, true);
        setRefId("1");
        // Unlike onLiveButtonClick, this stops the death timer and zeroes the death clock before
        // flipping.
        stopDeathTimer();
        mViewModel = Constant.ViewModel.ViewLive;
        flipLayout.startFlipView();
        invalidateToolbar();
    }

    void onDateButtonClick() {
        // The live timer stops while the picker is open and restarts only after a date is
        // confirmed.
        mClockTimer.stopTimer();
        if (mPref.isSelectUserBirthDate().getOr(false)) {
            String userBirthTime = mPref.userBirthDate().get();
            Date userBirthDate = DateUtils.stringtoDate(userBirthTime, "yyyy-MM-dd");
            Calendar c = Calendar.getInstance();
            c.setTime(userBirthDate);
        }
        String trackTitle = getResources().getString(R.string.select_birth_date);
        CalendarDialog dateDialog = new CalendarDialog(this);
        // On confirm, the date is stored as yyyy-MM-dd and passed to the notification and user
        // managers; birthDate is set before updateLiveView, which reads it.
        dateDialog.setOnPositiveButtonClickListener(dateInMills -> {
            Calendar currentCalendar = Calendar.getInstance();
            currentCalendar.setTimeInMillis(dateInMills);
            mPref.edit().userBirthDate().put(DateUtils.dateToString(currentCalendar.getTime(), "yyyy-MM-dd")).apply();
            mPref.edit().isSelectUserBirthDate().put(true).apply();
            needUpdateUserAge = true;
            hasUserData = true;
            userBirthTime = mPref.userBirthDate().get();
            //更新通知数据
            AppApplication_.getInstance().addUserBirthDayNotification(userBirthTime);
            CBUserManager.getInstance().setUserBirthDate(userBirthTime);
            birthDate = currentCalendar.getTime();
            invalidateToolbar();
            updateLiveView();
            expandLiveViewAnimation();
            mClockTimer.startTimer();
            // A new birth date clears the stored death age and re-arms the first-opening logic, so
            // the back face asks for an age again.
            isDeathViewFirstLoad = true;
            hasUserDeathData = false;
            mPref.edit().UserSelectDeadAge().put(false).apply();
            scheduleUserGrowUpNotification();
            invalidateToolbar();
            trackingDialogItemClick(trackTitle, "确定");
            // The dialog takes Kotlin function types, so its lambdas return Unit.INSTANCE.
            return Unit.INSTANCE;
        });
        dateDialog.setOnCancelListener(dialog -> {
            TrackingUtil.trackClick(getPageName(), "popup_window_close_click", "", null
                    , "", "", trackTitle, "", "", "", null);
            return Unit.INSTANCE;
        });
        dateDialog.show();
        TrackingUtil.trackView(getPageName(), "popup_window_view", trackTitle);
    }

    /**
     * The picker's lowest value is the next whole age, (int)(30.7 + 1) = 31, and its highest is
     * 122. A chosen value is stored, passed to the user manager, and the back face is refreshed
     * and expanded.
     */
    void onSelectAgeButtonClick() {
        NumberPickerDialog numberPicker = new NumberPickerDialog(this, 3,
                value -> {
                    mPref.edit().UserSelectDeadAge().put(true).apply();
                    mPref.edit().userDeadAge().put(value).apply();
                    hasUserDeathData = true;
                    userDeadAge = value;
                    CBUserManager.getInstance().setUserDeadAge(userDeadAge);
                    startDeathTimer();
                    expandDeathViewAnimation(true);
                    invalidateToolbar();
                }, (int) (userCurrentAge + 1), 122, getPageName());
        numberPicker.setTitle("选择死亡年龄");
        numberPicker.show();
    }

    /**
     * True until the next updateLiveView call stores the rounded age.
     */
    boolean needUpdateUserAge = true;

    /**
     * Schedules a notification for when the age next reaches a multiple of 0.1 years, using
     * 365-day years. Example: 30.4567 gives a fraction of 0.4567 and a tenths part of 0.567, so
     * the wait is 0.1 − 0.0567 = 0.0433 years, about 1,365,509 seconds after rounding up.
     */
    void scheduleUserGrowUpNotification() {
        if (userCurrentAge > 0) {
            double agePost = userCurrentAge - Math.floor(userCurrentAge);
            agePost = agePost * 10;
            agePost -= Math.floor(agePost);
            // 距离年龄下一个 0.1 岁还差的年数
            double needWaitSecond = 0.1 - agePost * 0.1;
            long secondDiff = (long) Math.ceil(needWaitSecond * (365 * 24 * 3600));
            AppApplication_.getInstance().addUserGrowUpNotification(secondDiff);
        }
    }

    /**
     * Refreshes immediately so the numbers are current before the first minute tick.
     */
    private void startDeathTimer() {
        updateDeathView();
        mDeathTimer.startTimer();
    }

    /**
     * Resets the death clock to zeros before stopping, so a merged face shows no old countdown.
     */
    private void stopDeathTimer() {
        deathClock.updateDisplayWithLostDays(0L, 0L, 0, true);
        mDeathTimer.stopTimer();
    }

    /**
     * Shows the loading dialog and passes straight on to showShareView, which dismisses it again.
     */
    public void sharePhoto(File deletePicture, String trackPattern, int id, String trackTitle) {
        showLoadingView();
        showShareView(trackPattern, deletePicture, trackTitle);
    }

    /**
     * Offers two WeChat targets: index 0 shares to a friend and index 1 to moments, and the
     * boolean tells ShareManager which. Cancels and item taps are both tracked under trackTitle.
     */
    protected void showShareView(String trackPattern, File deletePicture, String trackTitle) {
        hideLoadingView();
        String[] weixinStrings = new String[]{"微信好友", "微信朋友圈"};
        AlertDialog alertDialog = new MaterialAlertDialogBuilder(this)
                .setTitle(trackTitle)
                .setItems(weixinStrings, (dialogInterface, i) -> {
                    MobclickAgent.onEvent(MainActivity.this, "share_clock");
                    switch (i) {
                        case 0: {
                            ShareManager.shareAppToWeChat(MainActivity.this, deletePicture, false);
                            trackingDialogItemClick(trackTitle, weixinStrings[0]);
                            break;
                        }
                        case 1: {
                            ShareManager.shareAppToWeChat(MainActivity.this, deletePicture, true);
                            trackingDialogItemClick(trackTitle, weixinStrings[1]);
                            break;
                        }
                    }

                }).create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setOnCancelListener(dialog -> {
            TrackingUtil.trackClick(getPageName(), "popup_window_close_click", "", null
                    , "", "", trackTitle, "", "", "", null);
        });
        alertDialog.show();
        TrackingUtil.trackView(getPageName(), "popup_window_view", trackTitle);
    }

    public void setStatusBarColor(View view, int color) {
    }

    @Override
    protected boolean getTransparentStatusBar() {
        return true;
    }

    /**
     * Notification taps that arrive while the activity exists come through here and are handled
     * like the launch intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadNotificationData(intent);
    }


    /**
     * Routes by the commandType extra, ignoring case: holiday and birthday open the wish list,
     * birthday01 only logs an event, and any other value opens the message box. Intents without
     * the extra are ignored.
     */
    void loadNotificationData(Intent intent) {
        if (intent == null) {
            return;
        }
        if (intent.hasExtra("commandType")) {
            Bundle bundle = intent.getExtras();
            String commandType = bundle.getString("commandType");
            if (commandType.equalsIgnoreCase("holiday")) {
                //节日
                onUserWishClick();
                //统计节日
                MobclickAgent.onEvent(MainActivity.this, "click_festival_push");
            } else if (commandType.equalsIgnoreCase("birthday")) {
                onUserWishClick();
                //统计生日
                MobclickAgent.onEvent(MainActivity.this, "click_brith_push");
            } else if (commandType.equalsIgnoreCase("birthday01")) {
                //统计岁数
                MobclickAgent.onEvent(MainActivity.this, "click_age_push");
            } else {
                //消息
                openMessageBox();
                //统计
                MobclickAgent.onEvent(MainActivity.this, "click_news_push");
            }
        }
    }

    private void openMessageBox() {
        // Opens the wish-river screen with openedIndex 2.
        WishRivreActivity_.intent(this).openedIndex(2).start();
    }

    /**
     * Every item tap is tracked by its title before dispatch; returning false reports the item as
     * not consumed.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        trackingPopWindowItemClick(item.getTitle().toString());
        switch (item.getItemId()) {
            case R.id.menu_open_recommend_yiguan:
                MobclickAgent.onEvent(MainActivity.this, "enter_recommend_yiguan", "侧边栏进入");
                WebActivity_.intent(this).url("https://partner.example/sc?code=YAZ52").start();
                break;
            case R.id.menu_set_birth_date:
                onSetBirthDateClick();
                break;
            case R.id.menu_set_death_date:
                onSetDeathDateClick();
                break;
            case R.id.goto_river:
                // hasWish tells the wish river whether any wishes are stored, based on the
                // database count.
                int count = DBManager.getWishesCount();
                WishRivreActivity_.intent(this).hasWish(count > 0).start();
                MobclickAgent.onEvent(MainActivity.this, "click_overflow_wishes");
                break;
            case R.id.close_death_clock:
                onCloseDeathClick();
                break;
            case R.id.menu_share_death_view:
                onShareDeathViewClick();
                break;
            case R.id.menu_share_live_view:
                onShareLiveViewClick();
                break;
            case R.id.menu_privacy_policy:
                WebActivity_.intent(this).url("https://docs.example/生辰隐私政策/").start();
                break;
            case R.id.menu_feedback:
                onFeedbckClick();
                break;
            case R.id.menu_check_update:
                onCheckUpdateClick();
                break;
            case R.id.menu_user_agreement:
                WebActivity_.intent(this).url("https://docs.example/生辰软件许可及服务协议/").start();
                break;
            case R.id.menu_lock_screen_wallpaper:
                Intent intent = new Intent();
                intent.setClass(this, WallpaperSettingActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
        return false;
    }

    void onUserWishClick() {
        WishContentListActivity_.intent(this).start();
        MobclickAgent.onEvent(MainActivity.this, "view_wishlist");
    }

    void onRecommendYiGuanClick() {
        MobclickAgent.onEvent(MainActivity.this, "enter_recommend_yiguan", "侧边栏进入");
        WebActivity_.intent(this).url("https://partner.example/sc?code=YAZ52").start();
    }

    void openuserportrait() {
        openUserPortraitActivity();
    }

    void openWishRiver() {
        int count = DBManager.getWishesCount();
        WishRivreActivity_.intent(this).hasWish(count > 0).start();
        MobclickAgent.onEvent(MainActivity.this, "click_overflow_wishes");
    }

    /**
     * Pauses the live timer so the counters hold still while the front face is drawn to a bitmap,
     * cropped to live_container's width and bottom edge; saveImage restarts the timers.
     */
    void onShareLiveViewClick() {
        mClockTimer.stopTimer();
        String sharePattern = String.format("我的生命计时器，滴答滴答，记录我存在的%s天 >", String.valueOf(allDays));
        View itpicLayout = flipLayout.getmFrontView();
        int viewHeight = live_container.getBottom();
        saveImage(itpicLayout, sharePattern, "live_view.png", 1, "将生之时分享到",
                live_container.getMeasuredWidth(), viewHeight, R.drawable.live_view_container);
    }

    /**
     * Does the same for the back face, cropped to the items' width and the detail view's bottom,
     * with remainDays in the text.
     */
    void onShareDeathViewClick() {
        mDeathTimer.stopTimer();
        String sharePattern = String.format("我的生命计时器，滴答滴答，记录我剩下的%s天 >", String.valueOf(remainDays));
        View deathView = flipLayout.getmBackView();
        int viewHeight = deathContentDetailView.getBottom();
        int screenWidth = death_content_items.getMeasuredWidth();
        saveImage(deathView, sharePattern, "death_view.png", 0, "将死之钟分享到",
                screenWidth, viewHeight, R.drawable.death_view_container);
    }

    /**
     * Renders the view over the background drawable res at the given size, writes it to filePath
     * in the default cache directory, and opens the share dialog. When no bitmap is produced it
     * returns at once, before either timer is restarted.
     */
    void saveImage(View deathView, String sharePattern, String filePath, int shareCode, String trackTitle, int screenWidth, int framHeight, int res) {
        Bitmap bitmap = BitmapUtils.getBitmapFromView(res, screenWidth, framHeight, deathView, this);
        if (bitmap == null) {
            return;
        }
        // Both timers restart here, though each share method stops only one of them.
        mClockTimer.startTimer();
        mDeathTimer.startTimer();
        File deletePicture = new File(StorageUtils.getDefaultCacheDir(this), filePath);
        BitmapUtils.saveBitmap(bitmap, deletePicture, true);
        sharePhoto(deletePicture, sharePattern, shareCode, trackTitle);
    }

    /**
     * Ignored until a birth date exists; otherwise it collapses the front face back to its picker
     * and logs the page.
     */
    void onSetBirthDateClick() {
        if (!hasUserData) {
            return;
        }
        mergerView();
        invalidateToolbar();
        TrackingUtil.trackPage(PageName.SET_BIRTHDAY, "");
    }

    void onSetDeathDateClick() {
        if (!hasUserData) {
            return;
        }
        mergerView();
        invalidateToolbar();
        TrackingUtil.trackPage(PageName.SET_PREDICTION_LIFE, "");
    }

    /**
     * Toggles the switch, saves it, and enables or disables the death button; the faces are not
     * flipped.
     */
    void onCloseDeathClick() {
        isDeathClockOpened = !isDeathClockOpened;
        ToastUtil.show(this, isDeathClockOpened ? "死之钟已开启" : "死之钟已关闭");
        mPref.edit().isDeathClockOpened().put(isDeathClockOpened).apply();
        deathbButton.setEnabled(isDeathClockOpened);
        deathbButton.setTextColor(isDeathClockOpened ? getResources().getColor(R.color.font_dark) : getResources().getColor(R.color.font_gray));
        invalidateToolbar();
        MobclickAgent.onEvent(MainActivity.this, "close_death_clock");
    }

    /**
     * Builds an email intent with the device model in the subject; if no app can take it, the
     * exception from startActivity is ignored.
     */
    void onFeedbckClick() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("vnd.android.cursor.item/email");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
        String model = Build.MODEL;
        StringUtils.isReallyEmpty(model);
        intent.putExtra(Intent.EXTRA_SUBJECT, "生辰意见反馈-" + model);
        intent.putExtra(Intent.EXTRA_TEXT, "To");
        try {
            startActivity(Intent.createChooser(intent, "选择邮箱客户端"));
        } catch (Exception e) {
        }
    }

    void onCheckUpdateClick() {
        IfUpdate.checkUpdate(true);
    }

    //显示Menu图标，默认是不显示的
    private void setIconEnable(Menu menu) {
        // Only MenuBuilder has the hidden setOptionalIconsVisible method. It is looked up by
        // reflection, and any failure is printed while the menu keeps its default.
        if (menu != null && menu.getClass().getSimpleName().equalsIgnoreCase("MenuBuilder")) {
            try {
                Method m = menu.getClass().getDeclaredMethod(
                        "setOptionalIconsVisible", Boolean.TYPE);//反射拿到隐藏的方法。
                m.setAccessible(true);//赋权，只可临时使用。
                m.invoke(menu, true);//执行
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Hides the toolbar whenever the front face is merged. Otherwise it shows the toolbar when a
     * birth date exists, and on the death face only when a death age exists as well; in every
     * other case the visibility is left as it was.
     */
    private void invalidateToolbar() {
        if ((mLiveViewState.isMerge() && mViewModel.isViewLive()) || (mDeathViewState.isMerge() && mViewModel.isViewDeath())) {
            mToolbarLayout.setVisibility(View.GONE);
        } else if (hasUserData) {
            if (mViewModel.isViewDeath()) {
                if (hasUserDeathData) {
                    mToolbarLayout.setVisibility(View.VISIBLE);
                }
            } else {
                mToolbarLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Dismisses any earlier dialog first so that only one progress dialog is shown.
     */
    public void showLoadingView() {
        hideLoadingView();
        progressDialog = new CustomProgressDialog(this);
        progressDialog.setProgressBarColor(Color.WHITE);
        progressDialog.show();
    }

    public void hideLoadingView() {
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    /**
     * Shows at most once per activity, and only while the showBubble preference is false and a
     * birth date is stored; the bubble closes on a tap or after 5 seconds.
     */
    private void showTipBubble() {
        if (tipShowTimes > 0) {
            return;
        }
        boolean hadShowBubble = mPref.showBubble().get();
        if (!hadShowBubble) {
            String bubbleDate = mPref.userBirthDate().getOr("");
            if (!bubbleDate.isEmpty()) {
                Point menuPoint = new Point(mIvMenu.getMeasuredWidth(), mIvMenu.getMeasuredHeight());
                Point youJiPoint = new Point(DimensionsKt.dip(this, 112), DimensionsKt.dip(this, 54));

                tipBubble = new PopupWindow(new FrameLayout(this), youJiPoint.x, youJiPoint.y);
                tipBubble.setOutsideTouchable(false);

                tipBubble.getContentView().setOnClickListener(view -> {
                    tipBubble.dismiss();
                });
                //当弹窗已经存在contentView的时候，必须先去掉contentView再进行初始化
                View contentView = tipBubble.getContentView();
                if (contentView != null) {
                    if (contentView.getParent() != null)
                        ((ViewGroup) contentView.getParent()).removeView(contentView);
                }
                tipBubble.setBackgroundDrawable(getDrawable(R.drawable.ic_tip_bubble));
                // Aligns the bubble's right side with the icon: the x offset is −(bubble width −
                // icon width + 4dp), so at density 1 with a 48 px icon it is −(112 − 48 + 4) = −68
                // px, and y sits 8dp below.
                tipBubble.showAsDropDown(mIvMenu, -(youJiPoint.x - menuPoint.x + DimensionsKt.dip(this, 4))
                        , DimensionsKt.dip(this, 8));

                // A posted runnable runs directly and does not go through handleMessage.
                mHandler.postDelayed(() -> {
                    tipBubble.dismiss();
                }, 5000L);

                tipShowTimes++;
            }
        }
    }

    /**
     * The portrait screen opens only if write access to external storage is granted; a denial does
     * nothing.
     */
    private void openUserPortraitActivity() {
        IfPer.with(this).request("android.permission.WRITE_EXTERNAL_STORAGE")
                .subscribe(permissionResult -> {
                    if (permissionResult.getGranted()) {
                        UserPortraitActivity_.intent(this).start();
                        MobclickAgent.onEvent(MainActivity.this, "open_Portrait");
                    }
                });
    }

    /**
     * Logs dialog button taps with the page name, the dialog title and the button text.
     */
    private void trackingDialogItemClick(String trackTitle, String textItem) {
        TrackingUtil.trackClick(getPageName(), "popup_window_btn_click", "",
                null, "", "", trackTitle, "", "", textItem, null);
    }

    /**
     * Logs popup menu taps with no page name, only the item title.
     */
    private void trackingPopWindowItemClick(String title) {
        TrackingUtil.trackClick(null, "sidebar_click", "",
                null, title, "", "", "", "", "", null);
    }
}
