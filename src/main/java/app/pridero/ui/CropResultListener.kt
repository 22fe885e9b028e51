/*
 * Handles the image picker's result by cropping one file off the main call path: onResult builds a
 * cropper, maps its output through CropRequest.toResult, subscribes on SchedulerHolder's scheduler
 * and forwards each result to resultHandler.onSuccess, with the subscription bound to the activity
 * lifecycle.
 */
package app.pridero.ui

import androidx.fragment.app.FragmentActivity
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import java.io.File
import java.util.ArrayList
import app.bluetooth.autoDisposed
import app.crop.result.CropFactory
import app.crop.result.CropCallback
import app.crop.result.CropRequest
import app.locale.TextFieldStateUpdater
import scheduler.SchedulerHolder

// Crops the first picked image and passes the result to the handler for as long as the activity lives.
class CropResultListener(
    private val activity: FragmentActivity,
    private val resultHandler: TextFieldStateUpdater
) : OnResultCallbackListener<LocalMedia> {
    /**
     * Cancelling starts no crop and never calls the handler.
     */
    override fun onCancel() {}
    override fun onResult(data: ArrayList<LocalMedia>?) {
        // Only the first picked item is cropped, and any further items are ignored.
        CropFactory.createCropper(
            activity,
            File(data?.firstOrNull()?.realPath ?: ""),
            CropRequest.configure,
        ).map(CropRequest.toResult)
                .subscribeOn(SchedulerHolder.getScheduler())
                .subscribe(CropCallback { resultHandler.onSuccess(it)  })
                .autoDisposed(activity.lifecycle)
    }
}
