/*
 * Inflates the system info fragment layout into its binding and can add the root to the container.
 * It throws if either required child view is missing from the inflated layout.
 */
package app.sysinfo

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBindings
import com.bradalor.birth.R
import databinding.FragmentSystemInfoBinding
import io.belvinor.android.box.ui.sysinfo.display.DisplaySurfaceView

object SystemInfoBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentSystemInfoBinding {
    override fun invoke(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentSystemInfoBinding {
        // The layout is inflated unattached so the root can be added explicitly below. When
        // attachToParent is true, a null container fails on the non-null assertion.
        val r = inflater.inflate(R.layout.fragment_system_info, container, false)
        if (attachToParent) {
            container!!.addView(r)
        }
        // Id of the first required child that is missing, reported in the exception
        var missingId = R.id.composeView
        val composeView = ViewBindings.findChildViewById<ComposeView>(r, R.id.composeView)
        if (composeView != null) {
            missingId = R.id.displaySurfaceView
            val displaySurfaceView =
                ViewBindings.findChildViewById<DisplaySurfaceView>(r, R.id.displaySurfaceView)
            if (displaySurfaceView != null) {
                // The root is cast to FrameLayout, so a layout with a different root type fails
                // here rather than returning a binding.
                return FragmentSystemInfoBinding(r as FrameLayout, composeView, displaySurfaceView)
            }
        }
        val resourceName = r.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

}
