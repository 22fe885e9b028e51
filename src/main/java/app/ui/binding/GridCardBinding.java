/*
 * Holds typed references to one card layout: a FrameLayout root, two images, seven LinearLayout
 * rows, a ConstraintLayout footer and eight text views. The constructor assigns each argument to
 * its field once; all fields are final and public, so callers read and change the views through
 * them directly. getRoot returns the FrameLayout root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class GridCardBinding implements ViewBinding {

  public final FrameLayout rootLayout;
  public final ImageView avatarImage;
  public final ImageView badgeImage;
  /**
   * The seven rows share one type, so mixing them up is not caught when compiling; the field name
   * is the only guide to which row is which.
   */
  public final LinearLayout rowOne;
  public final LinearLayout rowTwo;
  public final LinearLayout rowThree;
  public final LinearLayout rowFour;
  public final LinearLayout rowFive;
  public final LinearLayout rowSix;
  public final LinearLayout rowSeven;
  public final ConstraintLayout footerLayout;
  public final TextView titleText;
  public final TextView subtitleText;
  public final TextView valueText;
  public final TextView hintText;
  public final TextView captionText;
  public final TextView countText;
  public final TextView timeText;
  public final TextView statusText;

  /**
   * Takes nineteen arguments in the same order as the fields are declared; two arguments of the
   * same type can be swapped without a compile error, so the order must match the layout.
   */
  public GridCardBinding(FrameLayout root,
      ImageView avatarImage, ImageView badgeImage,
      LinearLayout rowOne, LinearLayout rowTwo,
      LinearLayout rowThree, LinearLayout rowFour,
      LinearLayout rowFive, LinearLayout rowSix,
      LinearLayout rowSeven, ConstraintLayout footerLayout,
      TextView titleText, TextView subtitleText,
      TextView valueText, TextView hintText,
      TextView captionText, TextView countText,
      TextView timeText, TextView statusText) {
    this.rootLayout = root;
    this.avatarImage = avatarImage;
    this.badgeImage = badgeImage;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.rowThree = rowThree;
    this.rowFour = rowFour;
    this.rowFive = rowFive;
    this.rowSix = rowSix;
    this.rowSeven = rowSeven;
    this.footerLayout = footerLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.hintText = hintText;
    this.captionText = captionText;
    this.countText = countText;
    this.timeText = timeText;
    this.statusText = statusText;
  }

  /**
   * Returns the FrameLayout given as root, widened to View.
   */
  @Override
  public View getRoot() {
    return rootLayout;
  }
}
