/*
 * Sends the reply for picked photos. It shows a loading dialog, compresses the selected images to
 * Base64 on the IO dispatcher, then sends them as the success payload and dismisses the dialog.
 * The dialog calls and the reply run on the caller's dispatcher, outside withContext.
 */
package app.hybrid.handler

import android.content.Context
import app.webview.bridge.HybridActionBase
import app.widget4.DialogUtils
import com.luck.picture.lib.entity.LocalMedia
import io.belvinor.android.box.util.widget.hybrid.HybridPayloadOpenPhotoLibraryPicker
import io.belvinor.android.webview.hybrid.method.HybridAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PickPhotosAction(
	private val context: Context,
	private val handler: HybridActionBase,
	private val action: HybridAction,
	private val mediaList: ArrayList<LocalMedia>?,
	private val data: HybridPayloadOpenPhotoLibraryPicker
) {

	suspend fun run() {
		val loading = DialogUtils.showLoadingDialog(context = context)
		val images = withContext(Dispatchers.IO) {
			val stringImages = compressImagesToBase64(mediaList, data)
			stringImages
		}

		val result = HybridPayloadOpenPhotoLibraryPicker(list = images)
		handler.host.handleAction(action.resolveSuccessPayload(result))
		// The dialog is dismissed only after the reply has been handed to the host.
		DialogUtils.dismissSafely(loading)
	}

}
