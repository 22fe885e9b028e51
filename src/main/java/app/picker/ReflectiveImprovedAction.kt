package app.picker

import app.photo.setting.CropResultListener
import app.photo.setting.WatermarkWidgetFragment
import app.widget4.DeviceUtils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType

/**
 * The watermark widget page's "add photo" step once file access is granted (kind 10, the only
 * one): the album opens for one image without the camera entry, and the pick is cropped by
 * CropResultListener, whose result WidgetSetupHandler kind 10 adds to the photo list.
 */
class ReflectiveImprovedAction(
    private val host: WatermarkWidgetFragment,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        PictureSelector.create(host).openGallery(SelectMimeType.ofImage())
            .setImageEngine(DeviceUtils.lock)
            .isDisplayCamera(false)
            .forResult(CropResultListener(host))
    }
}
