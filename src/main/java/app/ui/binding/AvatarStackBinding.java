/*
 * Holds typed references to the views of one inflated layout, so callers reach them as fields
 * instead of looking each one up by id. The constructor only stores the ten references it is
 * given, and every field is final, so the set of views is fixed for the life of the binding. Two
 * of the fields are other bindings rather than views. getRoot returns the top ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.belvinor.android.box.view.AvatarStackLayout;

/**
 * Two AlbumPublishMenuItemBinding instances are nested rather than flattened, so their views are reached
 * through leftItem and rightItem, not as fields of this class.
 */
public final class AvatarStackBinding implements ViewBinding {

  public final ConstraintLayout rootLayout;
  public final AlbumPublishMenuItemBinding leftItem;
  public final AlbumPublishMenuItemBinding rightItem;
  public final AvatarStackLayout avatarStack;
  public final FrameLayout frame;
  public final ConstraintLayout infoLayout;
  public final ImageView image;
  public final TextView nameText;
  public final TextView timeText;
  public final TextView countText;

  /**
   * Does no lookups and no null checks: each argument, null included, is stored as is and only
   * causes trouble when that field is used.
   */
  public AvatarStackBinding(ConstraintLayout root,
      AlbumPublishMenuItemBinding leftItem, AlbumPublishMenuItemBinding rightItem,
      AvatarStackLayout avatarStack, FrameLayout frame,
      ConstraintLayout infoLayout, ImageView image,
      TextView nameText, TextView timeText,
      TextView countText) {
    this.rootLayout = root;
    this.leftItem = leftItem;
    this.rightItem = rightItem;
    this.avatarStack = avatarStack;
    this.frame = frame;
    this.infoLayout = infoLayout;
    this.image = image;
    this.nameText = nameText;
    this.timeText = timeText;
    this.countText = countText;
  }

  /**
   * Returns the same object that was passed as root, widened to View as the ViewBinding contract
   * requires.
   */
  @Override
  public View getRoot() {
    return rootLayout;
  }
}
