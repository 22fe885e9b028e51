/*
 * Fetches the latest shared track and rewrites every stored share-music widget row with it. It
 * then inserts one new row with the same track and records a local widget draft of type
 * share-music that points at that row's id. The view model supplies the DAO and the widget family,
 * and the return value comes from CommonUtils.insertAndBoxInt.
 */
package app.sharemusic

import app.navigation.CommonUtils
import app.widget.dao.MyLocalWidgetDaoImpl
import app.widget.dao.ShareMusicWidgetDaoImpl
import app.widget.data.ShareMusicWidgetDbData
import app.widget.data.WidgetDraft
import io.belvinor.android.box.data.ShareMusicResponse
import app.data.repository.WidgetRepository
import app.data.store.PermissionDialogHelper

internal suspend fun syncShareMusic(viewModel: ShareMusicViewModel): Int {
    // A null response makes every track field below null; stored rows are then left as they are,
    // and the insert still runs.
    val fetchResponse = PermissionDialogHelper.awaitResponse(
        CommonUtils.createFromClass(ShareMusicResponse::class.java, "/v1/widgets/share-music/get"),
        2,
    ) as ShareMusicResponse?
    val dao = viewModel.repository as ShareMusicWidgetDaoImpl
    // Refresh every stored widget with the latest shared track.
    for (item in dao.getAll()) {
        // Null rows are skipped; each remaining row keeps its own id, so the update replaces only
        // its track fields.
        if (item != null && fetchResponse != null) {
            dao.update(
                ShareMusicWidgetDbData(
                    id = item.id,
                    song = fetchResponse?.entry?.song,
                    artist = fetchResponse?.entry?.artist,
                    cover = fetchResponse?.entry?.cover?.picUrl,
                    shareRef = fetchResponse?.entry?.shareRef,
                    user = fetchResponse?.entry?.user,
                    createdAt = fetchResponse?.entry?.createdAt,
                    code = fetchResponse?.entry?.code,
                ),
            )
        }
    }
    // The new row is added after the loop, so it is not among the rows refreshed above.
    val insertionId = dao.insert(
        ShareMusicWidgetDbData(
            id = 0,
            song = fetchResponse?.entry?.song,
            artist = fetchResponse?.entry?.artist,
            cover = fetchResponse?.entry?.cover?.picUrl,
            shareRef = fetchResponse?.entry?.shareRef,
            user = fetchResponse?.entry?.user,
            createdAt = fetchResponse?.entry?.createdAt,
            code = fetchResponse?.entry?.code,
        ),
    )
    val localWidgetDao = WidgetRepository.getInstance().db.myLocalWidgetDao()
    val draft = WidgetDraft()
    // The Long row id is narrowed to Int and used both as the draft's interval and as the id given
    // to insertAndBoxInt.
    val widgetId = insertionId.toInt()
    draft.interval = widgetId
    draft.type = "share-music"
    draft.family = viewModel.widgetData.value.widgetFamily
    return CommonUtils.insertAndBoxInt(localWidgetDao as MyLocalWidgetDaoImpl, draft, widgetId)
}
