/*
 * Wraps a constraint layout and three of its text views, built by one of two constructors that
 * take different child sets and record variant 0 or 1. Only the root and three text views are
 * kept, and getRoot returns the root either way.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintModeTextBinding implements ViewBinding {
  /** Which layout this binding was created for. */
  public final int variant;

  @NonNull
  public final ConstraintLayout view;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView valueView;

  /**
   * Variant 0: the frame layout and image view arguments are not stored.
   */
  public ConstraintModeTextBinding(@NonNull ConstraintLayout view, @NonNull FrameLayout frameLayout,
                                   @NonNull TextView titleView, @NonNull ImageView imageView,
                                   @NonNull TextView subtitleView, @NonNull TextView valueView) {
    this.variant = 0;
    this.view = view;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.valueView = valueView;
  }

  /**
   * Variant 1: of the five text arguments only the first, third and fifth are kept, filling
   * titleView, subtitleView and valueView in that order.
   */
  public ConstraintModeTextBinding(@NonNull ConstraintLayout view, @NonNull ImageView imageView,
                                   @NonNull LinearLayout linearLayout,
                                   @NonNull TextView titleView, @NonNull TextView secondText,
                                   @NonNull TextView subtitleView, @NonNull TextView fourthText,
                                   @NonNull TextView valueView) {
    this.variant = 1;
    this.view = view;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.valueView = valueView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Both branches return view, so the variant does not affect the root.
    switch (variant) {
      case 0:
        return view;
      default:
        return view;
    }
  }
}
