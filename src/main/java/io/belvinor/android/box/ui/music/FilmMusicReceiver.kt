/*
 * Passes music-notification broadcasts on to a FilmMusicPlayDetailFragment and its
 * MusicPlayerBinding. The intent action picks one update: the play button, the lyric view's
 * position, the lyric text or the cover fields. Any other action rebinds the notification music.
 * The receiver does nothing while the fragment's notificationActive is false, so it can stay
 * registered without touching the views.
 */
package io.belvinor.android.box.ui.music

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.ui.binding.MusicPlayerBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.prefs2.AppUtils as LogUtils
import app.music.detail.FilmMusicPlayDetailFragment
import common.Prefs

class FilmMusicReceiver(
    private val binding: MusicPlayerBinding,
    private val fragment: FilmMusicPlayDetailFragment,
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (fragment.notificationActive.not()) {
            return
        }
        when (intent.action) {
            "io.belvinor.android.box.NOTIFICATION_MUSIC_ACTION_PLAYING_STATE_CHANGED" -> {
                fragment.updatePlayButton(binding)
            }
            "io.belvinor.android.box.NOTIFICATION_MUSIC_ACTION_CURRENT_POSITION" -> {
                // If the music_position extra is missing, 0L is passed.
                binding.lyricView.updatePosition(
                    intent.getLongExtra("music_position", 0L),
                )
            }
            "io.belvinor.android.box.NOTIFICATION_MUSIC_ACTION_URL_IMAGE_UPDATE" -> {
                LogUtils.d(null) { "NOTIFICATION_MUSIC_ACTION_URL_IMAGE_UPDATE" }
                fragment.singerName = fragment.musicName
                // Takes the Prefs value when it differs from the current musicSinger and clears it
                // to an empty string when the two are equal. For example, current "a.jpg" with
                // stored "a.jpg" gives "".
                fragment.musicSinger =
                    Prefs.get("", "key_notification_music_image_path")
                        .let { if (fragment.musicSinger != it) it else "" }

                if (fragment.coverImagePath == fragment.musicName) {
                    // fragment.binding is read before the IO coroutine starts, so loadCover gets
                    // the binding as it was when the broadcast arrived.
                    val currentBinding = fragment.binding
                    CoroutineScope(Dispatchers.IO).launch {
                        fragment.loadCover(currentBinding, true, true)
                    }
                }
            }
            //lrc 刷新。
            "io.belvinor.android.box.NOTIFICATION_MUSIC_ACTION_LRC_UPDATE" -> {
                binding.lyricView.startLyric(
                    intent.getLongExtra("music_position", 0L),
                    fragment.musicName,
                    intent.getStringExtra("content").orEmpty(),
                )
            }
            else -> {
                // Handles every other action, including a null one.
                fragment.bindNotificationMusic(binding)
            }
        }
    }
}
