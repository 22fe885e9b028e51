package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * A row of five images inside a FrameLayout root. The first image sits outside iconRowLayout in
 * the argument order.
 */
public final class IconRowBinding implements ViewBinding {

    public final FrameLayout rootLayout;
    
    public final ImageView iconImage1;
    
    public final LinearLayout iconRowLayout;
    
    public final ImageView iconImage2;
    
    public final ImageView iconImage3;
    
    public final ImageView iconImage4;
    
    public final ImageView iconImage5;

    /**
     * iconImage1 comes before the LinearLayout argument, and iconImage2..5 follow it. Inserting a
     * view here shifts every later image.
     */
    public IconRowBinding(FrameLayout frameLayout, ImageView imageView, LinearLayout linearLayout, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5) {
        this.rootLayout = frameLayout;
        this.iconImage1 = imageView;
        this.iconRowLayout = linearLayout;
        this.iconImage2 = imageView2;
        this.iconImage3 = imageView3;
        this.iconImage4 = imageView4;
        this.iconImage5 = imageView5;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootLayout;
    }
}
