/*
 * Checks a downloaded APK against the MD5 from the upgrade data and launches the system installer
 * for it; it also holds a shared activity tracker. verifyMd5 streams the file through computeMd5
 * and compares hex strings ignoring case. installApk stops DownloadService before handing the file
 * to the package installer through a FileProvider URI.
 */
package app.install

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import io.belvinor.android.update.download.DownloadService
import io.belvinor.android.update.model.Upgrade
import io.sentry.instrumentation.file.SentryFileInputStream
import java.io.File
import java.io.FileInputStream
import java.math.BigInteger
import java.security.MessageDigest

object ApkInstaller {
    val activityTracker = ActivityTracker()

    fun verifyMd5(upgrade: Upgrade, apkFile: File): Boolean {
        var trusted = false
        val expectedMd5 = upgrade.md5
        // A missing or empty expected hash, or a missing file, yields false without reading
        // anything.
        if (expectedMd5 != null && apkFile.exists() && expectedMd5.isNotEmpty()) {
            val calculatedMd5 = try {
                val inputStream =
                    SentryFileInputStream.Factory.create(FileInputStream(apkFile), apkFile)
                inputStream.use { fis ->
                    computeMd5(fis)
                }
            } catch (e: Exception) {
                ""
            }
            // An empty digest means reading or hashing failed, so the result stays false.
            if (calculatedMd5.isNotEmpty()) {
                trusted = calculatedMd5.equals(expectedMd5, ignoreCase = true)
            }
        }
        return trusted
    }

    fun computeMd5(stream: FileInputStream): String {
        var result = ""
        try {
            val digest = MessageDigest.getInstance("MD5")
            val buffer = ByteArray(8192)
            var read: Int = stream.read(buffer)
            while (read > 0) {
                digest.update(buffer, 0, read)
                read = stream.read(buffer)
            }
            // BigInteger drops leading zeros; a digest starting with byte 0x0f gives 31 hex
            // characters, which the padding restores to 32.
            val hex = BigInteger(1, digest.digest()).toString(16)
            result = hex
            // left-pad the hex digest with zeros to 32 characters
            return String.format("%32s", hex).replace(' ', '0')
        } catch (e: Exception) {
            return result
        }
    }

    fun installApk(context: Context, apkFile: File, forceInstall: Boolean) {
        context.stopService(Intent(context, DownloadService::class.java))
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // The authority is the package name plus .fileprovider and must match a provider the app
        // declares, or getUriForFile throws.
        intent.setDataAndType(
            FileProvider.getUriForFile(
                context,
                "${context.packageName}.fileprovider",
                apkFile
            ),
            "application/vnd.android.package-archive"
        )
        context.startActivity(intent)
    }
}
