/*
 * Holds final references to a FrameLayout root and three custom child views, set once by the
 * constructor and read directly by callers.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import io.belvinor.android.box.ui.birth.view.DeathView;
import io.belvinor.android.box.ui.birth.view.FlipLayout;
import io.belvinor.android.box.ui.birth.view.LiveView;

public final class BirthViewBinding implements ViewBinding {

  public final FrameLayout rootLayout;
  public final DeathView deathView;
  public final FlipLayout flipLayout;
  public final LiveView liveView;

  /**
   * Stores the arguments without checking them, so a null shows up only when the matching field is
   * used.
   */
  public BirthViewBinding(FrameLayout root,
      DeathView deathView, FlipLayout flipLayout,
      LiveView liveView) {
    this.rootLayout = root;
    this.deathView = deathView;
    this.flipLayout = flipLayout;
    this.liveView = liveView;
  }

  /**
   * Hands back the FrameLayout passed as root, typed as View.
   */
  @Override
  public View getRoot() {
    return rootLayout;
  }
}
