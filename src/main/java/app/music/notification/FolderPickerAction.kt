/*
 * Handles new track metadata. It caches the singer and saved art path on the service and makes
 * sure an IslandLauncher exists. It then shows the music island from a coroutine on ioScope. The
 * track fields are persisted through AppSettings and a notification-music broadcast is sent. The
 * widget registry is initialized, and name and art go to a lazily created MusicWidgetController.
 * The coroutine reads singerName and pendingTitle back from the service, so they must be set
 * before the launch.
 */
package app.music.notification

import android.media.MediaMetadata
import android.os.Build
import app.bundle.bundleOf
import app.island.IslandLauncher
import app.prefs2.AppUtils
import app.util3.CommonUtils
import app.widget.music.MusicWidgetController
import app.widget4.AppSettings
import app.widget4.WidgetHelper
import app.widget5.WidgetRegistry
import io.belvinor.android.box.service.NotificationMusicListenerService
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import app.music.notification.MusicShareLogSupplier as BrandLogoMatcher
class FolderPickerAction(
    private val duration: Long,
    private val metadata: MediaMetadata,
    private val service: NotificationMusicListenerService,
    private val singer: String,
    private val name: String,
    private val controller: MusicSessionCallback,
) {
    fun run() {
        service.singerName = singer
        val artUri = controller.saveAlbumArt(metadata, name)
        // pendingTitle holds the art path here, and the island code below reads it as the image
        // path.
        service.pendingTitle = artUri
        AppUtils.setLogTag(null, DispatchLambda(name, service, artUri))
        val service1 = controller.service
        // The launcher is created only when none exists, and later calls reuse it.
        if (service1.receivershipState == null) {
            service1.receivershipState = IslandLauncher(service1)
        }
        // Because this runs in a coroutine, the island may appear after the settings writes below.
        // Unlike AwardLoadingState, it neither checks nor sets IslandLauncher.islandEnabled.
        service1.ioScope.launch {
            val packageName = controller.controller.packageName
            val currentService = NotificationMusicListenerService.currentInstance
            if (!CommonUtils.isMusicPackage(packageName)) {
                return@launch
            }
            val island = service1.receivershipState
            if (island != null) {
                val musicName = service1.musicName
                val musicImagePath = service1.pendingTitle
                val musicSingerName = service1.singerName
                val musicDuration = service1.mediaDuration
                AppUtils.setLogTag(null, BrandLogoMatcher(17))
                island.label = packageName
                WidgetHelper.showMusicIsland(island.context, musicName, musicImagePath, packageName, musicSingerName, musicDuration)
            }
        }
        // An empty art URI keeps the previously stored image path instead of overwriting it with
        // an empty one.
        if (artUri.isNotEmpty()) {
            AppSettings.putSetting("key_notification_music_image_path", artUri)
        }
        val lazyValue = AppSettings.mmkvLazy
        AppSettings.putSetting("key_notification_music_package", service.musicPackageName)
        AppSettings.putSetting("key_notification_music_name", name)
        AppSettings.putSetting("key_notification_music_singer", service.singerName)
        AppSettings.putSetting("key_notification_music_duration", duration)
        service.sendAppBroadcast("io.belvinor.android.box.NOTIFICATION_MUSIC_ACTION", bundleOf())
        val manufacturer = Build.MANUFACTURER
        val lowered = manufacturer.lowercase(Locale.getDefault())
        // For example, a manufacturer of "Samsung" lowercases to "samsung". In that case initOnce
        // runs on Dispatchers.IO after a 300 ms delay, and on any other maker it runs at once on
        // the calling thread.
        if (lowered == "samsung") {
            service.ioScope.launch(Dispatchers.IO) {
                delay(300)
                WidgetRegistry.initOnce()
            }
        } else {
            WidgetRegistry.initOnce()
        }
        // The controller is created once and reused, so each track change only calls setMusic.
        if (service.mediaNotifier == null) {
            service.mediaNotifier = MusicWidgetController(service)
        }
        val notifier = service.mediaNotifier
        if (notifier != null) {
            notifier.setMusic(name, artUri)
        }
    }
}
