/*
 * Applies either the fragment's argument bundle (kind 0) or its ComposeBinding (any other kind) to
 * a BluetoothDevicesFragment. The bundle path stores the widget item, ids and position on the
 * fragment and publishes the item to the view model. When a headset address is given, it also
 * loads the bonded devices and selects the one with that address. The binding path sets up the
 * ComposeView, starts reloading bonded devices while the view is resumed, and installs the screen
 * content.
 */
package app.bluetooth

import android.os.Bundle
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.home.BundleLogger
import app.ui.binding.ComposeBinding
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.data.ExploreItemDefaultEntry
import kotlinx.coroutines.launch
import app.prefs2.AppUtils as LogUtils

class LogEntry(
    private val fragment: BluetoothDevicesFragment,
    private val kind: Int,
) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        when (this.kind) {
            0 -> {
                val bundle = p1 as Bundle
                bundle.getBoolean(
                    "show_widget_add_tutorial_if_need_is_from_miui", false
                )
                val bl_hs_address = bundle.getString("bl_hs_address")
                val widgetData = bundle.getParcelable<ExploreItemData<*>>("widget_data")
                fragment.exploreItem = widgetData
                // The controller is only rebuilt while the fragment is attached; otherwise the
                // previous one stays in place.
                if (fragment.isAdded) {
                    fragment.controller = fragment.createController()
                }
                // Both the widget id and the position default to -1 when their key is missing.
                fragment.widgetId = bundle.getInt("widget_id", -1)
                fragment.position = bundle.getInt("id", -1)
                LogUtils.d(null, BundleLogger(5, bundle))
                // Without widget_data a default small bluetooth widget item is used, so the view
                // model and fragment get a non-null item here.
                val it =
                    bundle.getParcelable<ExploreItemData<*>>("widget_data")
                        ?: ExploreItemData<ExploreItemDefaultEntry>(
                            type = "widget",
                            name = "bluetooth",
                            widgetType = "bluetooth",
                            widgetFamily = "small"
                        )
                fragment.bluetoothViewModel.exploreItem.value = it
                // Overwrites the value set above, which was null when widget_data was absent.
                fragment.exploreItem = it
                if (bl_hs_address != null) {
                    LogUtils.d(null, BundleLogger(4, bundle))
                    fragment.lifecycleScope.launch {
                        // runCatching swallows any failure from the load, which leaves the device
                        // list and selection unchanged.
                        runCatching {
                            val bonded = fragment.loadBondedDevices()
                            val target =
                                bonded.filter { it.address == bl_hs_address }.firstOrNull()
                            fragment.bluetoothViewModel.setDevices(bonded)
                            if (target != null) {
                                fragment.bluetoothViewModel.selectDevice(target)
                            }
                        }
                    }
                }
                Unit
            }

            else -> {
                val binding = p1 as ComposeBinding
                val compose = binding.composeView
                // The composition is disposed when the view tree's lifecycle is destroyed, which
                // matches the view-lifecycle scope used below.
                compose.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    // Reloads the bonded devices on every resume and cancels it when the fragment's
                    // view drops below RESUMED.
                    fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                        fragment.loadBondedDevicesTask()
                    }
                }
                compose.setContent {
                    fragment.ScreenContent()
                }
                Unit
            }

        }
    }
}
