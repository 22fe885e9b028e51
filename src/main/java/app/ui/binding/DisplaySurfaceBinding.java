/*
 * Holds final references to a FrameLayout root, a ComposeView and a DisplaySurfaceView, all filled
 * once through the constructor. getRoot returns the FrameLayout so the whole tree can be attached
 * as one view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import io.belvinor.android.box.ui.sysinfo.display.DisplaySurfaceView;

public final class DisplaySurfaceBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final DisplaySurfaceView surfaceView;

  public DisplaySurfaceBinding(@NonNull FrameLayout rootFrame, @NonNull ComposeView composeView,
      @NonNull DisplaySurfaceView surfaceView) {
    this.rootFrame = rootFrame;
    this.composeView = composeView;
    this.surfaceView = surfaceView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootFrame;
  }
}
