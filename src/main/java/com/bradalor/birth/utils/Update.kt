/*
 * Checks a server for a newer build, offers it in a dialog, downloads the APK through the system
 * DownloadManager to one fixed file, and installs it from a completion notification or straight
 * from the dialog. Every step shares that file path: checkMd5 reuses a verified copy, the download
 * writes to it, and both install paths open it. checkUpdate must run first, because it sets the
 * notificationManager that showUpgradeNotification later reads. On Android O and up, installing
 * first routes the user to grant install permission and then retries.
 */
package com.bradalor.birth.utils

import android.app.DownloadManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.text.TextUtils
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import com.android.volley.VolleyError
import com.bradalor.birth.R
import com.bradalor.birth.api.AppClientManager
import com.bradalor.birth.app.AppApplication_
import com.bradalor.birth.download.ActivityLifecycleUtil
import com.bradalor.birth.arch.tansfer.TransferResult
import com.bradalor.birth.model.UpgradeResponse
import java.io.File

object Update{
    /**
     * A fixed id, so each new upgrade notification replaces the previous one.
     */
    private const val NOTIFICATION_ID_UPGRADE = 1001
    const val APP_DIR_PATH = "/update"
    /**
     * Assigned only in checkUpdate; showUpgradeNotification throws if it runs before any
     * checkUpdate call in this process.
     */
    private lateinit var notificationManager : NotificationManagerCompat

    @JvmStatic
    fun getFilePath(): String {
        // The app's external downloads directory plus "/update/upgrade.apk"; either !! throws if
        // the application instance or that directory is null.
        return "${AppApplication_.getInstance()!!.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.path}$APP_DIR_PATH/upgrade.apk"
    }

    @JvmStatic
    fun checkUpdate(context: Context, fromUser: Boolean = false) {
        notificationManager = NotificationManagerCompat.from(context)
        // Case choice: no update and fromUser shows a toast; otherwise the dialog opens when
        // fromUser or forceUpdate is set. With fromUser=false and forceUpdate=false, nothing is
        // shown.
        AppClientManager.addToRequestQueue(AppClientManager.checkUpdate(
            context, { response: UpgradeResponse? ->
                if (!response!!.hasUpdate && fromUser) {
                    ToastUtil.show(context, "已经是最新版本")
                } else if (fromUser || response.forceUpdate) {
                    // checkMd5 runs before the dialog, so a mismatching old file is already
                    // deleted when a new download starts.
                    showUpgradeInstallDialog(context, response, checkMd5(response))
                }
            }) { error: VolleyError?, cacheDelivered: Boolean ->
            ToastUtil.show(context, "检查更新失败")
        })
    }

    // True if the already downloaded APK matches the expected MD5; a mismatching file is deleted.
    private fun checkMd5(response: UpgradeResponse): Boolean{

        val md5 = response.md5
        // A null md5 yields false and leaves any existing file untouched.
        md5?.let {
            val file = File(getFilePath())
            if (file.exists()){
                if (MD5Util.verify(md5,file)){
                    return true
                }else{
                    file.deleteRecursively()
                }
            }
        }
        return false
    }

    /**
     * Returns the DownloadManager id, or -1 when building or enqueueing the request throws;
     * callers treat -1 as failure.
     */
    internal fun downloadBySystem(url: String): Long {
        return try {
            val request = DownloadManager.Request(Uri.parse(url))
            // Targets the same path that checkMd5 and the install code read.
            request.setDestinationUri(Uri.fromFile(File(getFilePath())))
            request.allowScanningByMediaScanner()
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
            request.setTitle("正在下载生辰")
            val downloadManager = AppApplication_.getInstance()!!.
            getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            downloadManager.enqueue(request)
        } catch (e: Exception) {
            -1L
        }
    }
    internal fun showUpgradeNotification(context: Context, upgradeResponse: UpgradeResponse){
        val builder = NotificationCompat.Builder(context, "download")
        val title = String.format("新版本 %s 已经下载完成，点击安装", upgradeResponse.availableVersion)
        builder.setTicker(title)
        builder.setSmallIcon(R.drawable.notification_icon)
        builder.setContentTitle("版本更新")
        builder.setContentText(title)
        val text = StringBuilder(title)
        if (!TextUtils.isEmpty(upgradeResponse.releaseNotes)) {
            text.append("\n\n").append(upgradeResponse.releaseNotes)
            val bigTextStyle = NotificationCompat.BigTextStyle()
            bigTextStyle.bigText(text.toString())
            builder.setStyle(bigTextStyle)
        }
        // Tapping the notification opens the installer directly with the same URI form as
        // installApk, skipping its permission check.
        val installIntent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(createFileUri(File(getFilePath()), context), "application/vnd.android.package-archive")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // FLAG_IMMUTABLE is added only from M; request code 0 with FLAG_UPDATE_CURRENT reuses one
        // PendingIntent.
        val pendingFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        builder.setContentIntent(PendingIntent.getActivity(context, 0, installIntent, pendingFlags))
        builder.setAutoCancel(true)

        notificationManager.notify(NOTIFICATION_ID_UPGRADE,builder.build())
    }

    private fun notifyWhenDownloaded(context: Context, downloadId: Long, upgradeResponse: UpgradeResponse) {
        val appContext = context.applicationContext
        // Registered on the application context, so it outlives the dialog's activity.
        ContextCompat.registerReceiver(appContext, object : BroadcastReceiver() {
            override fun onReceive(c: Context, intent: Intent) {
                // The broadcast arrives for every download; other ids are ignored and the receiver
                // stays registered.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L) != downloadId) return
                // Unregistered after the first matching id, so it handles one completion.
                appContext.unregisterReceiver(this)
                // Completion also fires when the download fails, so the notification is posted
                // only if the file exists.
                if (File(getFilePath()).exists()) showUpgradeNotification(appContext, upgradeResponse)
            }
        }, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), ContextCompat.RECEIVER_EXPORTED)
    }

    private fun showUpgradeInstallDialog(context: Context, upgradeResponse: UpgradeResponse, isApkAvailable: Boolean = false){
        // Without a download URL, no dialog appears.
        val downloadUrl = upgradeResponse.downloadUrl?: return
        AlertDialog.Builder(context)
            .setTitle("有新版本")
            .setMessage("发现新版本 ${upgradeResponse.availableVersion}")
            .setNegativeButton(if (isApkAvailable) "立即安装" else "立即下载"){ p0,_ ->
                p0.dismiss()
                // isApkAvailable is true only when the existing file passed the MD5 check.
                if (!isApkAvailable){
                    ToastUtil.show(context, "正在下载生辰")
                    val downloadId = downloadBySystem(downloadUrl)
                    // On -1, no receiver is registered and no notification will follow.
                    if (downloadId != -1L) notifyWhenDownloaded(context, downloadId, upgradeResponse)
                }else {
                    val file = File(getFilePath())
                    installApk(context, file)
                }
            }
            .setPositiveButton("取消"){ p0,_ ->
                p0.dismiss()
            }
            .show()
    }

    fun installApk(context: Context, apkFile: File) {

        if (!apkFile.exists()) {
            return
        }
        // Without install permission, this opens the settings screen and returns at once. After
        // the user comes back, it calls itself again only if permission was granted. If the
        // current activity is not a FragmentActivity, nothing happens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !context.packageManager.canRequestPackageInstalls()) {
            val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)
            intent.data = Uri.parse(String.format("package:%s", "com.bradalor.birth"))
            val curAct = ActivityLifecycleUtil.getCurActivity()
            if (curAct is FragmentActivity){
                TransferResult(curAct).startForResult(intent)
                    .doOnSuccess {
                        if (context.packageManager.canRequestPackageInstalls()) {
                            installApk(context, apkFile)
                        }
                    }.subscribe()
            }
            return
        }
        val intent = Intent(Intent.ACTION_VIEW)
        // NEW_TASK lets a non-activity context start the installer.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // A content URI needs a read grant for the installer to open the file.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        intent.setDataAndType(createFileUri(apkFile, context), "application/vnd.android.package-archive")
        context.startActivity(intent)
    }

    private fun createFileUri(file: File, context: Context): Uri {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match a FileProvider declared for packageName + ".fileprovider",
            // or getUriForFile throws.
            FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        } else {
            Uri.fromFile(file)
        }
    }
}
