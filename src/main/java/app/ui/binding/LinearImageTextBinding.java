/*
 * Holds a linear layout root together with one image view and one text view, each kept exactly as
 * passed in; getRoot returns the linear layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LinearImageTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout view;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  /**
   * Assigns the arguments without any lookup or null check, so the references are only as valid as
   * what the caller passed.
   */
  public LinearImageTextBinding(@NonNull LinearLayout view, @NonNull ImageView imageView,
                                @NonNull TextView textView) {
    this.view = view;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return view;
  }
}
