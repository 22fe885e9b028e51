package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding for a constraint layout containing two images, a frame layout
 * and two text labels.
 */
public final class ConstraintImageFrameBinding implements ViewBinding {
  /** The root view of this binding. */
  @NonNull public final ConstraintLayout rootLayout;

  /** The first image view. */
  @NonNull public final ImageView firstImage;

  /** The second image view. */
  @NonNull public final ImageView secondImage;

  /** The frame layout. */
  @NonNull public final FrameLayout contentFrame;

  /** The first text view. */
  @NonNull public final TextView firstText;

  /** The second text view. */
  @NonNull public final TextView secondText;

  /**
   * Arguments run root, two images, frame, two labels. Adjacent arguments of the same type can be
   * swapped without a compile error, which binds the wrong views.
   */
  public ConstraintImageFrameBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ImageView firstImage,
      @NonNull ImageView secondImage,
      @NonNull FrameLayout contentFrame,
      @NonNull TextView firstText,
      @NonNull TextView secondText) {
    this.rootLayout = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.contentFrame = contentFrame;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  /** Returns this binding's root view. */
  @Override
  @NonNull
  public View getRoot() {
    // Returns the rootView passed in, never the content frame.
    return rootLayout;
  }
}
