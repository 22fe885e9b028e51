package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** A view binding for a constraint layout containing an image and two labels. */
public final class ConstraintImageTwoTextBinding implements ViewBinding {
  /** The root view of this binding. */
  @NonNull public final ConstraintLayout rootLayout;

  /** The view for the first text label. */
  @NonNull public final TextView firstText;

  /** The view for the second text label. */
  @NonNull public final TextView secondText;

  /** The image view. */
  @NonNull public final ImageView imageView;

  /**
   * Arguments run root, image, first label, second label, unlike the field order. Both labels are
   * TextViews, so swapping them still compiles.
   */
  public ConstraintImageTwoTextBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView,
      @NonNull TextView firstText,
      @NonNull TextView secondText) {
    this.rootLayout = rootView;
    this.imageView = imageView;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  /** Returns this binding's root view. */
  @Override
  @NonNull
  public View getRoot() {
    // Always the layout passed as rootView.
    return rootLayout;
  }
}
