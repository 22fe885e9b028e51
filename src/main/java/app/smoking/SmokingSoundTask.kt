/*
 * Plays one of two asset sounds as a no-argument function whose errors are caught rather than
 * thrown. Each branch first tears down the player kept in its shared holder. It then builds a new
 * MediaPlayer from the asset, starts it and stores it back in that holder. On success the shared
 * flag is set to true.
 */
package app.smoking

import android.content.Context
import android.media.MediaPlayer
import app.data.store.PermissionDialogHelper
import app.widget4.DeviceUtils
import kotlin.jvm.internal.Ref

class SmokingSoundTask(
    private val context: Context,
    private val playedFlag: Ref.BooleanRef,
    private val soundIndex: Int,
) : () -> Result<Unit> {
    // 0 plays the looping burn sound, any other index the temple block once
    override fun invoke(): Result<Unit> {
        return when (soundIndex) {
            0 -> {
                // Pausing, resetting and releasing the stored player before replacing it keeps at
                // most one live player per holder; the safe calls skip this when the holder is
                // empty.
                PermissionDialogHelper.mediaPlayer?.pause()
                PermissionDialogHelper.mediaPlayer?.reset()
                PermissionDialogHelper.mediaPlayer?.release()
                PermissionDialogHelper.mediaPlayer = null
                // Any exception from opening the asset, preparing or starting ends up in the
                // returned Result as a failure.
                kotlin.runCatching {
                    val assetFileDescriptor = context.assets.openFd("smoking_burn.ogg")
                    val mediaPlayer = MediaPlayer()
                    mediaPlayer.setDataSource(assetFileDescriptor.fileDescriptor, assetFileDescriptor.startOffset, assetFileDescriptor.length)
                    assetFileDescriptor.close()
                    // 如果需要无限播放，设置为 true，否则为 false
                    mediaPlayer.isLooping = true
                    mediaPlayer.prepare()
                    mediaPlayer.start()
                    PermissionDialogHelper.mediaPlayer = mediaPlayer
                    // The flag is set only after every step succeeds; a failure anywhere earlier
                    // leaves it as it was and leaves the holder null.
                    playedFlag.element = true
                }
            }
            else -> {
                DeviceUtils.mediaPlayer?.pause()
                DeviceUtils.mediaPlayer?.reset()
                DeviceUtils.mediaPlayer?.release()
                DeviceUtils.mediaPlayer = null
                kotlin.runCatching {
                    val assetFileDescriptor = context.assets.openFd("temple_block.mp3")
                    val mediaPlayer = MediaPlayer()
                    mediaPlayer.setDataSource(assetFileDescriptor.fileDescriptor, assetFileDescriptor.startOffset, assetFileDescriptor.length)
                    assetFileDescriptor.close()
                    mediaPlayer.prepare()
                    mediaPlayer.start()
                    DeviceUtils.mediaPlayer = mediaPlayer
                    playedFlag.element = true
                }
            }
        }
    }

}
