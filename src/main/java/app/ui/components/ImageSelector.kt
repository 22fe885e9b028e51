@file:JvmName("SelectorsKt")
@file:JvmMultifileClass

package app.ui.components

import android.content.Context
import app.widget4.DeviceUtils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType

/**
 * Opens the gallery for one image (no camera tile), crops it to [aspectRatio] (width over height)
 * and hands the cropped file's path to [onSelected].
 */
fun showSelector(context: Context, aspectRatio: Float, onSelected: (String) -> Unit) {
    PictureSelector.create(context)
        .openGallery(SelectMimeType.ofImage())
        .isDisplayCamera(false)
        .setMaxSelectNum(1)
        .setImageEngine(DeviceUtils.lock)
        .forResult(ImageCropResultListener(context, aspectRatio, onSelected))
}
