package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding for a constraint layout containing two images and a label.
 */
public final class ConstraintTwoImageTextBinding implements ViewBinding {
  /** The root view of this binding. */
  @NonNull public final ConstraintLayout rootLayout;

  /** The first image view. */
  @NonNull public final ImageView firstImage;

  /** The second image view. */
  @NonNull public final ImageView secondImage;

  /** The text view. */
  @NonNull public final TextView titleText;

  /**
   * Argument order is root, first image, second image, label. The images share a type, so a
   * swapped pair compiles and shows pictures in the wrong places.
   */
  public ConstraintTwoImageTextBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull ImageView firstImage,
                                       @NonNull ImageView secondImage,
                                       @NonNull TextView titleText) {
    this.rootLayout = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.titleText = titleText;
  }

  /** Returns this binding's root view. */
  @Override
  @NonNull
  public View getRoot() {
    // Always the rootView given to the constructor.
    return rootLayout;
  }
}
