/*
 * Wraps a ConstraintLayout root and exposes two image views and one text view chosen from the
 * constructor's arguments. getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding class.
 */
public final class TwoImageTextBinding2 implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final ImageView firstImage;

    public final ImageView secondImage;

    public final TextView textView;

    /**
     * firstImage and secondImage are the second and third image parameters, not
     * footArrowImageView. textView is taken from its same-named parameter, not imageText or
     * titleText.
     */
    public TwoImageTextBinding2(
            ConstraintLayout rootLayout,
            ImageView footArrowImageView, ImageView firstImage, ImageView secondImage, TextView imageText,
            TextView textView, TextView titleText) {
        this.rootLayout = rootLayout;

        this.firstImage = firstImage;

        this.secondImage = secondImage;

        this.textView = textView;

    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
