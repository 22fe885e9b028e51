/*
 * Holds typed references for a toolbar screen with a content area, a button bar and seven text
 * views. The constructor stores the thirteen references in final public fields, and getRoot
 * returns the ConstraintLayout root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ToolbarContentBinding implements ViewBinding {

  public final ConstraintLayout rootLayout;
  /**
   * Typed as plain View, so only base View methods are available on it without a cast.
   */
  public final View divider;
  public final ImageView iconImage;
  public final ConstraintLayout contentLayout;
  public final LinearLayout buttonBar;
  public final Toolbar toolbar;
  public final TextView labelText;
  public final TextView detailText;
  public final TextView hintText;
  public final TextView countText;
  public final TextView timeText;
  public final TextView statusText;
  public final TextView actionText;

  /**
   * Arguments follow the field order; the seven TextViews in particular can be swapped among
   * themselves without a compile error.
   */
  public ToolbarContentBinding(ConstraintLayout root,
      View divider,
      ImageView iconImage,
      ConstraintLayout contentLayout,
      LinearLayout buttonBar,
      Toolbar toolbar,
      TextView labelText,
      TextView detailText,
      TextView hintText,
      TextView countText,
      TextView timeText,
      TextView statusText,
      TextView actionText) {
    // Each assignment keeps the argument as given, null included.
    this.rootLayout = root;
    this.divider = divider;
    this.iconImage = iconImage;
    this.contentLayout = contentLayout;
    this.buttonBar = buttonBar;
    this.toolbar = toolbar;
    this.labelText = labelText;
    this.detailText = detailText;
    this.hintText = hintText;
    this.countText = countText;
    this.timeText = timeText;
    this.statusText = statusText;
    this.actionText = actionText;
  }

  /**
   * Returns the ConstraintLayout passed as root, typed as View.
   */
  @Override
  public View getRoot() {
    return rootLayout;
  }
}
