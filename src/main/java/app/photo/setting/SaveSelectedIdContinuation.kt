package app.photo.setting

import app.data.store.PermissionDialogHelper
import io.belvinor.android.box.ui.photo.WealthGodImageSettingActivity

class SaveSelectedIdContinuation(
    private val viewModel: ImageSettingViewModel,
    private val activity: WealthGodImageSettingActivity
) : suspend () -> Unit {
    override suspend fun invoke() {
        val appWidgetId = activity.appWidgetId
        val db = PermissionDialogHelper.getInstance().db
        val widget = db.widgetDao().getImageWidget(appWidgetId)
        // With no stored widget for this appWidgetId, nothing is saved. copy keeps every other
        // field and replaces only selectedStyle.
        if (widget != null) {
            db.widgetDao().update(widget.copy(selectedStyle = viewModel.getSelectedIdValue()))
        }
    }
}
