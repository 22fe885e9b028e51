package app.fliptime

import app.data.repository.WidgetRepository
import app.widget.dao.TimeWidgetDaoImpl
import app.widget.data.TimeWidgetData
import app.widget.data.WidgetDraft
import io.belvinor.android.box.data.ExploreItemData

/** The process's one repository (WidgetRepository.getInstance()), as widgetDataLoader reads it. */
internal val WidgetRepository.Companion.instance: WidgetRepository
    get() = WidgetRepository.getInstance()

/**
 * Saves a new time widget row with the chosen [style] and, as its text colour, the colour-bar
 * [position] (the same pairing TimeWidgetViewModel.update writes), then the local widget draft
 * that points at the new row through its interval, as the other widget settings save; returns the
 * new row id.
 */
internal fun WidgetRepository.addTimeWidget(widgetData: ExploreItemData<*>, style: Int, position: Int): Int {
    val row = TimeWidgetData(
        family = widgetData.widgetFamily,
        type = widgetData.widgetType,
        name = widgetData.name,
        style = style,
        textColor = position
    )
    val id = (db.timeWidgetDao() as TimeWidgetDaoImpl).insert(row).toInt()
    val draft = WidgetDraft().apply {
        interval = id
        type = widgetData.widgetType
        family = widgetData.widgetFamily
    }
    db.myLocalWidgetDao().insert(draft)
    return id
}
