/*
 * Runs one of two setup steps for the charging settings fragment, chosen by the branch given at
 * construction. The binding step registers the power broadcast receiver, starts the resumed-state
 * sync loop and sets the Compose content. The arguments step copies widget data and ids from the
 * bundle into the fragment and seeds the view model's charging state.
 */
package app.callbacks

import android.content.IntentFilter
import android.os.Bundle
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.lifecycleScope
import app.birth.action.ExploreRepository
import app.ui.binding.ComposeBinding
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.data.ExploreItemDefaultEntry
import io.belvinor.android.box.ui.charging.LorlaZaSettingFragment
import kotlinx.coroutines.launch

// Branch 0 sets up the compose binding; any other branch reads the fragment arguments.
class ChargingSettingInitializer(
    private val fragment: LorlaZaSettingFragment,
    private val branch: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (branch) {
            0 -> {
                val binding = p1 as ComposeBinding
                val context = fragment.requireContext()
                val receiver = fragment.chargingReceiver
                val filter = IntentFilter()
                filter.addAction("android.intent.action.ACTION_POWER_CONNECTED")
                filter.addAction("android.intent.action.ACTION_POWER_DISCONNECTED")
                // Registers the fragment's receiver for both plug and unplug broadcasts.
                context.registerReceiver(receiver, filter)
                val view = binding.composeView
                // Ties disposal of the composition to the view tree's lifecycle rather than to
                // window detachment.
                view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                fragment.lifecycleScope.launch {
                    chargingSettingLifecycleCollector(fragment)
                }
                view.setContent {
                    ChargingSettingContent(fragment)
                }
            }
            else -> {
                val bundle = p1 as Bundle
                val isWidgetAddTutorial = bundle.getBoolean("show_widget_add_tutorial_if_need_is_from_miui", false)
                val widgetData = bundle.getParcelable("widget_data") as ExploreItemData<*>?
                fragment.exploreItem = widgetData
                // The controller is built only while the fragment is attached.
                if (fragment.isAdded()) {
                    fragment.controller = fragment.createController()
                }
                // A missing key yields -1 for both the request code and the position.
                fragment.requestCode = bundle.getInt("widget_id", -1)
                fragment.position = bundle.getInt("id", -1)
                // When the bundle holds no widget data, the repository's charging-animation item
                // is used; if that lookup also gives null, the charging state is left unchanged.
                val item = bundle.getParcelable<ExploreItemData<*>>("widget_data")
                    ?: ExploreRepository.getInstance().findItem("charging-animation", "medium", "")
                if (item != null) {
                    fragment.viewModel.batteryChargingState.value = item as ExploreItemData<ExploreItemDefaultEntry>
                }
                fragment.exploreItem = item
            }
        }
    }
}
