/*
 * Binds a screen made of a toolbar, a HorizontalScrollView, three FrameLayouts and six ImageViews
 * under a ConstraintLayout root. The class only holds the references: the constructor is the one
 * place its fields are set, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ImageStripBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final FrameLayout secondFrameLayout;

    @NonNull
    public final FrameLayout thirdFrameLayout;

    @NonNull
    public final HorizontalScrollView scrollView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageView secondImageView;

    @NonNull
    public final ImageView thirdImageView;

    @NonNull
    public final ImageView fourthImageView;

    @NonNull
    public final ImageView fifthImageView;

    @NonNull
    public final ImageView sixthImageView;

    @NonNull
    public final Toolbar toolbar;

    /**
     * The six ImageView parameters come first and the FrameLayouts follow, the reverse of the
     * field order. The compiler treats arguments of the same type as interchangeable, so callers
     * must keep this order: imageView through sixthImageView, then scrollView, then frameLayout,
     * secondFrameLayout and thirdFrameLayout.
     */
    public ImageStripBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ImageView imageView, @NonNull ImageView secondImageView,
            @NonNull ImageView thirdImageView, @NonNull ImageView fourthImageView,
            @NonNull ImageView fifthImageView, @NonNull ImageView sixthImageView,
            @NonNull HorizontalScrollView scrollView, @NonNull FrameLayout frameLayout,
            @NonNull FrameLayout secondFrameLayout, @NonNull FrameLayout thirdFrameLayout,
            @NonNull Toolbar toolbar) {
        this.rootLayout = rootLayout;
        this.frameLayout = frameLayout;
        this.secondFrameLayout = secondFrameLayout;
        this.thirdFrameLayout = thirdFrameLayout;
        this.scrollView = scrollView;
        this.imageView = imageView;
        this.secondImageView = secondImageView;
        this.thirdImageView = thirdImageView;
        this.fourthImageView = fourthImageView;
        this.fifthImageView = fifthImageView;
        this.sixthImageView = sixthImageView;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns rootLayout rather than scrollView; this is the view to add when the binding is
        // placed in a parent.
        return rootLayout;
    }
}
