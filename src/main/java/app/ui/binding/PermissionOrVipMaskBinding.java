/*
 * Lets code reach two different root views through one set of fields. Each constructor fixes the
 * variant and maps its children onto shared slots, so several fields are typed as plain View to
 * hold different classes. getRoot casts the stored root back to the class its constructor
 * accepted.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import io.belvinor.android.box.ui.base.VipPurchaseMaskView;
import io.belvinor.android.box.ui.dialog.BackgroundPermissionDialogView;

public final class PermissionOrVipMaskBinding implements ViewBinding {
  /** Which layout this binding was created for: 0 the permission dialog, 1 the VIP mask. */
  public final int variant;

  /**
   * Declared as ViewGroup so it can hold either root class; variant tells which one it is.
   */
  @NonNull
  public final ViewGroup view;

  /**
   * Variant 0 stores the image view here; variant 1 stores the content view argument, so only View
   * is guaranteed.
   */
  @NonNull
  public final View gifImageView;

  /**
   * A LinearLayout in variant 0 and the first constraint Group in variant 1.
   */
  @NonNull
  public final View mainContentView;

  @NonNull
  public final FrameLayout maskView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView actionView;

  @NonNull
  public final TextView footerView;

  /**
   * A TextView in variant 0 and the second constraint Group in variant 1.
   */
  @NonNull
  public final View limitVipTipsView;

  public PermissionOrVipMaskBinding(@NonNull BackgroundPermissionDialogView view,
                                    @NonNull ImageView gifImageView,
                                    @NonNull LinearLayout mainContentView,
                                    @NonNull FrameLayout maskView, @NonNull TextView titleView,
                                    @NonNull TextView subtitleView, @NonNull TextView actionView,
                                    @NonNull TextView footerView,
                                    @NonNull TextView limitVipTipsView) {
    this.variant = 0;
    this.view = view;
    this.gifImageView = gifImageView;
    this.mainContentView = mainContentView;
    this.maskView = maskView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.actionView = actionView;
    this.footerView = footerView;
    this.limitVipTipsView = limitVipTipsView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Each cast matches the root type its constructor accepted, so for objects built by these
    // constructors it cannot fail.
    switch (variant) {
      case 0:
        return (BackgroundPermissionDialogView) view;
      default:
        return (VipPurchaseMaskView) view;
    }
  }

  public PermissionOrVipMaskBinding(@NonNull VipPurchaseMaskView view,
                                    @NonNull ImageView imageView,
                                    @NonNull View contentView,
                                    @NonNull FrameLayout maskView, @NonNull Group firstGroup,
                                    @NonNull Group secondGroup, @NonNull TextView titleView,
                                    @NonNull TextView subtitleView, @NonNull TextView actionView,
                                    @NonNull TextView footerView) {
    this.variant = 1;
    this.view = view;
    this.gifImageView = contentView;
    this.maskView = maskView;
    this.mainContentView = firstGroup;
    this.limitVipTipsView = secondGroup;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.actionView = actionView;
    this.footerView = footerView;
  }
}
