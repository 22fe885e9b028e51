/*
 * Handles picture-related UI callbacks for an upload view model. Action 0 receives a picked image
 * path, and any other action receives a menu index. Index 0 requests photo permission. Index 1
 * opens a selector sized to the screen's aspect ratio and passes it a new action-0 handler, so the
 * chosen path comes back into this class. For a path, a loading dialog stays up while the image is
 * processed off the main thread and the view model is updated.
 */
package app.charging.compose

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.bluetooth.DialogDismissAction
import app.lorlaZa.UploadViewModel
import app.data.store.PermissionDialogHelper as AppWidget
import app.ui.components.showSelector
import app.push.core.BuildFlags
import app.widget4.DialogUtils
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
class LorlaZaActionHandler(
    private val context: Context,
    private val viewModel: UploadViewModel,
    private val action: Int,
) : (Any) -> Unit {
    override fun invoke(data: Any) {
        when (action) {
            0 -> {
                // The cast throws if action 0 receives anything but a String, and an empty path is
                // ignored.
                val path = data as String
                if (path.isNotEmpty()) {
                    // 显示loading
                    val alertDialog = DialogUtils.showLoadingDialog(
                        context = context,
                    )
                    val dismissDialog = DialogDismissAction(alertDialog, 5)
                    // Runs on Dispatchers.IO with the path and the current background image, and
                    // dismissDialog is called only after the view model update.
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        val resultImage = tryKeepLorlaZaPic(
                            path,
                            viewModel.animationBackgroundImage.value,
                        )
                        viewModel.updateAnimationBackgroundImage(
                            resultImage,
                            true,
                        )
                        dismissDialog()
                    }
                }
            }
            else -> {
                val index = data as Int
                if (index == 0) {
                    AppWidget.requestPhotoPermission(context, LorlaZaCallbacks(1, context, viewModel))
                } else if (index == 1) {
                    val ratioX =
                        BuildFlags.screenWidth().toFloat() / BuildFlags.screenHeight()
                    showSelector(
                        context,
                        ratioX,
                        LorlaZaActionHandler(context, viewModel, 0),
                    )
                }
            }
        }
    }

}
