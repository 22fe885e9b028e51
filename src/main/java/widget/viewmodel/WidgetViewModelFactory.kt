package widget.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.belvinor.android.box.data.ExploreItemData

/**
 * Builds a WidgetViewModel from the given id and widget data, ignoring modelClass, so it is only
 * meant for WidgetViewModel requests.
 */
class WidgetViewModelFactory(
    private val widgetId: Int,
    private val widgetData: ExploreItemData<*>,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return WidgetViewModel(widgetId, widgetData) as T
    }
}
