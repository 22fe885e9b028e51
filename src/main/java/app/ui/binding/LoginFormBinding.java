/*
 * Holds references to the views of a form screen on a ConstraintLayout root. These are three
 * AppCompatEditText inputs, a CheckBox, an ImageView, a Guideline, two inner ConstraintLayouts, a
 * Toolbar and four TextViews. The class only stores what the constructor receives. getRoot exposes
 * the outer layout as the view to attach.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

public final class LoginFormBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;
    
    public final TextView titleText;
    
    public final TextView subtitleText;
    
    public final CheckBox rememberCheckBox;
    
    /**
     * The three edit fields accountEdit, passwordEdit and confirmEdit take the three
     * AppCompatEditText arguments in order.
     */
    public final AppCompatEditText accountEdit;
    
    public final AppCompatEditText passwordEdit;
    
    public final AppCompatEditText confirmEdit;
    
    /**
     * A Guideline is a ConstraintLayout positioning helper that is never drawn; it is kept here so
     * code can read or move it.
     */
    public final Guideline guideline;
    
    public final ImageView logoImage;
    
    public final ConstraintLayout formLayout;
    
    public final ConstraintLayout buttonLayout;
    
    public final Toolbar toolbar;
    
    public final TextView forgotText;

    public final TextView signUpText;

    /**
     * The TextViews are split: the first two fill titleText and subtitleText, and the last two,
     * passed after toolbar, fill forgotText and signUpText.
     */
    public LoginFormBinding(ConstraintLayout constraintLayout, TextView textView, TextView textView2, CheckBox checkBox, AppCompatEditText appCompatEditText, AppCompatEditText appCompatEditText2, AppCompatEditText appCompatEditText3, Guideline guideline, ImageView imageView, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, Toolbar toolbar, TextView textView3, TextView textView4) {
        this.rootLayout = constraintLayout;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.rememberCheckBox = checkBox;
        this.accountEdit = appCompatEditText;
        this.passwordEdit = appCompatEditText2;
        this.confirmEdit = appCompatEditText3;
        this.guideline = guideline;
        this.logoImage = imageView;
        this.formLayout = constraintLayout2;
        this.buttonLayout = constraintLayout3;
        this.toolbar = toolbar;
        this.forgotText = textView3;
        this.signUpText = textView4;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootLayout;
    }
}
