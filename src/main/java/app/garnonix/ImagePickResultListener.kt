package app.garnonix

import android.content.Context
import app.async.CallbackTask
import app.async.ExecutorRunner
import app.callback.CropCallback
import app.crop.result.CropFactory
import app.renlevel.RenleVelUiActions
import app.executor.ThreadPools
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
        // Only the first picked item is used. A null or empty list, or a null realPath, does
        // nothing.
        result?.firstOrNull()
            ?.realPath
            ?.let { path ->
                val options = CropFactory.getCropOptions()
                val cropper = CropFactory.createCropper(
                    activity = DeviceUtils.compatActivity(context),
                    image = File(path),
                    onResult = RenleVelUiActions(3),
                )
                val callback = CropCallback(FolderUriHandler(scope, owner, 1), 28)
                val executor = ThreadPools.ioExecutor
                // Cropping runs on the shared IO executor. The cropped result goes to
                // FolderUriHandler.
                CallbackTask(cropper, executor, callback)
                    .start(ExecutorRunner(executor))
            }
    }

    /**
     * Cancelling leaves the current folder image unchanged.
     */
    override fun onCancel() {}

}
