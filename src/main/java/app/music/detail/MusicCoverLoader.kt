/*
 * Sets the music detail page's cover and image paths, refreshes its info, loads a bitmap, then
 * applies a palette built from it. Palette colors reach the page only through the asynchronous
 * Palette callback into applyPalette.
 */
package app.music.detail

import android.net.Uri
import androidx.core.net.toFile
import androidx.palette.graphics.Palette
import app.prefs2.AppUtils
import app.widget4.AppSettings
import app.widget4.ImageUtils
import com.bumptech.glide.Glide
import com.bradalor.birth.R
import io.belvinor.android.box.databinding.FragmentFilmMusicPlayDetailBinding
import kotlinx.coroutines.delay

 internal class MusicCoverLoader(
  private val coDelay: Boolean,
  private val checkDelayEnabled: Boolean,
  private val fragment: FilmMusicPlayDetailFragment,
  private val binding: FragmentFilmMusicPlayDetailBinding
) {
  suspend fun loadAndPalette() {
    // Does nothing unless at least one flag is set.
    if (!coDelay && !checkDelayEnabled) return
    // Any exception in the block, such as a failed image load, is caught and discarded without
    // being reported.
    runCatching {
      if (!coDelay) {
        // The 800 ms wait happens only when coDelay is false, which here means checkDelayEnabled
        // is true.
        delay(800)
      }

      fragment.coverImagePath = fragment.musicName
      // The singer name is used only when singerName equals the just-assigned musicName and
      // musicSinger is non-empty; otherwise the stored notification image path setting is used.
      fragment.musicImagePath = if (fragment.singerName == fragment.coverImagePath && fragment.musicSinger.isNotEmpty()) {
        fragment.musicSinger
      } else {
        AppSettings.get("", "key_notification_music_image_path")
      }

      AppUtils.setLogTag(null) {
        fragment.refreshMusicInfo()
      }

      // Glide's submit().get() blocks the calling thread until the bitmap is loaded or fails.
      val bitmap = if (fragment.musicImagePath.startsWith("http")) {
        Glide.with(fragment).asBitmap().load(fragment.musicImagePath).submit().get()
      } else if (fragment.musicImagePath.startsWith("content")) {
        Glide.with(fragment).asBitmap().load(Uri.parse(fragment.musicImagePath)).submit().get()
      } else {
        ImageUtils.decodeSampledBitmap(R.drawable.ill_music_detail_default_bg, fragment.musicImagePath, 1.0f)
      }

      Palette.from(bitmap).generate { palette ->
        fragment.applyPalette(palette, binding, bitmap)
      }
    }
  }
}
