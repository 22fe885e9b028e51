/*
 * One binding type shared by seven different layouts. Each constructor takes the views of one
 * layout, stores its root in rootLayout and puts a fixed choice of its children into the six
 * shared fields, which are typed broadly enough to hold any of them. The variant number each
 * constructor records decides which cast getRoot applies. The same field therefore holds different
 * widgets depending on which constructor ran, so the meaning of every shared field has to be read
 * together with variant.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import io.belvinor.android.box.base.CustomDialogView;
import io.belvinor.android.box.ui.dialog.EditEventDialogView;
import io.belvinor.android.box.ui.vip.widget.VipPurchaseTypeSelectorView;
import io.belvinor.android.box.ui.widget.ProfileTextInputLayout;
import io.belvinor.android.box.util.widget.MaxHeightNestedScrollView;
import io.belvinor.android.box.widget.numberpicker.NumberPickerView;

public final class VariantLayoutBinding implements ViewBinding {

  // Set by each constructor; tells getRoot which root view type this binding holds.
  public final int variant;

  /**
   * Typed as ViewGroup because the roots differ between variants: CustomDialogView, LinearLayout,
   * FrameLayout, ProfileTextInputLayout, EditEventDialogView and VipPurchaseTypeSelectorView.
   */
  public final ViewGroup rootLayout;
  /**
   * Holds a different type per variant, for example a TextView in variant 2, a Group in variant 6
   * and a NumberPickerView in variant 1; to use type-specific methods a caller has to cast
   * according to variant.
   */
  public final View contentView;
  public final View secondaryLayout;
  public final View actionView;
  /**
   * Despite the name, which argument lands here depends on the constructor: variant 0 stores
   * actionView, variant 3 stores countView and variant 1 stores messageText.
   */
  public final TextView titleText;
  public final TextView subtitleText;
  public final View divider;

  /**
   * Variant 2: the FrameLayout root, the RelativeLayout goes to secondaryLayout, and the remaining
   * five TextViews go to title, subtitle, divider, content and action in argument order.
   */
  public VariantLayoutBinding(FrameLayout root,
      RelativeLayout secondaryLayout,
      TextView titleText,
      TextView subtitleText,
      TextView divider,
      TextView contentView,
      TextView actionView) {
    this.variant = 2;
    this.rootLayout = root;
    this.divider = divider;
    this.secondaryLayout = secondaryLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.contentView = contentView;
    this.actionView = actionView;
  }

  /**
   * Variant 2 over the lyric view's generated binding: tvEmpty is titleText, tvLrc1 to tvLrc4 are
   * subtitleText, divider, contentView and actionView.
   */
  public VariantLayoutBinding(com.bradalor.birth.databinding.LayoutFilmMusicLrcViewBinding lrc) {
    // Overload choice rests on the static types of the arguments; layContainer ends up in
    // secondaryLayout.
    this(lrc.getRoot(), lrc.layContainer, lrc.tvEmpty, lrc.tvLrc1, lrc.tvLrc2, lrc.tvLrc3, lrc.tvLrc4);
  }

  /**
   * Variant 0: parameter names differ from the fields they fill, for example the AppCompatEditText
   * named titleText is stored as secondaryLayout and actionView is stored as titleText.
   */
  public VariantLayoutBinding(CustomDialogView root,
      TextView actionView,
      TextView cancelView,
      AppCompatEditText titleText,
      ImageView infoView,
      MaxHeightNestedScrollView scrollView,
      TextView messageView,
      TextView contentView) {
    this.variant = 0;
    this.rootLayout = root;
    this.titleText = actionView;
    this.subtitleText = cancelView;
    this.secondaryLayout = titleText;
    this.actionView = infoView;
    this.divider = messageView;
    this.contentView = contentView;
  }

  /**
   * Variant 6: the two Groups go to contentView and secondaryLayout, the check image to
   * actionView, and the monthly price, old price and quarterly badge to titleText, subtitleText
   * and divider.
   */
  public VariantLayoutBinding(VipPurchaseTypeSelectorView root,
      Group monthlyGroup,
      ImageView selectorCheckView,
      Group quarterlyGroup,
      TextView monthlyPriceText,
      TextView monthlyBadgeText,
      TextView selectorPriceOldView,
      TextView quarterlyBadgeText) {
    this.variant = 6;
    this.rootLayout = root;
    this.contentView = monthlyGroup;
    this.actionView = selectorCheckView;
    this.secondaryLayout = quarterlyGroup;
    this.titleText = monthlyPriceText;
    this.subtitleText = selectorPriceOldView;
    this.divider = quarterlyBadgeText;
  }

  /**
   * Variant 3 shares the LinearLayout root type with variant 1; it is chosen over that one by the
   * seven-argument list of TextViews. countView is stored as titleText and the parameter named
   * titleText as contentView.
   */
  public VariantLayoutBinding(LinearLayout root,
      TextView countView,
      TextView subtitleText,
      TextView messageView,
      TextView titleText,
      TextView countdownText,
      TextView actionView) {
    this.variant = 3;
    this.rootLayout = root;
    this.titleText = countView;
    this.subtitleText = subtitleText;
    this.divider = messageView;
    this.contentView = titleText;
    this.secondaryLayout = countdownText;
    this.actionView = actionView;
  }

  /**
   * Each case casts rootLayout back to the root type its constructor received, so the cast
   * succeeds as long as variant and root type stay paired. For example, variant 4 stores a
   * ProfileTextInputLayout and case 4 casts to exactly that. A new constructor whose variant does
   * not match its root type would make this throw ClassCastException.
   */
  @Override
  public View getRoot() {
    switch (variant) {
      case 0: return (CustomDialogView) rootLayout;
      case 1: return (LinearLayout) rootLayout;
      case 2: return (FrameLayout) rootLayout;
      case 3: return (LinearLayout) rootLayout;
      case 4: return (ProfileTextInputLayout) rootLayout;
      case 5: return (EditEventDialogView) rootLayout;
      // Variant 6 falls into the default branch, as would any number not listed.
      default: return (VipPurchaseTypeSelectorView) rootLayout;
    }
  }

  /**
   * Variant 4: inputLayout goes to contentView, the EditText to secondaryLayout, the ImageView to
   * actionView, and the label, message and error texts to titleText, subtitleText and divider.
   */
  public VariantLayoutBinding(ProfileTextInputLayout root,
      View inputLayout,
      EditText editText,
      ImageView inputTextView,
      TextView labelText,
      TextView messageText,
      TextView errorText) {
    this.variant = 4;
    this.rootLayout = root;
    this.contentView = inputLayout;
    this.secondaryLayout = editText;
    this.actionView = inputTextView;
    this.titleText = labelText;
    this.subtitleText = messageText;
    this.divider = errorText;
  }

  /**
   * Variant 1 is the ten-argument LinearLayout form. Of its three NumberPickerViews, actionText
   * and the last one, actionView, go to contentView and actionView and numpicker goes to
   * secondaryLayout; messageText and linearLayoutFrame become title and subtitle.
   */
  public VariantLayoutBinding(LinearLayout root,
      View linearLayoutLine,
      NumberPickerView actionText,
      LinearLayout cancelText,
      NumberPickerView numpicker,
      TextView statusText,
      TextView titleText,
      TextView messageText,
      TextView linearLayoutFrame,
      NumberPickerView actionView) {
    this.variant = 1;
    this.rootLayout = root;
    this.divider = linearLayoutLine;
    this.contentView = actionText;
    this.secondaryLayout = numpicker;
    this.titleText = messageText;
    this.subtitleText = linearLayoutFrame;
    this.actionView = actionView;
  }

  /**
   * Variant 5: the EditText is stored as secondaryLayout, the first FrameLayout as actionView, and
   * titleText, messageView, cancelButton and cancelText fill titleText, subtitleText, divider and
   * contentView.
   */
  public VariantLayoutBinding(EditEventDialogView root,
      EditText actionView,
      FrameLayout cancelView,
      FrameLayout cancelCountLayout,
      FrameLayout linearLayoutCount,
      TextView titleText,
      TextView editOptionsText,
      TextView messageView,
      TextView cancelButton,
      TextView cancelText) {
    this.variant = 5;
    this.rootLayout = root;
    this.secondaryLayout = actionView;
    this.actionView = cancelView;
    this.titleText = titleText;
    this.subtitleText = messageView;
    this.divider = cancelButton;
    this.contentView = cancelText;
  }
}
