/*
 * Holds a ConstraintLayout root together with two images, a FrameLayout and two text views
 * supplied by the caller. getRoot returns the root.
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
public final class ImageFrameTextBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final ImageView imageView;

    public final ImageView secondImage;

    public final FrameLayout frameLayout;

    public final TextView firstText;

    public final TextView secondText;

    /**
     * imageView stays imageView, arrow becomes secondImage, fl becomes frameLayout, nickName
     * becomes firstText, and subtitle becomes secondText.
     */
    public ImageFrameTextBinding(
            ConstraintLayout rootLayout,
            ImageView imageView, ImageView arrow, FrameLayout fl,
            TextView nickName, TextView subtitle) {
        this.rootLayout = rootLayout;

        this.imageView = imageView;

        this.secondImage = arrow;

        this.frameLayout = fl;

        this.firstText = nickName;

        this.secondText = subtitle;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
