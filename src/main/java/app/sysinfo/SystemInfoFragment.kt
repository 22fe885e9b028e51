/*
 * A fragment shows the system info screen through a DisplaySurfaceBinding and hands its setup to
 * SystemInfoFragmentLambda. Index 1 copies the arguments into the public fields below, and index 0
 * wires the views after inflation. refreshData copies systemInfoIndex into the view model's
 * progress state only when it is not negative.
 */
package app.sysinfo

import androidx.fragment.app.viewModels
import page.PageType
import app.ui.binding.DisplaySurfaceBinding
import sysinfo.monitor.EditStateViewModel
import ui.base.BindingFragment

class SystemInfoFragment : BindingFragment<DisplaySurfaceBinding>() {
    /**
     * Starts at 0, but the bundle handling overwrites it with -1 when "system_info_index" is
     * absent.
     */
    var systemInfoIndex: Int = 0

    var isFromMiui = false

    internal val viewModel: EditStateViewModel by viewModels()


    override fun refreshData(force: Boolean) {
        // Example: an index of 2 sets progress to 2, while -1 leaves progress unchanged whatever
        // force is.
        if (systemInfoIndex > -1) {
            viewModel.progress.value = systemInfoIndex
        }
    }

    override fun getLargeStyle(): PageType = PageType.SYSTEM_INFO_DETAIL

    override fun createBindingInflater() = DisplaySurfaceBindingInflater

    override fun createFallbackBuilder(): (android.os.Bundle) -> Unit = { SystemInfoFragmentLambda(this, 1)(it) }

    override fun createViewReadyAction(): (DisplaySurfaceBinding) -> Unit = { SystemInfoFragmentLambda(this, 0)(it) }

    /**
     * widgetType and widgetFamily are filled from the arguments, with empty strings when absent,
     * and read by SystemInfoActivityLambda when it launches the editor.
     */
    var widgetType: String = ""

    var widgetFamily: String = ""
}

/**
 * Inflates fragment_system_info through [SystemInfoBindingInflater] and hands its views on as the
 * [DisplaySurfaceBinding] that [SystemInfoFragment] works with.
 */
object DisplaySurfaceBindingInflater :
    (android.view.LayoutInflater, android.view.ViewGroup?, Boolean) -> DisplaySurfaceBinding {
    override fun invoke(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        attachToParent: Boolean
    ): DisplaySurfaceBinding {
        val binding = SystemInfoBindingInflater(inflater, container, attachToParent)
        return DisplaySurfaceBinding(binding.root, binding.composeView, binding.displaySurfaceView)
    }
}
