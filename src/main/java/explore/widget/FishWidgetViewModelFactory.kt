/*
 * Builds a FishWidgetViewModel from the stored layoutId and widgetData. The cast is unchecked, so
 * the result is a FishWidgetViewModel whatever class is requested.
 */
package explore.widget

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.belvinor.android.box.data.ExploreItemData

class FishWidgetViewModelFactory(
    val layoutId: Int,
    val widgetData: ExploreItemData<*>
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return FishWidgetViewModel(layoutId, widgetData) as T
    }
}
