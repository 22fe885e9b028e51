/*
 * Inflates list_item_photo_select and wraps it in a ListItemPhotoSelectBinding. The delete and
 * image ImageViews are looked up by ID, and a NullPointerException naming the resource is thrown
 * if either is absent. The root must be a FrameLayout.
 */
package app.photo.setting

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewbinding.ViewBindings
import app.ui.binding.ListItemPhotoSelectBinding
import com.bradalor.birth.R

object PhotoSelectItemInflater : (LayoutInflater, ViewGroup?, Boolean) -> ListItemPhotoSelectBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ListItemPhotoSelectBinding {
        // Inflated unattached and added by hand below, so attachToParent true requires a non-null
        // parent.
        val root = inflater.inflate(R.layout.list_item_photo_select, parent, false)
        if (attachToParent) {
            parent!!.addView(root)
        }
        val id = R.id.ivDelete
        val ivDelete = ViewBindings.findChildViewById<ImageView>(root, id) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        val id1 = R.id.ivImage
        val ivImage = ViewBindings.findChildViewById<ImageView>(root, id1) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id1))

        return ListItemPhotoSelectBinding(root as FrameLayout, ivDelete, ivImage)
    }
}
