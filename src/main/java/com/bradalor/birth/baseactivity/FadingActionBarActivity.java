/*
 * Makes a header view scroll away with a list while the action bar background fades in over it.
 * setupViews adds an empty placeholder row at the top of the list, sized once the header is
 * measured. Its scroll listener turns the list offset from getScrollY into a header translation
 * capped at mMinHeaderTranslation, and into an action bar alpha from 0 to 255. Subclasses supply
 * the list and header through the two abstract getters, and an optional outer scroll listener
 * receives every event after this class handles it.
 */
package com.bradalor.birth.baseactivity;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

import com.bradalor.birth.R;
import com.bradalor.birth.utils.ActivityUtils;
import com.bradalor.birth.utils.ImageLoaderUtils;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public abstract class FadingActionBarActivity extends BaseBackActivity {

    protected Handler mHandler = new Handler();

    protected View mHeader;

    protected View mPlaceHolderView;
    protected AccelerateDecelerateInterpolator mSmoothInterpolator;

    protected int mMinHeaderTranslation;

    protected ListView mListView;
    protected RectF mRect1 = new RectF();
    protected RectF mRect2 = new RectF();

    AbsListView.OnScrollListener mOnScrollListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected void setupViews() {
        // Adds one action-bar height of bottom padding to the content view when
        // ActivityUtils.hasSmartBar() is true, before any list wiring.
        if (ActivityUtils.hasSmartBar()) {
            View view = findViewById(android.R.id.content);
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom() + getActionBarHeight());
        }
        initActionBar();
        mListView = getListView();
        mHeader = getHeaderView();
        // Without either view nothing more is set up: no placeholder, no scroll listener, so the
        // header never moves and the bar never fades.
        if (mListView == null || mHeader == null)
            return;
        mSmoothInterpolator = new AccelerateDecelerateInterpolator();
        // Inflated with a null parent, so its real layout params are assigned in the posted
        // runnable below.
        mPlaceHolderView = getLayoutInflater().inflate(R.layout.layout_fading_actionbar_header, null);
        mListView.addHeaderView(mPlaceHolderView);
        // The placeholder takes the header's height minus the action bar, once the header is measured
        mHeader.post(new Runnable() {
            @Override
            public void run() {
                // Example: header 300 px and action bar 56 px give a 244 px placeholder and a
                // minimum translation of -244, so 56 px of header stays under the bar.
                int de = mHeader.getHeight() - getActionBarHeight();
                mPlaceHolderView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, de));
                mMinHeaderTranslation = -mHeader.getHeight() + getActionBarHeight();
            }
        });
        AbsListView.OnScrollListener listScrollerListener = new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (mOnScrollListener != null) {
                    mOnScrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                int scrollY = getScrollY();
                // Follows the scroll but stops at the minimum; until the posted runnable runs the
                // minimum is 0, so the header stays put.
                mHeader.setTranslationY(Math.max(-scrollY, mMinHeaderTranslation));
                // Ratio is 0 at rest and 1 when fully collapsed, e.g. translation -122 over -244
                // gives 0.5; with a minimum of 0 the division gives NaN and the alpha below ends
                // up 0.
                float ratio = clamp(mHeader.getTranslationY() / mMinHeaderTranslation, 0.0f, 1.0f);
                // The double subtraction reduces to the interpolated ratio clamped to [0,1],
                // scaled to 0..255; ratio 0.5 maps to 0.5 on this curve, so alpha 127.
                int alpha = (int) ((1.0f - clamp(1.0f - mSmoothInterpolator.getInterpolation(ratio), 0.0f, 1.0f)) * 255f);
                // Inherited drawable; when it is null only the header moves.
                if (mActionBarBackgroundDrawable != null) {
                    mActionBarBackgroundDrawable.setAlpha(alpha);
                }
                if (mOnScrollListener != null) {
                    mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }

            }

        };
        mListView.setOnScrollListener(listScrollerListener);
    }

    /**
     * Replaces any earlier listener; the list's own listener from setupViews stays in place and
     * forwards to it.
     */
    public void setOnListViewScrollListener(AbsListView.OnScrollListener mListViewScrollListener) {
        this.mOnScrollListener = mListViewScrollListener;
    }


    protected abstract ListView getListView();

    protected abstract View getHeaderView();

    /**
     * Estimates pixels scrolled, treating every row as tall as the current first child and adding
     * the placeholder height once it is off screen. Example: position 3, child height 100, top
     * -20, placeholder 244 gives 20 + 300 + 244 = 564. Returns 0 while the list has no children.
     */
    public int getScrollY() {
        View c = mListView.getChildAt(0);
        if (c == null) {
            return 0;
        }

        int firstVisiblePosition = mListView.getFirstVisiblePosition();
        int top = c.getTop();

        int headerHeight = 0;
        if (firstVisiblePosition >= 1) {
            headerHeight = mPlaceHolderView.getHeight();
        }
        return -top + firstVisiblePosition * c.getHeight() + headerHeight;
    }

    public static float clamp(float value, float min, float max) {
        // Math.min and Math.max pass NaN through, so NaN input returns NaN.
        return Math.max(Math.min(value, max), min);
    }

    protected void loadHeaderImage(String path, ImageView headerBackground, ImageLoadingListener imagerListener) {
        // Decodes with RGB_565 and reports progress to the given listener.
        ImageLoaderUtils.displayPic(path,headerBackground,false,true,false, Bitmap.Config.RGB_565,null,imagerListener);
    }

}
