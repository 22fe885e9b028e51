/*
 * Holds a ConstraintLayout root with a LinearLayout, an ImageView, an ExoPlayer StyledPlayerView
 * and two TextView labels, each stored once by the constructor. getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;

public final class PlayerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ImageView image;

  /**
   * The binding neither creates nor releases a player for this view, so attaching and releasing
   * one stays with the caller.
   */
  @NonNull
  public final StyledPlayerView playerView;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  public PlayerBinding(@NonNull ConstraintLayout rootLayout, @NonNull LinearLayout layout,
      @NonNull ImageView image, @NonNull StyledPlayerView playerView, @NonNull TextView label1,
      @NonNull TextView label2) {
    this.rootLayout = rootLayout;
    this.layout = layout;
    this.image = image;
    this.playerView = playerView;
    this.label1 = label1;
    this.label2 = label2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
