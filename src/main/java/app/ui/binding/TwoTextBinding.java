/*
 * Pairs a text view that serves as the root with a second text view, both stored unchanged;
 * getRoot returns the root text view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TwoTextBinding implements ViewBinding {
  @NonNull
  public final TextView view;

  @NonNull
  public final TextView first;

  public TwoTextBinding(@NonNull TextView view, @NonNull TextView first) {
    this.view = view;
    this.first = first;
  }

  @Override
  @NonNull
  public View getRoot() {
    return view;
  }
}
