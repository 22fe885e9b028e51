package com.bradalor.birth.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import uk.co.senab.photoview.PhotoView;

/**
 * Zoomable photo with a progress bar over it (layout_progressable_photoview), bound by the
 * generated ProgressablePhotoView_.
 */
public class ProgressablePhotoView extends FrameLayout {

    protected PhotoView imageView;
    protected ProgressBar progressBar;

    public ProgressablePhotoView(Context context) {
        super(context);
    }

    public ProgressablePhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressablePhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
