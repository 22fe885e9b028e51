/*
 * Holds three Compose state values for a widget's settings and writes them into the widget
 * database. addWidget and insertWidgetAndSync build a WeatherWidgetData row from the current
 * state, then a WidgetDraft linked to it by the value that insert returns. updateWidget copies the
 * state onto an existing row. Each method reads the state at call time, so it must be set before
 * the call.
 */
package app.cache.debug

import app.data.repository.WidgetRepository

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.data.store.PermissionDialogHelper
import app.widget.data.WeatherWidgetData
import app.widget.data.WidgetDraft
import io.belvinor.android.box.data.ExploreItemData

class WidgetViewModel : ViewModel() {
    @JvmField
    val isWidgetEnabled = mutableStateOf(value = true)
    @JvmField
    val isLoading = mutableStateOf(value = false)
    @JvmField
    val selectedTab = mutableStateOf(value = "forecast")
    @JvmField
    val isDefaultWidget = mutableStateOf(value = true)

    fun isWidgetEnabled() = isWidgetEnabled.value

    fun isLoading() = isLoading.value

    fun getSelectedTab() = selectedTab.value

    /**
     * The value the first insert returns, narrowed to Int, becomes the draft's interval and the
     * return value, and this ties the two rows together.
     */
    fun addWidget(widgetData: ExploreItemData<*>): Int {
        val db = WidgetRepository.getInstance().db
        val interval = db.widgetExtraDao().insert(WeatherWidgetData().apply {
            name = widgetData.name
            type = widgetData.widgetType
            family = widgetData.widgetFamily
            // This is qualified with this@WidgetViewModel because the receiver inside apply is the
            // WeatherWidgetData. isCentigrade takes the enabled flag, isDarkTheme takes the
            // isLoading value, and pattern takes the selected tab.
            isCentigrade = this@WidgetViewModel.isWidgetEnabled()
            isDarkTheme = this@WidgetViewModel.isLoading()
            pattern = this@WidgetViewModel.getSelectedTab()
        }).toInt()
        db.myLocalWidgetDao().insert(WidgetDraft().apply {
            this.interval = interval
            type = widgetData.widgetType
            family = widgetData.widgetFamily
        })
        return interval
    }

    fun updateWidget(widgetId: Int): Int {
        val db = WidgetRepository.getInstance().db
        // If no row has this id, nothing is written, but widgetId is still returned.
        db.widgetExtraDao().findById(widgetId)?.let {
            it.isCentigrade = isWidgetEnabled()
            it.isDarkTheme = isLoading()
            it.pattern = getSelectedTab()
            db.widgetExtraDao().update(it)
        }
        return widgetId
    }

    // Inserts the widget rows, then records the widget under the given widget id
    fun insertWidgetAndSync(widgetId: Int, widgetData: ExploreItemData<*>) {
        val repository = WidgetRepository.getInstance()
        val db = repository.db
        // These are the same two inserts as in addWidget. Their linking value is passed to
        // recordWidget along with the caller's widgetId, and the first argument is fixed at true.
        val interval = db.widgetExtraDao().insert(WeatherWidgetData().apply {
            name = widgetData.name
            type = widgetData.widgetType
            family = widgetData.widgetFamily
            isCentigrade = isWidgetEnabled()
            isDarkTheme = isLoading()
            pattern = getSelectedTab()
        }).toInt()
        db.myLocalWidgetDao().insert(WidgetDraft().apply {
            this.interval = interval
            type = widgetData.widgetType
            family = widgetData.widgetFamily
        })

        repository.recordWidget(true, widgetId, widgetData.widgetType, interval, widgetData.widgetFamily)
    }
}
