/*
 * Creates a WidgetViewModel with the given widget id and data for whatever class is requested.
 * Because of the unchecked cast, asking for another ViewModel type fails only where the result is
 * used.
 */
package app.coroutine

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.belvinor.android.box.data.ExploreItemData

class WidgetViewModelFactory(
    val widgetId: Int,
    val widgetData: ExploreItemData<*>
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return  WidgetViewModel(widgetId, widgetData) as T
    }
}
