/*
 * Dispatches the watermark photo page's actions by id. Id 0 opens the image gallery without a
 * camera entry and hands the result to a crop listener. Id 1 shows the watermark edit dialog with
 * callbacks 0 and 1. Id 2 applies a bundle as base arguments. Any other id treats its argument as
 * the card binding.
 */
package app.photo.setting

import android.os.Bundle
import app.common.showWatermarkEditDialog
import app.photo.setting.ImageSettingAction as WatermarkDialogCallback
import app.ui.binding.ConstraintCardBinding
import app.widget4.DeviceUtils
import app.widget4.setClickAction
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType

class WatermarkClickListener(
    private val fragment: WatermarkPhotoFragment,
    private val id: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (id) {
            0 -> {
                PictureSelector.create(fragment).openGallery(SelectMimeType.ofImage()).setImageEngine(DeviceUtils.lock).isDisplayCamera(false).forResult(
                    CropResultListener2(fragment)
                )
            }

            1 -> {
                showWatermarkEditDialog(fragment.rootContext, WatermarkDialogCallback(fragment, 0), WatermarkDialogCallback(fragment, 1))
            }

            2 -> {
                fragment.applyBaseArguments(p1 as Bundle)
            }

            else -> {
                val binding = p1 as ConstraintCardBinding
                fragment.loadPhoto()
                // The view-ready step calls loadPhoto first, then wires the left panel to id 0
                // (gallery) and the right panel to id 1 (edit dialog).
                binding.leftPanel.setClickAction(WatermarkClickListener(fragment, 0))
                binding.rightPanel.setClickAction(WatermarkClickListener(fragment, 1))
            }
        }
    }
}
