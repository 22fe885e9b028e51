/*
 * Groups the views of a screen built on a ConstraintLayout root. These include a RecyclerView, a
 * ComposeView, a NestedScrollView, a FrameLayout, a Toolbar and three TextViews, plus one nested
 * FloatWindowPromotionBinding. The constructor stores the ten arguments as given, and getRoot
 * returns the first.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class HomeBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;
    
    public final RecyclerView recyclerView;
    
    public final ComposeView composeView;
    
    /**
     * The only field not typed as a widget imported here. It holds the FloatWindowPromotionBinding
     * passed as the fourth argument, so its views are reached through that object rather than
     * directly.
     */
    public final FloatWindowPromotionBinding bottomPanel;
    
    public final FrameLayout frameLayout;
    
    public final NestedScrollView scrollView;
    
    public final Toolbar toolbar;
    
    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView footerText;

    /**
     * Arguments map to fields in declaration order. The three TextViews go to titleText,
     * subtitleText and footerText in that sequence, so swapping them at a call site swaps the
     * labels.
     */
    public HomeBinding(ConstraintLayout constraintLayout, RecyclerView recyclerView, ComposeView composeView, FloatWindowPromotionBinding floatWindowPromotionBinding, FrameLayout frameLayout, NestedScrollView nestedScrollView, Toolbar toolbar, TextView textView, TextView textView2, TextView textView3) {
        this.rootLayout = constraintLayout;
        this.recyclerView = recyclerView;
        this.composeView = composeView;
        this.bottomPanel = floatWindowPromotionBinding;
        this.frameLayout = frameLayout;
        this.scrollView = nestedScrollView;
        this.toolbar = toolbar;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.footerText = textView3;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootLayout;
    }
}
