/*
 * Holds typed references for a screen with a toolbar, a search input, two RecyclerViews and
 * several text and layout views. The constructor stores each of the seventeen arguments in a final
 * public field and does nothing else. getRoot returns the ConstraintLayout root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerFormBinding implements ViewBinding {

  public final ConstraintLayout rootLayout;
  /**
   * An AppCompatEditText, so its text comes back as an Editable from getText.
   */
  public final AppCompatEditText searchInput;
  public final View divider;
  public final ConstraintLayout listLayout;
  public final ConstraintLayout bottomLayout;
  public final ConstraintLayout headerLayout;
  public final LinearLayout tagRow;
  /**
   * Two separate RecyclerViews; each needs its own adapter and layout manager set by the caller
   * before it shows items.
   */
  public final RecyclerView primaryList;
  public final RecyclerView secondaryList;
  public final Toolbar toolbar;
  public final TextView titleText;
  public final TextView subtitleText;
  public final TextView summaryText;
  public final TextView captionText;
  public final TextView hintText;
  public final TextView actionText;
  public final TextView countText;

  /**
   * Seventeen arguments in field order; the seven TextViews and the four ConstraintLayouts can
   * each be swapped among themselves without a compile error.
   */
  public RecyclerFormBinding(ConstraintLayout root,
      AppCompatEditText searchInput, View divider,
      ConstraintLayout listLayout, ConstraintLayout bottomLayout,
      ConstraintLayout headerLayout, LinearLayout tagRow,
      RecyclerView primaryList, RecyclerView secondaryList,
      Toolbar toolbar, TextView titleText,
      TextView subtitleText, TextView summaryText,
      TextView captionText, TextView hintText,
      TextView actionText, TextView countText) {
    this.rootLayout = root;
    this.searchInput = searchInput;
    this.divider = divider;
    this.listLayout = listLayout;
    this.bottomLayout = bottomLayout;
    this.headerLayout = headerLayout;
    this.tagRow = tagRow;
    this.primaryList = primaryList;
    this.secondaryList = secondaryList;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.summaryText = summaryText;
    this.captionText = captionText;
    this.hintText = hintText;
    this.actionText = actionText;
    this.countText = countText;
  }

  /**
   * Returns the ConstraintLayout given as root.
   */
  @Override
  public View getRoot() {
    return rootLayout;
  }
}
