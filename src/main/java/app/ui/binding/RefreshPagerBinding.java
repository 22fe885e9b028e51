/*
 * Holds typed references for a layout with a cover image, a refresh container, a ViewPager2 and
 * several text views. The constructor stores the ten references it receives in final public
 * fields. getRoot returns the ConstraintLayout root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import io.belvinor.android.widget.refresh.RefreshLayout;

public final class RefreshPagerBinding implements ViewBinding {

  public final ConstraintLayout rootLayout;
  public final ImageView coverImage;
  public final ConstraintLayout contentLayout;
  public final RefreshLayout refreshLayout;
  public final TextView nameText;
  public final TextView bioText;
  public final TextView statsText;
  public final TextView actionText;
  /**
   * A ConstraintLayout Group, which applies its own visibility to every view it references, so
   * hiding it can hide several views at once.
   */
  public final Group group;
  /**
   * ViewPager2 shows no pages until the caller gives it an adapter.
   */
  public final ViewPager2 pager;

  /**
   * Assigns each argument without checks; a null is kept and only fails when that field is used.
   */
  public RefreshPagerBinding(ConstraintLayout root,
      ImageView coverImage, ConstraintLayout contentLayout,
      RefreshLayout refreshLayout, TextView nameText,
      TextView bioText, TextView statsText,
      TextView actionText, Group group,
      ViewPager2 pager) {
    this.rootLayout = root;
    this.coverImage = coverImage;
    this.contentLayout = contentLayout;
    this.refreshLayout = refreshLayout;
    this.nameText = nameText;
    this.bioText = bioText;
    this.statsText = statsText;
    this.actionText = actionText;
    this.group = group;
    this.pager = pager;
  }

  /**
   * Returns the root ConstraintLayout, widened to View.
   */
  @Override
  public View getRoot() {
    return rootLayout;
  }
}
