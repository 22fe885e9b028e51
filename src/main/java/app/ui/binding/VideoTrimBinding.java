/*
 * Wraps a LinearLayout root and a VideoTrimmerView as final fields, both stored by the
 * constructor. getRoot returns the LinearLayout for attaching the tree to a screen.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import io.belvinor.android.box.view.videotrim.VideoTrimmerView;

public final class VideoTrimBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final VideoTrimmerView trimmerView;

  public VideoTrimBinding(@NonNull LinearLayout rootLayout,
      @NonNull VideoTrimmerView trimmerView) {
    this.rootLayout = rootLayout;
    this.trimmerView = trimmerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
