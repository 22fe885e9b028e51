package app.photo.setting

import app.data.repository.WidgetRepository
import app.navigation.CommonUtils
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

    /** The form the Compose content builds it in: the trailing continuation is not used. */
    constructor(fragment: WatermarkWidgetFragment2, widgetData: ExploreItemData<*>, completion: kotlin.coroutines.Continuation<*>?) : this(fragment, widgetData)

    override suspend fun invoke(): Any? {
        // Makes sure the view model has been created.
        fragment.photoViewModel.value
        // photoPath is read when the coroutine runs, not when this lambda is created.
        val photoPath = fragment.photoPath
        val data = widgetData
        val db: AppDb = WidgetRepository.getInstance().db
        val photoDao = db.watermarkPhotoDao()
        val photoData = WatermarkPhotoData()
        photoData.name = data.name
        photoData.imagePath = photoPath
        photoData.type = data.widgetType
        photoData.family = data.widgetFamily
        // The row id returned by insert becomes the local widget's data id (interval, stored as
        // widgetDataId), so the local widget points at the photo entry.
        val insertedId = (photoDao as WatermarkPhotoWidgetDaoImpl).insert(photoData)
        val localWidgetDao = db.myLocalWidgetDao()
        val draft = WidgetDraft()
        draft.interval = insertedId.toInt()
        val id = draft.interval
        draft.type = data.widgetType
        draft.family = data.widgetFamily
        // The same id is passed both inside the draft and as a separate argument.
        return CommonUtils.insertAndBoxInt(localWidgetDao as MyLocalWidgetDaoImpl, draft, id)
    }
}
