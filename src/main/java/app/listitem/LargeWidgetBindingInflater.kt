/*
 * Inflates R.layout.list_item_my_subscribe_large_widget and wraps the result in a
 * TwoImageFrameBinding. The required children are looked up in a fixed order, and each lookup runs
 * only after the previous one succeeded. missingId is moved forward before each step, so if any
 * child is absent, a NullPointerException names the first missing one. The companion holds one
 * shared instance; the class keeps no state between calls.
 */
package app.listitem

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding.TwoImageFrameBinding
import com.bradalor.birth.R
import com.iwdael.loading.LoadingView

class LargeWidgetBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> TwoImageFrameBinding {
    override fun invoke(inflater: LayoutInflater, parent:ViewGroup?, attach: Boolean): TwoImageFrameBinding {
        // Passing the parent with attachToRoot false gives the view the parent's layout params
        // without adding it. Adding happens below only when attach is true, and in that case
        // parent must not be null.
        val view = inflater.inflate(R.layout.list_item_my_subscribe_large_widget, parent, false)
        if (attach) {
            parent!!.addView(view)
        }
        // Tracks the child being looked up so a missing one can be reported
        var missingId = R.id.ivImage
        val ivImage = ViewBindings.findChildViewById<ImageView>(view, R.id.ivImage)
        if (ivImage != null) {
            missingId = R.id.ivLock
            val ivLock = ViewBindings.findChildViewById<ImageView>(view, R.id.ivLock)
            if (ivLock != null) {
                missingId = R.id.layInstall
                val layInstall = ViewBindings.findChildViewById<FrameLayout>(view, R.id.layInstall)
                if (layInstall != null) {
                    missingId = R.id.loadingView
                    // The loading view must exist, but it is only checked; the binding constructor
                    // does not take it.
                    if (ViewBindings.findChildViewById<LoadingView>(view, R.id.loadingView) != null) {
                        missingId = R.id.tvInstall
                        val tvInstall = ViewBindings.findChildViewById<TextView>(view, R.id.tvInstall)
                        if (tvInstall != null) {
                            missingId = R.id.tvWidgetName
                            val tvWidgetName = ViewBindings.findChildViewById<TextView>(view, R.id.tvWidgetName)
                            if (tvWidgetName != null) {
                                // The inflated root must be a ConstraintLayout, or this cast
                                // throws ClassCastException.
                                return TwoImageFrameBinding(view as ConstraintLayout, ivImage, ivLock, layInstall, tvInstall, tvWidgetName)
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        val inflater = LargeWidgetBindingInflater()
    }
}
