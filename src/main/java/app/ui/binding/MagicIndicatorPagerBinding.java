/*
 * Keeps a StandbyRootFrameLayout root, a MagicIndicator, two LinearLayouts and a ViewPager2, each
 * assigned once by the constructor. getRoot returns the root typed as View, while the field keeps
 * the StandbyRootFrameLayout type for callers that need it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import io.belvinor.android.box.standby.StandbyRootFrameLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class MagicIndicatorPagerBinding implements ViewBinding {
  @NonNull
  public final StandbyRootFrameLayout rootLayout;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final ViewPager2 pager;

  /**
   * layout1 and layout2 share a type, so their argument order alone decides which field gets which
   * view.
   */
  public MagicIndicatorPagerBinding(@NonNull StandbyRootFrameLayout rootLayout,
      @NonNull MagicIndicator indicator, @NonNull LinearLayout layout1,
      @NonNull LinearLayout layout2, @NonNull ViewPager2 pager) {
    this.rootLayout = rootLayout;
    this.indicator = indicator;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.pager = pager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
