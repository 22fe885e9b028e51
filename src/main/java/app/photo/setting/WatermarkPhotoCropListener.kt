package app.photo.setting

import app.bluetooth.SwitchLambda
import app.crop.result.CropFactory
import app.widget.gif.PhotoActionHandler
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File

/**
 * The photo pick of the watermark photo setting: the first picked photo is cropped like the
 * watermark widget's (PhotoSelectCallback), and the cropped file goes to SwitchLambda's watermark
 * photo branch (29), which copies the EXIF data, re-renders the preview and stores the new path.
 */
class WatermarkPhotoCropListener(
    private val fragment: WatermarkPhotoFragment
) : OnResultCallbackListener<LocalMedia> {

    override fun onCancel() {
    }

    override fun onResult(result: ArrayList<LocalMedia>?) {
        val photoPath = result?.firstOrNull()?.realPath ?: ""
        if (fragment.isDetached) {
            return
        }
        val activity = fragment.requireActivity()
        val cropper = CropFactory.createCropper(activity, File(photoPath), PhotoActionHandler(18))
        val handler = PhotoActionHandler(19)
        // The crop is started on the main thread (it adds the result fragment and starts UCrop).
        val single = cropper.map { handler(it) }.subscribeOn(AndroidSchedulers.mainThread())
        val watermarkCallback = SwitchLambda(29, photoPath, fragment)
        fragment.addDisposable(single.subscribe { watermarkCallback(it) })
    }
}
