/*
 * Holds a ConstraintLayout root with an ImageView, a ViewPager2 and a TabLayout. The binding only
 * stores them, so linking the tabs to the pager is left to the caller.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding3 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ViewPager2 pager;

  /**
   * TabLayout comes from the material components library, not from appcompat.
   */
  @NonNull
  public final TabLayout tabLayout;

  public TabPagerBinding3(@NonNull ConstraintLayout rootLayout, @NonNull ImageView image,
      @NonNull ViewPager2 pager, @NonNull TabLayout tabLayout) {
    this.rootLayout = rootLayout;
    this.image = image;
    this.pager = pager;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
