package com.bradalor.birth.download

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import io.belvinor.android.update.exception.DownloadFailException

/**
 * Hears DownloadManager's completion broadcasts and reports each finished download: done with the
 * file's local uri when it succeeded, failed otherwise.
 */
abstract class UpgradeReceiver(private val downloadManager: DownloadManager) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE != intent.action) return
        val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
        try {
            downloadManager.query(DownloadManager.Query().setFilterById(id))?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))
                    val localUri = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI))
                    if (status == DownloadManager.STATUS_SUCCESSFUL && localUri != null) {
                        onDownloadDone(id, Uri.parse(localUri))
                        return
                    }
                }
            }
            onDownloadFail(id, DownloadFailException(DownloadFailException.APK_NOT_FOUND_EXCEPTION))
        } catch (e: SecurityException) {
            onDownloadFail(id, DownloadFailException(DownloadFailException.SECURITY_EXCEPTION, e))
        }
    }

    protected abstract fun onDownloadDone(id: Long, uri: Uri)

    protected abstract fun onDownloadFail(id: Long, t: Throwable)
}
