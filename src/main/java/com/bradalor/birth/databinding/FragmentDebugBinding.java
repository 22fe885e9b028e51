package com.bradalor.birth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bradalor.birth.R;

/**
 * View binding for R.layout.fragment_debug: one field per view with an id in that layout.
 */
public final class FragmentDebugBinding implements ViewBinding {
    @NonNull
    private final android.widget.FrameLayout rootView;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final android.widget.TextView titleText;

    @NonNull
    public final android.widget.TextView subtitleText;

    @NonNull
    public final android.widget.TextView labelText;

    @NonNull
    public final android.widget.TextView valueText;

    @NonNull
    public final android.widget.TextView hintText;

    @NonNull
    public final android.widget.TextView actionText;

    @NonNull
    public final android.widget.TextView textView;

    @NonNull
    public final com.github.iielse.switchbutton.SwitchView switchView;

    @NonNull
    public final com.github.iielse.switchbutton.SwitchView secondSwitchView;

    @NonNull
    public final com.github.iielse.switchbutton.SwitchView thirdSwitchView;

    @NonNull
    public final com.github.iielse.switchbutton.SwitchView fourthSwitchView;

    @NonNull
    public final android.widget.EditText editText;

    @NonNull
    public final android.widget.EditText secondEditText;

    @NonNull
    public final android.widget.Button button;

    @NonNull
    public final android.widget.Button button2;

    @NonNull
    public final android.widget.Button button3;

    @NonNull
    public final android.widget.Button button4;

    @NonNull
    public final android.widget.Button button5;

    @NonNull
    public final android.widget.Button button6;

    @NonNull
    public final android.widget.Button button7;

    @NonNull
    public final android.widget.Button button8;

    @NonNull
    public final android.widget.Button button9;

    @NonNull
    public final android.widget.Button button10;

    @NonNull
    public final android.widget.Button button11;

    @NonNull
    public final android.widget.Button button12;

    @NonNull
    public final android.widget.Button button13;

    @NonNull
    public final android.widget.Button button14;

    @NonNull
    public final android.widget.Button button15;

    @NonNull
    public final android.widget.Button button16;

    @NonNull
    public final android.widget.Button button17;

    @NonNull
    public final android.widget.Button button18;

    @NonNull
    public final android.widget.Button button19;

    @NonNull
    public final android.widget.Button button20;

    @NonNull
    public final android.widget.Button button21;

    @NonNull
    public final android.widget.Button button22;

    @NonNull
    public final android.widget.Button button23;

    @NonNull
    public final android.widget.Button button24;

    @NonNull
    public final android.widget.Button button25;

    @NonNull
    public final android.widget.Button button26;

    @NonNull
    public final android.widget.Button button27;

    @NonNull
    public final android.widget.Button button28;

    @NonNull
    public final android.widget.Button button29;

    @NonNull
    public final android.widget.Button button30;

    @NonNull
    public final android.widget.Button button31;

    @NonNull
    public final android.widget.Button button32;

    @NonNull
    public final android.widget.Button button33;

    @NonNull
    public final androidx.compose.ui.platform.ComposeView composeView;

    @NonNull
    public final android.widget.FrameLayout frameLayout;

    @NonNull
    public final androidx.compose.ui.platform.ComposeView secondComposeView;

    private FragmentDebugBinding(@NonNull android.widget.FrameLayout rootView, @NonNull androidx.appcompat.widget.Toolbar toolbar, @NonNull android.widget.TextView titleText, @NonNull android.widget.TextView subtitleText, @NonNull android.widget.TextView labelText, @NonNull android.widget.TextView valueText, @NonNull android.widget.TextView hintText, @NonNull android.widget.TextView actionText, @NonNull android.widget.TextView textView, @NonNull com.github.iielse.switchbutton.SwitchView switchView, @NonNull com.github.iielse.switchbutton.SwitchView secondSwitchView, @NonNull com.github.iielse.switchbutton.SwitchView thirdSwitchView, @NonNull com.github.iielse.switchbutton.SwitchView fourthSwitchView, @NonNull android.widget.EditText editText, @NonNull android.widget.EditText secondEditText, @NonNull android.widget.Button button, @NonNull android.widget.Button button2, @NonNull android.widget.Button button3, @NonNull android.widget.Button button4, @NonNull android.widget.Button button5, @NonNull android.widget.Button button6, @NonNull android.widget.Button button7, @NonNull android.widget.Button button8, @NonNull android.widget.Button button9, @NonNull android.widget.Button button10, @NonNull android.widget.Button button11, @NonNull android.widget.Button button12, @NonNull android.widget.Button button13, @NonNull android.widget.Button button14, @NonNull android.widget.Button button15, @NonNull android.widget.Button button16, @NonNull android.widget.Button button17, @NonNull android.widget.Button button18, @NonNull android.widget.Button button19, @NonNull android.widget.Button button20, @NonNull android.widget.Button button21, @NonNull android.widget.Button button22, @NonNull android.widget.Button button23, @NonNull android.widget.Button button24, @NonNull android.widget.Button button25, @NonNull android.widget.Button button26, @NonNull android.widget.Button button27, @NonNull android.widget.Button button28, @NonNull android.widget.Button button29, @NonNull android.widget.Button button30, @NonNull android.widget.Button button31, @NonNull android.widget.Button button32, @NonNull android.widget.Button button33, @NonNull androidx.compose.ui.platform.ComposeView composeView, @NonNull android.widget.FrameLayout frameLayout, @NonNull androidx.compose.ui.platform.ComposeView secondComposeView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.labelText = labelText;
        this.valueText = valueText;
        this.hintText = hintText;
        this.actionText = actionText;
        this.textView = textView;
        this.switchView = switchView;
        this.secondSwitchView = secondSwitchView;
        this.thirdSwitchView = thirdSwitchView;
        this.fourthSwitchView = fourthSwitchView;
        this.editText = editText;
        this.secondEditText = secondEditText;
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
        this.frameLayout = frameLayout;
        this.secondComposeView = secondComposeView;
    }

    @Override
    @NonNull
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDebugBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDebugBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_debug, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds an inflated R.layout.fragment_debug; throws when a view with one of its ids is missing. */
    @NonNull
    public static FragmentDebugBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.toolbar;
            androidx.appcompat.widget.Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.titleText;
            android.widget.TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.subtitleText;
            android.widget.TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.labelText;
            android.widget.TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }
            id = R.id.valueText;
            android.widget.TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }
            id = R.id.hintText;
            android.widget.TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }
            id = R.id.actionText;
            android.widget.TextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }
            id = R.id.textView;
            android.widget.TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }
            id = R.id.switchView;
            com.github.iielse.switchbutton.SwitchView switchView = ViewBindings.findChildViewById(rootView, id);
            if (switchView == null) {
                break missingId;
            }
            id = R.id.secondSwitchView;
            com.github.iielse.switchbutton.SwitchView secondSwitchView = ViewBindings.findChildViewById(rootView, id);
            if (secondSwitchView == null) {
                break missingId;
            }
            id = R.id.thirdSwitchView;
            com.github.iielse.switchbutton.SwitchView thirdSwitchView = ViewBindings.findChildViewById(rootView, id);
            if (thirdSwitchView == null) {
                break missingId;
            }
            id = R.id.fourthSwitchView;
            com.github.iielse.switchbutton.SwitchView fourthSwitchView = ViewBindings.findChildViewById(rootView, id);
            if (fourthSwitchView == null) {
                break missingId;
            }
            id = R.id.editText;
            android.widget.EditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }
            id = R.id.secondEditText;
            android.widget.EditText secondEditText = ViewBindings.findChildViewById(rootView, id);
            if (secondEditText == null) {
                break missingId;
            }
            id = R.id.button;
            android.widget.Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            id = R.id.button2;
            android.widget.Button button2 = ViewBindings.findChildViewById(rootView, id);
            if (button2 == null) {
                break missingId;
            }
            id = R.id.button3;
            android.widget.Button button3 = ViewBindings.findChildViewById(rootView, id);
            if (button3 == null) {
                break missingId;
            }
            id = R.id.button4;
            android.widget.Button button4 = ViewBindings.findChildViewById(rootView, id);
            if (button4 == null) {
                break missingId;
            }
            id = R.id.button5;
            android.widget.Button button5 = ViewBindings.findChildViewById(rootView, id);
            if (button5 == null) {
                break missingId;
            }
            id = R.id.button6;
            android.widget.Button button6 = ViewBindings.findChildViewById(rootView, id);
            if (button6 == null) {
                break missingId;
            }
            id = R.id.button7;
            android.widget.Button button7 = ViewBindings.findChildViewById(rootView, id);
            if (button7 == null) {
                break missingId;
            }
            id = R.id.button8;
            android.widget.Button button8 = ViewBindings.findChildViewById(rootView, id);
            if (button8 == null) {
                break missingId;
            }
            id = R.id.button9;
            android.widget.Button button9 = ViewBindings.findChildViewById(rootView, id);
            if (button9 == null) {
                break missingId;
            }
            id = R.id.button10;
            android.widget.Button button10 = ViewBindings.findChildViewById(rootView, id);
            if (button10 == null) {
                break missingId;
            }
            id = R.id.button11;
            android.widget.Button button11 = ViewBindings.findChildViewById(rootView, id);
            if (button11 == null) {
                break missingId;
            }
            id = R.id.button12;
            android.widget.Button button12 = ViewBindings.findChildViewById(rootView, id);
            if (button12 == null) {
                break missingId;
            }
            id = R.id.button13;
            android.widget.Button button13 = ViewBindings.findChildViewById(rootView, id);
            if (button13 == null) {
                break missingId;
            }
            id = R.id.button14;
            android.widget.Button button14 = ViewBindings.findChildViewById(rootView, id);
            if (button14 == null) {
                break missingId;
            }
            id = R.id.button15;
            android.widget.Button button15 = ViewBindings.findChildViewById(rootView, id);
            if (button15 == null) {
                break missingId;
            }
            id = R.id.button16;
            android.widget.Button button16 = ViewBindings.findChildViewById(rootView, id);
            if (button16 == null) {
                break missingId;
            }
            id = R.id.button17;
            android.widget.Button button17 = ViewBindings.findChildViewById(rootView, id);
            if (button17 == null) {
                break missingId;
            }
            id = R.id.button18;
            android.widget.Button button18 = ViewBindings.findChildViewById(rootView, id);
            if (button18 == null) {
                break missingId;
            }
            id = R.id.button19;
            android.widget.Button button19 = ViewBindings.findChildViewById(rootView, id);
            if (button19 == null) {
                break missingId;
            }
            id = R.id.button20;
            android.widget.Button button20 = ViewBindings.findChildViewById(rootView, id);
            if (button20 == null) {
                break missingId;
            }
            id = R.id.button21;
            android.widget.Button button21 = ViewBindings.findChildViewById(rootView, id);
            if (button21 == null) {
                break missingId;
            }
            id = R.id.button22;
            android.widget.Button button22 = ViewBindings.findChildViewById(rootView, id);
            if (button22 == null) {
                break missingId;
            }
            id = R.id.button23;
            android.widget.Button button23 = ViewBindings.findChildViewById(rootView, id);
            if (button23 == null) {
                break missingId;
            }
            id = R.id.button24;
            android.widget.Button button24 = ViewBindings.findChildViewById(rootView, id);
            if (button24 == null) {
                break missingId;
            }
            id = R.id.button25;
            android.widget.Button button25 = ViewBindings.findChildViewById(rootView, id);
            if (button25 == null) {
                break missingId;
            }
            id = R.id.button26;
            android.widget.Button button26 = ViewBindings.findChildViewById(rootView, id);
            if (button26 == null) {
                break missingId;
            }
            id = R.id.button27;
            android.widget.Button button27 = ViewBindings.findChildViewById(rootView, id);
            if (button27 == null) {
                break missingId;
            }
            id = R.id.button28;
            android.widget.Button button28 = ViewBindings.findChildViewById(rootView, id);
            if (button28 == null) {
                break missingId;
            }
            id = R.id.button29;
            android.widget.Button button29 = ViewBindings.findChildViewById(rootView, id);
            if (button29 == null) {
                break missingId;
            }
            id = R.id.button30;
            android.widget.Button button30 = ViewBindings.findChildViewById(rootView, id);
            if (button30 == null) {
                break missingId;
            }
            id = R.id.button31;
            android.widget.Button button31 = ViewBindings.findChildViewById(rootView, id);
            if (button31 == null) {
                break missingId;
            }
            id = R.id.button32;
            android.widget.Button button32 = ViewBindings.findChildViewById(rootView, id);
            if (button32 == null) {
                break missingId;
            }
            id = R.id.button33;
            android.widget.Button button33 = ViewBindings.findChildViewById(rootView, id);
            if (button33 == null) {
                break missingId;
            }
            id = R.id.composeView;
            androidx.compose.ui.platform.ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
            if (composeView == null) {
                break missingId;
            }
            id = R.id.frameLayout;
            android.widget.FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }
            id = R.id.secondComposeView;
            androidx.compose.ui.platform.ComposeView secondComposeView = ViewBindings.findChildViewById(rootView, id);
            if (secondComposeView == null) {
                break missingId;
            }
            return new FragmentDebugBinding((android.widget.FrameLayout) rootView, toolbar, titleText, subtitleText, labelText, valueText, hintText, actionText, textView, switchView, secondSwitchView, thirdSwitchView, fourthSwitchView, editText, secondEditText, button, button2, button3, button4, button5, button6, button7, button8, button9, button10, button11, button12, button13, button14, button15, button16, button17, button18, button19, button20, button21, button22, button23, button24, button25, button26, button27, button28, button29, button30, button31, button32, button33, composeView, frameLayout, secondComposeView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
