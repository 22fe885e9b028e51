/*
 * Pairs a ConstraintLayout root and an ImageView with an IconGridBinding for a nested layout. The
 * nested binding keeps its own root, and getRoot here returns only the outer ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ImageWithChildBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final IconGridBinding item;

  public ImageWithChildBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView image,
      @NonNull IconGridBinding item) {
    this.rootLayout = rootLayout;
    this.image = image;
    this.item = item;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
