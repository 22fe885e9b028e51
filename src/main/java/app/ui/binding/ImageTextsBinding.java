/*
 * Wraps a ConstraintLayout root and exposes three of the text views passed to the constructor.
 * getRoot returns the root.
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
public final class ImageTextsBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final TextView firstText;

    public final TextView secondText;

    public final TextView thirdText;

    /**
     * firstText, secondText and thirdText come from the parameters of the same names. thirdText is
     * the last parameter, so quality, which sits between them, is not among the fields.
     */
    public ImageTextsBinding(
            ConstraintLayout rootLayout,
            ImageView image, ImageView playIcon, TextView firstText, TextView secondText, TextView quality,
            TextView thirdText) {
        this.rootLayout = rootLayout;

        this.firstText = firstText;

        this.secondText = secondText;

        this.thirdText = thirdText;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
