/*
 * Holds the views of a settings screen whose root is a LinearLayout. It keeps a toolbar, four
 * switches, two icons, seven rows, four setting items, a container, a privacy box, a TextView and
 * a plain View named line. Each is assigned once by the constructor and exposed as a final field,
 * and getRoot returns the root unchanged.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.iielse.switchbutton.SwitchView;

import io.belvinor.android.box.setting.SettingItemView;

public final class SettingsBinding implements ViewBinding {
    public final LinearLayout container;
    public final ImageView icon1;
    public final ImageView icon2;
    public final SettingItemView item1;
    public final SettingItemView item2;
    public final SettingItemView item3;
    public final SettingItemView item4;
    public final View line;
    public final FrameLayout privacyBox;
    public final ConstraintLayout row1;
    public final ConstraintLayout row2;
    public final ConstraintLayout row3;
    public final ConstraintLayout row4;
    public final ConstraintLayout row5;
    public final ConstraintLayout row6;
    public final ConstraintLayout row7;
    public final SwitchView switch1;
    public final SwitchView switch2;
    public final SwitchView switch3;
    public final SwitchView switch4;
    public final Toolbar toolbar;
    public final TextView tv1;
    public final LinearLayout root;

    /**
     * The 23 parameters are not grouped by kind. Rows 1 to 3 come before item1, rows 4 to 6 before
     * item2, and row7 before container. Neighbouring arguments of the same type can be swapped
     * without a compile error, so callers must keep this exact sequence.
     */
    public SettingsBinding(LinearLayout linearLayout, SwitchView switchView, SwitchView switchView2, SwitchView switchView3, SwitchView switchView4, ImageView imageView, ImageView imageView2, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, SettingItemView settingItemView, ConstraintLayout constraintLayout4, ConstraintLayout constraintLayout5, ConstraintLayout constraintLayout6, SettingItemView settingItemView2, ConstraintLayout constraintLayout7, LinearLayout linearLayout2, FrameLayout frameLayout, SettingItemView settingItemView3, SettingItemView settingItemView4, Toolbar toolbar2, TextView textView, View view) {
        this.root = linearLayout;
        this.switch1 = switchView;
        this.switch2 = switchView2;
        this.switch3 = switchView3;
        this.switch4 = switchView4;
        this.icon1 = imageView;
        this.icon2 = imageView2;
        this.row1 = constraintLayout;
        this.row2 = constraintLayout2;
        this.row3 = constraintLayout3;
        this.item1 = settingItemView;
        this.row4 = constraintLayout4;
        this.row5 = constraintLayout5;
        this.row6 = constraintLayout6;
        this.item2 = settingItemView2;
        this.row7 = constraintLayout7;
        this.container = linearLayout2;
        this.privacyBox = frameLayout;
        this.item3 = settingItemView3;
        this.item4 = settingItemView4;
        this.toolbar = toolbar2;
        this.tv1 = textView;
        this.line = view;
    }

    /** The red-envelope row (layRedEnvelope), bound as container. */
    public final LinearLayout getLayRedEnvelope() {
        // Returns the same object as the container field, so both names refer to one LinearLayout.
        return container;
    }

    @Override
    public final View getRoot() {
        // The root field was assigned from the first constructor argument, so this is that
        // LinearLayout.
        return root;
    }
}
