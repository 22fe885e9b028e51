/*
 * When run, applies two colors to the music detail views: primaryColor.element and color. It
 * builds two top-to-bottom gradients, tints the play button and the clock, hands the bitmap to the
 * host's loadCover, and finally passes both colors to MusicPlayColors.update.
 */
package app.music.detail

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import app.data.store.PermissionDialogHelper
import app.prefs2.AppUtils
import app.widget4.GlideImageEngine
import io.belvinor.android.box.databinding.FragmentFilmMusicPlayDetailBinding
import kotlin.jvm.internal.Ref
import app.ui.binding.MusicPlayerBinding

/**
 * primaryColor is a shared IntRef read only inside run, so any change made to it before the
 * runnable executes is reflected in the views.
 */
class PaletteTintRunnable(
  private val binding: FragmentFilmMusicPlayDetailBinding,
  private val primaryColor: Ref.IntRef,
  private val color: Int,
  private val host: FilmMusicPlayDetailFragment,
  private val bitmap: Bitmap?
) : Runnable {
  /** PaletteCallback holds the page's MusicPlayerBinding, which wraps the same views. */
  constructor(
    binding: MusicPlayerBinding,
    primaryColor: Ref.IntRef,
    color: Int,
    host: FilmMusicPlayDetailFragment,
    bitmap: Bitmap?
  ) : this(FragmentFilmMusicPlayDetailBinding.bind(binding.root), primaryColor, color, host, bitmap)

  override fun run() {
    // Gradient for top area
    binding.layTop.background = GlideImageEngine.createGradientWithColors(
      0f, 0f, intArrayOf(primaryColor.element, color), GradientDrawable.Orientation.TOP_BOTTOM
    )
    
    // Tint for play button
    binding.ivPlay.imageTintList = ColorStateList.valueOf(color)
    
    // Gradient overlay
    binding.gradientView.background = GlideImageEngine.createGradientWithColors(
      0f, 0f, intArrayOf(
        color,
        PermissionDialogHelper.withAlpha(0f, color)
      ), GradientDrawable.Orientation.TOP_BOTTOM
    )

    // Color for top clock text
    binding.tvTopTime.setTextColor(primaryColor.element)
    
    // A null bitmap throws here, after the tints above have already been applied, and both
    // loadCover and the color update are skipped.
    host.loadCover(binding, bitmap!!)
    AppUtils.setLogTag(null) {
      MusicPlayColors.update(primaryColor.element, color)
    }
  }
}
