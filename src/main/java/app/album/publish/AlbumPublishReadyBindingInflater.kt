/*
 * Inflates the publish-ready layout into a FragmentAlbumPublishReadyBinding. It looks up each
 * required child by ID and throws NullPointerException naming the missing ID, so a layout without
 * one of these views fails at inflation rather than later.
 */
package app.album.publish

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.bradalor.birth.R
import databinding.FragmentAlbumPublishReadyBinding

object AlbumPublishReadyBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentAlbumPublishReadyBinding> {
  override fun invoke(
      inflater: LayoutInflater,
      parent: ViewGroup?,
      attachToParent: Boolean,
  ): FragmentAlbumPublishReadyBinding {
      // The view is inflated with attach set to false and then added by hand. A null parent
      // therefore works unless attaching is requested, in which case the !! throws.
      val root = inflater.inflate(R.layout.fragment_album_publish_ready, parent, false)
      if (attachToParent) {
        parent!!.addView(root)
      }
      val ivImage = ViewBindings.findChildViewById<ImageView>(root, R.id.ivImage)
          ?: throw NullPointerException("Missing required view with ID: "
                  .plus(root.getResources().getResourceName(R.id.ivImage)))
      val toolbar = ViewBindings.findChildViewById<Toolbar>(root, R.id.toolbar)
          ?: throw NullPointerException("Missing required view with ID: "
                  .plus(root.getResources().getResourceName(R.id.toolbar)))
      val tvPublish = ViewBindings.findChildViewById<TextView>(root, R.id.tvPublish)
          ?: throw NullPointerException("Missing required view with ID: "
                  .plus(root.getResources().getResourceName(R.id.tvPublish)))
      // tvToolbarTitle is only checked for presence; it is not stored in the binding.
      ViewBindings.findChildViewById<TextView>(root, R.id.tvToolbarTitle)
          ?: throw NullPointerException("Missing required view with ID: "
                  .plus(root.getResources().getResourceName(R.id.tvToolbarTitle)))
      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return FragmentAlbumPublishReadyBinding(root as ConstraintLayout, ivImage, toolbar, tvPublish)
  }
}
