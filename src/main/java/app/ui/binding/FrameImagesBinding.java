/*
 * Holds a FrameLayout root and two image views supplied by the caller, exposed as firstImage and
 * secondImage. getRoot hands back the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

/**
 * A view binding class.
 */
public final class FrameImagesBinding implements ViewBinding {
    public final FrameLayout rootLayout;

    public final ImageView firstImage;

    public final ImageView secondImage;

    /**
     * The images are stored in argument order: GIF becomes firstImage and livePhoto becomes
     * secondImage.
     */
    public FrameImagesBinding(FrameLayout rootLayout,
                               ImageView GIF, ImageView livePhoto) {
        this.rootLayout = rootLayout;

        this.firstImage = GIF;

        this.secondImage = livePhoto;

    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
