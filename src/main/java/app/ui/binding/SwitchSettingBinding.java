/*
 * Holds a ConstraintLayout root, a nested ConstraintLayout, a FrameLayout, a SwitchView from
 * com.github.iielse.switchbutton, a Toolbar and a TextView, all assigned once by the constructor.
 * getRoot returns the outer root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.iielse.switchbutton.SwitchView;

public final class SwitchSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * contentLayout has the same type as rootLayout, so the first two constructor arguments can be
   * swapped without a compile error. getRoot returns whichever view was passed first.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final SwitchView switchView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView label;

  public SwitchSettingBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull FrameLayout frameLayout,
      @NonNull SwitchView switchView, @NonNull Toolbar toolbar, @NonNull TextView label) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.frameLayout = frameLayout;
    this.switchView = switchView;
    this.toolbar = toolbar;
    this.label = label;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
