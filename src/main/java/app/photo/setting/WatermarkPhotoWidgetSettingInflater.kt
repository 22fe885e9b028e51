/*
 * Inflates the watermark photo widget setting layout and wraps its root and three required child
 * views in a ConstraintCardBinding. The root is inflated detached and added to parent only when
 * attachToParent is true. Children are looked up in a fixed order. The first missing child stops
 * the lookup and is reported by its resource name in a NullPointerException.
 */
package app.photo.setting

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding.ConstraintCardBinding
import com.bradalor.birth.R
import io.belvinor.android.box.view.InterceptFrameLayout

object WatermarkPhotoWidgetSettingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ConstraintCardBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ConstraintCardBinding {
        val root = inflater.inflate(R.layout.fragment_watermark_photo_widget_setting, parent, false)
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this throws.
            parent!!.addView(root)
        }

        // Tracks the id of the view being looked up, for the error message
        var id = R.id.layEditSign
        val layEditSign = ViewBindings.findChildViewById<LinearLayout>(root, R.id.layEditSign)
        if (layEditSign != null) {
            id = R.id.layPhotoSelector
            val layPhotoSelector = ViewBindings.findChildViewById<LinearLayout>(root, R.id.layPhotoSelector)
            if (layPhotoSelector != null) {
                id = R.id.layWidgetPreview4x2
                val layWidgetPreview4x2 = ViewBindings.findChildViewById<InterceptFrameLayout>(root, R.id.layWidgetPreview4x2)
                if (layWidgetPreview4x2 != null) {
                    // The cast assumes that the layout's root view is a ConstraintLayout.
                    return ConstraintCardBinding(root as ConstraintLayout, layEditSign, layPhotoSelector, layWidgetPreview4x2)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
    }
}
