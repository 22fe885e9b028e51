/*
 * Builds a WidgetSettingViewModel from the stored id and data for any requested modelClass, with
 * an unchecked cast to T.
 */
package app.delivery.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.belvinor.android.box.data.ExploreItemData

class WidgetSettingViewModelFactory(
    private val widgetId: Int,
    private val widgetData: ExploreItemData<*>,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return WidgetSettingViewModel(
            widgetId = widgetId,
            widgetData = widgetData,
        ) as T
    }
}
