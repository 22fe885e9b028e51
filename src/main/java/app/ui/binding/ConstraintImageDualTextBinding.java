package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** A view binding for a constraint layout containing an image and two labels. */
public final class ConstraintImageDualTextBinding implements ViewBinding {
  /** The root view of this binding. */
  @NonNull public final ConstraintLayout rootLayout;

  /** The view for the first text label. */
  @NonNull public final TextView firstText;

  /** The view for the second text label. */
  @NonNull public final TextView secondText;

  /** The image view. */
  @NonNull public final ImageView imageView;

  /**
   * Argument order is root, image, first label, second label. Both labels are TextViews, so a
   * swapped pair compiles and puts text in the wrong view.
   */
  public ConstraintImageDualTextBinding(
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
    // Returns the rootView given to the constructor, never a child.
    return rootLayout;
  }
}
