/*
 * Pairs an image view that serves as the root with a second image view, both stored unchanged;
 * getRoot returns the root image view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TwoImageBinding implements ViewBinding {
  @NonNull
  public final ImageView view;

  @NonNull
  public final ImageView first;

  public TwoImageBinding(@NonNull ImageView view, @NonNull ImageView first) {
    this.view = view;
    this.first = first;
  }

  @Override
  @NonNull
  public View getRoot() {
    return view;
  }
}
