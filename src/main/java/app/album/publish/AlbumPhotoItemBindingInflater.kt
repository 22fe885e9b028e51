package app.album.publish

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding.TwoImageTextBinding
import com.bradalor.birth.R

/** Inflates fragment_album_photo_item (one photo page of the shared album) into a TwoImageTextBinding. */
object AlbumPhotoItemBindingInflater {
    @JvmField
    val INFLATER: (LayoutInflater, ViewGroup?, Boolean) -> TwoImageTextBinding = { inflater, parent, attachToParent ->
        val root = inflater.inflate(R.layout.fragment_album_photo_item, parent, false)
        if (attachToParent) {
            parent!!.addView(root)
        }
        TwoImageTextBinding(
            root as ConstraintLayout,
            required(root, R.id.leftIcon),
            required(root, R.id.rightIcon),
            required(root, R.id.titleText),
            required(root, R.id.descriptionText),
        )
    }

    private fun <T : View> required(root: View, id: Int): T =
        ViewBindings.findChildViewById<T>(root, id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
}
