/*
 * Groups the views of a countdown screen under a ConstraintLayout root: six FlipTimeNumLayout
 * views, eight TextViews, a RelativeLayout and a divider view. Apart from its fields, the class
 * has only a constructor that stores the views it is given and getRoot, which returns the root.
 * The caller therefore has to locate every view and pass it in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.belvinor.android.box.view.FlipTimeNumLayout;

public final class CountdownBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final FlipTimeNumLayout fifthFlipNum;

    @NonNull
    public final FlipTimeNumLayout firstFlipNum;

    @NonNull
    public final FlipTimeNumLayout fourthFlipNum;

    @NonNull
    public final FlipTimeNumLayout secondFlipNum;

    @NonNull
    public final FlipTimeNumLayout sixthFlipNum;

    @NonNull
    public final FlipTimeNumLayout thirdFlipNum;

    @NonNull
    public final View divider;

    @NonNull
    public final RelativeLayout relativeLayout;

    @NonNull
    public final TextView dayText;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final TextView hourText;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView minuteText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    /**
     * The parameter order differs from the field order: the six flip views come first, and
     * relativeLayout and divider come before the texts. Arguments are matched by position, so
     * swapping two FlipTimeNumLayout or TextView arguments still compiles and quietly binds the
     * wrong views.
     */
    public CountdownBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull FlipTimeNumLayout firstFlipNum, @NonNull FlipTimeNumLayout secondFlipNum,
            @NonNull FlipTimeNumLayout thirdFlipNum, @NonNull FlipTimeNumLayout fourthFlipNum,
            @NonNull FlipTimeNumLayout fifthFlipNum, @NonNull FlipTimeNumLayout sixthFlipNum,
            @NonNull RelativeLayout relativeLayout, @NonNull View divider,
            @NonNull TextView dayText, @NonNull TextView hourText, @NonNull TextView minuteText,
            @NonNull TextView secondText, @NonNull TextView labelText, @NonNull TextView titleText,
            @NonNull TextView subtitleText, @NonNull TextView footerText) {
        this.rootLayout = rootLayout;
        this.firstFlipNum = firstFlipNum;
        this.secondFlipNum = secondFlipNum;
        this.thirdFlipNum = thirdFlipNum;
        this.fourthFlipNum = fourthFlipNum;
        this.fifthFlipNum = fifthFlipNum;
        this.sixthFlipNum = sixthFlipNum;
        this.relativeLayout = relativeLayout;
        this.divider = divider;
        this.dayText = dayText;
        this.hourText = hourText;
        this.minuteText = minuteText;
        this.secondText = secondText;
        this.labelText = labelText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the ConstraintLayout given as the first constructor argument, not relativeLayout
        // or any other child.
        return rootLayout;
    }
}
