/*
 * Presents four differently shaped layouts through one ViewBinding type with five shared fields.
 * Each constructor sets layoutVariant and decides which of its views land in those fields. getRoot
 * then uses the variant to pick the field that holds the layout root and casts it to that layout's
 * root class. In variant 2 the root sits in subtitleText, while rootLayout holds an inner
 * LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lihang.ShadowLayout;

import io.belvinor.android.box.ui.dialog.HomeOperateDialogView;
import io.belvinor.android.box.ui.dialog.HomeWidgetKitDialogView;
import io.belvinor.android.box.ui.vip.widget.RechargeWaySelectorView;

/**
 * Binding shared by four layouts; each constructor sets which one it wraps.
 */
public final class SelectorDialogBinding implements ViewBinding {

    /** Selects the layout: 0 linear, 1 operate dialog, 2 widget kit dialog, 3 recharge selector. */
    public final int layoutVariant;

    /**
     * The root for variants 0, 1 and 3; in variant 2 it holds the contentLayout child instead.
     */
    @NonNull
    public final ViewGroup rootLayout;

    @NonNull
    public final TextView titleText;

    /**
     * Typed View because variant 2 stores its HomeWidgetKitDialogView root here.
     */
    @NonNull
    public final View subtitleText;

    /**
     * Variants 0 and 1 store a TextView here and variants 2 and 3 an ImageView, so the declared
     * type is View.
     */
    @NonNull
    public final View iconImage;

    /**
     * A FrameLayout in variant 2 and a TextView in variant 0; only variants 1 and 3 store an
     * ImageView.
     */
    @NonNull
    public final View closeImage;

    public SelectorDialogBinding(
            @NonNull RechargeWaySelectorView rootLayout,
            @NonNull ImageView iconImage,
            @NonNull ImageView closeImage,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText
    ) {
        this.layoutVariant = 3;
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.closeImage = closeImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public final @NonNull View getRoot() {
        // Each cast matches the type its constructor stored, so variant 2 returns the widget kit
        // dialog read from subtitleText. The constructors set only 0 to 3, so the default branch
        // serves variant 3.
        switch (layoutVariant) {
            case 0:
                return (LinearLayout) rootLayout;
            case 1:
                return (HomeOperateDialogView) rootLayout;
            case 2:
                return (HomeWidgetKitDialogView) subtitleText;
            default:
                return (RechargeWaySelectorView) rootLayout;
        }
    }

    public SelectorDialogBinding(
            @NonNull HomeWidgetKitDialogView rootView,
            @NonNull ImageView iconImage,
            @NonNull FrameLayout closeFrame,
            @NonNull LinearLayout contentLayout,
            @NonNull TextView titleText
    ) {
        this.layoutVariant = 2;
        // The root goes into subtitleText; getRoot reads it back from there for this variant.
        this.subtitleText = rootView;
        this.iconImage = iconImage;
        this.closeImage = closeFrame;
        // An inner LinearLayout, so rootLayout is not the root in this variant.
        this.rootLayout = contentLayout;
        this.titleText = titleText;
    }

    public SelectorDialogBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull TextView iconImage,
            @NonNull TextView closeImage
    ) {
        this.layoutVariant = 0;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
        this.closeImage = closeImage;
    }

    public SelectorDialogBinding(
            @NonNull HomeOperateDialogView rootLayout,
            @NonNull FrameLayout firstFrame,
            @NonNull ImageView closeImage,
            @NonNull ImageView secondImage,
            @NonNull FrameLayout secondFrame,
            @NonNull ShadowLayout firstShadow,
            @NonNull ShadowLayout secondShadow,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull TextView iconText
    ) {
        this.layoutVariant = 1;
        this.rootLayout = rootLayout;
        this.closeImage = closeImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        // In this variant iconImage receives the iconText TextView.
        this.iconImage = iconText;
    }
}
