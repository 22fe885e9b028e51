package app.widget.fish

import app.core.AppUtils
import app.widget.data.NormalWidgetDbData
import app.widget.data.WidgetDraft
import explore.widget.FishWidgetViewModel
import app.widget.store.WidgetViewModel

class InsertWidgetItemJob(
        private val widgetData: FishWidgetViewModel,
        private val viewModel: WidgetViewModel
) {

    suspend fun run(): Int {
        val db = AppUtils.getDefaultInstance().db
        val dao = db.normalWidgetDao2()
        val item = widgetData.widgetData
        // The generated row id is reused as the draft's id, so the draft insert must come after
        // this one.
        val id = dao.insert(
                NormalWidgetDbData(item.widgetFamily, item.widgetType, item.name)
        ).toInt()
        db.distanceWidgetDao()
                .insert(WidgetDraft().apply {
                    this.id = id
                    this.type = item.widgetType
                    this.family = item.widgetFamily
                })
        // The record is updated only after both rows exist, and the caller receives the same id.
        viewModel.updateWidgetRecord(id)
        return id
    }
}
