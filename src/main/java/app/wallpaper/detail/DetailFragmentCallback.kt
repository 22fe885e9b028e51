package app.wallpaper.detail

import android.graphics.Bitmap
import app.wallpaper2.WallpaperDetailBlock
import app.wallpaper2.WallpaperDetailFragment

/**
 * The wallpaper detail page's set-wallpaper step (kind 3, the only kind built): SetWallpaperCoroutine
 * hands it the loaded wallpaper bitmap (through BitmapSaveJob), and the fragment shows its
 * set-wallpaper dialog (launcher / lock screen / both) for it.
 */
class DetailFragmentCallback(
    private val fragment: WallpaperDetailFragment,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(bitmap: Any?) {
        fragment.WallpaperDetailBlock(bitmap as Bitmap)
    }
}
