/*
 * Holds the theme chosen for a subsidy widget and persists it. On creation it loads the stored
 * theme for a non-negative widgetId. updateWidget writes the theme back to that row. saveWidget
 * inserts a new row and records a draft that points at it.
 */
package app.subsidy

import app.widget.dao.MyLocalWidgetDaoImpl
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.repository.WidgetRepository
import app.widget.data.SubsidyWidgetDbData
import app.widget.data.WidgetDraft
import app.navigation.CommonUtils
import io.belvinor.android.box.data.ExploreItemData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class WidgetViewModel(
    val widgetId: Int,
    private val widgetData: ExploreItemData<*>
) : ViewModel() {
    val widgetState = MutableStateFlow(0)

    init {
        // For a negative widgetId nothing is loaded, so the theme stays 0; a missing row also
        // leaves it at 0.
        if (widgetId >= 0) {
            viewModelScope.launch(Dispatchers.IO) {
                WidgetRepository.getInstance()
                    .db.subsidyWidgetDao().query(widgetId).let { it as SubsidyWidgetDbData? }?.let { widgetState.value = it.theme }
            }
        }
    }

    /** The item being set up, as the setting page (SubsidyWidgetSetting) shows it. */
    val itemData: ExploreItemData<*>
        get() = widgetData

    /** Stores the chosen theme on the existing widget's row (widgetId). */
    suspend fun updateWidget() {
        WidgetRepository.getInstance().db.subsidyWidgetDao().update(SubsidyWidgetDbData(widgetId, widgetState.value))
    }

    suspend fun saveWidget(): Int {
        val widget = SubsidyWidgetDbData(0, widgetState.value)

        val db = WidgetRepository.getInstance().db
        // The Long id from insert is narrowed to Int and used both as the draft's interval and as
        // insertAndBoxInt's last argument.
        val id = (db.subsidyWidgetDao().insert(widget) as Long).toInt()

        return CommonUtils.insertAndBoxInt(db.myLocalWidgetDao() as MyLocalWidgetDaoImpl, WidgetDraft().apply {
            interval = id
            type = widgetData.widgetType
            family = widgetData.widgetFamily
        }, id)
    }
}
