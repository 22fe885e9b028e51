/*
 * Inflates a friend search list row into a ConstraintImageTwoTextBinding with avatar, nickname and
 * operator views; FriendItemBinder uses it as its row inflater. Each required child is looked up
 * by ID, and a missing one throws NullPointerException naming that ID.
 */
package app.album.publish

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.bradalor.birth.R
import app.ui.binding.ConstraintImageTwoTextBinding

object SearchAlbumFriendBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, ConstraintImageTwoTextBinding> {
  override fun invoke(
    inflater: LayoutInflater,
    parent: ViewGroup?,
    attachToParent: Boolean,
  ): ConstraintImageTwoTextBinding {
      // Inflated with attach set to false, then added by hand. A null parent only fails, at the
      // !!, when attaching is requested.
      val root = inflater.inflate(R.layout.list_item_search_album_friend, parent, false)
      if (attachToParent) {
        parent!!.addView(root)
      }
      val ivAvatar = ViewBindings.findChildViewById<ImageView>(root, R.id.ivAvatar)
          ?: throw NullPointerException("Missing required view with ID: "
                  .plus(root.getResources().getResourceName(R.id.ivAvatar)))
      val tvNickname = ViewBindings.findChildViewById<TextView>(root, R.id.tvNickname)
          ?: throw NullPointerException("Missing required view with ID: "
                  .plus(root.getResources().getResourceName(R.id.tvNickname)))
      val tvOperator = ViewBindings.findChildViewById<TextView>(root, R.id.tvOperator)
          ?: throw NullPointerException("Missing required view with ID: "
                  .plus(root.getResources().getResourceName(R.id.tvOperator)))
      // Throws ClassCastException if the row's root is not a ConstraintLayout.
      return ConstraintImageTwoTextBinding(root as ConstraintLayout, ivAvatar, tvNickname, tvOperator)
  }
}
