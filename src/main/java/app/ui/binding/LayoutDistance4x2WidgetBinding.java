package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The view binding of layout_distance_4x2_widget: the distance illustration, both avatars with
 * their names, and the title.
 */
public final class LayoutDistance4x2WidgetBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final ImageView ivDistance;
  @NonNull public final ImageView ivMe;
  @NonNull public final ImageView ivTa;
  @NonNull public final TextView tvMe;
  @NonNull public final TextView tvTa;
  @NonNull public final TextView tvTitle;

  public LayoutDistance4x2WidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDistance, @NonNull ImageView ivMe, @NonNull ImageView ivTa,
      @NonNull TextView tvMe, @NonNull TextView tvTa, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivDistance = ivDistance;
    this.ivMe = ivMe;
    this.ivTa = ivTa;
    this.tvMe = tvMe;
    this.tvTa = tvTa;
    this.tvTitle = tvTitle;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
