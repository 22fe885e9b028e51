/*
 * Binds a layout whose root is a FrameLayout holding five ImageViews and a LinearLayout. Unlike
 * its neighbours, this type finds its own views: inflate builds the layout from a resource and
 * passes the root to bind. bind then looks up each required child id and builds the binding,
 * failing fast on the first id it cannot find. The resulting fields are final, and getRoot returns
 * the FrameLayout root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

public final class IconRowBinding implements ViewBinding {

    public final FrameLayout rootLayout;
    
    public final ImageView iconImage1;
    
    public final LinearLayout iconRowLayout;
    
    public final ImageView iconImage2;
    
    public final ImageView iconImage3;
    
    public final ImageView iconImage4;
    
    public final ImageView iconImage5;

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

    @NonNull
    public static IconRowBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false, so parent only supplies layout parameters for the
        // root. Attaching, when asked for, happens separately on the next lines.
        View root = inflater.inflate(com.bradalor.birth.R.layout.fragment_led_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Validation of the child ids happens in bind, so a layout lacking any of them throws
        // here, after the root may already have been added to parent.
        return bind(root);
    }

    /** Binds an inflated R.layout.fragment_led_time; throws when a view with one of its ids is missing. */
    @NonNull
    public static IconRowBinding bind(@NonNull View rootView) {
        // findChildViewById searches the tree below rootView for the id. Each result is checked at
        // once, so the first missing id throws and the remaining ids are never looked up.
        ImageView iconImage1 = ViewBindings.findChildViewById(rootView, com.bradalor.birth.R.id.iconImage1);
        if (iconImage1 == null) {
            // The message uses the resource name of the id rather than its integer value, so the
            // failing view can be identified from the log.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.bradalor.birth.R.id.iconImage1));
        }
        LinearLayout iconRowLayout = ViewBindings.findChildViewById(rootView, com.bradalor.birth.R.id.iconRowLayout);
        if (iconRowLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.bradalor.birth.R.id.iconRowLayout));
        }
        ImageView iconImage2 = ViewBindings.findChildViewById(rootView, com.bradalor.birth.R.id.iconImage2);
        if (iconImage2 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.bradalor.birth.R.id.iconImage2));
        }
        ImageView iconImage3 = ViewBindings.findChildViewById(rootView, com.bradalor.birth.R.id.iconImage3);
        if (iconImage3 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.bradalor.birth.R.id.iconImage3));
        }
        ImageView iconImage4 = ViewBindings.findChildViewById(rootView, com.bradalor.birth.R.id.iconImage4);
        if (iconImage4 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.bradalor.birth.R.id.iconImage4));
        }
        ImageView iconImage5 = ViewBindings.findChildViewById(rootView, com.bradalor.birth.R.id.iconImage5);
        if (iconImage5 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.bradalor.birth.R.id.iconImage5));
        }
        // The root is cast rather than looked up. A layout whose top-level view is not a
        // FrameLayout therefore fails here with ClassCastException, even after all five child
        // checks have passed.
        return new IconRowBinding((FrameLayout) rootView, iconImage1, iconRowLayout, iconImage2, iconImage3, iconImage4, iconImage5);
    }
}
