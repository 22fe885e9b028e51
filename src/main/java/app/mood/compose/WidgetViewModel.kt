/*
 * Holds one daily-mood widget's id, source item data and theme state. At construction, a
 * non-negative id starts a background load of the saved theme, while insertWidget creates new rows
 * from the current theme.
 */
package app.mood.compose

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.repository.WidgetRepository
import app.widget.data.DailyMoodWidgetDbData
import app.widget.data.WidgetDraft
import io.belvinor.android.box.data.ExploreItemData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class WidgetViewModel(
    internal val widgetId: Int,
    internal val widgetData: ExploreItemData<*>,
) : ViewModel() {

    internal val idState: MutableStateFlow<Int> = MutableStateFlow(0)

    init {
        // Negative ids, such as the -1 the factory passes, skip the lookup, so the theme stays at
        // 0.
        if (widgetId >= 0) {
            viewModelScope.launch(Dispatchers.IO) {
                WidgetQueryNotifier(this@WidgetViewModel).query()
            }
        }
    }

    internal fun insertWidget(): Int {
        val row = DailyMoodWidgetDbData(theme = idState.value)
        // reads the repository's lazy holder; the value is not used
        WidgetRepository.getInstance()
        val db = WidgetRepository.getInstance().db
        val newId = db.dailyMoodWidgetDao().insert(row).toInt()
        val local = WidgetDraft()
        // The draft's interval field holds the id of the new mood row.
        local.interval = newId
        local.type = widgetData.widgetType
        local.family = widgetData.widgetFamily
        db.myLocalWidgetDao().insert(local)
        return newId
    }
}
