/*
 * Holds a ConstraintLayout root together with a material TabLayout and a ViewPager2. Only
 * references are kept here, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding2 implements ViewBinding {

    public final ConstraintLayout rootLayout;
    
    public final TabLayout tabLayout;
    
    public final ViewPager2 viewPager;

    /**
     * The three arguments are stored unchanged.
     */
    public TabPagerBinding2(ConstraintLayout constraintLayout, TabLayout tabLayout, ViewPager2 viewPager2) {
        this.rootLayout = constraintLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootLayout;
    }
}
