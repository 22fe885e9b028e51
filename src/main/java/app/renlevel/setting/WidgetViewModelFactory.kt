/*
 * Builds a WidgetBottleViewModel from the given count and widget data for any requested class. The
 * unchecked cast fails at the caller if another type is asked for.
 */
package app.renlevel.setting

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.belvinor.android.box.data.ExploreItemData

class WidgetViewModelFactory(
    val initialCount: Int,
    val widgetData: ExploreItemData<*>,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>) =
        WidgetBottleViewModel(initialCount, widgetData) as T
}
