/*
 * Fetches one widget id's stored record through the owner's DAO, cast to GarnoNixWidgetData or
 * null.
 */
package app.garnonix

import app.widget.data.GarnoNixWidgetData

class FolderQueryCoroutine(
    private val owner: GarnoNixSettingHandler,
    private val widgetId: Int,
) {
    suspend fun run(): GarnoNixWidgetData? = owner.widgetDao.query(widgetId) as GarnoNixWidgetData?
}
