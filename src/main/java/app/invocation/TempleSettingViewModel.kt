/*
 * Holds Compose state for the temple setting screen, loads a widget's saved style and creates new
 * temple widget rows. addWidget writes the row that holds the style first, then writes a draft row
 * that carries the new row's id.
 */
package app.invocation

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.data.repository.WidgetRepository
import app.widget.data.InvocationTempleDbData
import app.widget.data.WidgetDraft
import io.belvinor.android.box.data.ExploreItemData

class TempleSettingViewModel : ViewModel() {
    val isSaving = mutableStateOf(false)
    val isEnabled = mutableStateOf(true)
    val isBound = mutableStateOf(false)

    private val widgetId = mutableStateOf(0)

    fun getWidgetId(): Int = widgetId.value

    /** Selects the block style; the chip row of the setting screen calls this. */
    fun setWidgetId(data: Int) {
        widgetId.value = data
    }

    fun update(appWidgetId: Int) {
        // -1 marks a missing widget id
        isBound.value = appWidgetId != -1
        // If no row matches the id, the selected style is left unchanged.
        WidgetRepository.getInstance().db.invocationTempleDao().findById(appWidgetId)
            ?.let {
                widgetId.value = it.selectedStyle
            }
    }

    fun addWidget(widgetData: ExploreItemData<*>): Int {
        val db = WidgetRepository.getInstance().db
        // The row is inserted with id 0. The value that insert returns goes into the draft's
        // interval field and is also returned; toInt converts it in both places.
        return db.invocationTempleDao().insert(
            InvocationTempleDbData(
                0,
                widgetData.widgetFamily,
                widgetData.widgetType,
                widgetData.name,
                getWidgetId()
            )
        ).also {
            db.myLocalWidgetDao().insert(
                WidgetDraft().apply {
                    interval = it.toInt()
                    type = widgetData.widgetType
                    family = widgetData.widgetFamily
                }
            )
        }.toInt()
    }

}
