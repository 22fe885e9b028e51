/*
 * Supplies a FolderWidgetViewModel built from the given widget id and data whenever a
 * ViewModelProvider requests one.
 */
package app.folder.coroutine

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.belvinor.android.box.data.ExploreItemData

class ExploreViewModelFactory(
    private val widgetId: Int,
    private val widgetData: ExploreItemData<*>
) : ViewModelProvider.Factory {

    /**
     * modelClass is not inspected, so every request gets this same view model type.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>) = 
        FolderWidgetViewModel(widgetId, widgetData) as T
}
