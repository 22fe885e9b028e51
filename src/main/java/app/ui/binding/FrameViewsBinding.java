/*
 * Wraps a FrameLayout root and two child views supplied by the caller, kept in argument order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * A view binding class.
 */
public final class FrameViewsBinding implements ViewBinding {
    public final FrameLayout rootLayout;

    public final View firstView;

    public final View secondView;

    /**
     * Both children are typed as View, so any widget fits. deleted becomes firstView and recover
     * becomes secondView.
     */
    public FrameViewsBinding(FrameLayout rootLayout,
                              View deleted, View recover) {
        this.rootLayout = rootLayout;

        this.firstView = deleted;

        this.secondView = recover;

    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
