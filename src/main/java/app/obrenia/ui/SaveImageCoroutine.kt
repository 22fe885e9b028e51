/*
 * Saves an ObreNiaCardView as a PNG picture: it logs an analytics event, shows a loading dialog,
 * renders the view to a bitmap, writes it to a new file, asks the media scanner to index it and
 * reports the folder in a toast. A failure becomes an error toast and log entry, and the dialog is
 * dismissed on every path.
 */
package app.obrenia.ui

import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import androidx.core.view.drawToBitmap
import app.analytics.TrackParamsBuilder
import app.analytics.WidgetUtils
import app.bootstrap.AppContextHolder
import app.data.store.PermissionDialogHelper
import app.album.publish.LazyConstantProvider
import app.enums.AnalyticsEvents
import app.prefs2.AppUtils
import app.push.core.ToastUtils
import app.widget4.DialogUtils
import app.widget4.GlideImageEngine
import com.bradalor.birth.R
import io.belvinor.android.box.ui.obrenia.ObreNiaCardView
import java.io.File

internal suspend fun saveImage(context: Context, view: ObreNiaCardView) {
    val analyticsTracker = AnalyticsEvents.LocalAnalyticsTracker
    WidgetUtils.trackEvent(
        2,
        "save_annual_report",
        TrackParamsBuilder(27)
    )
    val loadingDialog = DialogUtils.showLoadingDialog(context = context)
    try {
        // drawToBitmap needs the view laid out, and if it isn't, it throws, which lands in the
        // catch below.
        val bitmap = GlideImageEngine.saveBitmapDefault(
            bitmap = view.drawToBitmap(),
            extension = "png",
            file = GlideImageEngine.createPicFile("png", false)
        )
        val file = PermissionDialogHelper.awaitResult(bitmap) as File
        // Below API 29 the scan-file broadcast is used, and from 29 on, MediaScannerConnection
        // scans the path directly.
        if (Build.VERSION.SDK_INT < 29) {
            AppContextHolder.context.sendBroadcast(
                Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE")
                    .setData(Uri.fromFile(file))
            )
        } else {
            MediaScannerConnection.scanFile(
                AppContextHolder.context,
                arrayOf(file.absolutePath),
                null,
                null
            )
        }
        ToastUtils.show(context.getString(R.string.save_image_location, file.parent))
        AppUtils.setLogTag(
            null,
            FileCacheAction(file, 0)
        )
    } catch (throwable: Throwable) {
        ToastUtils.show(R.string.save_image_error)
        AppUtils.logError(1, throwable, LazyConstantProvider(2))
    } finally {
        DialogUtils.dismissSafely(loadingDialog)
    }
}
