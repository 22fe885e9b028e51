/*
 * Starts playback of one audio file in the MediaPlayer slot shared on GlideImageEngine. It then
 * announces the playback either as a widget update or as a Toast, and reports success through
 * continuation.
 */
package app.widget4

import android.content.Context
import android.media.MediaPlayer
import android.widget.Toast
import kotlin.jvm.internal.Ref

class PlayAudioTask(
  val path: String,
  val context: Context,
  val notificationId: Int,
  val title: String,
  val subtitle: String,
  val extra: String,
  val continuation: Ref.BooleanRef
) : Function0<Result<Unit>> {
  override fun invoke(): Result<Unit> {
    // The current player is reset before the new one is built, so it stops even when the setup
    // below fails.
    GlideImageEngine.mediaPlayer?.reset()
    GlideImageEngine.currentAudioPath = path
    return runCatching {
      val mediaPlayer = MediaPlayer()
      try {
      mediaPlayer.setDataSource(path)
      mediaPlayer.setOnCompletionListener(
        GlideImageEngine.PlaybackCompletionListener(
          context = context,
          notificationId = notificationId,
          title = title,
          subtitle = subtitle,
          extra = extra
        )
      )
      mediaPlayer.prepare()
      mediaPlayer.start()
      } catch (e: Throwable) {
        // On a setup failure only the new player is released here, and the rethrow becomes a
        // failed Result.
        mediaPlayer.release()
        throw e
      }
      // The old player is released only after the new one has started, and the slot then holds the
      // new player.
      GlideImageEngine.mediaPlayer?.release()
      GlideImageEngine.mediaPlayer = mediaPlayer
      if (WidgetHelper.isWidgetAccessibilityEnabled(context)) {
        GlideImageEngine.sendWidgetUpdate(
          context = context,
          notificationId = notificationId,
          action = "io.belvinor.android.box.widget.velroZa.SHOW_FLOAT_VIEW",
          title = title,
          subtitle = subtitle,
          extra = extra
        )
      } else {
        Toast.makeText(context, "$title : $subtitle", Toast.LENGTH_LONG).show()
      }
      // This line is reached only when every earlier step succeeds. A throw in the announcement
      // step leaves the flag unset even though playback continues.
      continuation.element = true
    }
  }
}
