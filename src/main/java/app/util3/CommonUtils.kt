package app.util3

import io.belvinor.android.box.service.NotificationMusicListenerService

/**
 * Helpers shared by the music notification listener and its session callbacks.
 */
object CommonUtils {

    /**
     * True when [packageName] is one of the music players whose sessions the listener follows
     * ([NotificationMusicListenerService.musicPlayerPackages]).
     */
    @JvmStatic
    fun isMusicPackage(packageName: String?): Boolean =
        packageName in NotificationMusicListenerService.musicPlayerPackages
}
