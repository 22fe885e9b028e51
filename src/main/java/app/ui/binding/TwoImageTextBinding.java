/*
 * Holds final references to a ConstraintLayout root, two ImageViews and two TextViews, assigned
 * once by the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TwoImageTextBinding implements ViewBinding {

  public final ConstraintLayout rootLayout;
  public final ImageView leftIcon;
  public final ImageView rightIcon;
  public final TextView titleText;
  public final TextView descriptionText;

  /**
   * The two ImageViews and the two TextViews can each be swapped without a compile error, so
   * argument order matters.
   */
  public TwoImageTextBinding(ConstraintLayout root,
      ImageView leftIcon, ImageView rightIcon,
      TextView titleText, TextView descriptionText) {
    this.rootLayout = root;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
  }

  /**
   * Returns the ConstraintLayout passed as root.
   */
  @Override
  public View getRoot() {
    return rootLayout;
  }
}
