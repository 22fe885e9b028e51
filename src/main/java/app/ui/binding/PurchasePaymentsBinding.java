/*
 * Exposes three different purchase layouts through one shared set of fields. Each constructor
 * records a variant: 0 and 1 take frame-layout roots and 2 takes a PurchasePaymentsView root. Each
 * assigns its children to the shared slots by position, so the same field can hold different
 * classes per variant. Fields typed Object or View must be checked against variant before casting,
 * and getRoot casts the root back to the class its variant uses.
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

import io.belvinor.android.box.pay.ui.PurchasePaymentsView;
import io.belvinor.android.box.ui.birth.clock.CustomClock;
import io.belvinor.android.box.ui.birth.view.UserAgeView;

public final class PurchasePaymentsBinding implements ViewBinding {
  /** Which layout this binding was created for. */
  public final int variant;

  /**
   * A FrameLayout in variants 0 and 1, a PurchasePaymentsView in variant 2.
   */
  @NonNull
  public final ViewGroup view;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout paymentList;

  @NonNull
  public final View llWXPayment;

  /**
   * A SelectorDialogBinding in variant 0, a UserAgeView in variant 1 and a TextView in variant 2;
   * being Object, it cannot be used as a view without a cast.
   */
  @NonNull
  public final Object expand;

  @NonNull
  public final TextView tvShowMore;

  /**
   * A DialogContentBinding in variant 0, a LinearLayout in variant 1 and a TextView in variant 2.
   */
  @NonNull
  public final Object footer;

  /**
   * A CustomClock in variant 1 and a TextView otherwise, hence the View type.
   */
  @NonNull
  public final View agreeText;

  /**
   * An ImageView in variant 1 and a TextView otherwise.
   */
  @NonNull
  public final View tvDemand;

  /**
   * Holds a TextView or a VariantLayoutBinding depending on variant.
   */
  @NonNull
  public final Object btnCancel;

  /** Variant 0 only: its last TextView. */
  public TextView tvRecognition;

  /**
   * Variant 2: every child after the root is a TextView except the first, a LinearLayout.
   * tvRecognition stays null because only the variant 0 constructor assigns it.
   */
  public PurchasePaymentsBinding(@NonNull PurchasePaymentsView view,
                                 @NonNull LinearLayout icon,
                                 @NonNull TextView subtitle,
                                 @NonNull TextView secondSubtitle,
                                 @NonNull TextView checkMore,
                                 @NonNull TextView horizontalContainer,
                                 @NonNull TextView secondContainer,
                                 @NonNull TextView appIcon,
                                 @NonNull TextView relativePlatformText,
                                 @NonNull TextView decimalContainer) {
    this.variant = 2;
    this.view = view;
    this.paymentList = icon;
    this.tvTitle = subtitle;
    this.tvShowMore = secondSubtitle;
    this.agreeText = checkMore;
    this.tvDemand = horizontalContainer;
    this.btnCancel = secondContainer;
    this.llWXPayment = appIcon;
    this.expand = relativePlatformText;
    this.footer = decimalContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Variants 0 and 1 were built with a FrameLayout root and variant 2 with a
    // PurchasePaymentsView, so each cast matches what the constructor stored.
    switch (variant) {
      case 0:
        return (FrameLayout) view;
      case 1:
        return (FrameLayout) view;
      default:
        return (PurchasePaymentsView) view;
    }
  }

  public PurchasePaymentsBinding(@NonNull FrameLayout view, @NonNull TextView tvTitle,
                                 @NonNull LinearLayout paymentList,
                                 @NonNull LinearLayout llWXPayment,
                                 @NonNull SelectorDialogBinding expand,
                                 @NonNull TextView tvShowMore,
                                 @NonNull DialogContentBinding footer, @NonNull TextView agreeText,
                                 @NonNull TextView tvDemand,
                                 @NonNull TextView btnCancel,
                                 @NonNull TextView tvRecognition) {
    this.variant = 0;
    this.view = view;
    this.tvTitle = tvTitle;
    this.paymentList = paymentList;
    this.llWXPayment = llWXPayment;
    this.expand = expand;
    this.tvShowMore = tvShowMore;
    this.footer = footer;
    this.agreeText = agreeText;
    this.tvDemand = tvDemand;
    this.btnCancel = btnCancel;
    this.tvRecognition = tvRecognition;
  }

  /**
   * Variant 1: btnCancel receives a VariantLayoutBinding rather than a view, and the clock and
   * image arguments land in the View-typed agreeText and tvDemand slots.
   */
  public PurchasePaymentsBinding(@NonNull FrameLayout view,
                                 @NonNull TextView tvAgreementTitle,
                                 @NonNull CustomClock tvAnnualFee,
                                 @NonNull TextView tvMonthly,
                                 @NonNull LinearLayout contractMonthly,
                                 @NonNull ImageView ivBg,
                                 @NonNull VariantLayoutBinding necessary,
                                 @NonNull LinearLayout llMonthly,
                                 @NonNull TextView tvAgreementContent,
                                 @NonNull UserAgeView userAgeView,
                                 @NonNull LinearLayout tailWaiter) {
    this.variant = 1;
    this.view = view;
    this.tvTitle = tvAgreementTitle;
    this.agreeText = tvAnnualFee;
    this.tvShowMore = tvMonthly;
    this.paymentList = contractMonthly;
    this.tvDemand = ivBg;
    this.btnCancel = necessary;
    this.llWXPayment = llMonthly;
    this.expand = userAgeView;
    this.footer = tailWaiter;
  }
}
