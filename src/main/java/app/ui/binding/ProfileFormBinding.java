/*
 * Holds references to a profile form's views under a ConstraintLayout root. These are three
 * TextInputEditText fields, two CheckBoxes, an ImageView, a LinearLayout row, a Toolbar and four
 * TextViews. Nothing is looked up or validated; the caller supplies each view. getRoot returns the
 * outer layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;

public final class ProfileFormBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;
    
    public final TextView titleText;
    
    public final CheckBox checkBox1;
    
    public final CheckBox checkBox2;
    
    /**
     * nameEdit, phoneEdit and emailEdit take the three TextInputEditText arguments in that order.
     */
    public final TextInputEditText nameEdit;
    
    public final TextInputEditText phoneEdit;
    
    public final TextInputEditText emailEdit;
    
    public final ImageView avatarImage;
    
    public final LinearLayout buttonRow;
    
    public final Toolbar toolbar;
    
    public final TextView hintText1;
    
    public final TextView hintText2;
    
    public final TextView hintText3;

    /**
     * The first TextView argument becomes titleText. The three TextViews passed after toolbar
     * become hintText1 to hintText3, so their order at the call site decides which hint is which.
     */
    public ProfileFormBinding(ConstraintLayout constraintLayout, TextView textView, CheckBox checkBox, CheckBox checkBox2, TextInputEditText textInputEditText, TextInputEditText textInputEditText2, TextInputEditText textInputEditText3, ImageView imageView, LinearLayout linearLayout, Toolbar toolbar, TextView textView2, TextView textView3, TextView textView4) {
        this.rootLayout = constraintLayout;
        this.titleText = textView;
        this.checkBox1 = checkBox;
        this.checkBox2 = checkBox2;
        this.nameEdit = textInputEditText;
        this.phoneEdit = textInputEditText2;
        this.emailEdit = textInputEditText3;
        this.avatarImage = imageView;
        this.buttonRow = linearLayout;
        this.toolbar = toolbar;
        this.hintText1 = textView2;
        this.hintText2 = textView3;
        this.hintText3 = textView4;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootLayout;
    }
}
