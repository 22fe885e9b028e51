/*
 * Keeps only a LinearLayout root for either of two view sets and records in bindingType which
 * constructor built it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class LinearRootBinding implements ViewBinding {
    // Which layout variant this binding was created for: 0 or 1
    public final int bindingType;
    public final LinearLayout rootLayout;

    /**
     * Java selects this constructor by its mix of ImageView and TextView parameters; it sets
     * bindingType to 0 and keeps rootView.
     */
    public LinearRootBinding(LinearLayout rootView, ImageView icon1, ImageView icon2,
                              LinearLayout rowLayout, LinearLayout actionLayout,
                              TextView text1, TextView text2, TextView text3) {
        this.bindingType = 0;
        this.rootLayout = rootView;
    }

    /**
     * Selected when six LinearLayout children are passed; it sets bindingType to 1.
     */
    public LinearRootBinding(LinearLayout rootView, LinearLayout childLayout1, LinearLayout childLayout2,
                              LinearLayout childLayout3, LinearLayout childLayout4,
                              LinearLayout childLayout5, LinearLayout childLayout6) {
        this.bindingType = 1;
        this.rootLayout = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        // Both branches return rootLayout, so getRoot yields the same view whatever bindingType
        // holds.
        switch (this.bindingType) {
            case 0:
                return this.rootLayout;
            default:
                return this.rootLayout;
        }
    }
}
