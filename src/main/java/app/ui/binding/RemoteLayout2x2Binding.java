package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The view binding of layout_daily_mood_2x2: today's mood icon and the title.
 */
public final class RemoteLayout2x2Binding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  /** Today's mood icon (ivTodayMood). */
  @NonNull public final ImageView ivTodayMood;

  /** The title (tvTitle). */
  @NonNull public final TextView titleText;

  public RemoteLayout2x2Binding(
      @NonNull LinearLayout rootView, @NonNull ImageView ivTodayMood, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.ivTodayMood = ivTodayMood;
    this.titleText = titleText;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
