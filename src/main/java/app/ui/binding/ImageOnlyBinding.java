/*
 * Wraps a ConstraintLayout root given by the caller and returns it from getRoot. The image
 * argument is not kept.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding class.
 */
public final class ImageOnlyBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    /**
     * Only the root is assigned, so the binding gives no access to the image.
     */
    public ImageOnlyBinding(
            ConstraintLayout rootLayout,
            ImageView image) {
        this.rootLayout = rootLayout;

    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
