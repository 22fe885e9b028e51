/*
 * Holds a ConstraintLayout root with a GifImageView from pl.droidsonroids.gif, six ImageViews and
 * a Toolbar, all set once by the constructor. getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import pl.droidsonroids.gif.GifImageView;

public final class GifImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final GifImageView gifImage;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView image4;

  @NonNull
  public final ImageView image5;

  @NonNull
  public final ImageView image6;

  @NonNull
  public final Toolbar toolbar;

  /**
   * image1 to image6 are six parameters of the same type in a row, so their positions alone decide
   * which view lands in which field. Reordering them still compiles.
   */
  public GifImageBinding(@NonNull ConstraintLayout rootLayout, @NonNull GifImageView gifImage,
      @NonNull ImageView image1, @NonNull ImageView image2, @NonNull ImageView image3,
      @NonNull ImageView image4, @NonNull ImageView image5, @NonNull ImageView image6,
      @NonNull Toolbar toolbar) {
    this.rootLayout = rootLayout;
    this.gifImage = gifImage;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.image5 = image5;
    this.image6 = image6;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
