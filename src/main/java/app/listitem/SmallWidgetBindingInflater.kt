/*
 * Inflates R.layout.list_item_my_subscribe_small_widget and returns a ConstraintImageFrameBinding.
 * The lookup order is lock, small image, install frame, loading view, install text and title. Each
 * check is nested inside the previous success, and missingId tracks the current one, so only the
 * first absent child is reported, in a NullPointerException. The companion exposes a shared
 * instance, which works because the class has no fields.
 */
package app.listitem

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding.ConstraintImageFrameBinding
import com.bradalor.birth.R
import com.iwdael.loading.LoadingView

class SmallWidgetBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ConstraintImageFrameBinding {
    override fun invoke(inflater: LayoutInflater, parent:ViewGroup?, attach: Boolean): ConstraintImageFrameBinding {
        // attachToRoot is always false here, so the view gets the parent's layout params but is
        // not attached. It is attached below only when attach is true, and that path requires a
        // non-null parent.
        val view = inflater.inflate(R.layout.list_item_my_subscribe_small_widget, parent, false)
        if (attach) {
            parent!!.addView(view)
        }
        // Tracks the child being looked up so a missing one can be reported
        var missingId = R.id.ivLock
        val ivLock = ViewBindings.findChildViewById<ImageView>(view, R.id.ivLock)
        if (ivLock != null) {
            missingId = R.id.ivSmallImage
            val ivSmallImage = ViewBindings.findChildViewById<ImageView>(view, R.id.ivSmallImage)
            if (ivSmallImage != null) {
                missingId = R.id.layInstall
                val layInstall = ViewBindings.findChildViewById<FrameLayout>(view, R.id.layInstall)
                if (layInstall != null) {
                    missingId = R.id.loadingView
                    // The loading view is required to exist, yet the binding constructor receives
                    // no reference to it.
                    if (ViewBindings.findChildViewById<LoadingView>(view, R.id.loadingView) != null) {
                        missingId = R.id.tvInstall
                        val tvInstall = ViewBindings.findChildViewById<TextView>(view, R.id.tvInstall)
                        if (tvInstall != null) {
                            missingId = R.id.tvTitle
                            val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle)
                            if (tvTitle != null) {
                                // The constructor's argument order, lock before small image,
                                // differs from the medium and large bindings. The root must be a
                                // ConstraintLayout for the cast to succeed.
                                return ConstraintImageFrameBinding(view as ConstraintLayout, ivLock, ivSmallImage, layInstall, tvInstall, tvTitle)
                            }
                        }
                    }
                }
            }
        }
        // Example: a layout with ivLock but no ivSmallImage stops at the second check, so
        // missingId is R.id.ivSmallImage and its resource name goes into the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        val inflater = SmallWidgetBindingInflater()
    }
}
