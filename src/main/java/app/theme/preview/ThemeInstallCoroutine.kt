/*
 * Sets a bitmap as the wallpaper for the screen type that matches themeType, and passes the dialog
 * to the engine inside a DialogDismissAction.
 */
package app.theme.preview

import android.graphics.Bitmap
import androidx.appcompat.app.AlertDialog
import app.bluetooth.DialogDismissAction
import app.widget4.GlideImageEngine
import app.widget4.WidgetScreenType
import io.belvinor.android.box.ui.pridero.ThemeInstallActivity
import kotlinx.coroutines.CoroutineScope

class ThemeInstallCoroutine(private val activity: ThemeInstallActivity, private val bitmap: Bitmap, private val themeType: Int, private val dialog: AlertDialog) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit {
        // A themeType that matches no WidgetScreenType value falls back to ALL, so the call never
        // fails for lack of a match.
        val win = WidgetScreenType.values().find { it.value == themeType }
            ?: WidgetScreenType.ALL
        GlideImageEngine.ENGINE_C.setBitmapAsWallpaper(activity, bitmap, win, DialogDismissAction(dialog, 8))
    }
}
