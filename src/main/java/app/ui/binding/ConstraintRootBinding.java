/*
 * Adapts a constraint layout to the ViewBinding interface; getRoot hands back exactly the layout
 * given to the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintRootBinding implements ViewBinding {
  /**
   * Final and set once, so every getRoot call returns the same instance.
   */
  @NonNull
  public final ConstraintLayout view;

  // Only the root is kept; the child views are accepted but not stored.
  public ConstraintRootBinding(@NonNull ConstraintLayout view, @NonNull TextClock clockView,
                               @NonNull ImageView imageView, @NonNull TextView titleView,
                               @NonNull TextView subtitleView) {
    this.view = view;
  }

  @Override
  @NonNull
  public View getRoot() {
    return view;
  }
}
