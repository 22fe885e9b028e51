/*
 * Starts installation of a downloaded apk. On API 26+ without install permission it hands off to
 * RequestPermissionActivity with the file and the force flag; otherwise it fires an ACTION_VIEW
 * intent for the package archive.
 */
package io.belvinor.android.update.util

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import androidx.core.net.toFile
import androidx.core.net.toUri
import io.belvinor.android.update.activity.RequestPermissionActivity
import java.io.File

fun Context.installApk(apkUri: Uri, isForceUpdate: Boolean) {
  if (Build.VERSION.SDK_INT >= 26 && !packageManager.canRequestPackageInstalls()) {
    val intent = Intent(this, RequestPermissionActivity::class.java).apply {
      addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      putExtra("key_apk_file", apkUri.toFile())
      putExtra("key_is_force_update", isForceUpdate)
    }
    startActivity(intent)
  } else {
    installApkInternal(apkUri)
  }
}

private fun Context.installApkInternal(apkUri: Uri) {
  val intent = Intent(Intent.ACTION_VIEW).apply {
    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    if (Build.VERSION.SDK_INT >= 24) {
      addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
    setDataAndType(
      if (apkUri.scheme == ContentResolver.SCHEME_FILE) {
        createFileUri(apkUri.toFile())
      } else {
        apkUri
      }, "application/vnd.android.package-archive"
    )
  }
  startActivity(intent)
}

private fun Context.createFileUri(file: File): Uri {
  return if (Build.VERSION.SDK_INT >= 24) {
    // The authority must match a provider declared in the manifest; for example, package a.b gives
    // a.b.fileprovider.
    FileProvider.getUriForFile(this, "$packageName.fileprovider", file)
  } else {
    file.toUri()
  }
}
