/*
 * Returns a new WidgetViewModel built from the four stored values for any requested class. The
 * cast to T is unchecked, so the class is not verified here.
 */
package app.shortcut

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.belvinor.android.box.data.ExploreItemData

class WidgetViewModelFactory(val widgetData: ExploreItemData<*>, val widgetId: Int, val widgetStyle: Int, val isEditing: Boolean) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return WidgetViewModel(this.widgetData, this.widgetId, this.widgetStyle, this.isEditing) as T
    }
}
