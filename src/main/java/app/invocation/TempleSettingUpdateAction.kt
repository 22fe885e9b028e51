/*
 * Saves the chosen block style onto the temple widget row whose id the activity holds, and keeps
 * that row's other columns.
 */
package app.invocation

import app.data.store.PermissionDialogHelper
import app.data.repository.WidgetRepository
import app.widget.data.InvocationTempleDbData
import io.belvinor.android.box.ui.invocation.InvocationTempleSettingActivity

class TempleSettingUpdateAction(
    private val viewModel: TempleSettingViewModel,
    private val activity: InvocationTempleSettingActivity
) : suspend () -> Unit {

    override suspend fun invoke() {
        val db = WidgetRepository.getInstance().db
        // If no row has that id, nothing is written; otherwise the row is rebuilt from its stored
        // id, family, type and name, with only the style replaced.
        db.invocationTempleDao().findById(activity.itemId)?.let {
            db.invocationTempleDao().update(
                InvocationTempleDbData(
                    it.id,
                    it.family,
                    it.type,
                    it.name,
                    viewModel.getWidgetId()
                )
            )
        }
    }

}
