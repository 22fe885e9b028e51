/*
 * Wraps a ConstraintLayout root and exposes one image view and one text view that the caller
 * chooses from its arguments.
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
public final class ImageTextBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final ImageView imageView;

    public final TextView textView;

    /**
     * textView comes from the parameter of the same name, the fourth after the root, not from
     * contentText or label. imageView is taken from the first parameter.
     */
    public ImageTextBinding(
            ConstraintLayout rootLayout,
            ImageView imageView, ImageView arrow, TextView contentText,
            TextView textView, TextView label) {
        this.rootLayout = rootLayout;

        this.imageView = imageView;

        this.textView = textView;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
