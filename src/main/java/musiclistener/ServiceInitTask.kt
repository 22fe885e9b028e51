package musiclistener

import app.widget4.AppSettings
import io.belvinor.android.box.service.NotificationMusicListenerService
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The block the music listener service launches (on IO) while it is constructed: it takes back
 * the last track the service published (publishMediaInfo stores title, singer and duration under
 * these keys, which the music widgets and detail pages read), so a restarted service starts from
 * the track they still show. The continuation slot of the (service, continuation) form is unused.
 */
@Suppress("FunctionName")
fun ServiceInitTask(
    service: NotificationMusicListenerService,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
): suspend CoroutineScope.() -> Unit = {
    service.musicName = AppSettings.get("", "key_notification_music_name")
    service.singerName = AppSettings.get("", "key_notification_music_singer")
    service.mediaDuration = AppSettings.get(0L, "key_notification_music_duration")
}
