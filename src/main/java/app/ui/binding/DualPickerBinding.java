/*
 * Groups a ConstraintLayout root with two nested VipLockBinding objects, one per panel. getRoot
 * exposes only the outer root, so views inside a panel are reached through panel1 or panel2.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DualPickerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final VipLockBinding panel1;

  @NonNull
  public final VipLockBinding panel2;

  public DualPickerBinding(@NonNull ConstraintLayout rootLayout, @NonNull VipLockBinding panel1,
      @NonNull VipLockBinding panel2) {
    this.rootLayout = rootLayout;
    this.panel1 = panel1;
    this.panel2 = panel2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
