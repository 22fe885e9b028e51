/*
 * Groups a tabbed screen's views under a ConstraintLayout root: a FrameLayout, a material
 * TabLayout, a Toolbar and a ViewPager2. Any linking of tabs to pages happens outside this type.
 * getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class MainTabsBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;
    
    public final FrameLayout contentFrame;
    
    public final TabLayout tabLayout;
    
    public final Toolbar toolbar;
    
    public final ViewPager2 viewPager;

    /**
     * Each argument is stored unchanged in the field of matching type.
     */
    public MainTabsBinding(ConstraintLayout constraintLayout, FrameLayout frameLayout, TabLayout tabLayout, Toolbar toolbar, ViewPager2 viewPager2) {
        this.rootLayout = constraintLayout;
        this.contentFrame = frameLayout;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootLayout;
    }
}
