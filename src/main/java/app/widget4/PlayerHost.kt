package app.widget4

import android.media.MediaPlayer

/**
 * The one audio player of the audio-photo preview, kept across preview instances: [mediaPlayer] is
 * the current player (reset before a new one replaces it) and [referenceKey] the path it was asked
 * to play.
 */
object PlayerHost {
    @JvmStatic
    var mediaPlayer: MediaPlayer? = null

    @JvmStatic
    var referenceKey: String? = null
}
