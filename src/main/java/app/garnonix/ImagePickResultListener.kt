/*
 * Acts on the media picker's result by taking the first item's realPath and starting a crop of
 * that file. The crop output goes through CropCallback to FolderUriHandler. A null or empty list,
 * or a null path, does nothing, and a cancelled pick is ignored.
 */
package app.garnonix

import android.content.Context
import app.async.CallbackTask
import app.async.ExecutorRunner
import app.callback.CropCallback
import app.crop.result.CropFactory
import app.renlevel.RenleVelUiActions
import threading.ThreadPools
import app.widget4.DeviceUtils
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import kotlinx.coroutines.CoroutineScope
import java.io.File

class ImagePickResultListener(
    private val context: Context,
    private val owner: GarnoNixSettingHandler,
    private val scope: CoroutineScope,
) : OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: ArrayList<LocalMedia>?) {
        result?.firstOrNull()
            ?.realPath
            ?.let { path ->
                val options = CropFactory.cropOptions
                val cropper = CropFactory.createCropper(
                    DeviceUtils.compatActivity(context),
                    File(path),
                    RenleVelUiActions(3),
                )
                // FolderUriHandler is built with this listener's scope and owner. The crop result
                // therefore updates the same settings holder that opened the picker.
                val callback = CropCallback(FolderUriHandler(scope, owner, 1), 28)
                val executor = ThreadPools.defaultConsumer
                // Cropping runs on the main-thread scheduler (UCrop's result fragment is added there). The cropped result goes to
                // FolderUriHandler.
                CallbackTask(cropper, executor, callback)
                    .start(ExecutorRunner(executor))
            }
    }

    override fun onCancel() {}

}
