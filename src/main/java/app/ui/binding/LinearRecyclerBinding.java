/*
 * Groups a linear layout root with a list of the app's own recycler type and a text view, all
 * stored as passed; getRoot returns the linear layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import io.belvinor.android.box.main.domain.BoxReadRecyclerView;

public final class LinearRecyclerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout view;

  /**
   * Typed as BoxReadRecyclerView rather than a framework class, so callers reach that class's own
   * methods without casting.
   */
  @NonNull
  public final BoxReadRecyclerView list;

  @NonNull
  public final TextView emptyView;

  public LinearRecyclerBinding(@NonNull LinearLayout view,
                               @NonNull BoxReadRecyclerView list, @NonNull TextView emptyView) {
    this.view = view;
    this.list = list;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return view;
  }
}
