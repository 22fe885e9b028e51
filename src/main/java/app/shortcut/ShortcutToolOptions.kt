package app.shortcut

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.health.compose.ChoosableItem
import app.ui.components.WidgetBackgroundSelector
import app.ui.components.WidgetForegroundSelector
import app.widget.store.WidgetViewModel as AppearanceViewModel

/**
 * The shortcut tool's setting rows, as the page's setting column (WidgetSettingContent) lays them
 * out: the scan, payment-code and ride-code options, each showing its channel and opening the
 * channel sheet for itself (ShortcutToolActions 0 to 2); below them the text colour and background
 * selectors of [appearanceViewModel] unless the page was opened from the MIUI widget.
 * [pendingTitle], [isStored], [selectedOption] and [style] are the page's current values; the rows
 * read their own states from [viewModel].
 */
@Composable
internal fun ShortcutToolOptions(
    viewModel: WidgetViewModel,
    appearanceViewModel: AppearanceViewModel,
    pendingTitle: String?,
    isStored: Boolean,
    selectedOption: SignActionType?,
    style: Int,
) {
    val scanLabel = viewModel.configFlow.collectAsState()
    val payLabel = viewModel.secondaryLabelFlow.collectAsState()
    val rideLabel = viewModel.payLabelFlow.collectAsState()
    val fromMiuiWidget = viewModel.enabledState.collectAsState()
    Column {
        ChoosableItem("扫一扫", { ShortcutSelectedText(scanLabel.value) }) {
            viewModel.setVisible(true)
            viewModel.setSelectedOption(SignActionType.Done)
        }
        ChoosableItem("付款码", { ShortcutSelectedText(payLabel.value) }) {
            viewModel.setVisible(true)
            viewModel.setSelectedOption(SignActionType.Idle)
        }
        ChoosableItem("乘车码", { ShortcutSelectedText(rideLabel.value) }) {
            viewModel.setVisible(true)
            viewModel.setSelectedOption(SignActionType.Active)
        }
    }
    if (!fromMiuiWidget.value) {
        // 8 dp apart (the page's rows are 15 dp apart), so that the background row shows whole, its words too, above
        // the Add bar.
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            WidgetForegroundSelector(Modifier, appearanceViewModel, 0)
            WidgetBackgroundSelector(Modifier, appearanceViewModel)
        }
    }
}
