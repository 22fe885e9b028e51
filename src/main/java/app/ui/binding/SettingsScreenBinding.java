/*
 * Holds typed references for a settings screen that mixes classic views with a switch from a
 * third-party library and a ComposeView. The constructor takes twenty-two references in field
 * order and stores each in a final public field. Callers then read and update the views through
 * these fields. getRoot returns the ConstraintLayout root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.github.iielse.switchbutton.SwitchView;

public final class SettingsScreenBinding implements ViewBinding {

  public final ConstraintLayout rootLayout;
  /**
   * The switch type comes from the iielse switchbutton library rather than the platform, so its
   * API differs from android.widget.Switch.
   */
  public final SwitchView switchView;
  public final View separator;
  public final ImageView iconImage;
  public final ImageView arrowImage;
  public final LinearLayout rowOne;
  public final ConstraintLayout headerLayout;
  /**
   * A ComposeView hosts Jetpack Compose content inside this view hierarchy; it draws nothing until
   * the caller sets its content.
   */
  public final ComposeView composeView;
  public final LinearLayout rowTwo;
  public final LinearLayout rowThree;
  public final LinearLayout rowFour;
  /**
   * Two FrameLayout containers with no other links in this class; what they hold is decided by
   * whoever fills them.
   */
  public final FrameLayout containerOne;
  public final FrameLayout containerTwo;
  /**
   * NestedScrollView accepts a single direct child, so the scrolling content has to sit under one
   * parent view.
   */
  public final NestedScrollView scrollView;
  public final Toolbar toolbar;
  public final TextView titleText;
  public final TextView subtitleText;
  public final TextView valueText;
  public final TextView hintText;
  public final TextView captionText;
  public final TextView footerText;
  public final TextView errorText;

  /**
   * Arguments must follow the field order; the seven TextViews, the four LinearLayouts and the two
   * FrameLayouts can each be swapped within their type without a compile error.
   */
  public SettingsScreenBinding(ConstraintLayout root,
      SwitchView switchView, View separator,
      ImageView iconImage, ImageView arrowImage,
      LinearLayout rowOne, ConstraintLayout headerLayout,
      ComposeView composeView, LinearLayout rowTwo,
      LinearLayout rowThree, LinearLayout rowFour,
      FrameLayout containerOne, FrameLayout containerTwo,
      NestedScrollView scrollView, Toolbar toolbar,
      TextView titleText, TextView subtitleText,
      TextView valueText, TextView hintText,
      TextView captionText, TextView footerText,
      TextView errorText) {
    this.rootLayout = root;
    this.switchView = switchView;
    this.separator = separator;
    this.iconImage = iconImage;
    this.arrowImage = arrowImage;
    this.rowOne = rowOne;
    this.headerLayout = headerLayout;
    this.composeView = composeView;
    this.rowTwo = rowTwo;
    this.rowThree = rowThree;
    this.rowFour = rowFour;
    this.containerOne = containerOne;
    this.containerTwo = containerTwo;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.hintText = hintText;
    this.captionText = captionText;
    this.footerText = footerText;
    this.errorText = errorText;
  }

  /**
   * Returns the ConstraintLayout passed as root.
   */
  @Override
  public View getRoot() {
    return rootLayout;
  }
}
