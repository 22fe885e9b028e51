/*
 * Holds a FrameLayout root with an ImageView, a StandbyEditView, a TextView and a TextClock, each
 * stored once by the constructor. getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import io.belvinor.android.box.view.StandbyEditView;

public final class StandbyEditBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final ImageView image;

  @NonNull
  public final StandbyEditView editView;

  @NonNull
  public final TextView label;

  /**
   * TextClock refreshes its displayed time by itself, so the binding keeps only a reference and
   * does no time handling.
   */
  @NonNull
  public final TextClock clock;

  public StandbyEditBinding(@NonNull FrameLayout rootFrame, @NonNull ImageView image,
      @NonNull StandbyEditView editView, @NonNull TextView label, @NonNull TextClock clock) {
    this.rootFrame = rootFrame;
    this.image = image;
    this.editView = editView;
    this.label = label;
    this.clock = clock;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootFrame;
  }
}
