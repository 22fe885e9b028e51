/*
 * After a 700 ms delay, runs a WidgetActionTask for the image URL with a notification image path
 * read from AppSettings. It then looks up the medium and small film-music desktop widgets to
 * decide which MusicWidgetController updates to call. Nothing runs when enabled is false.
 */
package app.widget.music

import app.data.repository.WidgetRepository
import app.prefs2.AppUtils
import app.ui.plan.WidgetActionTask
import app.widget4.AppSettings
import kotlinx.coroutines.delay

internal class MusicNotificationImageUpdater(
    private val enabled: Boolean,
    private val host: MusicWidgetController,
    private val imageUrl: String
) {
    suspend fun update() {
        if (!enabled) return
        delay(700)
        val musicNotificationImagePath =
            AppSettings.get("", "key_notification_music_image_path") as String
        AppUtils.runTask(
            null,
            WidgetActionTask(
                host,
                imageUrl,
                13, musicNotificationImagePath
            )
        )
        val mediumWidgetNull =
            WidgetRepository.getInstance().db.desktopWidgetDao()
                .getByTypeAndFamily("film-music", "medium").isEmpty()
        val smallWidgetNull =
            WidgetRepository.getInstance().db.desktopWidgetDao()
                .getByTypeAndFamily("film-music", "small").isEmpty()

        // With no medium widget, only the small one is updated. With no small widget, only the
        // medium one is updated. When both exist, the medium one updates first and the small one
        // follows after 300 ms. If neither exists, the first branch still runs the small update.
        when {
            mediumWidgetNull -> {
                MusicWidgetController.updateSmallWidget(host, musicNotificationImagePath)
            }

            smallWidgetNull -> {
                MusicWidgetController.updateMediumWidget(
                    host,
                    musicNotificationImagePath
                )
            }

            else -> {
                MusicWidgetController.updateMediumWidget(
                    host,
                    musicNotificationImagePath
                )
                delay(300)
                MusicWidgetController.updateSmallWidget(host, musicNotificationImagePath)
            }
        }
    }
}
