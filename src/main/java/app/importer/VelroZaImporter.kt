package app.importer

import android.content.Context
import app.download.MediaDownloader
import app.widget4.DialogUtils
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Brings an imported audio-photo widget onto the device: the audio and the photo of the redeemed
 * widget are downloaded while the loading dialog shows.
 */
object VelroZaImporter {

    /**
     * Downloads the audio (to the shared audio folder) and then the photo (to the shared pictures
     * folder) under a loading dialog, and hands both local paths to [onSuccess], audio first.
     * A failed download closes the dialog and passes the error to [onFail]; nothing is bound then.
     */
    @JvmStatic
    fun showDialogToDownloadCanva(
        context: Context,
        audioUrl: String,
        photoUrl: String,
        onSuccess: (Any?, Any?) -> Any?,
        onFail: (Any?) -> Unit,
    ) {
        val dialog = DialogUtils.showLoadingDialog(cancelable = false, context = context)
        MainScope().launch {
            runCatching {
                val audioPath = MediaDownloader.downloadMp3(audioUrl)
                val photoPath = MediaDownloader.downloadPicture(photoUrl)
                audioPath to photoPath
            }.onSuccess { (audioPath, photoPath) ->
                dialog.dismiss()
                onSuccess(audioPath, photoPath)
            }.onFailure {
                dialog.dismiss()
                onFail(it)
            }
        }
    }
}
