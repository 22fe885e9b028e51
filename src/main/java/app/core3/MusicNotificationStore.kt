/*
 * Publishes the notification's song, singer and image path from AppSettings as MusicUiData, loaded
 * once at construction and again on each loadMusicInfo call.
 */
package app.core3

import android.content.Context
import app.widget4.AppSettings
import kotlinx.coroutines.CoroutineScope

class MusicNotificationStore(
    val context: Context,
    val coroutineScope: CoroutineScope
) : StateHolder(MusicUiData("", "", "", 0L)) {

    init {
        // 初始化时立即加载数据
        loadMusicInfo()
    }

    fun loadMusicInfo() {
        val songName = AppSettings.getSetting("", "key_notification_music_name") as String
        val singerName = AppSettings.getSetting("", "key_notification_music_singer") as String
        val musicImagePath = AppSettings.getSetting("", "key_notification_music_image_path") as String
        // The fresh timestamp makes each new MusicUiData unequal to the previous one, even when
        // all three settings are unchanged.
        update(MusicUiData(songName, singerName, musicImagePath, System.currentTimeMillis()))
    }
}
