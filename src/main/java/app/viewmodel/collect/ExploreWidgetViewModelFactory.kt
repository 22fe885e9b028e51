/*
 * Ignores modelClass and always builds an ExploreWidgetViewModel from the held id and data; the
 * cast to T is unchecked.
 */
package app.viewmodel.collect

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.belvinor.android.box.data.ExploreItemData

class ExploreWidgetViewModelFactory(
    val widgetId: Int,
    val widgetData: ExploreItemData<*>
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ExploreWidgetViewModel(widgetId, widgetData) as T
    }
}
