/*
 * Holds the views of a layout made of one FrameLayout root and eleven ImageViews, each set once in
 * the constructor. getRoot hands back the root as stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

public final class IconGridBinding implements ViewBinding {
    public final ImageView icon1;
    public final ImageView icon10;
    public final ImageView icon11;
    public final ImageView icon2;
    public final ImageView icon3;
    public final ImageView icon4;
    public final ImageView icon5;
    public final ImageView icon6;
    public final ImageView icon7;
    public final ImageView icon8;
    public final ImageView icon9;
    public final FrameLayout root;

    /**
     * Arguments map in order: the first ImageView becomes icon1 and the eleventh becomes icon11,
     * whatever order the fields are declared in.
     */
    public IconGridBinding(FrameLayout frameLayout, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6, ImageView imageView7, ImageView imageView8, ImageView imageView9, ImageView imageView10, ImageView imageView11) {
        this.root = frameLayout;
        this.icon1 = imageView;
        this.icon2 = imageView2;
        this.icon3 = imageView3;
        this.icon4 = imageView4;
        this.icon5 = imageView5;
        this.icon6 = imageView6;
        this.icon7 = imageView7;
        this.icon8 = imageView8;
        this.icon9 = imageView9;
        this.icon10 = imageView10;
        this.icon11 = imageView11;
    }

    @Override
    public final View getRoot() {
        // Returns the stored FrameLayout directly, so there is no variant check or cast that could
        // fail here.
        return root;
    }
}
