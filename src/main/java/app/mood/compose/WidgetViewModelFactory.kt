/*
 * Returns a WidgetViewModel with id -1 for any requested class, so the model starts with no stored
 * row and loads nothing.
 */
package app.mood.compose

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.belvinor.android.box.data.ExploreItemData

internal class WidgetViewModelFactory(
    private val widgetData: ExploreItemData<*>,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return WidgetViewModel(-1, widgetData) as T
    }
}
