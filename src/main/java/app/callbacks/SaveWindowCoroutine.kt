/*
 * Saves the chosen media as the lock-screen charging animation, then hands off to
 * ApplyAnimationCoroutine. A loading dialog is shown on the main thread while the cached path and
 * window type are stored and standby is switched off.
 */
package app.callbacks

import androidx.appcompat.app.AlertDialog
import app.widget4.AppSettings
import app.widget4.DialogUtils
import app.widget4.MediaStorage
import io.belvinor.android.box.ui.charging.LorlaZaWhenLockedActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveWindowCoroutine(
    private val windowState: Ref.ObjectRef<String>,
    private val mediaPath: String,
    private val activity: LorlaZaWhenLockedActivity
) {
    suspend fun run() {
        val dialog = withContext(Dispatchers.Main) {
            DialogUtils.showLoadingDialog(context = activity)
        } as AlertDialog
        // Any window type other than the video type is treated as a picture.
        val isVideo = windowState.element == "window_type_video"
        val path = if (isVideo) {
            MediaStorage.getCachedVideoPath(mediaPath)
        } else {
            MediaStorage.getCachedPicturePath(mediaPath)
        }
        AppSettings.putSetting("key_charging_animation_window_type", windowState.element)
        AppSettings.putSetting("key_charging_animation_video_path", path)
        AppSettings.putSetting("key_standby_is_open", false)
        dialog.dismiss()
        // Applying runs on Main because it shows toasts and finishes the activity.
        withContext(Dispatchers.Main) { ApplyAnimationCoroutine(activity).run() }
    }
}
