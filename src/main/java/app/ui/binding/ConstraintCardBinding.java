/*
 * Holds a ConstraintLayout root, two LinearLayout panels and an InterceptFrameLayout, all supplied
 * through the constructor; there is no lookup step, so the caller must find the views itself, and
 * getRoot returns the stored root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.belvinor.android.box.view.InterceptFrameLayout;

public final class ConstraintCardBinding implements ViewBinding {
    public final InterceptFrameLayout interceptLayout;
    public final LinearLayout leftPanel;
    public final LinearLayout rightPanel;
    public final ConstraintLayout rootLayout;

    /**
     * Stores the references as given, with no null checks.
     */
    public ConstraintCardBinding(ConstraintLayout rootView, LinearLayout leftPanel, LinearLayout rightPanel, InterceptFrameLayout interceptLayout) {
        this.rootLayout = rootView;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.interceptLayout = interceptLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootLayout;
    }
}
