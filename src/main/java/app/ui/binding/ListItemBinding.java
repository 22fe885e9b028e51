/*
 * Groups the views of a single list row. These are a ConstraintLayout root, a CheckBox, a title
 * TextView, an ImageView, an inner ConstraintLayout and three FrameLayouts. The constructor stores
 * them unchanged, and getRoot returns the outer layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ListItemBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;
    
    public final CheckBox selectCheckBox;
    
    public final TextView titleText;
    
    public final FrameLayout leftFrame;
    
    public final ImageView thumbImage;
    
    /**
     * A second ConstraintLayout, distinct from rootLayout. It comes from the sixth argument,
     * whereas rootLayout comes from the first.
     */
    public final ConstraintLayout contentLayout;
    
    public final FrameLayout rightFrame;

    public final FrameLayout badgeFrame;

    /**
     * The three FrameLayout arguments fill leftFrame, rightFrame and badgeFrame in the order they
     * are passed.
     */
    public ListItemBinding(ConstraintLayout constraintLayout, CheckBox checkBox, TextView textView, FrameLayout frameLayout, ImageView imageView, ConstraintLayout constraintLayout2, FrameLayout frameLayout2, FrameLayout frameLayout3) {
        this.rootLayout = constraintLayout;
        this.selectCheckBox = checkBox;
        this.titleText = textView;
        this.leftFrame = frameLayout;
        this.thumbImage = imageView;
        this.contentLayout = constraintLayout2;
        this.rightFrame = frameLayout2;
        this.badgeFrame = frameLayout3;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootLayout;
    }
}
