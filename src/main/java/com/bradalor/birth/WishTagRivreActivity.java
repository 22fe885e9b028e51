/*
 * Shows the wishes under one tag. The tag extra, with every '#' removed, becomes the action bar
 * title, and in URL-encoded form becomes the tag_name query of a list fragment placed in the
 * wishWrapper container. A filter fragment sits in a left drawer. The float button, the back key
 * and a touch outside the drawer open or close it through toggleDrawer. When the filter reports
 * new parameters through onParamsChanged, the drawer closes and the list fragment reloads with
 * them.
 */
package com.bradalor.birth;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.MotionEvent;
import android.view.View;

import com.bradalor.birth.baseactivity.BaseActionBarActivity;
import com.bradalor.birth.fragment.FilterViewFragment;
import com.bradalor.birth.fragment.FilterViewFragment_;
import com.bradalor.birth.fragment.WishTagFragment_;
import com.bradalor.birth.view.FloatButton;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_wish_tag_river)
public class WishTagRivreActivity extends BaseActionBarActivity implements FilterViewFragment.IParamsCallBack{

    @Extra(WishTagRivreActivity_.WISH_TAG_EXTRA)
    public String wishTag;
    @ViewById
    public FloatButton floatButton;
    @ViewById
    public View leftDrawer;
    /**
     * Created in init and used later by onParamsChanged, so filter callbacks depend on init having
     * run first.
     */
    WishTagFragment_ tagFragment;
    FilterViewFragment_ filterView;
    @AfterViews
    void init(){
        getSupportActionBar().setTitle(R.string.wish_tag);
        // wishTag must come from the starting intent, because a null extra makes this line throw.
        // Every '#' is stripped, so "#abc#" becomes "abc".
        String tagName = wishTag.replaceAll("#","");
        getSupportActionBar().setTitle(tagName);
        tagFragment = new WishTagFragment_();
        try {
            // Encoding keeps spaces and non-ASCII text valid inside a query; for example "a b"
            // becomes tag_name=a+b.
            tagFragment.baseRequestUrl = String.format("tag_name=%s", URLEncoder.encode(tagName, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            tagFragment.baseRequestUrl = String.format("tag_name=%s", tagName, "UTF-8");
        }
        getSupportFragmentManager().beginTransaction().add(R.id.wishWrapper,tagFragment).commit();


        filterView = new FilterViewFragment_();
        // The fragment calls back onParamsChanged on this activity when the user confirms a
        // filter.
        filterView.setListener(this);
        getSupportFragmentManager().beginTransaction().add(R.id.leftDrawer,filterView).commit();
        floatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleDrawer();
                MobclickAgent.onEvent(WishTagRivreActivity.this,"click_filter");
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (leftDrawer.getVisibility() == View.VISIBLE){
            toggleDrawer();
        }else {
            super.onBackPressed();
        }
    }

    boolean isAnimation = false;
    /**
     * Opens the drawer if it is not visible and closes it otherwise, moving the drawer and the
     * float button together over 300 ms.
     */
    final void toggleDrawer() {
        // Calls made while a slide is running are ignored, so quick repeated taps cannot start
        // opposite animations on the same views. The flag is cleared only in onAnimationEnd.
        if (isAnimation)return;
        isAnimation = true;
        if (leftDrawer.getVisibility() != View.VISIBLE){
            // The drawer is made visible before animating so it is drawn while it slides from its
            // own width off the left edge to 0.
            leftDrawer.setVisibility(View.VISIBLE);
            ObjectAnimator animatorX = ObjectAnimator.ofFloat(leftDrawer, "translationX", -leftDrawer.getWidth(), 0);
            ObjectAnimator animatorY = ObjectAnimator.ofFloat(floatButton, "translationY", 0, floatButton.getHeight());
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setDuration(300);
            animatorSet.play(animatorX).with(animatorY);
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }
                @Override
                public void onAnimationEnd(Animator animator) {
                    // The button has already slid down by its own height; hiding it stops it from
                    // taking taps while the drawer is open.
                    floatButton.setVisibility(View.GONE);
                    isAnimation = false;
                }
                @Override
                public void onAnimationCancel(Animator animator) {}
                @Override
                public void onAnimationRepeat(Animator animator) {}
            });
            animatorSet.start();
        }else {
            ObjectAnimator animatorX = ObjectAnimator.ofFloat(leftDrawer, "translationX",  0,-leftDrawer.getWidth());
            ObjectAnimator animatorY = ObjectAnimator.ofFloat(floatButton, "translationY", floatButton.getHeight(), 0);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setDuration(300);
            animatorSet.play(animatorX).with(animatorY);
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    // Shown at the start so it can be seen sliding back up from its offset to 0.
                    floatButton.setVisibility(View.VISIBLE);
                }
                @Override
                public void onAnimationEnd(Animator animator) {
                    // Hidden only after sliding fully out. That visibility is what onBackPressed
                    // and dispatchTouchEvent test to decide whether the drawer is open.
                    leftDrawer.setVisibility(View.GONE);
                    isAnimation = false;
                }
                @Override
                public void onAnimationCancel(Animator animator) {}
                @Override
                public void onAnimationRepeat(Animator animator) {}
            });
            animatorSet.start();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (leftDrawer.getVisibility() == View.VISIBLE){
            int action = ev.getAction();
            // Only a press that starts to the right of the drawer's measured width counts. With a
            // 600-pixel drawer, a down at x=700 closes it and is consumed so the views beneath
            // never see it, while a down at x=300 reaches the drawer.
            if (ev.getX() > leftDrawer.getMeasuredWidth() && action == MotionEvent.ACTION_DOWN){
                toggleDrawer();
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public String convert(String utfString){
        if (utfString == null)utfString = "";
        StringBuffer sb = new StringBuffer(1000);
        char c;
        sb.setLength(0);
        for (int i=0;i<utfString.length();i++){
            c=utfString.charAt(i);
            sb.append("\\u");
            String high = Integer.toHexString(c>>>8); //取出高8位
            if (high.length()==1)sb.append("0");
            sb.append(high);
            String low = Integer.toHexString(c & 0xFF); //取出低8位
            if (low.length()==1)sb.append("0");
            sb.append(low);
        }
        return new String(sb);
    }

    @Override
    public void onParamsChanged(String paramString) {
        MobclickAgent.onEvent(this,"click_filter_OK");
        toggleDrawer();
        // The filter parameters go unchanged to the list fragment that init created.
        tagFragment.loadDataWith(paramString);
    }

}
