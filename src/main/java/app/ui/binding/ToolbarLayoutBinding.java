/*
 * Binds a ConstraintLayout root with an AppBarLayout and a Toolbar, keeping only those three;
 * getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

public final class ToolbarLayoutBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppBarLayout appBar;
    public final Toolbar toolbar;

    /**
     * The FrameLayout and TextView arguments are accepted but not stored, so they cannot be
     * reached through this binding.
     */
    public ToolbarLayoutBinding(ConstraintLayout root, AppBarLayout appBarLayout, FrameLayout frameLayout, Toolbar toolbar2, TextView textView) {
        this.root = root;
        this.appBar = appBarLayout;
        this.toolbar = toolbar2;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
