/*
 * Groups a tabbed screen's views under a ConstraintLayout root: a MagicIndicator, a LinearLayout,
 * a TextView and a ViewPager2. The constructor stores them as given, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class TabIndicatorBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;
    
    public final MagicIndicator tabIndicator;
    
    public final LinearLayout tabRow;
    
    public final TextView titleText;
    
    public final ViewPager2 viewPager;

    /**
     * Arguments are stored in declaration order with no validation.
     */
    public TabIndicatorBinding(ConstraintLayout constraintLayout, MagicIndicator magicIndicator, LinearLayout linearLayout, TextView textView, ViewPager2 viewPager2) {
        this.rootLayout = constraintLayout;
        this.tabIndicator = magicIndicator;
        this.tabRow = linearLayout;
        this.titleText = textView;
        this.viewPager = viewPager2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootLayout;
    }
}
