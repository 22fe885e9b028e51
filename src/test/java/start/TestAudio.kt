package start

import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.PI
import kotlin.math.sin

/**
 * The start command's test voice (`result:voice.wav`): 600 ms of a 440 Hz tone, 16-bit mono PCM at 8 kHz in a WAV
 * file. Robolectric's media shadows play no file: the frame grabber gets its length when it is made, and the player
 * ([Player]) reads the length of any WAV file it is given (also the copy the app keeps) from the file's header.
 */
object TestAudio {
    private const val RATE = 8000
    private const val DURATION_MS = 600

    fun make(file: File) {
        val samples = RATE * DURATION_MS / 1000
        val wav = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN)
        wav.put("RIFF".toByteArray()).putInt(36 + samples * 2).put("WAVEfmt ".toByteArray()).putInt(16).putShort(1).putShort(1)
            .putInt(RATE).putInt(RATE * 2).putShort(2).putShort(16).put("data".toByteArray()).putInt(samples * 2)
        repeat(samples) { wav.putShort((8000 * sin(2 * PI * 440 * it / RATE)).toInt().toShort()) }
        file.writeBytes(wav.array())
        ShadowMediaMetadataRetriever.addMetadata(file.path, MediaMetadataRetriever.METADATA_KEY_DURATION, "$DURATION_MS")
    }

    /** The length in ms of the WAV file at [path] (its data size over its byte rate), null for another file. */
    private fun length(path: String) = File(path).takeIf { it.isFile && it.length() >= 44 }?.readBytes()
        ?.takeIf { String(it, 8, 4) == "WAVE" }?.let { ByteBuffer.wrap(it).order(ByteOrder.LITTLE_ENDIAN) }?.let { (it.getInt(40) * 1000L / it.getInt(28)).toInt() }

    /** The device's player, which plays a WAV file for its length. */
    @Implements(MediaPlayer::class)
    class Player : ShadowMediaPlayer() {
        @Implementation
        override fun setDataSource(path: String) {
            length(path)?.let { addMediaInfo(DataSource.toDataSource(path), MediaInfo(it, 0)) }
            super.setDataSource(path)
        }
    }
}
