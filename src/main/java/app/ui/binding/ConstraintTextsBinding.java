/*
 * Wraps a ConstraintLayout tree that the caller has already built, so the tree can be passed
 * wherever a ViewBinding is expected. The constructor takes seven child views but stores only the
 * root.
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
public final class ConstraintTextsBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public ConstraintTextsBinding(
            ConstraintLayout rootLayout,
            ImageView blackTransparent, ImageView image, TextView prefix, TextView textView,
            TextView suffix, TextView textView2, TextView titleText) {
        this.rootLayout = rootLayout;

    }

    @Override
    public final View getRoot() {
        // The result is exactly the layout passed to the constructor, so it is null if that
        // argument was null.
        return rootLayout;
    }
}
