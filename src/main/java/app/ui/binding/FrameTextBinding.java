/*
 * Wraps a FrameLayout root and one text view supplied by the caller. getRoot returns that root, so
 * the pair works as a ViewBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * A view binding class.
 */
public final class FrameTextBinding implements ViewBinding {
    public final FrameLayout rootLayout;

    public final TextView textView;

    /**
     * tvAddText is stored as textView.
     */
    public FrameTextBinding(FrameLayout rootLayout,
                             TextView tvAddText) {
        this.rootLayout = rootLayout;

        this.textView = tvAddText;

    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
