package com.bradalor.birth.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Image with a progress image over it (layout_progressable_imageview, bound by the generated
 * ProgressableImageView_): the progress shows until an image is set. The setters tell whether an
 * image was set.
 */
public class ProgressableImageView extends FrameLayout {

    protected ImageView imageView;
    protected ImageView progressBar;

    public ProgressableImageView(Context context) {
        super(context);
    }

    public ProgressableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public boolean setImageBitmap(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
        progressBar.setVisibility(bitmap == null ? View.VISIBLE : View.GONE);
        return bitmap != null;
    }

    public boolean setImageDrawable(Drawable drawable) {
        imageView.setImageDrawable(drawable);
        progressBar.setVisibility(drawable == null ? View.VISIBLE : View.GONE);
        return drawable != null;
    }
}
