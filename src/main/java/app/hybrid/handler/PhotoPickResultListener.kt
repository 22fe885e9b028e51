package app.hybrid.handler

import android.content.Context
import app.webview.bridge.HybridActionBase
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import io.belvinor.android.box.util.widget.hybrid.HybridPayloadOpenPhotoLibraryPicker
import io.belvinor.android.webview.hybrid.method.HybridAction
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Result of the web page's photo-library pick (PermissionAndPickerAction case 2): the picked
 * pictures go through PickPhotosAction (loading dialog, Base64 encoding, success payload back to
 * the page). A cancelled pick sends nothing.
 */
class PhotoPickResultListener(
    private val context: Context,
    private val handler: HybridActionBase,
    private val action: HybridAction,
    private val payload: HybridPayloadOpenPhotoLibraryPicker
) : OnResultCallbackListener<LocalMedia> {

    override fun onResult(result: ArrayList<LocalMedia>?) {
        MainScope().launch {
            PickPhotosAction(context, handler, action, result, payload).run()
        }
    }

    override fun onCancel() {
    }
}
