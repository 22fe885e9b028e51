package app.trend

import app.navigation.CommonUtils
import app.theme.WidgetSettingHandler
import app.widget.dao.MyLocalWidgetDaoImpl
import app.widget.dao.TrendWidgetDaoImpl
import app.widget.dao.WidgetThemeDao
import app.widget.data.TrendWidgetDbData
import app.widget.data.WidgetDraft
import io.belvinor.android.box.db.AppDb

// The trend widget's rows under the names its setting handler uses: the trend row
// (TrendWidgetDbData, its category is the data source, "weibo") and the draft that files it among
// the user's widgets (WidgetDraft, saved as AddWidgetAction's "trend" branch does).

/** A trend row; [category] is the list the widget shows. */
internal fun TrendWidgetEntity(id: Int, style: String, category: String): TrendWidgetDbData =
    TrendWidgetDbData(id, style, category)

/** The stored row of widget [id], or null. */
internal fun WidgetThemeDao.getEntity(id: Int): TrendWidgetDbData? = (this as TrendWidgetDaoImpl).findById(id)

/** The dao of the widget drafts. */
internal fun AppDb.widgetConfigDao() = myLocalWidgetDao()

/** A handler's size is its widget family. */
internal val WidgetSettingHandler.widgetSize: String get() = widgetFamily

/** The draft's link to its data row. */
internal var WidgetDraft.appWidgetId: Int
    get() = interval
    set(value) { interval = value }

internal var WidgetDraft.widgetType: String
    get() = type
    set(value) { type = value }

internal var WidgetDraft.widgetSize: String
    get() = family
    set(value) { family = value }

internal object WidgetConfigSaver {
    /** Files [draft] among the user's widgets and hands back the new widget's id [id]. */
    fun save(dao: Any, draft: WidgetDraft, id: Int): Int =
        CommonUtils.insertAndBoxInt(dao as MyLocalWidgetDaoImpl, draft, id)
}
