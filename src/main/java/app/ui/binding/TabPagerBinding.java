/*
 * Holds typed references for a layout with a banner image, an action row, a TabLayout, a
 * ViewPager2 and three text views, stored once by the constructor in final public fields. getRoot
 * returns the ConstraintLayout root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding implements ViewBinding {

  public final ConstraintLayout rootLayout;
  public final ImageView bannerImage;
  public final LinearLayout actionRow;
  /**
   * The pager and tabLayout are stored as separate fields; this class does not connect them, so
   * the caller has to link tabs to pages.
   */
  public final ViewPager2 pager;
  public final TabLayout tabLayout;
  public final TextView titleText;
  public final TextView subtitleText;
  public final TextView countText;

  /**
   * Eight arguments in field order, stored without checks.
   */
  public TabPagerBinding(ConstraintLayout root,
      ImageView bannerImage, LinearLayout actionRow,
      ViewPager2 pager, TabLayout tabLayout,
      TextView titleText, TextView subtitleText,
      TextView countText) {
    this.rootLayout = root;
    this.bannerImage = bannerImage;
    this.actionRow = actionRow;
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.countText = countText;
  }

  /**
   * Returns the root ConstraintLayout.
   */
  @Override
  public View getRoot() {
    return rootLayout;
  }
}
