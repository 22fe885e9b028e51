package io.belvinor.android.box.main.view;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * Title that grows toward full size as it becomes the current page and shrinks back to mMinScale
 * as it leaves.
 */
public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {
    /**
     * Defaults to 0, so unless set a fully left title is scaled to nothing.
     */
    public float mMinScale;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    // Title entering: scales from mMinScale up to 1.
    @Override
    public final void onEnter(float enterPercent, int index, int totalCount, boolean leftToRight) {
        super.onEnter(enterPercent, index, totalCount, leftToRight);
        // With mMinScale 0.8 and enterPercent 0.5 the scale is 0.8 + 0.5 * 0.2 = 0.9.
        setScaleX(mMinScale + (enterPercent * (1.0f - mMinScale)));
        setScaleY(mMinScale + (enterPercent * (1.0f - mMinScale)));
    }

    // Title leaving: scales from 1 down to mMinScale.
    @Override
    public final void onLeave(float leavePercent, int index, int totalCount, boolean leftToRight) {
        super.onLeave(leavePercent, index, totalCount, leftToRight);
        // Mirror of entering: leavePercent 0.5 with mMinScale 0.8 also gives 0.9.
        setScaleX(1 - (leavePercent * (1.0f - mMinScale)));
        setScaleY(1 - (leavePercent * (1.0f - mMinScale)));
    }

    public float getMinScale() {
        return mMinScale;
    }

    public void setMinScale(float minScale) {
        mMinScale = minScale;
    }
}
