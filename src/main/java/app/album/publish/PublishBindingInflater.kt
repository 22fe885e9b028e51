/*
 * Inflates the album publish layout and builds its binding by looking up each required child view
 * in a fixed order. Each lookup runs only if the previous view was found. Before each lookup, id
 * is set to the view being looked up, so a missing view is reported by its resource name in a
 * NullPointerException. The companion exposes a shared instance for callers that need the inflater
 * as a function value.
 */
package app.album.publish

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding.AvatarStackBinding
import app.ui.binding.AlbumPublishMenuItemBinding
import com.bradalor.birth.R
import io.belvinor.android.box.view.AvatarStackLayout

class PublishBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> AvatarStackBinding {
    /**
     * A true attachToParent needs a non-null parent, otherwise the !! throws.
     */
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AvatarStackBinding {
        // Inflated with attachToParent false so the returned view is the layout root itself. It is
        // added to the parent by hand only when asked.
        val view = inflater.inflate(R.layout.fragment_album_publish, parent, false)
        if (attachToParent) {
            parent!!.addView(view)
        }
        // When the chain stops, id names the view that was missing. For example, if layFriends is
        // absent, the chain falls through with id set to layFriends.
        var id = R.id.btnPickImage
        val btnPickImageView = ViewBindings.findChildViewById<View>(view, R.id.btnPickImage)
        if (btnPickImageView != null) {
            val btnPickImage = AlbumPublishMenuItemBinding.bind(btnPickImageView)
            id = R.id.btnSwitchCamera
            val btnSwitchCameraView = ViewBindings.findChildViewById<View>(view, R.id.btnSwitchCamera)
            if (btnSwitchCameraView != null) {
                val btnSwitchCamera = AlbumPublishMenuItemBinding.bind(btnSwitchCameraView)
                id = R.id.cameraWrapper
                // cameraWrapper, layFeature and take_photo_fragment are only checked for presence
                // and are not stored in the binding.
                if (ViewBindings.findChildViewById<CardView>(view, R.id.cameraWrapper) != null) {
                    id = R.id.layAvatar
                    val layAvatar = ViewBindings.findChildViewById<AvatarStackLayout>(view, R.id.layAvatar)
                    if (layAvatar != null) {
                        id = R.id.layFeature
                        if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.layFeature) != null) {
                            id = R.id.layFriends
                            val layFriends = ViewBindings.findChildViewById<FrameLayout>(view, R.id.layFriends)
                            if (layFriends != null) {
                                id = R.id.layNoFriends
                                val layNoFriends = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.layNoFriends)
                                if (layNoFriends != null) {
                                    id = R.id.shutter
                                    val shutter = ViewBindings.findChildViewById<ImageView>(view, R.id.shutter)
                                    if (shutter != null) {
                                        id = R.id.take_photo_fragment
                                        if (ViewBindings.findChildViewById<FrameLayout>(view, R.id.take_photo_fragment) != null) {
                                            id = R.id.tvCameraPermission
                                            val tvCameraPermission = ViewBindings.findChildViewById<TextView>(view, R.id.tvCameraPermission)
                                            if (tvCameraPermission != null) {
                                                id = R.id.tvFriendsStatus
                                                val tvFriendsStatus = ViewBindings.findChildViewById<TextView>(view, R.id.tvFriendsStatus)
                                                if (tvFriendsStatus != null) {
                                                    id = R.id.tvTips
                                                    val tvTips = ViewBindings.findChildViewById<TextView>(view, R.id.tvTips)
                                                    if (tvTips != null) {
                                                        // Reached only when all twelve looked-up views
                                                        // exist. The root is cast to ConstraintLayout, so a
                                                        // different root type throws here.
                                                        return AvatarStackBinding(view as ConstraintLayout, btnPickImage, btnSwitchCamera, layAvatar, layFriends, layNoFriends, shutter, tvCameraPermission, tvFriendsStatus, tvTips)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full resource name for the id where the chain stopped, which
        // makes the error message more useful than a bare number.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        /**
         * JvmField exposes the shared instance as a static field to Java callers.
         */
        @JvmField
        val inflateRef = PublishBindingInflater()
    }
}
