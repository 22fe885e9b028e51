/*
 * Inflates R.layout.list_item_setting_more_app into a ConstraintImageDualTextBinding. Four
 * children are required and are checked in order: left image, right image, subtitle and title. The
 * first one not found is reported by resource name in a NullPointerException.
 */
package app.listitem

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding.ConstraintImageDualTextBinding
import com.bradalor.birth.R

class MoreAppBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ConstraintImageDualTextBinding {
    override fun invoke(inflater: LayoutInflater, parent:ViewGroup?, attach: Boolean): ConstraintImageDualTextBinding {
        // The parent is used only for layout params here. The view is added to it below just when
        // attach is true, which then needs a non-null parent.
        val view = inflater.inflate(R.layout.list_item_setting_more_app, parent, false)
        if (attach) {
            parent!!.addView(view)
        }
        // Tracks the child being looked up so a missing one can be reported
        var missingId = R.id.ivLeft
        val ivLeft = ViewBindings.findChildViewById<ImageView>(view, R.id.ivLeft)
        if (ivLeft != null) {
            missingId = R.id.ivRight
            // The right image must be present, but the binding is built without it.
            if (ViewBindings.findChildViewById<ImageView>(view, R.id.ivRight) != null) {
                missingId = R.id.tvItemSubtitle
                val tvItemSubtitle = ViewBindings.findChildViewById<TextView>(view, R.id.tvItemSubtitle)
                if (tvItemSubtitle != null) {
                    missingId = R.id.tvItemTitle
                    val tvItemTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tvItemTitle)
                    if (tvItemTitle != null) {
                        // The ConstraintLayout cast fails with ClassCastException if the layout
                        // root is another type.
                        return ConstraintImageDualTextBinding(view as ConstraintLayout, ivLeft, tvItemSubtitle, tvItemTitle)
                    }
                }
            }
        }
        // If ivLeft and ivRight exist but tvItemSubtitle does not, missingId is
        // R.id.tvItemSubtitle here and the message names it.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        val inflater = MoreAppBindingInflater()
    }
}
