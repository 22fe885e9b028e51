/*
 * Takes the picture selector's result, crops the first chosen file and hands the mapped crop
 * result, together with the path and the fragment, to a handler. The subscription is passed to the
 * fragment's addDisposable.
 */
package app.photo.setting

import app.bluetooth.SwitchLambda
import app.crop.result.CropFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import app.widget.gif.PhotoActionHandler
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import java.io.File

class CropResultListener2(
    private val fragment: WatermarkPhotoFragment
) : OnResultCallbackListener<LocalMedia> {
    override fun onCancel() {
    }

    override fun onResult(result: java.util.ArrayList<LocalMedia>?) {
        val media = result?.firstOrNull()
        // A null or empty result gives an empty path, and that empty path is still passed to the
        // cropper.
        val image = media?.realPath ?: ""

        val activity = fragment.requireActivity()
        val cropper = CropFactory.createCropper(activity, File(image), PhotoActionHandler(18))
        val mapper = PhotoActionHandler(19)
        // The crop is started on the main thread (it adds the result fragment and starts UCrop).
        val scheduled = cropper.map { mapper(it) }.subscribeOn(AndroidSchedulers.mainThread())
        val handler = SwitchLambda(29, image, fragment)
        val observer = scheduled.subscribe { handler(it) }
        fragment.addDisposable(observer)
    }
}
