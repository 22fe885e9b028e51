/*
 * Holds Compose state for the image widget setting screen and loads the saved style of a bound
 * widget from the database.
 */
package app.invocation

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.data.repository.WidgetRepository

class ImageSettingViewModel : ViewModel() {
    val isSaving = mutableStateOf(false)
    val isEnabled = mutableStateOf(true)
    val isBound = mutableStateOf(false)

    private val widgetId = mutableStateOf(0)

    fun getWidgetId(): Int = widgetId.value

    fun setWidgetId(data: Int) {
        widgetId.value = data
    }

    fun update(appWidgetId: Int) {
        // -1 marks a missing widget id
        isBound.value = appWidgetId != -1
        // If no row matches the id, the selected style keeps its current value, which starts at 0.
        WidgetRepository.getInstance().db.invocationImageDao().findById(appWidgetId)
            ?.let {
                setWidgetId(it.selectedStyle)
            }
    }

}
