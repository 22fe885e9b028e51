/*
 * Opens a PictureSelector gallery on click. Kind 0 picks images, allows GIFs and hides the camera
 * tile, but only once the overlay permission is granted. Any other kind picks audio. Both pickers
 * send their results to callbacks that receive the shared snackbarHostState reference, so a result
 * can write to the same holder the caller reads.
 */
package app.debug2

import android.provider.Settings
import android.view.View
import app.callback.CallbackDispatcher
import app.core2.MultiCallback
import app.media3.MediaTaskCallback
import app.widget4.DeviceUtils
import app.widget4.WidgetHelper
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType

class ImagePickerClickListener(
    val status2Fragment: SharePresenter,
    val snackbarHostState: kotlin.jvm.internal.Ref.ObjectRef<String>,
    val kind: Int
) :
    Function1<View, Unit> {
    override fun invoke(view: View) {
        // Both pickers use the same shared DeviceUtils.lock as their image engine.
        val sharedViewModel = DeviceUtils.lock
        when (kind) {
            0 -> {
                val context = status2Fragment.requireHostContext()
                val canDrawOverlays = Settings.canDrawOverlays(context)
                // Without the overlay permission, the click only starts the permission request and
                // returns. The user must click again after granting it to open the gallery.
                if (!canDrawOverlays) {
                    DeviceUtils.requestOverlayPermission(status2Fragment.requireHostContext())
                    return
                }
                PictureSelector
                    .create(status2Fragment)
                    .openGallery(SelectMimeType.ofImage())
                    .isGif(true)
                    .isDisplayCamera(false)
                    .setQueryFilterListener(CallbackDispatcher(14))
                    .setImageEngine(sharedViewModel)
                    .forResult(MediaTaskCallback(snackbarHostState, 23))
            }

            else -> {
                PictureSelector
                    .create(status2Fragment)
                    .openGallery(SelectMimeType.ofAudio())
                    .isDisplayCamera(false)
                    .setImageEngine(sharedViewModel)
                    .forResult(MultiCallback(10, status2Fragment, false, snackbarHostState))
            }
        }
    }
}
