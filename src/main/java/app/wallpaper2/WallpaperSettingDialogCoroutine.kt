/*
 * Applies a bitmap as wallpaper for the option picked in the panel. It runs in the fragment's
 * lifecycle scope and closes the loading dialog when the engine invokes its callback.
 */
package app.wallpaper2

import android.graphics.Bitmap
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.widget4.GlideImageEngine
import app.widget4.WidgetScreenType
import kotlinx.coroutines.launch

internal class WallpaperSettingDialogCoroutine(
    private val bitmap: Bitmap,
    private val fragment: WallpaperDetailFragment
) : Function2<Int, AlertDialog, Unit> {
    override fun invoke(category: Int, dialog: AlertDialog) {
        fragment.lifecycleScope.launch {
            val engine = GlideImageEngine.ENGINE_C
            fragment.requireActivity().let {
                // The value passed in is the panel's option index. An index that matches no
                // WidgetScreenType value falls back to ALL.
                val type =
                    WidgetScreenType.values().firstOrNull { it.value == category }
                        ?: WidgetScreenType.ALL
                engine.setBitmapAsWallpaper(
                    it,
                    bitmap,
                    type,
                ) {
                    dialog.dismiss()
                }
            }
        }
    }
}
