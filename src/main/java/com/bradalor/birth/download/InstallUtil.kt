/*
 * Shows a dialog that can't be cancelled on the current activity, asking whether to install the
 * downloaded APK; refusing deletes the file. On Android 8 and up, install first checks the
 * unknown-sources permission and otherwise hands the file to a permission activity. Otherwise it
 * opens the system installer with a shareable URI.
 */
package com.bradalor.birth.download

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build

import androidx.core.content.FileProvider
import androidx.core.net.toFile

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import io.belvinor.android.update.activity.RequestPermissionActivity

import java.io.File

fun tipInstallJike(
    apkUri: Uri

) {
    // With no current activity the dialog is skipped and the file stays in place.
    val activity = ActivityLifecycleUtil.getCurActivity() ?: return
    MaterialAlertDialogBuilder(activity)
        .setTitle("即刻App下载完毕")
        .setMessage("来即刻，记录我，遇见你")
        .setCancelable(false)
        .setPositiveButton("安装") { _, _ ->
            installApk(activity, apkUri)
        }.setNegativeButton("取消") { _, _ ->
            apkUri.path?.let { File(it).delete() }
        }.show()
}

fun installApk(context: Context, apkUri: Uri) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val canInstall = context.packageManager.canRequestPackageInstalls()
        // Without permission, the file goes as a File extra to the update library's permission
        // activity, and no installer is started here.
        if (!canInstall) {
            context.startActivity(Intent(context, RequestPermissionActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra("key_apk_file", apkUri.toFile())
            })
            return
        }
    }
    installApkInternal(context, apkUri)
}

private fun installApkInternal(context: Context, apkUri: Uri) {
    val intent = Intent(Intent.ACTION_VIEW).apply {
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (Build.VERSION.SDK_INT >= 24) {
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        setDataAndType(
            if (apkUri.scheme == "file") {
                createFileUri(context, apkUri.toFile())
            } else {
                apkUri
            },
            "application/vnd.android.package-archive"
        )
    }
    context.startActivity(intent)
}

private fun createFileUri(context: Context, file: File): Uri {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        // The authority must match a provider declared as the package name plus ".fileprovider",
        // or getUriForFile throws.
        FileProvider.getUriForFile(
            context,
            context.packageName + ".fileprovider",
            file
        )
    } else {
        Uri.fromFile(file)
    }
}
