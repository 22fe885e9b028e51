/*
 * Creates ExploreWidgetViewModel from the stored item, widget id and title; create ignores
 * modelClass and casts the result to T unchecked.
 */
package app.widget3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.belvinor.android.box.data.ExploreItemData

class ExploreWidgetViewModelFactory(
    private val widgetData: ExploreItemData<*>,
    private val widgetId: Int,
    private val title: String?
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ExploreWidgetViewModel(
            widgetData,
            widgetId,
            title
        ) as T
    }
}
