/*
 * Forwards music-notification broadcasts to an IpodMusicPlayDetailFragment and its
 * MusicPlayerBinding2. Both position actions first record the position in the fragment and then
 * drive the lyric view. The image action updates fallback fields and may reload the cover off the
 * main thread. The playing-state action refreshes the progress timer, and any other action shows
 * the playing state. Every broadcast is ignored while the fragment's trialAllowed is false.
 */
package io.belvinor.android.box.ui.music

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.ui.binding.MusicPlayerBinding2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.prefs2.AppUtils as LogUtils
import app.music.detail.IpodMusicPlayDetailFragment
import common.Prefs

class IpodMusicReceiver(
    private val fragment: IpodMusicPlayDetailFragment,
    private val binding: MusicPlayerBinding2,
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (fragment.trialAllowed.not()) {
            return
        }
        when (intent.action) {
            "io.belvinor.android.box.NOTIFICATION_MUSIC_ACTION_LRC_UPDATE" -> {
                // A missing extra reads as 0L. The fragment stores the position before the lyric
                // restart, so both use the same value.
                val pos = intent.getLongExtra("music_position", 0L)
                fragment.setCurrentPosition(pos)
                binding.lyricView.startLyric(
                    pos,
                    fragment.musicName,
                    intent.getStringExtra("content").orEmpty(),
                )
            }
            "io.belvinor.android.box.NOTIFICATION_MUSIC_ACTION_CURRENT_POSITION" -> {
                val pos = intent.getLongExtra("music_position", 0L)
                fragment.setCurrentPosition(pos)
                binding.lyricView.updatePosition(pos)
            }
            "io.belvinor.android.box.NOTIFICATION_MUSIC_ACTION_URL_IMAGE_UPDATE" -> {
                LogUtils.d(null) { "NOTIFICATION_MUSIC_ACTION_URL_IMAGE_UPDATE" }
                fragment.fallbackImage = fragment.musicName
                // Keeps the Prefs value when it differs from fallbackSubtitle and empties the
                // field when they match. For example, "x.png" against a stored "x.png" gives "".
                fragment.fallbackSubtitle =
                    Prefs.get("", "key_notification_music_image_path")
                        .let { if (fragment.fallbackSubtitle != it) it else "" }

                // The cover reloads only when defaultSubtitle equals musicName. Otherwise only the
                // two fields above change.
                if (fragment.defaultSubtitle == fragment.musicName) {
                    // The binding is captured here so the IO coroutine works with the one current
                    // at broadcast time.
                    val currentBinding = fragment.binding
                    CoroutineScope(Dispatchers.IO).launch {
                        fragment.loadCover(currentBinding, true, true)
                    }
                }
            }
            "io.belvinor.android.box.NOTIFICATION_MUSIC_ACTION_PLAYING_STATE_CHANGED" -> {
                fragment.updateProgressTimer(binding)
            }
            else -> {
                // Handles any other action, a null action included.
                fragment.showPlayingState(binding)
            }
        }
    }
}
