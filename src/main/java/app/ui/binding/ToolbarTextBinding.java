/*
 * Holds final references to a ConstraintLayout root, an icon, a Toolbar and a title TextView, set
 * once by the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ToolbarTextBinding implements ViewBinding {

  public final ConstraintLayout rootLayout;
  public final ImageView iconImage;
  public final Toolbar toolbar;
  public final TextView titleText;

  /**
   * Stores the four arguments without checks.
   */
  public ToolbarTextBinding(ConstraintLayout root,
      ImageView iconImage, Toolbar toolbar,
      TextView titleText) {
    this.rootLayout = root;
    this.iconImage = iconImage;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  /**
   * Returns the root ConstraintLayout, widened to View.
   */
  @Override
  public View getRoot() {
    return rootLayout;
  }
}
