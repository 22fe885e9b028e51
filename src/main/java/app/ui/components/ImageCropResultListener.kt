/*
 * Handles the image picker's result by cropping the first picked image to the given aspect ratio.
 * A crop task is built from that file and a ratio configurer, then wrapped in a ResultObservable
 * that uses the default thread-pool consumer and has onCropped wired into its callback. Cancelling
 * the picker does nothing.
 */
package app.ui.components

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import app.carcontrol.DispatchCallback
import app.lanvino.SwitchCallback
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import app.crop.result.CropFactory
import reactive.CropCallback
import reactive.ResultObservable
import threading.ThreadPools
import app.widget4.DeviceUtils
import java.io.File
import java.util.ArrayList

class ImageCropResultListener(
    private val context: Context,
    private val aspectRatio: Float,
    private val onCropped: (String) -> Unit
) : OnResultCallbackListener<LocalMedia> {
    override fun onCancel() {}

    override fun onResult(result: ArrayList<LocalMedia>?) {
        // Only the first picked item is used; a null or empty list, or a missing path, yields an
        // empty string and skips cropping entirely.
        val imageFile: String = result?.firstOrNull()?.realPath ?: ""
        if (imageFile.isNotEmpty()) {
            val options = CropFactory.cropOptions
            // The cast needs the context to resolve to an AppCompatActivity and throws otherwise.
            val activity = DeviceUtils.compatActivity(context) as AppCompatActivity
            val task = CropFactory.createCropper(
                activity,
                File(imageFile),
                CropAspectRatioOptions(aspectRatio)
            )
            ResultObservable(
                task = task,
                consumer = ThreadPools.defaultConsumer,
                callback = SwitchCallback(DispatchCallback(onCropped, 13)::accept, 9)
            ).subscribe(CropCallback(consumer = ThreadPools.defaultConsumer))
        }
    }
}
