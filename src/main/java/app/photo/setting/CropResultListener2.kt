package app.photo.setting

import app.bluetooth.SwitchLambda
import app.crop.result.CropFactory
import app.rx.ConsumerObserver
import app.rx.SourceOperator
import app.scheduler.AppSchedulers
import app.widget.gif.PhotoActionHandler
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import java.io.File

class CropResultListener2(
    private val fragment: PhotoSettingFragment
) : OnResultCallbackListener<LocalMedia> {
    override fun onCancel() {
    }

    /**
     * Only the first result is used. A null or empty result gives an empty path, which still goes
     * to the cropper.
     */
    override fun onResult(result: java.util.ArrayList<LocalMedia>?) {
        val media = result?.firstOrNull()
        val image = media?.realPath ?: ""

        val activity = fragment.requireActivity()
        val cropper = CropFactory.createCropper(activity, File(image), SwitchLambda(20))
        val mapper = LambdaAdapter(SwitchLambda(21), 8)
        // Cropping is scheduled on AppSchedulers.DEFAULT, off the caller's thread.
        val scheduled = SourceOperator(cropper, mapper, 0).scheduleOn(AppSchedulers.DEFAULT)
        val observer = ConsumerObserver(LambdaAdapter(PhotoActionHandler(29, image, fragment), 9))
        scheduled.subscribe(observer)
        // The fragment keeps the observer so it can dispose it.
        fragment.addDisposable(observer)
    }
}
