/*
 * Listens for a Palette built from a cover bitmap, derives colors from it and posts the UI work to
 * the fragment's activity thread. Type 2 casts its arguments to FilmMusicPlayDetailFragment,
 * MusicPlayerBinding and Bitmap; any other type casts them to IpodMusicPlayDetailFragment,
 * MusicPlayerBinding2 and Bitmap. A null palette skips the color work and posts only the cover
 * step. Every post is guarded by isAdded, since requireActivity throws on a detached fragment.
 */
package cn.jiguang.bg

import android.graphics.Bitmap
import android.graphics.Color
import androidx.palette.graphics.Palette
import androidx.room.DispatchRunnable
import app.ui.binding.MusicPlayerBinding
import app.ui.binding.MusicPlayerBinding2
import com.bradalor.birth.R
import app.widget4.DeviceUtils
import kotlin.jvm.internal.Ref
import app.music.detail.BitmapApplyRunnable
import app.music.detail.FilmMusicPlayDetailFragment
import app.music.detail.IpodMusicPlayDetailFragment
import app.music.detail.PaletteTintRunnable

class PaletteCallback(val first: Any?, val second: Any?, val type: Int, val third: Any?) : Palette.PaletteAsyncListener {
    override fun onGenerated(palette: Palette?) {
        when (type) {
            2 -> {
                val fragment = first as FilmMusicPlayDetailFragment
                val binding = second as MusicPlayerBinding
                val bitmap = third as Bitmap
                if (palette == null) {
                    if (fragment.isAdded) {
                        // DispatchRunnable type 10 reads fragment, binding and bitmap in this
                        // order, so the argument order must match it.
                        fragment.requireActivity().runOnUiThread(DispatchRunnable(fragment, binding, 10, bitmap))
                    }
                    return
                }
                // The gray resource is the fallback for the muted color, which in turn is the
                // fallback for the vibrant color.
                val mutedColor = palette.getMutedColor(fragment.rootContext.getColor(R.color.color_e6e6e6))
                val vibrantColor = palette.getVibrantColor(mutedColor)
                fragment.selectedIndex = vibrantColor
                // Squaring each channel over 255 darkens it with integer truncation, e.g. 200
                // becomes 200*200/255 = 156.
                val red = Color.red(vibrantColor) * Color.red(vibrantColor) / 255
                val green = Color.green(vibrantColor) * Color.green(vibrantColor) / 255
                val blue = Color.blue(vibrantColor) * Color.blue(vibrantColor) / 255
                val color = Ref.IntRef()
                color.element = Color.rgb(red, green, blue)
                val red2 = Color.red(color.element)
                val green2 = Color.green(color.element)
                val blue2 = Color.blue(color.element)
                val max = maxOf(red2, green2, blue2)
                val min = minOf(red2, green2, blue2)
                // This lightness is max/255, not the HSL midpoint of max and min.
                val lightness = max.toFloat() / 255.0f
                var hue = 0f
                // Saturation is zero when the color is black or gray, which leaves hue at 0 and
                // avoids dividing by max - min.
                var saturation = if (max != 0) (max - min) / max.toFloat() else 0f
                if (saturation != 0f) {
                    val red3 = (max - red2) / (max - min).toFloat()
                    val green3 = (max - green2) / (max - min).toFloat()
                    val blue3 = (max - blue2) / (max - min).toFloat()
                    hue = when (max) {
                        red2 -> blue3 - green3
                        green2 -> 2.0f + red3 - blue3
                        else -> 4.0f + green3 - red3
                    }
                    // Hue is counted in sixths of the color wheel, and a negative value wraps into
                    // 0..1.
                    hue /= 6.0f
                    if (hue < 0.0f) {
                        hue += 1.0f
                    }
                }
                // A color with lightness below 0.25 or above 0.7 is rebuilt at that bound with the
                // same hue and saturation. For example, max 40 gives 0.157, so it is raised to
                // 0.25. Colors already in range keep the darkened RGB.
                if (lightness < 0.25f) {
                    color.element = DeviceUtils.hslToColor(hue, saturation, 0.25f)
                } else if (lightness > 0.7f) {
                    color.element = DeviceUtils.hslToColor(hue, saturation, 0.7f)
                }
                if (fragment.isAdded) {
                    fragment.requireActivity().runOnUiThread(PaletteTintRunnable(binding, color, vibrantColor, fragment, bitmap))
                }
            }
            else -> {
                val fragment = first as IpodMusicPlayDetailFragment
                val binding = second as MusicPlayerBinding2
                val successCallback = Ref.ObjectRef<Bitmap>().apply { element = third as Bitmap }
                if (palette == null) {
                    if (fragment.isAdded) {
                        // Mode 0 applies only the bitmap. Mode 1 below runs after pendingValue
                        // holds the vibrant color.
                        fragment.requireActivity().runOnUiThread(BitmapApplyRunnable(fragment, binding, successCallback, 0))
                    }
                    return
                }
                val mutedColor = palette.getMutedColor(fragment.rootContext.getColor(R.color.color_e6e6e6))
                fragment.pendingValue = palette.getVibrantColor(mutedColor)
                if (fragment.isAdded) {
                    fragment.requireActivity().runOnUiThread(BitmapApplyRunnable(fragment, binding, successCallback, 1))
                }
            }
        }
    }
}
