/*
 * Wraps a ConstraintLayout root as a ViewBinding and records an integer layout variant next to it.
 * getRoot switches on that variant, but every branch, including the default, returns the same
 * stored root, so the variant never changes which view is returned.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding shared by several layouts whose root is a ConstraintLayout.
 */
public final class CardContainerBinding implements ViewBinding {

    /** Which of the layouts this binding wraps; every one returns the same root. */
    public final int layoutVariant;

    @NonNull
    public final ConstraintLayout rootLayout;

    public CardContainerBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView btnOk,
            int layoutVariant) {
        // Stored as given with no range check; values outside 0 to 5 reach the default branch,
        // which also returns rootLayout.
        this.layoutVariant = layoutVariant;
        this.rootLayout = rootView;
    }

    @Override
    public final @NonNull View getRoot() {
        switch (layoutVariant) {
            case 0:
                return rootLayout;
            case 1:
                return rootLayout;
            case 2:
                return rootLayout;
            case 3:
                return rootLayout;
            case 4:
                return rootLayout;
            case 5:
                return rootLayout;
            default:
                return rootLayout;
        }
    }
}
