/*
 * Holds a ConstraintLayout root with two image views, a FrameLayout and two text views supplied by
 * the caller, under generic names. getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding class.
 */
public final class TwoImageFrameBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final ImageView imageView;

    public final ImageView secondImage;

    public final FrameLayout frameLayout;

    public final TextView firstText;

    public final TextView secondText;

    /**
     * imageView stays imageView, imageView3 becomes secondImage, fl becomes frameLayout, textView2
     * becomes firstText, and textView3 becomes secondText.
     */
    public TwoImageFrameBinding(
            ConstraintLayout rootLayout,
            ImageView imageView, ImageView imageView3, FrameLayout fl,
            TextView textView2, TextView textView3) {
        this.rootLayout = rootLayout;

        this.imageView = imageView;

        this.secondImage = imageView3;

        this.frameLayout = fl;

        this.firstText = textView2;

        this.secondText = textView3;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
