/*
 * Backs a photo widget's standby state: a Room flow watches the widget's PhotoWidgetData row, a
 * ticker re-emits the latest row on a fixed interval, and thumbnails come from loading an image
 * source with Glide into the photo layout. Because combine waits for both flows, nothing is
 * emitted until the row query yields once.
 */
package standby.widget

import android.content.Context
import android.graphics.Bitmap
import android.util.Size
import android.widget.RemoteViews
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.bootstrap.AppContextHolder
import app.bundle.StandbyStateHelper
import com.bumptech.glide.Glide
import com.bradalor.birth.R
import app.widget.dao.PhotoWidgetDao
import app.widget.dao.PhotoWidgetDaoImpl
import app.widget.dao.PhotoWidgetQuery as PhotoWidgetQueryCallable
import app.data.repository.WidgetRepository
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import app.widget.data.StandbyPresentData

internal class PhotoWidgetStandby(
    private val widgetId: Int,
) : StandbyStateHelper() {
    /**
     * TimeUnit turns 15 minutes into 900000 ms, the pause between ticker emissions.
     */
    internal val refreshIntervalMillis: Long = TimeUnit.MINUTES.toMillis(15L)
    private val repository: PhotoWidgetDao = WidgetRepository.getInstance().db.photoWidgetDao()

    override suspend fun loadThumbnail(
        context: Context,
        size: Size,
        data: Any?,
    ): RemoteViews {
        // The data must be the image source string; any other type fails this cast with
        // ClassCastException.
        return loadPhotoViews(context, data as String)
    }

    override fun createLoader(context: Context, data: StandbyPresentData): Flow<Any?> {
        val dao = repository as PhotoWidgetDaoImpl
        val query = RoomSQLiteQuery.acquire("SELECT * FROM PhotoWidgetData where id = ?", 1)
        query.bindLong(1, widgetId.toLong())
        val photoFlow = CoroutinesRoom.createFlow(
            dao.__db, false,
            arrayOf("PhotoWidgetData"), PhotoWidgetQueryCallable(dao, query),
        )
        // Ticks at the refresh interval so the photo is reloaded
        val ticker = flow {
            while (true) {
                emit(Unit)
                delay(refreshIntervalMillis)
            }
        }
        // Each tick re-emits the most recent photo row, so the loader emits again even when the
        // row is unchanged.
        return combine(photoFlow, ticker) { photo, _ -> photo }
    }

    suspend fun loadPhotoViews(context: Context, src: String): RemoteViews {
        val views = RemoteViews(context.packageName, R.layout.app_widget_photo)
        val target = Glide.with(AppContextHolder.instance.context)
            .asBitmap().load(src)
            .submit()
        // get() blocks, so it runs on IO; a failed load throws.
        val bitmap = withContext(Dispatchers.IO) { target.get() }
        views.setImageViewBitmap(R.id.ivImage, bitmap as Bitmap)
        return views
    }
}
