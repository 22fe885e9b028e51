/*
 * Decides what to do with each update-check result: report that the app is up to date and clear
 * the APK directory, prompt the user, or download, verify and install the APK. onCheckDone is the
 * entry point. It records the version in settingModel and stores the upgrade in handlingUpgrade,
 * which blocks duplicate handling until an install, cancel, error or suppressed prompt clears it.
 * tryInstallOrDownloadApk chooses between a prompt and a silent download. The listener's Process
 * answer then leads to onUserProcess or onUserCancel. A finished download loops back for
 * installation, and forced updates re-enter onCheckDone after install, cancel or error.
 */
package io.belvinor.android.update.handler

import android.content.Context
import android.net.Uri
import androidx.core.net.toUri
import belvinor.android.utils.system.IfConnect
import io.belvinor.android.update.exception.DownloadFailException
import io.belvinor.android.update.exception.MD5VerifyException
import io.belvinor.android.update.listener.Process
import io.belvinor.android.update.listener.UpdateViewListener
import io.belvinor.android.update.model.SettingModel
import io.belvinor.android.update.model.Upgrade
import io.belvinor.android.update.util.DownloadUtil
import io.belvinor.android.update.util.checkMd5
import io.belvinor.android.update.util.cleanApkDir
import io.belvinor.android.update.util.getApkFile
import io.belvinor.android.update.util.getValidApkUri
import io.belvinor.android.update.util.installApk
import io.reactivex.CompletableSource

/**
 * Handle upgrade checked result
 */
class CheckUpdateHandler(
    context: Context,
    private val viewListenerFunc: () -> UpdateViewListener
) {

    private val appContext = context.applicationContext

    /**
     * The upgrade currently being prompted, downloaded or installed; null when idle.
     */
    private var handlingUpgrade: Upgrade? = null

    /**
     * Set while a forced update is handled again after an error, so it prompts instead of
     * downloading again without the user.
     */
    private var retryAfterError = false

    /**
     * Silent download needs the auto-download setting and a live Wi-Fi connection, and is turned
     * off during an error retry.
     */
    private val autoDownload: Boolean
        get() = !retryAfterError && settingModel.autoDownloadWhenWifi &&
            IfConnect.isWifiConnectedRealtime(appContext)

    var settingModel = SettingModel(context)

    fun onCheckDone(upgrade: Upgrade, fromUser: Boolean) {
        // A new version clears the ignore flag: with stored "1.2" and available "1.3", an earlier
        // Ignore no longer suppresses prompts.
        if (upgrade.availableVersion != settingModel.currentUpdateVersion) {
            settingModel.updateIgnored = false
            settingModel.currentUpdateVersion = upgrade.availableVersion
        }

        if (!upgrade.hasUpdate) {
            if (fromUser) viewListenerFunc().notifyLatestVersion()
            appContext.cleanApkDir()
        } else {
            // A repeated result equal to the upgrade already in progress is dropped.
            if (handlingUpgrade == upgrade) return
            handlingUpgrade = upgrade
            tryInstallOrDownloadApk(fromUser)
        }
    }

    private fun tryInstallOrDownloadApk(fromUser: Boolean) = handlingUpgrade?.let { upgrade ->
        val listener = viewListenerFunc()
        val apkUri = appContext.getValidApkUri(upgrade)
        val canInstall = apkUri != null
        when {
            // Prompt when a valid APK already exists or silent download is not allowed; otherwise
            // download without asking.
            canInstall || !autoDownload -> {
                // An ignored, non-forced update found by a background check is dropped quietly.
                if (upgrade.forceUpdate || fromUser || !settingModel.updateIgnored) {
                    listener.notifyDownloadOrInstall(canInstall, upgrade) { proceed ->
                        when (proceed) {
                            Process.Update -> onUserProcess(canInstall, apkUri, upgrade, fromUser)
                            Process.Ignore -> onUserCancel(upgrade, fromUser, true)
                            Process.Cancel -> onUserCancel(upgrade, fromUser)
                        }
                    }
                } else {
                    onCheckInvalid()
                }
            }
            else -> onUserProcess(canInstall, apkUri, upgrade, fromUser)
        }
    }

    private fun onUserProcess(
        install: Boolean,
        uri: Uri?,
        upgrade: Upgrade,
        fromUser: Boolean
    ) {
        when {
            install -> {
                appContext.installApk(uri!!, upgrade.forceUpdate)
                afterInstall(upgrade, fromUser)
            }
            else -> {
                val file = appContext.getApkFile()
                val fileUri = file?.toUri()
                if (fileUri == null) {
                    // Distinct codes separate a missing target file from a missing or empty
                    // download URL.
                    onError(upgrade, fromUser, DownloadFailException(1))
                } else {
                    val url = upgrade.downloadUrl?.takeIf { it.isNotEmpty() }
                    if (url == null) {
                        onError(upgrade, fromUser, DownloadFailException(2))
                    } else {
                        // The MD5 check runs only after the download completes. A mismatch becomes
                        // an error instead of an install.
                        DownloadUtil.download(appContext, fileUri, url)
                            .andThen(CompletableSource { emitter ->
                                if (checkMd5(upgrade, fileUri)) {
                                    emitter.onComplete()
                                } else {
                                    emitter.onError(MD5VerifyException("md5 verify fail!"))
                                }
                            }).subscribe({
                                // After a verified download, this call re-enters with fromUser
                                // false, so the valid file now leads to the install prompt.
                                tryInstallOrDownloadApk(false)
                            }, { e ->
                                onError(upgrade, fromUser, e)
                            })
                    }
                }
            }
        }
    }

    private fun onError(upgrade: Upgrade, fromUser: Boolean, throwable: Throwable) {
        val listener = viewListenerFunc()
        // Only these two exception types are shown to the user; any error still clears the state
        // and retries forced updates.
        when (throwable) {
            is DownloadFailException -> listener.notifyDownloadFail(throwable)
            is MD5VerifyException -> listener.notifyFileMD5Invalid(throwable)
        }
        handlingUpgrade = null
        if (upgrade.forceUpdate) {
            // The flag makes autoDownload false during the re-check, so a forced update prompts
            // again instead of repeating the download. It is reset right after because the dialog
            // answer arrives later.
            retryAfterError = true
            onCheckDone(upgrade, fromUser)
            retryAfterError = false
        }
    }

    private fun afterInstall(upgrade: Upgrade, fromUser: Boolean) {
        handlingUpgrade = null
        if (upgrade.forceUpdate) {
            // A forced update re-enters the check so its prompt appears again.
            onCheckDone(upgrade, fromUser)
        }
    }

    private fun onUserCancel(upgrade: Upgrade, fromUser: Boolean, ignore: Boolean = false) {
        handlingUpgrade = null
        when {
            upgrade.forceUpdate -> onCheckDone(upgrade, fromUser)
            // Ignore on an optional update suppresses background prompts until the version changes
            // or the user checks manually.
            ignore -> settingModel.updateIgnored = true
        }
    }

    private fun onCheckInvalid() {
        handlingUpgrade = null
    }

}
