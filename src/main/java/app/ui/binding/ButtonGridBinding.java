/*
 * Holds direct references to every view of one screen layout, so callers reach them as fields
 * instead of looking each one up by id. The views include a LinearLayout root, two SwitchView
 * toggles, a block of thirty-three buttons, an EditText, a ConstraintLayout panel, a title
 * TextView and a Toolbar. Nothing is inflated or searched here. A caller must find each view and
 * pass it to the constructor, after which the fields never change and getRoot hands back the first
 * argument.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.iielse.switchbutton.SwitchView;

/**
 * The ViewBinding contract asks only for getRoot; all other access goes through the public final
 * fields below.
 */
public final class ButtonGridBinding implements ViewBinding {

    /**
     * The view getRoot returns. It is whatever LinearLayout the caller passed first; the
     * constructor does not check that the other views sit beneath it.
     */
    public final LinearLayout rootLayout;
    
    public final SwitchView switchView1;
    
    public final SwitchView switchView2;
    
    /**
     * keyButton1 to keyButton33 take the Button arguments in the order given. For example,
     * keyButton7 is the seventh Button passed (parameter button7), so changing the parameter order
     * silently remaps which field holds which key.
     */
    public final Button keyButton1;
    
    public final Button keyButton2;
    
    public final Button keyButton3;
    
    public final Button keyButton4;
    
    public final Button keyButton5;
    
    public final Button keyButton6;
    
    public final Button keyButton7;
    
    public final Button keyButton8;
    
    public final Button keyButton9;
    
    public final Button keyButton10;
    
    public final Button keyButton11;
    
    public final Button keyButton12;
    
    public final Button keyButton13;
    
    public final Button keyButton14;
    
    public final Button keyButton15;
    
    public final Button keyButton16;
    
    public final Button keyButton17;
    
    public final Button keyButton18;
    
    public final Button keyButton19;

    public final Button keyButton20;

    public final Button keyButton21;

    public final Button keyButton22;

    public final Button keyButton23;

    public final Button keyButton24;

    public final Button keyButton25;

    public final Button keyButton26;

    public final Button keyButton27;

    public final Button keyButton28;

    public final Button keyButton29;

    public final Button keyButton30;

    public final Button keyButton31;

    public final Button keyButton32;

    public final Button keyButton33;

    /**
     * Filled from the first argument after the thirty-three buttons.
     */
    public final EditText numberInput;

    public final ConstraintLayout panelLayout;

    /**
     * Filled from the very last constructor argument, while toolbar comes from the one before it,
     * the reverse of the order the fields are declared in.
     */
    public final TextView titleText;

    public final Toolbar toolbar;

    /**
     * Each argument is stored by plain assignment with no null check. A null passed here is only
     * noticed when some caller dereferences that field.
     */
    public ButtonGridBinding(LinearLayout linearLayout, SwitchView switchView, SwitchView switchView2, Button button, Button button2, Button button3, Button button4, Button button5, Button button6, Button button7, Button button8, Button button9, Button button10, Button button11, Button button12, Button button13, Button button14, Button button15, Button button16, Button button17, Button button18, Button button19, Button button20, Button button21, Button button22, Button button23, Button button24, Button button25, Button button26, Button button27, Button button28, Button button29, Button button30, Button button31, Button button32, Button button33, EditText editText, ConstraintLayout constraintLayout, Toolbar toolbar, TextView textView) {
        this.rootLayout = linearLayout;
        this.switchView1 = switchView;
        this.switchView2 = switchView2;
        this.keyButton1 = button;
        this.keyButton2 = button2;
        this.keyButton3 = button3;
        this.keyButton4 = button4;
        this.keyButton5 = button5;
        this.keyButton6 = button6;
        this.keyButton7 = button7;
        this.keyButton8 = button8;
        this.keyButton9 = button9;
        this.keyButton10 = button10;
        this.keyButton11 = button11;
        this.keyButton12 = button12;
        this.keyButton13 = button13;
        this.keyButton14 = button14;
        this.keyButton15 = button15;
        this.keyButton16 = button16;
        this.keyButton17 = button17;
        this.keyButton18 = button18;
        this.keyButton19 = button19;
        this.keyButton20 = button20;
        this.keyButton21 = button21;
        this.keyButton22 = button22;
        this.keyButton23 = button23;
        this.keyButton24 = button24;
        this.keyButton25 = button25;
        this.keyButton26 = button26;
        this.keyButton27 = button27;
        this.keyButton28 = button28;
        this.keyButton29 = button29;
        this.keyButton30 = button30;
        this.keyButton31 = button31;
        this.keyButton32 = button32;
        this.keyButton33 = button33;
        this.numberInput = editText;
        this.panelLayout = constraintLayout;
        this.titleText = textView;
        this.toolbar = toolbar;
    }

    /**
     * Returns the same object on every call, because rootLayout is final and set once in the
     * constructor.
     */
    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootLayout;
    }
}
