package app.island

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Icon
import androidx.core.graphics.drawable.toBitmap
import app.data.repository.WidgetRepository
import app.widget.data.WidgetDataRecord
import io.belvinor.android.box.data.NotificationData
import java.io.ByteArrayOutputStream
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Stores a received notification as a NotificationDBData row (the list the dynamic island's
 * notification screen reads newest first): notifyId, packageName, title, content, the small and
 * large icon as PNG bytes (null when an icon is missing or cannot be drawn) and the time received.
 * [completion] is the launch form's continuation slot and is not used.
 */
class NotificationCacheTask(
    private val data: NotificationData,
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val record = WidgetDataRecord()
        record.themeName = data.id
        record.fontName = data.packageName
        record.sentence = data.title
        record.extra = data.content
        record.iconBytes = data.smallIcon?.toPngBytes()
        record.previewBytes = data.largeIcon?.toPngBytes()
        record.updateTime = System.currentTimeMillis()
        WidgetRepository.getInstance().db.notificationDao().insert(record)
    }

    private fun Icon.toPngBytes(): ByteArray? = runCatching {
        val bitmap = loadDrawable(context)?.toBitmap() ?: return null
        ByteArrayOutputStream().use { out ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            out.toByteArray()
        }
    }.getOrNull()
}
