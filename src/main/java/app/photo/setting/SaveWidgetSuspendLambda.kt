package app.photo.setting

import app.data.repository.WidgetRepository
import app.data.store.PermissionDialogHelper
import app.widget.dao.MyLocalWidgetDaoImpl
import app.widget.dao.WatermarkPhotoWidgetDaoImpl
import app.widget.data.WatermarkPhotoData
import app.widget.data.WidgetDraft
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.db.AppDb

/**
 * Saves the fragment's photo as a watermark photo entry and stores a local widget for it.
 */
class SaveWidgetSuspendLambda(
    private val fragment: WatermarkWidgetFragment2,
    private val widgetData: ExploreItemData<*>
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        // Makes sure the view model has been created.
        fragment.viewModel
        // photoPath is read when the coroutine runs, not when this lambda is created.
        val photoPath = fragment.photoPath
        val data = widgetData
        val db: AppDb = PermissionDialogHelper.dbHolder().appDb
        val photoDao = db.watermarkPhotoDao()
        val photoData = WatermarkPhotoData()
        photoData.name = data.name
        photoData.photoPath = photoPath
        photoData.widgetType = data.widgetType
        photoData.widgetFamily = data.widgetFamily
        // The row id returned by insert becomes the local widget's id, so the photo entry and the
        // local widget share one id.
        val insertedId = (photoDao as WatermarkPhotoWidgetDaoImpl).insert(photoData)
        val localWidgetDao = db.localWidgetDao()
        val draft = WidgetDraft()
        draft.id = insertedId.toInt()
        val id = draft.id
        draft.updateType(data.widgetType)
        draft.updateFamily(data.widgetFamily)
        // The same id is passed both inside the draft and as a separate argument.
        return WidgetRepository.saveLocalWidget(localWidgetDao as MyLocalWidgetDaoImpl, draft, id)
    }
}
