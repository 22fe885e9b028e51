/*
 * Handles download-service events by type. Type 0 treats the value as a percentage and, unless
 * silent download is on, refreshes the progress notification. Any other type treats the value as a
 * DownloadError, reports it to the install callback on the main thread and stops the service.
 */
package app.download2

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.client.ApiClient
import app.error.DownloadError
import app.update.FeatureFlags
import installer.InstallState
import io.belvinor.android.update.download.DownloadService

class DownloadProgressHandler(
    private val service: DownloadService,
    private val type: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (type == 0) {
            val progress = (value as Number).toInt()
            if (!FeatureFlags.isSilentDownload) {
                val notifier = this.service.notiManager

                // Determinate bar with a fixed maximum of 100, so progress is read as a whole
                // percent.
                val builder =
                    (notifier.primary as NotificationCompat.Builder).setProgress(
                        100,
                        progress,
                        false
                    )
                builder.setContentText("\u4e0b\u8f7d\u8fdb\u5ea6: " + progress + "%")
                // At 100 or above, the notification switches to a finished title and the system
                // download-done icon.
                if (progress >= 100) {
                    builder.setContentTitle("\u5b89\u88c5\u5305\u4e0b\u8f7d\u5b8c\u6210")
                    builder.setSmallIcon(android.R.drawable.stat_sys_download_done)
                }

                val notification = builder.build()
                (notifier.secondary as NotificationManagerCompat).notify(1629449609, notification)
            }
            // Returning here keeps progress numbers away from the DownloadError cast below.
            return
        }

        val download = value as DownloadError
        ApiClient.postOnMain { InstallState.callback?.onError(download) }
        this.service.stopSelf()
    }
}
