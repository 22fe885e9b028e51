/*
 * Pairs a frame layout root with a divider view and an image view, stored as given; getRoot
 * returns the frame layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FrameImageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout view;

  /**
   * Typed as plain View, so any view class can fill this slot.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView imgView;

  public FrameImageBinding(@NonNull FrameLayout view, @NonNull View dividerView,
                           @NonNull ImageView imgView) {
    this.view = view;
    this.dividerView = dividerView;
    this.imgView = imgView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return view;
  }
}
