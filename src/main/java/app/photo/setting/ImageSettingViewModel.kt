/*
 * Holds Compose state for visibility, for whether a widget id is selected, and for the selected
 * style, which update reads from the widget's database row.
 */
package app.photo.setting

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.data.repository.WidgetRepository

class ImageSettingViewModel : ViewModel() {
    val visible: MutableState<Boolean> = mutableStateOf(true)
    val hasSelection: MutableState<Boolean> = mutableStateOf(false)
    val selectedId: MutableState<Int> = mutableStateOf(0)

    fun getSelectedIdValue(): Int = selectedId.value

    fun update(widgetId: Int) {
        // -1 means no widget is selected
        hasSelection.value = widgetId != -1
        // If no row matches, selectedId keeps its previous value.
        val widget = WidgetRepository.getInstance().db.wealthGodImageDao().findById(widgetId)
        if (widget != null) {
            selectedId.value = widget.selectedStyle
        }
    }
}
