/*
 * Holds a ConstraintLayout root, a FrameLayout, four LinearLayouts and a platform ScrollView, each
 * assigned once by the constructor. getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ScrollLinearBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final LinearLayout layout3;

  @NonNull
  public final LinearLayout layout4;

  /**
   * This is android.widget.ScrollView, not the NestedScrollView that other bindings in this
   * package use.
   */
  @NonNull
  public final ScrollView scrollView;

  /**
   * layout1 through layout4 are four LinearLayout parameters in a row, so their positions alone
   * decide which view each field refers to. Reordering them still compiles.
   */
  public ScrollLinearBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull FrameLayout frameLayout, @NonNull LinearLayout layout1,
      @NonNull LinearLayout layout2, @NonNull LinearLayout layout3,
      @NonNull LinearLayout layout4, @NonNull ScrollView scrollView) {
    this.rootLayout = rootLayout;
    this.frameLayout = frameLayout;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layout4 = layout4;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
