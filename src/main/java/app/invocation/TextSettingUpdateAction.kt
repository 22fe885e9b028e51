/*
 * Saves the view model's current text onto the text widget row whose id the activity holds, and
 * keeps that row's other columns.
 */
package app.invocation

import app.data.store.PermissionDialogHelper
import app.data.repository.WidgetRepository
import app.widget.data.InvocationTextDbData
import io.belvinor.android.box.ui.invocation.InvocationTextSettingActivity

class TextSettingUpdateAction(
    private val viewModel: InvocationTextSettingViewModel,
    private val activity: InvocationTextSettingActivity,
) : suspend () -> Unit {

    override suspend fun invoke() {
        val db = WidgetRepository.getInstance().db
        // If findById finds no row, nothing is written; otherwise the row is rebuilt from its
        // stored id, family, type and name.
        db.invocationTextDao().findById(activity.itemId)?.let {
            db.invocationTextDao().update(
                InvocationTextDbData(
                    it.id,
                    it.family,
                    it.type,
                    it.name,
                    viewModel.text
                )
            )
        }
    }

}
