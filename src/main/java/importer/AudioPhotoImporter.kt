package importer

import android.content.Context
import app.carcontrol.UiCallbackDispatcher
import app.client.ApiClient
import app.data.store.PermissionDialogHelper
import app.dialog.BottomSheetPanel
import app.dialog.DialogHolder
import app.importer.VelroZaImporter
import app.push.core.ToastUtils
import app.setup.UnitActionInvoker
import com.bradalor.birth.R
import io.belvinor.android.box.data.VelroZaImportSuccessResponse
import io.belvinor.android.box.data.VelroZaShareSuccessResponse
import io.belvinor.android.box.ui.photo.domain.VelroZaImportFinalData
import io.belvinor.android.box.ui.photo.domain.VelroZaShareOrImportDialogView
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * The import entry of the audio-photo setting page: the share/import sheet asks for a widget
 * code, the code is redeemed (/v1/widgets/audio-photo/redeem, ref "CONTRIBUTION" as the page's
 * own redeem), and the redeemed audio and photo are downloaded. The result reaches the caller as
 * a [VelroZaImportFinalData].
 */
object AudioPhotoImporter {

    /**
     * Opens the sheet. In share mode ([share] true, with [response]) the sheet only copies the key;
     * in import mode the typed code is redeemed and [onImported] gets the imported title, subtitle
     * and the local audio and photo paths. A failed redeem or download shows the import-fail toast.
     */
    @JvmStatic
    fun open(
        context: Context,
        share: Boolean,
        response: VelroZaShareSuccessResponse?,
        onImported: (Any?) -> Any?,
    ) {
        val view = VelroZaShareOrImportDialogView(context, share, response)
        val config = DialogHolder()
        config.title = ""
        config.items = ArrayList<Any?>()
        config.subtitle = ""
        config.listener = UiCallbackDispatcher(24)
        config.scaleX = 16.0f
        config.enabled = true
        config.view = view
        val dialog = BottomSheetPanel(context, config)
        view.ivCloseClickListener = UnitActionInvoker(dialog, 28)
        view.onSuccessListener = { code: String ->
            dialog.dismiss()
            if (!share) {
                redeem(context, code, onImported)
            }
        }
        dialog.show()
    }

    private fun redeem(context: Context, code: String, onImported: (Any?) -> Any?) {
        MainScope().launch {
            val result = runCatching {
                val request = ApiClient.getListRequest(
                    "/v1/widgets/audio-photo/redeem",
                    VelroZaImportSuccessResponse::class
                )
                request.addParam(code, "key")
                request.addParam("CONTRIBUTION", "ref")
                PermissionDialogHelper.awaitResponse(request.asFlow(), 4) as VelroZaImportSuccessResponse?
            }.getOrNull()
            val data = result?.data
            if (result == null || !result.success || data == null) {
                ToastUtils.showToast(context.getString(R.string.text_import_fail))
                return@launch
            }
            VelroZaImporter.showDialogToDownloadCanva(
                context,
                data.audioUrl,
                data.photoUrl,
                { audioPath, photoPath ->
                    onImported(VelroZaImportFinalData(data.title, data.subtitle, audioPath as String, photoPath as String))
                },
                { ToastUtils.showToast(context.getString(R.string.text_import_fail)) },
            )
        }
    }
}
