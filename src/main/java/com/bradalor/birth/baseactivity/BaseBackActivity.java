package com.bradalor.birth.baseactivity;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import io.belvinor.android.immersive.BelvinorImmersionBar;

/**
 * Action bar screens whose bar background fades in: subclasses change the alpha of
 * mActionBarBackgroundDrawable (0 clear, 255 opaque) as their content scrolls.
 */
public abstract class BaseBackActivity extends BaseActionBarActivity {

    protected Drawable mActionBarBackgroundDrawable;

    /**
     * Gives the action bar a background in the status bar colour, starting fully clear.
     */
    protected void initActionBar() {
        mActionBarBackgroundDrawable = new ColorDrawable(getStateBarColor());
        mActionBarBackgroundDrawable.setAlpha(0);
        getSupportActionBar().setBackgroundDrawable(mActionBarBackgroundDrawable);
    }

    protected int getActionBarHeight() {
        return BelvinorImmersionBar.INSTANCE.getActionBarHeight(this);
    }
}
