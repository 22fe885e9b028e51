/*
 * Reacts to a play/pause change for a music session, acting only when the session's package passes
 * CommonUtils.isMusicPackage and the service already holds a receivershipState. When playing, it
 * labels the island with the package and shows it with the track fields cached on the service.
 * When paused, it clears IslandLauncher.islandEnabled and broadcasts a pause action. That shared
 * flag decides whether a later play event shows the island again.
 */
package app.music.notification

import android.content.Intent
import app.island.IslandLauncher
import app.prefs2.AppUtils
import app.util3.CommonUtils
import app.widget4.WidgetHelper
import io.belvinor.android.box.service.NotificationMusicListenerService
import app.music.notification.MusicShareLogSupplier as BrandLogoMatcher

class AwardLoadingState(
    private val controller: MusicSessionCallback,
    private val playing: Boolean,
    private val service: NotificationMusicListenerService,
) {
    fun run() {
        val packageName = controller.controller.packageName
        val currentService = NotificationMusicListenerService.currentInstance
        if (!CommonUtils.isMusicPackage(packageName)) {
            return
        }
        if (playing) {
            val island = service.receivershipState
            if (island != null) {
                val musicName = service.musicName
                val musicImagePath = service.pendingTitle
                val musicSingerName = service.singerName
                val musicDuration = service.mediaDuration
                island.label = packageName
                // The island is shown only when the flag was false. Repeated play events while it
                // is true only update the label.
                if (!IslandLauncher.islandEnabled) {
                    AppUtils.setLogTag(null, BrandLogoMatcher(16))
                    WidgetHelper.showMusicIsland(island.context, musicName, musicImagePath, packageName, musicSingerName, musicDuration)
                }
                IslandLauncher.islandEnabled = true
                return
            }
            return
        }
        val island = service.receivershipState
        if (island != null) {
            IslandLauncher.islandEnabled = false
            val context = island.context
            val i = WidgetHelper.defaultValue
            // setPackage limits the pause broadcast to this app's own package.
            context.sendBroadcast(Intent().setAction("io.belvinor.android.box.ACTION_DYNAMIC_ISLAND_MUSIC_PAUSE").setPackage(context.packageName).addFlags(32))
        }
    }
}
