/*
 * Wraps the launch of a media picker in a no-argument function object, so a caller can build it
 * with a context, a result callback and a mode, then run it later. invoke branches on mode. Modes
 * 1, 3 and 0 open the gallery for a single image, audio item or video, with the camera off, paging
 * on and DeviceUtils.lock as the engine. Mode 2 shows a selector instead. Any other mode,
 * including the default 4, skips picking and passes the context's Activity straight to the
 * callback.
 */
package app.bluetooth.ui

import android.app.Activity
import android.content.Context
import app.callback.CallbackDispatcher
import app.lanvino.SwitchCallback
import app.core2.MultiCallback
import app.ui.components.showSelector
import app.widget4.DeviceUtils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType

class PictureSelectorAction(
    private val context: Context,
    private val callback: (Any?) -> Unit,
    private val mode: Int = 4
) : () -> Unit {
    override fun invoke() {
        when(mode) {
            // Image picks also allow GIFs and install a query filter. Their results reach the
            // callback through MediaPickResultCallback with tag 0, while audio picks use tag 1.
            1 -> PictureSelector.create(context)
                .openGallery(SelectMimeType.ofImage())
                .isDisplayCamera(false)
                .setMaxSelectNum(1)
                .isPageStrategy(true)
                .setImageEngine(DeviceUtils.lock)
                .isGif(true)
                .setQueryFilterListener(CallbackDispatcher(19))
                .forResult(MediaPickResultCallback(callback, 0))
            2 -> {
                val controller = SwitchCallback(callback, 8)
                showSelector(context, 0.99378884f, controller)
            }
            3 -> PictureSelector.create(context)
                .openGallery(SelectMimeType.ofAudio())
                .isDisplayCamera(false)
                .setMaxSelectNum(1)
                .isPageStrategy(true)
                .setImageEngine(DeviceUtils.lock)
                .setRecordAudioInterceptListener(CallbackDispatcher(20))
                .forResult(MediaPickResultCallback(callback, 1))
            // Video results go through MultiCallback rather than MediaPickResultCallback.
            0 -> PictureSelector.create(context)
                .openGallery(SelectMimeType.ofVideo())
                .isDisplayCamera(false)
                .setMaxSelectNum(1)
                .isPageStrategy(true)
                .setImageEngine(DeviceUtils.lock)
                .forResult(MultiCallback(11, context, false, callback))
            else -> {
                val activity: Activity = DeviceUtils.getActivity(context)
                callback.invoke(activity)
            }
        }
    }
}
