package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The view binding of layout_daily_mood_4x2: the mood icons and labels of the seven days of the
 * week, today's mood icon and the title.
 */
public final class RemoteLayout4x2Binding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final ImageView ivDay1;
  @NonNull public final ImageView ivDay2;
  @NonNull public final ImageView ivDay3;
  @NonNull public final ImageView ivDay4;
  @NonNull public final ImageView ivDay5;
  @NonNull public final ImageView ivDay6;
  @NonNull public final ImageView ivDay7;
  @NonNull public final ImageView ivTodayMood;
  @NonNull public final TextView tvDay1;
  @NonNull public final TextView tvDay2;
  @NonNull public final TextView tvDay3;
  @NonNull public final TextView tvDay4;
  @NonNull public final TextView tvDay5;
  @NonNull public final TextView tvDay6;
  @NonNull public final TextView tvDay7;
  @NonNull public final TextView tvTitle;

  public RemoteLayout4x2Binding(
      @NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDay1, @NonNull ImageView ivDay2, @NonNull ImageView ivDay3,
      @NonNull ImageView ivDay4, @NonNull ImageView ivDay5, @NonNull ImageView ivDay6,
      @NonNull ImageView ivDay7, @NonNull ImageView ivTodayMood,
      @NonNull TextView tvDay1, @NonNull TextView tvDay2, @NonNull TextView tvDay3,
      @NonNull TextView tvDay4, @NonNull TextView tvDay5, @NonNull TextView tvDay6,
      @NonNull TextView tvDay7, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivDay1 = ivDay1;
    this.ivDay2 = ivDay2;
    this.ivDay3 = ivDay3;
    this.ivDay4 = ivDay4;
    this.ivDay5 = ivDay5;
    this.ivDay6 = ivDay6;
    this.ivDay7 = ivDay7;
    this.ivTodayMood = ivTodayMood;
    this.tvDay1 = tvDay1;
    this.tvDay2 = tvDay2;
    this.tvDay3 = tvDay3;
    this.tvDay4 = tvDay4;
    this.tvDay5 = tvDay5;
    this.tvDay6 = tvDay6;
    this.tvDay7 = tvDay7;
    this.tvTitle = tvTitle;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
