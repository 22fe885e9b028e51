/*
 * Carries 27 view references for a selection page under a ConstraintLayout root, mixing classic
 * views with a ComposeView. They include three EasySelector views, two CheckBoxes, two
 * ShadowLayouts, two ImageViews, a NestedScrollView, a LinearLayout, a toolbar and six TextViews.
 * There are also several ConstraintLayout and FrameLayout containers. The constructor assigns each
 * argument to its field and getRoot returns the root; nothing else happens here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.lihang.ShadowLayout;

import io.belvinor.android.box.view.easyselector.EasySelector;

public final class SelectionPageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final CheckBox secondCheckBox;

    /**
     * A ComposeView shows Compose UI only after content is set on it; as a field here it is just
     * the host view.
     */
    @NonNull
    public final ComposeView composeView;

    /**
     * A NestedScrollView accepts at most one direct child, so any further content has to go inside
     * a container within it.
     */
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final ConstraintLayout panelLayout;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final ConstraintLayout topLayout;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final FrameLayout leftFrameLayout;

    @NonNull
    public final FrameLayout rightFrameLayout;

    @NonNull
    public final View divider;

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
    public final EasySelector selector;

    @NonNull
    public final EasySelector secondSelector;

    @NonNull
    public final EasySelector thirdSelector;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageView secondImageView;

    @NonNull
    public final ShadowLayout shadowLayout;

    @NonNull
    public final ShadowLayout secondShadowLayout;

    /**
     * The argument order mixes types: selector comes first, then the two check boxes, then
     * secondSelector, with thirdSelector much later. The ConstraintLayout, FrameLayout, TextView,
     * EasySelector, ImageView and ShadowLayout parameters each repeat, so position alone decides
     * which argument fills which field. For example, the 12th to 14th arguments become
     * panelLayout, bottomLayout and topLayout, in that order.
     */
    public SelectionPageBinding(@NonNull ConstraintLayout rootLayout, @NonNull EasySelector selector,
            @NonNull CheckBox checkBox, @NonNull CheckBox secondCheckBox,
            @NonNull EasySelector secondSelector, @NonNull ImageView imageView, @NonNull ImageView secondImageView,
            @NonNull ComposeView composeView, @NonNull NestedScrollView scrollView,
            @NonNull LinearLayout linearLayout, @NonNull ShadowLayout shadowLayout,
            @NonNull ConstraintLayout panelLayout, @NonNull ConstraintLayout bottomLayout,
            @NonNull ConstraintLayout topLayout, @NonNull FrameLayout frameLayout,
            @NonNull ShadowLayout secondShadowLayout, @NonNull FrameLayout leftFrameLayout,
            @NonNull FrameLayout rightFrameLayout, @NonNull View divider,
            @NonNull EasySelector thirdSelector, @NonNull Toolbar toolbar,
            @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView labelText,
            @NonNull TextView valueText, @NonNull TextView hintText,
            @NonNull TextView actionText) {
        this.rootLayout = rootLayout;
        this.selector = selector;
        this.checkBox = checkBox;
        this.secondCheckBox = secondCheckBox;
        this.secondSelector = secondSelector;
        this.imageView = imageView;
        this.secondImageView = secondImageView;
        this.composeView = composeView;
        this.scrollView = scrollView;
        this.linearLayout = linearLayout;
        this.shadowLayout = shadowLayout;
        this.panelLayout = panelLayout;
        this.bottomLayout = bottomLayout;
        this.topLayout = topLayout;
        this.frameLayout = frameLayout;
        this.secondShadowLayout = secondShadowLayout;
        this.leftFrameLayout = leftFrameLayout;
        this.rightFrameLayout = rightFrameLayout;
        this.divider = divider;
        this.thirdSelector = thirdSelector;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.labelText = labelText;
        this.valueText = valueText;
        this.hintText = hintText;
        this.actionText = actionText;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the first constructor argument, which is a different field from panelLayout,
        // topLayout and bottomLayout even though all four are ConstraintLayouts.
        return rootLayout;
    }
}
