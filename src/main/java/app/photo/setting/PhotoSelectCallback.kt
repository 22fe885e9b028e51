package app.photo.setting

import app.bluetooth.SwitchLambda
import app.crop.result.CropFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import app.widget.gif.PhotoActionHandler
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import java.io.File

/**
 * Receives the result of the photo picker.
 *
 * The first picked photo is cropped via [CropFactory.createCropper]; the cropped result is then
 * handed to the fragment through [PhotoWatermarkCallback].
 */
class PhotoSelectCallback(
    private val fragment: WatermarkWidgetFragment2
) : OnResultCallbackListener<LocalMedia> {

    override fun onCancel() {
        // no-op
    }

    /**
     * Called when the user picks photos from the PictureSelector album.
     *
     * 1. Take the real file path of the first selected photo.
     * 2. Crop it via [CropFactory.createCropper] on the IO scheduler.
     * 3. Pass the result to [PhotoWatermarkCallback].
     * 4. Register the subscription with the fragment.
     */
    override fun onResult(result: ArrayList<LocalMedia>?) {
        // A null or empty result gives an empty path, which is still handed to the cropper.
        val media = if (result != null) result.firstOrNull() else null
        val path = if (media != null) media.realPath else null
        val photoPath = path ?: ""

        // Stops if the fragment is detached; requireActivity below throws when there is no
        // activity.
        if (fragment.isDetached) {
            return
        }

        CropFactory.cropOptions
        val activity = fragment.requireActivity()
        val cropper = CropFactory.createCropper(activity, File(photoPath), PhotoActionHandler(18))
        val handler = PhotoActionHandler(19)

        // The crop is started on the main thread (it adds the result fragment and starts UCrop).
        val single = cropper.map { handler(it) }.subscribeOn(AndroidSchedulers.mainThread())

        val watermarkCallback = SwitchLambda(28, photoPath, fragment)
        val cropCallback = single.subscribe { watermarkCallback(it) }

        // The crop callback is the subscription, so it is what the fragment keeps in order to
        // dispose it.
        fragment.addDisposable(cropCallback)
    }
}
