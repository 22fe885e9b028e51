/*
 * Wraps a ConstraintLayout root and exposes one image view, taken from the first image argument.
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
public final class ImageTitleBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final ImageView imageView;

    /**
     * imageView is the first image parameter. stamp, thumbnail and title are accepted but not
     * stored.
     */
    public ImageTitleBinding(
            ConstraintLayout rootLayout,
            ImageView imageView, ImageView stamp, ImageView thumbnail, TextView title) {
        this.rootLayout = rootLayout;

        this.imageView = imageView;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
