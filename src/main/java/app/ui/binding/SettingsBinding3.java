/*
 * Holds the views of a settings screen whose root is a LinearLayout. These are seven CheckBoxes, a
 * run of section layouts, a nested LinearLayout and a FrameLayout, a SwitchView, a Toolbar and
 * fifteen TextViews. The constructor assigns all thirty-eight arguments to final fields without
 * checks. getRoot returns the root LinearLayout for attaching.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.iielse.switchbutton.SwitchView;

public final class SettingsBinding3 implements ViewBinding {

    public final LinearLayout rootLayout;
    
    /**
     * optionCheckBox1 to optionCheckBox7 follow the order of the seven CheckBox arguments.
     */
    public final CheckBox optionCheckBox1;
    
    public final CheckBox optionCheckBox2;
    
    public final CheckBox optionCheckBox3;
    
    public final CheckBox optionCheckBox4;
    
    public final CheckBox optionCheckBox5;
    
    public final CheckBox optionCheckBox6;
    
    public final CheckBox optionCheckBox7;
    
    /**
     * The section numbers count positions in the run of container arguments, not ConstraintLayout
     * parameters. Positions 1 to 9 are ConstraintLayouts, position 10 is the LinearLayout held in
     * buttonRowLayout, 11 is constraintLayout10, 12 is the FrameLayout and 13 is
     * constraintLayout11.
     */
    public final ConstraintLayout section1Layout;
    
    public final ConstraintLayout section2Layout;
    
    public final ConstraintLayout section3Layout;
    
    public final ConstraintLayout section4Layout;
    
    public final ConstraintLayout section5Layout;
    
    public final ConstraintLayout section6Layout;
    
    public final ConstraintLayout section7Layout;
    
    public final ConstraintLayout section8Layout;
    
    public final ConstraintLayout section9Layout;
    
    /**
     * Fills the tenth slot of the container run, which is why no section10Layout exists.
     */
    public final LinearLayout buttonRowLayout;
    
    public final ConstraintLayout section11Layout;
    
    public final FrameLayout frameLayout;
    
    public final ConstraintLayout section13Layout;
    
    public final SwitchView switchView;
    
    public final Toolbar toolbar;

    /**
     * labelText1 to labelText15 take the fifteen TextView arguments, all passed after toolbar, in
     * order; for example, labelText9 comes from textView9.
     */
    public final TextView labelText1;

    public final TextView labelText2;

    public final TextView labelText3;

    public final TextView labelText4;

    public final TextView labelText5;

    public final TextView labelText6;

    public final TextView labelText7;

    public final TextView labelText8;

    public final TextView labelText9;

    public final TextView labelText10;

    public final TextView labelText11;

    public final TextView labelText12;

    public final TextView labelText13;

    public final TextView labelText14;

    public final TextView labelText15;

    /**
     * The argument order matches the field declaration order exactly, so each position at a call
     * site fixes which field a view lands in.
     */
    public SettingsBinding3(LinearLayout linearLayout, CheckBox checkBox, CheckBox checkBox2, CheckBox checkBox3, CheckBox checkBox4, CheckBox checkBox5, CheckBox checkBox6, CheckBox checkBox7, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, ConstraintLayout constraintLayout5, ConstraintLayout constraintLayout6, ConstraintLayout constraintLayout7, ConstraintLayout constraintLayout8, ConstraintLayout constraintLayout9, LinearLayout linearLayout2, ConstraintLayout constraintLayout10, FrameLayout frameLayout, ConstraintLayout constraintLayout11, SwitchView switchView, Toolbar toolbar, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11, TextView textView12, TextView textView13, TextView textView14, TextView textView15) {
        this.rootLayout = linearLayout;
        this.optionCheckBox1 = checkBox;
        this.optionCheckBox2 = checkBox2;
        this.optionCheckBox3 = checkBox3;
        this.optionCheckBox4 = checkBox4;
        this.optionCheckBox5 = checkBox5;
        this.optionCheckBox6 = checkBox6;
        this.optionCheckBox7 = checkBox7;
        this.section1Layout = constraintLayout;
        this.section2Layout = constraintLayout2;
        this.section3Layout = constraintLayout3;
        this.section4Layout = constraintLayout4;
        this.section5Layout = constraintLayout5;
        this.section6Layout = constraintLayout6;
        this.section7Layout = constraintLayout7;
        this.section8Layout = constraintLayout8;
        this.section9Layout = constraintLayout9;
        this.buttonRowLayout = linearLayout2;
        this.section11Layout = constraintLayout10;
        this.frameLayout = frameLayout;
        this.section13Layout = constraintLayout11;
        this.switchView = switchView;
        this.toolbar = toolbar;
        this.labelText1 = textView;
        this.labelText2 = textView2;
        this.labelText3 = textView3;
        this.labelText4 = textView4;
        this.labelText5 = textView5;
        this.labelText6 = textView6;
        this.labelText7 = textView7;
        this.labelText8 = textView8;
        this.labelText9 = textView9;
        this.labelText10 = textView10;
        this.labelText11 = textView11;
        this.labelText12 = textView12;
        this.labelText13 = textView13;
        this.labelText14 = textView14;
        this.labelText15 = textView15;
    }

    /**
     * Returns the first constructor argument, the same object on every call.
     */
    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootLayout;
    }
}
