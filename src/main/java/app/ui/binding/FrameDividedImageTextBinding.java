/*
 * Bundles a frame layout root with two plain views, an image view and a text view, storing each
 * constructor argument unchanged; getRoot returns the frame layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FrameDividedImageTextBinding implements ViewBinding {
  @NonNull
  public final FrameLayout view;

  /**
   * Typed only as View, so this slot and bottomView accept any view class, and callers get just
   * the View API unless they cast.
   */
  @NonNull
  public final View topView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView textView;

  public FrameDividedImageTextBinding(@NonNull FrameLayout view, @NonNull View topView,
                                      @NonNull View bottomView, @NonNull ImageView iconView,
                                      @NonNull TextView textView) {
    this.view = view;
    this.topView = topView;
    this.bottomView = bottomView;
    this.iconView = iconView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return view;
  }
}
