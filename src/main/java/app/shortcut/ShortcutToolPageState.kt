package app.shortcut

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import app.lanvino.ConfigHolder
import app.lanvino.LanviNoRepository
import app.lanvino.PayChannel
import app.lanvino.PreferenceKeys
import app.widget5.WidgetRegistry
import io.belvinor.android.box.data.ExploreItemData
import kotlinx.coroutines.flow.StateFlow

// The names the shortcut-tool setting page (ShortcutTool.kt, ShortcutSettingAction) reads its view
// model's states under.

/** The theme page the pager shows: the pager's page is the widget style (StateFlowCollector kind 0). */
val WidgetViewModel.pageStateFlow: StateFlow<Int>
    get() = styleFlow

/** The shortcut item the page edits. */
val WidgetViewModel.widgetData: StateFlow<ExploreItemData<*>>
    get() = widgetDataState

/** True when a stored shortcut is edited (it has an id): the submit bar then updates it. */
val WidgetViewModel.isEditFlow: StateFlow<Boolean>
    get() = widgetIdFlow

/** The view model's Compose flag, true from the start (the page hands it to the submit bar). */
val WidgetViewModel.isLoading: MutableState<Boolean>
    get() = compactLayoutState

/** A swipe to another theme page selects that style, as StateFlowCollector kind 0 does. */
fun WidgetViewModel.onPageChanged(page: Int) {
    styleState.value = page
}

/** Follows the sheet's visibility into visibleState until cancelled (SheetStateCollector). */
@OptIn(ExperimentalMaterialApi::class)
suspend fun WidgetViewModel.sheetVisible(sheetState: ModalBottomSheetState) {
    snapshotFlow { sheetState.isVisible }.collect { setVisible(it) }
}

/**
 * The channel ("支付宝" or "微信") picked in the bottom sheet for the option the sheet was opened
 * for (ShortcutToolActions: Done the scan option, Idle the payment code, Active the ride code):
 * stored like the shortcut settings page stores it, shown in the option's label, the shortcut
 * widgets redrawn; the sheet request is then cleared.
 */
fun WidgetViewModel.onMethodSelected(method: String) {
    val useAlipay = method == PayChannel.ALIPAY.label
    when (selectedOptionFlow.value) {
        SignActionType.Done -> {
            val channel = if (useAlipay) PayChannel.ALIPAY else PayChannel.WECHAT
            LanviNoRepository.saveScanOption(channel)
            configState.value = channel.label
        }
        SignActionType.Idle -> {
            ConfigHolder.payUseAlipay = useAlipay
            PreferenceKeys.shortcutPayUseAlipay.write(useAlipay)
            secondaryLabelState.value = method
        }
        SignActionType.Active -> {
            ConfigHolder.ridingUseAlipay = useAlipay
            PreferenceKeys.shortcutRidingUseAlipay.write(useAlipay)
            payLabelState.value = method
        }
        else -> return
    }
    WidgetRegistry.requestUpdateOfType("shortcut", null)
    setVisible(false)
}
