package com.bradalor.birth.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bradalor.birth.R;

/**
 * Image view whose height follows its measured width through a width/height ratio, read from the
 * RatioImageView attributes (riv_a_ratio, riv_b_resize_enable) or set by setWHRatio. With resizing
 * off, the first image set supplies the ratio, as in RatioProgressableImageView.
 */
public class RatioImageView extends ImageView {
    protected float mWHRatio = 1;
    protected boolean resizeEnable = true;

    public RatioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RatioImageView);
        mWHRatio = array.getFloat(R.styleable.RatioImageView_riv_a_ratio, 1);
        resizeEnable = array.getBoolean(R.styleable.RatioImageView_riv_b_resize_enable, true);
        array.recycle();
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioImageView(Context context) {
        this(context, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (resizeEnable && mWHRatio > 0 && !Float.isInfinite(mWHRatio)) {
            int width = getMeasuredWidth();
            setMeasuredDimension(width, (int) (width / mWHRatio));
        }
    }

    public void setWHRatio(float WHRatio) {
        this.mWHRatio = WHRatio;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        if (drawable != null && !resizeEnable && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            setWHRatio(drawable.getIntrinsicWidth() * 1.f / drawable.getIntrinsicHeight());
            resizeEnable = true;
        }
        super.setImageDrawable(drawable);
    }
}
