package app.shortcut

import androidx.lifecycle.viewModelScope
import app.prefs2.AppUtils
import io.belvinor.android.box.data.ExploreItemData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A new intent's values for a reused settings page, in the factory's order: the item id is the
 * stored widget id, the app widget id the order, the MIUI flag the enabled state. A saved shortcut
 * is then loaded again, like on creation.
 */
fun WidgetViewModel.updateWidget(
    widgetData: ExploreItemData<*>,
    itemId: Int,
    widgetId: Int,
    isFromMiuiWidget: Boolean,
) {
    widgetDataState.value = widgetData
    widgetIdState.value = itemId
    widgetOrderState.value = widgetId
    enabledState.value = isFromMiuiWidget
    viewModelScope.launch {
        try {
            if (widgetIdFlow.value) {
                withContext(Dispatchers.IO) {
                    fetchShortcutData(this@updateWidget)
                }
            }
        } catch (throwable: Throwable) {
            AppUtils.logError(1, throwable) { widgetDataState.value.toString() }
        }
    }
}
