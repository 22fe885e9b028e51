/*
 * Plays looping birthday audio while the view model shows the ending or the placeholder, creating
 * the player once and keeping it in the activity's mediaPlayer field so repeat calls reuse it.
 */
package app.birth.ui

import android.content.Context
import android.media.MediaPlayer

import app.album.publish.LazyConstantProvider
import app.prefs2.AppUtils
import io.belvinor.android.box.ui.birth.BirthAnimationActivity

class BirthSoundPlayer(
    private val context: Context,
    private val activity: BirthAnimationActivity,
) {
    fun play() {
        activity.run {
            activity.run {
                viewModel.run {
                    if (showEnding.value || showPlaceholder.value) {
                        if (mediaPlayer == null) {
                            val player = MediaPlayer()
                            val assetFileDescriptor = context.assets.openFd("birth-day.mp3")
                            // The offset and length select the track inside the packed asset; the
                            // descriptor can be closed right after, since the player keeps its own
                            // reference.
                            player.setDataSource(assetFileDescriptor.fileDescriptor, assetFileDescriptor.startOffset, assetFileDescriptor.length)
                            assetFileDescriptor.close()
                            // prepare blocks the calling thread until the file is ready.
                            player.prepare()
                            player.isLooping = true
                            mediaPlayer = player
                        }
                        // Starts only when not already playing and the activity is resumed, so a
                        // call made in the background leaves it silent.
                        if (mediaPlayer?.isPlaying == false && isResumed) {
                            mediaPlayer?.start()
                        }
                        AppUtils.execute(null, LazyConstantProvider(10))
                    }
                }
            }
        }
    }
}
