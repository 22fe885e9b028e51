/*
 * Writes the view model's selected style into the database row for the activity's widget id. It
 * copies the row and changes only selectedStyle.
 */
package app.photo.setting

import app.data.repository.WidgetRepository
import io.belvinor.android.box.ui.photo.WealthGodImageSettingActivity

class SaveSelectedIdContinuation(
    private val viewModel: ImageSettingViewModel,
    private val activity: WealthGodImageSettingActivity
) : suspend () -> Unit {
    override suspend fun invoke() {
        val appWidgetId = activity.widgetId
        val db = WidgetRepository.getInstance().db
        val widget = db.wealthGodImageDao().findById(appWidgetId)
        // Nothing is saved when no row exists for that id.
        if (widget != null) {
            db.wealthGodImageDao().update(widget.copy(selectedStyle = viewModel.getSelectedIdValue()))
        }
    }
}
