/*
 * Holds the widget settings state: a Compose-observable bitmap list, StateFlows for widget data
 * and id with read-only views, and a flow derived from the id. saveWidget writes a widget row,
 * then a draft row tied to it.
 */
package app.delivery.ui

import app.data.repository.WidgetRepository

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.ImageBitmap
import androidx.lifecycle.ViewModel
import app.widget.data.NormalWidgetDbData
import app.widget.data.WidgetDraft
import app.data.store.PermissionDialogHelper
import io.belvinor.android.box.data.ExploreItemData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.calendar.lunar.SettingsActionCallback
import app.widget4.mapState

class WidgetSettingViewModel(widgetId: Int, widgetData: ExploreItemData<*>) : ViewModel() {
    val widgetDao = WidgetRepository.getInstance().db.normalWidgetDao()

    /**
     * Snapshot state, so composables that read value recompose when the list is replaced.
     */
    val widgetState = mutableStateOf(emptyList<ImageBitmap>())

    val widgetDataState = MutableStateFlow(widgetData)
    val widgetDataHolder = widgetDataState.asStateFlow()

    val widgetIdState = MutableStateFlow(widgetId)
    val widgetIdHolder = widgetIdState.asStateFlow()

    /**
     * Maps each id through SettingsActionCallback(3); the as Boolean cast throws
     * ClassCastException if that call returns anything else.
     */
    val widgetIdFlow = mapState(widgetIdHolder) { SettingsActionCallback(3).invoke(it) as Boolean }

    /**
     * Only reads the current id and changes no state.
     */
    fun update(): Int {
        return widgetIdHolder.value
    }

    /** Stores the widget and a linked draft row; returns the new widget's id. */
    fun saveWidget(): Int {
        val db = WidgetRepository.getInstance().db
        val data = widgetDataHolder.value
        val id = widgetDao.insert(
            NormalWidgetDbData(
                name = data.name,
                type = data.widgetType,
                family = data.widgetFamily
            )
        )
        // Must run after the widget insert, because the draft stores that insert's returned id,
        // converted with toInt().
        db.myLocalWidgetDao().insert(
            WidgetDraft().apply {
                interval = id.toInt()
                type = data.widgetType
                family = data.widgetFamily
            }
        )
        return id.toInt()
    }
}
