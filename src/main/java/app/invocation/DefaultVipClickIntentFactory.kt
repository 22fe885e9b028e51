package app.invocation

import app.data.repository.WidgetRepository
import app.data.store.PermissionDialogHelper
import app.widget.dao.InvocationImageWidgetDaoImpl
import app.widget.data.InvocationImageDbData
import io.belvinor.android.box.db.AppDb
import io.belvinor.android.box.ui.invocation.InvocationImageSettingActivity

// Rewrites the stored entry of the activity's item with the style selected in the view model.
class DefaultVipClickIntentFactory(
    private val defaults: ImageSettingViewModel,
    private val activity: InvocationImageSettingActivity
) : suspend () -> Unit {
    override suspend fun invoke() {
        val itemId = activity.itemId
        val ioExecutor = WidgetRepository.getInstance()
        val db: AppDb = WidgetRepository.getInstance().db
        val entity =
            (db.gifWidgetDao() as InvocationImageWidgetDaoImpl).findById(
                itemId
            )
        // When no row has this item id, nothing is written.
        if (entity != null) {
            val dao = db.gifWidgetDao()
            // Keeps id, family, type and name from the stored row and replaces only the style with
            // the selected one. Because the id is kept, update overwrites the same row.
            val updatedEntity = InvocationImageDbData(
                entity.id,
                entity.family,
                entity.type,
                entity.name,
                defaults.getWidgetId()
            )
            (dao as InvocationImageWidgetDaoImpl).update(updatedEntity)
        }
    }
}
