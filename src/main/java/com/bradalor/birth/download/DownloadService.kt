/*
 * Service that, when bound with an APK URL extra, downloads the file into the app's external
 * pictures directory and offers to install it on success. Only the latest download is kept
 * cancellable, and destroying the service disposes it.
 */
package com.bradalor.birth.download

import android.app.Service
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.IBinder

import com.bradalor.birth.utils.ToastUtil

import io.belvinor.android.sdk.ktx.util.child
import io.belvinor.android.sdk.ktx.util.ensure

class DownloadService : Service() {

    private var cancelDownload: (() -> Unit)? = null

    companion object {
        const val KEY_APK_URL = "apk_url"
    }

    override fun onBind(intent: Intent): IBinder? {
        // A null at any step, such as unavailable external storage, skips the download. The path
        // is fixed, so every download targets the same file.
        val apkFile = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            ?.let { it.child("/jike") }
            ?.let { it.ensure() }
            ?.let { it.child("jike.apk") }
        val apkUrl = intent.extras?.getString(KEY_APK_URL)

        if (apkFile != null && apkUrl != null) {
            // A new bind disposes the previous download's subscription before starting another.
            cancelDownload?.invoke()
            val downloadDisposable = DownloadUtil.download(this, Uri.fromFile(apkFile), apkUrl)
                .doOnSuccess { tipInstallJike(it) }
                .doOnError {
                    ToastUtil.show(this, "下载失败")
                }.subscribe({ }, { })
            cancelDownload = { downloadDisposable.dispose() }
        }
        return null
    }

    override fun onDestroy() {
        cancelDownload?.invoke()
        cancelDownload = null
        super.onDestroy()
    }
}
