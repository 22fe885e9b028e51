/*
 * Holds 51 view references for a settings screen whose root is a FrameLayout. They are 33 Buttons,
 * two ComposeViews, two EditTexts, four SwitchViews, a toolbar, seven TextViews and one more
 * FrameLayout. The class only stores the constructor's arguments and returns the root from
 * getRoot; it sets no listeners, text or content itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.github.iielse.switchbutton.SwitchView;

public final class SettingsBinding2 implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    /**
     * button has no number suffix while the others run from button2 to button33, so it is the
     * first of the 33 Buttons rather than a different kind of control.
     */
    @NonNull
    public final Button button;

    @NonNull
    public final Button button2;

    @NonNull
    public final Button button3;

    @NonNull
    public final Button button4;

    @NonNull
    public final Button button5;

    @NonNull
    public final Button button6;

    @NonNull
    public final Button button7;

    @NonNull
    public final Button button8;

    @NonNull
    public final Button button9;

    @NonNull
    public final Button button10;

    @NonNull
    public final Button button11;

    @NonNull
    public final Button button12;

    @NonNull
    public final Button button13;

    @NonNull
    public final Button button14;

    @NonNull
    public final Button button15;

    @NonNull
    public final Button button16;

    @NonNull
    public final Button button17;

    @NonNull
    public final Button button18;

    @NonNull
    public final Button button19;

    @NonNull
    public final Button button20;

    @NonNull
    public final Button button21;

    @NonNull
    public final Button button22;

    @NonNull
    public final Button button23;

    @NonNull
    public final Button button24;

    @NonNull
    public final Button button25;

    @NonNull
    public final Button button26;

    @NonNull
    public final Button button27;

    @NonNull
    public final Button button28;

    @NonNull
    public final Button button29;

    @NonNull
    public final Button button30;

    @NonNull
    public final Button button31;

    @NonNull
    public final Button button32;

    @NonNull
    public final Button button33;

    /**
     * Each ComposeView needs content set on it before it displays anything; the two ComposeViews
     * are separate hosts and get content independently.
     */
    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final ComposeView secondComposeView;

    @NonNull
    public final EditText editText;

    @NonNull
    public final EditText secondEditText;

    /**
     * frameLayout is a separate container and is distinct from rootLayout, although both have the
     * type FrameLayout.
     */
    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView actionText;

    @NonNull
    public final SwitchView switchView;

    @NonNull
    public final SwitchView secondSwitchView;

    @NonNull
    public final SwitchView thirdSwitchView;

    @NonNull
    public final SwitchView fourthSwitchView;

    @NonNull
    public final TextView textView;

    /**
     * Takes 51 arguments matched by position; 33 share the Button type and seven share TextView,
     * so the compiler cannot catch a misordered pair. The order also differs from the field order:
     * switchView sits between secondComposeView and editText, textView and two of the switches
     * follow the edit texts, and fourthSwitchView comes last. For example, argument 36 (counting
     * from 1) is secondComposeView, argument 37 is switchView and argument 43 is frameLayout.
     */
    public SettingsBinding2(@NonNull FrameLayout rootLayout, @NonNull Button button,
            @NonNull Button button2, @NonNull Button button3, @NonNull Button button4,
            @NonNull Button button5, @NonNull Button button6, @NonNull Button button7,
            @NonNull Button button8, @NonNull Button button9, @NonNull Button button10,
            @NonNull Button button11, @NonNull Button button12, @NonNull Button button13,
            @NonNull Button button14, @NonNull Button button15, @NonNull Button button16,
            @NonNull Button button17, @NonNull Button button18, @NonNull Button button19,
            @NonNull Button button20, @NonNull Button button21, @NonNull Button button22,
            @NonNull Button button23, @NonNull Button button24, @NonNull Button button25,
            @NonNull Button button26, @NonNull Button button27, @NonNull Button button28,
            @NonNull Button button29, @NonNull Button button30, @NonNull Button button31,
            @NonNull Button button32, @NonNull Button button33, @NonNull ComposeView composeView,
            @NonNull ComposeView secondComposeView, @NonNull SwitchView switchView,
            @NonNull EditText editText, @NonNull EditText secondEditText,
            @NonNull TextView textView, @NonNull SwitchView secondSwitchView,
            @NonNull SwitchView thirdSwitchView, @NonNull FrameLayout frameLayout,
            @NonNull Toolbar toolbar, @NonNull TextView titleText, @NonNull TextView subtitleText,
            @NonNull TextView labelText, @NonNull TextView valueText, @NonNull TextView hintText,
            @NonNull TextView actionText, @NonNull SwitchView fourthSwitchView) {
        // Each line copies one argument into its own final field, so the order of these lines does
        // not matter. Java requires every one of the 51 final fields to be assigned exactly once
        // before the constructor ends, so a newly added field needs a line here too.
        this.rootLayout = rootLayout;
        this.button = button;
        this.button2 = button2;
        this.button3 = button3;
        this.button4 = button4;
        this.button5 = button5;
        this.button6 = button6;
        this.button7 = button7;
        this.button8 = button8;
        this.button9 = button9;
        this.button10 = button10;
        this.button11 = button11;
        this.button12 = button12;
        this.button13 = button13;
        this.button14 = button14;
        this.button15 = button15;
        this.button16 = button16;
        this.button17 = button17;
        this.button18 = button18;
        this.button19 = button19;
        this.button20 = button20;
        this.button21 = button21;
        this.button22 = button22;
        this.button23 = button23;
        this.button24 = button24;
        this.button25 = button25;
        this.button26 = button26;
        this.button27 = button27;
        this.button28 = button28;
        this.button29 = button29;
        this.button30 = button30;
        this.button31 = button31;
        this.button32 = button32;
        this.button33 = button33;
        this.composeView = composeView;
        this.secondComposeView = secondComposeView;
        this.editText = editText;
        this.secondEditText = secondEditText;
        this.frameLayout = frameLayout;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.labelText = labelText;
        this.valueText = valueText;
        this.hintText = hintText;
        this.actionText = actionText;
        this.switchView = switchView;
        this.secondSwitchView = secondSwitchView;
        this.thirdSwitchView = thirdSwitchView;
        this.fourthSwitchView = fourthSwitchView;
        this.textView = textView;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns rootLayout, not frameLayout, although both are FrameLayouts; this is the view to
        // add when placing the screen in a parent.
        return rootLayout;
    }
}
