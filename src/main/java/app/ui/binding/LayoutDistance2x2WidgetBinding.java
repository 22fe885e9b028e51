package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The view binding of layout_distance_2x2_widget: the distance illustration, both avatars and the
 * title.
 */
public final class LayoutDistance2x2WidgetBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final ImageView ivDistance;
  @NonNull public final ImageView ivMe;
  @NonNull public final ImageView ivTa;
  @NonNull public final TextView tvTitle;

  public LayoutDistance2x2WidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDistance, @NonNull ImageView ivMe, @NonNull ImageView ivTa,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivDistance = ivDistance;
    this.ivMe = ivMe;
    this.ivTa = ivTa;
    this.tvTitle = tvTitle;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
