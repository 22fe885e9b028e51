/*
 * Configures a trend widget whose only setting is a style string held in styleState, which the
 * restore, preview, add, update and title paths all read or write. restoreSelection seeds the
 * style from the stored trend row, or, for id -1, from the explore entry's pattern. The preview
 * offers a light and a dark sample and writes the chosen style back into styleState. addWidget
 * then inserts a new trend row and saves a widget config keyed by that row's id, while update
 * rewrites an existing row's style.
 */
package app.trend

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import app.widget.dao.WidgetThemeDao as TrendWidgetDao
import app.data.repository.WidgetRepository
import app.widget.data.TrendWidgetDbData
import app.widget.data.WidgetDraft as WidgetConfig
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.data.ExploreItemDefaultEntry
import kotlinx.coroutines.CoroutineScope as HandlerScope
import viewmodel.TrendViewModel
import app.trend.WidgetConfigSaver
import widgetpreview.TrendStylePreview
import app.theme.WidgetSettingHandler

class TrendSettingHandler(scope: HandlerScope) : WidgetSettingHandler("trend", "medium", scope) {

    override suspend fun addWidget(): Any? {
        // The id returned by the insert, not the 0 passed in, keys the saved config. For example,
        // an insert returning 7 saves a config with appWidgetId 7.
        val insertedId = dao.insert(TrendWidgetEntity(id = 0, style = styleState.value, category = "weibo"))
        val widgetConfigDao = WidgetRepository.getInstance().db.widgetConfigDao()
        val config = WidgetConfig()
        val appWidgetId = insertedId.toInt()
        config.appWidgetId = appWidgetId
        config.widgetType = widgetType
        config.widgetSize = widgetSize
        return WidgetConfigSaver.save(widgetConfigDao, config, appWidgetId)
    }

    /**
     * Fetched from the repository singleton when the handler is built, and used by addWidget,
     * restoreSelection and update.
     */
    val dao: TrendWidgetDao = WidgetRepository.getInstance().db.trendWidgetDao()

    /**
     * Starts as "light". Any value other than "dark" is shown as the first preview sample.
     */
    val styleState = mutableStateOf("light")

    override fun restoreSelection(
        appWidgetId: Int,
        widgetData: ExploreItemData<*>
    ) {
        dao.getEntity(appWidgetId)?.let {
            styleState.value = it.style
        }
        // For -1, the entry's pattern overrides any style read from the DAO. A null or empty
        // pattern falls back to "light".
        if (appWidgetId == -1) {
            styleState.value = (widgetData.entry as ExploreItemDefaultEntry?)?.pattern
                ?.takeIf { s -> s.isNotEmpty() } ?: "light"
        }
    }

    override suspend fun update(appWidgetId: Int): Any? {
        // If no row exists for the id, nothing is written, yet the id is still returned.
        dao.getEntity(appWidgetId)?.let {
            dao.update(
                it.copy(style = styleState.value)
            )
        }
        return appWidgetId
    }

    @Composable
    override fun setting() {
    }

    @Composable
    override fun preview() {
        val trends = remember {
            listOf(
                TrendWidgetEntity(id = 0, style = "light", category = "weibo"),
                TrendWidgetEntity(id = 0, style = "dark", category = "weibo")
            )
        }
        val trend = viewModel<TrendViewModel>().trendsDailyState.collectAsState().value
        // Maps the style to a position in trends. Unknown styles select index 0, the light sample.
        val selectedIndex = when (styleState.value) {
            "light" -> 0
            "dark" -> 1
            else -> 0
        }
        TrendStylePreview(
            widgetType,
            widgetSize,
            trend,
            trends,
            selectedIndex
        ) {
            // Tapping a sample copies its style, so the next addWidget or update stores it.
            styleState.value = it.style
        }
    }

    override fun getTitle(): String {
        // The title mirrors the current style string, for example "dark" after the second sample
        // is chosen.
        return styleState.value
    }
}
