/*
 * Handles a result for the install activity behind runWithLogin: case 0 treats the argument as a
 * Bitmap, and any other case treats it as a List.
 */
package app.theme.preview

import android.graphics.Bitmap
import app.charging.compose.ActionDispatcher
import io.belvinor.android.box.ui.pridero.ThemeInstallActivity

class ThemeInstallLambda(private val activity: ThemeInstallActivity, private val switchId: Int) : (Any?) -> Unit {
    override operator fun invoke(it: Any?): Unit {
        when (switchId) {
            0 -> {
                // The cast throws a ClassCastException if the argument does not match the type
                // this switchId expects.
                activity.runWithLogin(ActionDispatcher(22, activity, it as Bitmap)::invoke)
            }
            else -> activity.runWithLogin(ActionDispatcher(23, activity, it as List<*>)::invoke)
        }
    }
}
