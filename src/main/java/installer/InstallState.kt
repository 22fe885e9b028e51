package installer

import download.DownloadRequest

/**
 * The update download that DownloadService reports to: the request sets itself here when it
 * starts the service, and the service's install check completes or fails it.
 */
object InstallState {
    @JvmField
    @Volatile
    var callback: DownloadRequest? = null
}
