/*
 * Serves as a (Any) -> Unit callback whose argument must match kind. With kind 0 the argument is
 * an option index that leads to a photo permission request. With any other kind it is a path
 * string, which goes to GifWindowThemeSetter together with the view model and a dialog. That work
 * runs off the main thread.
 */
package app.bluetooth.ui

import android.content.Context
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.bluetooth.DialogDismissAction
import app.bluetooth.popup.GifWindowThemeSetter
import app.bluetooth.popup.VideoUploadViewModel
import app.data.store.PermissionDialogHelper
import app.widget4.DialogUtils

/**
 * Kind 0 handles the chosen option index, any other kind handles a picked file path.
 */
class PermissionGuideAction(
    private val context: Context,
    private val viewModel: VideoUploadViewModel,
    private val kind: Int
) : (Any) -> Unit {

    override fun invoke(o: Any) {
        when (kind) {
            0 -> {
                // A non-Int argument with kind 0 throws ClassCastException. An index outside 0 to
                // 2 matches no branch and does nothing.
                when (o as Int) {
                    0 -> {
                        // Each option passes GalleryPickerAction its index plus one, so 0, 1 and 2
                        // become 1, 2 and 3, wrapped in the block given to requestPhotoPermission.
                        PermissionDialogHelper.requestPhotoPermission(
                            context = context,
                            block = { GalleryPickerAction(
                                context,
                                viewModel,
                                1
                            ).invoke() }
                        )
                    }
                    1 -> {
                        PermissionDialogHelper.requestPhotoPermission(
                            context = context,
                            block = { GalleryPickerAction(
                                context,
                                viewModel,
                                2
                            ).invoke() }
                        )
                    }
                    2 -> {
                        PermissionDialogHelper.requestPhotoPermission(
                            context = context,
                            block = { GalleryPickerAction(
                                context,
                                viewModel,
                                3
                            ).invoke() }
                        )
                    }
                }
            }
            else -> {
                val url = o as String
                // An empty path is ignored, so no dialog is shown and nothing is launched.
                if (url.isNotEmpty()) {
                    // The dialog is created on the calling thread before the coroutine starts, and
                    // it reaches GifWindowThemeSetter through DialogDismissAction.
                    val dialog = DialogUtils.showLoadingDialog(context = context)
                    // Because the work runs in viewModelScope it is cancelled if the view model is
                    // cleared, and Dispatchers.IO keeps it off the main thread.
                    viewModel.viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) {
                        GifWindowThemeSetter(
                            url,
                            viewModel,
                            DialogDismissAction(dialog, 3)
                        ).invoke()
                    }
                }
            }
        }
    }
}
