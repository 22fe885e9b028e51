/*
 * Holds final references to a ConstraintLayout root, a background image, a ViewPager2, a TabLayout
 * and a Toolbar. The constructor stores them once, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class ViewPagerTabBinding implements ViewBinding {

  public final ConstraintLayout rootLayout;
  public final ImageView backgroundImage;
  /**
   * The pager and tabLayout are not linked here; the caller has to connect them and give the pager
   * an adapter.
   */
  public final ViewPager2 pager;
  public final TabLayout tabLayout;
  public final Toolbar toolbar;

  /**
   * Five arguments in field order, kept as given with no null checks.
   */
  public ViewPagerTabBinding(ConstraintLayout root,
      ImageView backgroundImage, ViewPager2 pager,
      TabLayout tabLayout, Toolbar toolbar) {
    this.rootLayout = root;
    this.backgroundImage = backgroundImage;
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  /**
   * Returns the ConstraintLayout passed as root, widened to View.
   */
  @Override
  public View getRoot() {
    return rootLayout;
  }
}
