/*
 * Rewrites the stored system info widget row for the activity's widget id. The row's id, family,
 * type and name are kept, and its last field is replaced with the view model's currently selected
 * id. If no row exists for that id, nothing is written.
 */
package app.sysinfo

import app.data.repository.WidgetRepository

import app.widget.data.SystemInfoWidgetDbData
import io.belvinor.android.box.ui.sysinfo.SystemInfoWidgetSettingActivity
import app.widget.dao.SystemInfoWidgetDaoImpl
import sysinfo.monitor.SelectionViewModel
import app.data.store.PermissionDialogHelper

class SaveWidgetConfigLambda(private val `$viewModel`: SelectionViewModel, private val `$activity`: SystemInfoWidgetSettingActivity) : suspend () -> Unit {
    override suspend fun invoke() {
        val appWidgetId = `$activity`.widgetId
        val appModule = WidgetRepository.getInstance()
        val db = appModule.db
        val subsidyDao = db.systemInfoWidgetDao() as SystemInfoWidgetDaoImpl
        val widgetConfigDbData = subsidyDao.findById(appWidgetId)
        // There is no stored config for this widget, so there is nothing to update.
        if (widgetConfigDbData == null) {
            return
        }
        run {
            val subsidyDao = db.systemInfoWidgetDao()
            val updated = arrayOf(SystemInfoWidgetDbData(widgetConfigDbData.id, widgetConfigDbData.family, widgetConfigDbData.type, widgetConfigDbData.name, `$viewModel`.currentSelectedId()))
            subsidyDao.update(*updated)
        }
    }

}
