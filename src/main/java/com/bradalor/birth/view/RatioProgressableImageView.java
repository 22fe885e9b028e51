/*
 * Sizes an image view so its height follows its measured width through a width/height ratio. The
 * ratio (default 1) and the resize flag (default true) come from the RatioImageView styleable
 * attributes. When resizing is off, setting a bitmap or drawable with nonzero dimensions adopts
 * that image's own ratio and turns resizing on. init gives the inner image view CENTER_CROP
 * scaling.
 */
package com.bradalor.birth.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bradalor.birth.R;

public class RatioProgressableImageView extends ProgressableImageView{
    protected float mWHRatio = 1;
    protected boolean resizeEnable;
    public RatioProgressableImageView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        // Values are read by position in the styleable: index 0 is the ratio and index 1 is the
        // resize flag, so reordering the attributes changes what is read.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RatioImageView);
        mWHRatio = array.getFloat(0, 1);
        resizeEnable = array.getBoolean(1, true);
        // The TypedArray has to be recycled once its values are copied into fields.
        array.recycle();
    }

    public RatioProgressableImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioProgressableImageView(Context context) {
        this(context, null);
    }

    /**
     * Relies on getImageView() already returning the bound child, so it can only run after the
     * child views exist.
     */
    void init(){
        getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
    }
  
    @Override  
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {  

        // The first pass supplies the measured width that the ratio is applied to; with resizing
        // off it is the only pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if(resizeEnable){
            // Height follows the measured width through the width/height ratio
            int childWidthSize = getMeasuredWidth();
            // For example, width 600 with ratio 1.5 gives height 400; the int cast truncates any
            // fraction.
            int childHeightSize = (int) (childWidthSize / mWHRatio);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(childHeightSize, MeasureSpec.EXACTLY);
            // The second pass re-measures with both sizes forced EXACTLY so the children match the
            // ratio size.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    } 

    public float getWHRatio() {
        return mWHRatio;
    }

    /**
     * Changes only the field, so the new ratio applies at the next measure pass.
     */
    public void setWHRatio(float WHRatio) {
        this.mWHRatio = WHRatio;
    }

    public boolean isResizeEnable() {
        return resizeEnable;
    }

    public void setResizeEnable(boolean resizeEnable) {
        this.resizeEnable = resizeEnable;
    }

    @Override
    public boolean setImageBitmap(Bitmap bitmap) {
        // The zero checks keep the division below from dividing by zero. For example, an 800x600
        // bitmap yields a ratio of about 1.333. After this, resizing stays on, so later images
        // keep the current ratio.
        if (bitmap != null && !resizeEnable && bitmap.getWidth() != 0 && bitmap.getHeight() != 0) {
            setWHRatio(bitmap.getWidth() * 1.f / bitmap.getHeight());
            setResizeEnable(true);
        }
        return super.setImageBitmap(bitmap);
    }

    @Override
    public boolean setImageDrawable(Drawable drawable) {
        // Uses the same rule as setImageBitmap, but with the drawable's intrinsic width and
        // height.
        if (drawable != null && !resizeEnable && drawable.getIntrinsicWidth() != 0 && drawable.getIntrinsicHeight() != 0) {
            setWHRatio(drawable.getIntrinsicWidth() * 1.f / drawable.getIntrinsicHeight());
            setResizeEnable(true);
        }
        return super.setImageDrawable(drawable);
    }
}
