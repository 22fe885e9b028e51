/*
 * Locates the downloaded update apk under the app's external downloads directory and checks it
 * against the expected MD5, deleting a file that fails the check.
 */
package io.belvinor.android.update.util

import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.core.net.toFile
import androidx.core.net.toUri
import io.belvinor.android.sdk.ktx.util.child
import io.belvinor.android.sdk.ktx.util.ensure
import io.belvinor.android.update.model.Upgrade
import java.io.File

internal fun Context.getValidApkUri(upgrade: Upgrade): Uri? {
  // A file that does not match, or cannot be hashed, is deleted, and the function returns null.
  val apkFile = getApkFile()?.takeIf {
    val valid = checkMd5(upgrade, it)
    if (!valid) {
      // We need to delete a broken apk file to ensure that a broken file will not be left there.
      it.deleteRecursively()
    }
    valid
  }
  return apkFile?.toUri()
}

/**
 * getExternalFilesDir returns null when shared storage is unavailable, and that null carries
 * through every helper here.
 */
private fun Context.getApkDir(): File? =
    getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.child("/update")

internal fun Context.getApkFile(): File? = getApkDir()?.ensure()?.child("/upgrade.apk")

internal fun Context.cleanApkDir() = getApkDir()?.deleteRecursively()

private fun checkMd5(upgrade: Upgrade, file: File): Boolean =
    upgrade.md5?.let { MD5Util.verify(it, file) } ?: false

internal fun checkMd5(upgrade: Upgrade, uri: Uri): Boolean = checkMd5(upgrade, uri.toFile())
