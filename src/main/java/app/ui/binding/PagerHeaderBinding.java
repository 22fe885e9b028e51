/*
 * Groups a pager screen's views under a ConstraintLayout root: two plain divider Views, a
 * MagicIndicator, a ComposeView and a ViewPager2. The constructor stores them unchanged, and
 * getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class PagerHeaderBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;
    
    public final View divider1;
    
    public final View divider2;
    
    public final MagicIndicator tabIndicator;
    
    public final ComposeView composeView;
    
    public final ViewPager2 viewPager;

    /**
     * The references are stored in the order the fields are declared, with no checks.
     */
    public PagerHeaderBinding(ConstraintLayout constraintLayout, View view, View view2, MagicIndicator magicIndicator, ComposeView composeView, ViewPager2 viewPager2) {
        this.rootLayout = constraintLayout;
        this.divider1 = view;
        this.divider2 = view2;
        this.tabIndicator = magicIndicator;
        this.composeView = composeView;
        this.viewPager = viewPager2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootLayout;
    }
}
