/*
 * Keeps a ConstraintLayout root and one ImageView as final fields and returns the root from
 * getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SimpleImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView image;

  /**
   * image is the fourth parameter, after image1 and image2, so the view meant for the image field
   * must be passed in that position.
   */
  public SimpleImageBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView image1,
      @NonNull ImageView image2, @NonNull ImageView image, @NonNull TextView text1,
      @NonNull TextView text2, @NonNull TextView text3) {
    this.rootLayout = rootLayout;
    this.image = image;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
