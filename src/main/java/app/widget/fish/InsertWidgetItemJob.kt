/*
 * Creates a widget entry in two tables, tells the view model about it and returns its id.
 */
package app.widget.fish

import app.data.repository.WidgetRepository
import app.widget.data.NormalWidgetDbData
import app.widget.data.WidgetDraft
import explore.widget.FishWidgetViewModel
import app.widget.store.WidgetViewModel

class InsertWidgetItemJob(
        private val widgetData: FishWidgetViewModel,
        private val viewModel: WidgetViewModel
) {

    suspend fun run(): Int {
        val db = WidgetRepository.getInstance().db
        val dao = db.normalWidgetDao()
        val item = widgetData.widgetData
        // The returned value, narrowed to Int, is reused as the draft's id and as the record id,
        // so the draft insert must come after this one.
        val id = dao.insert(
                NormalWidgetDbData(family = item.widgetFamily, type = item.widgetType, name = item.name)
        ).toInt()
        db.myLocalWidgetDao()
                .insert(WidgetDraft().apply {
                    this.id = id
                    this.type = item.widgetType
                    this.family = item.widgetFamily
                })
        viewModel.updateWidgetRecord(id)
        return id
    }
}
