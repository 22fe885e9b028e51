/*
 * Default UpdateViewListener that reports results as toasts and asks the user with an AlertDialog,
 * both shown on ActivityLifecycleUtil's current activity. The dialog maps its buttons and
 * cancellation to Process values for the handler. The class is open so single notices can be
 * overridden.
 */
package io.belvinor.android.update.listener

import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import io.belvinor.android.update.R
import io.belvinor.android.update.exception.CheckFailException
import io.belvinor.android.update.exception.DownloadFailException
import io.belvinor.android.update.exception.MD5VerifyException
import io.belvinor.android.update.model.Upgrade
import io.belvinor.android.update.util.ActivityLifecycleUtil

open class DefaultViewListener : UpdateViewListener {

    override fun notifyLatestVersion() {
        Log.d(TAG, "notifyLatestVersion")
        showToast(R.string.update_already_latest_version)
    }

    /**
     * Does nothing when no activity is in the foreground.
     */
    private fun showToast(msgRes: Int) {
        val curActivity = ActivityLifecycleUtil.curActivity
        if (curActivity != null) {
            Toast.makeText(curActivity, msgRes, Toast.LENGTH_SHORT).show()
        }
    }

    override fun notifyDownloadOrInstall(
        install: Boolean,
        upgrade: Upgrade,
        onUserProcess: (Process) -> Unit
    ) {

        Log.d(TAG, "notifyDownloadOrInstall install? $install")

        // Without a current activity, no dialog is shown and onUserProcess is not called.
        val curActivity = ActivityLifecycleUtil.curActivity ?: return
        val builder = AlertDialog.Builder(curActivity)
            .setTitle("有新版本可以更新")
            .setMessage(upgrade.releaseNotes)
            .setPositiveButton(
                if (install) "安装" else "下载"
            ) { _, _ ->
                onUserProcess(Process.Update)
            }

        // A forced update gets a dialog that cannot be cancelled and has no negative button, so
        // Update is the only answer.
        if (upgrade.forceUpdate) {
            builder.setCancelable(false)
        } else {
            builder.setNegativeButton("取消") { _, _ ->
                onUserProcess(Process.Ignore)
            }
        }

        // Back press or an outside tap on an optional dialog reports Cancel. The negative button
        // reports Ignore, because a button click dismisses the dialog rather than cancelling it.
        builder.setOnCancelListener {
            onUserProcess(Process.Cancel)
        }.show()
    }

    override fun notifyCheckFail(fromUser: Boolean, e: CheckFailException) {
        Log.d(TAG, "notifyCheckFail from User: $fromUser error: $e")
        showToast(R.string.update_check_fail)
    }

    override fun notifyDownloadFail(e: DownloadFailException) {
        Log.d(TAG, "notifyDownloadFail error: $e")
        showToast(R.string.update_download_fail)
    }

    override fun notifyFileMD5Invalid(e: MD5VerifyException) {
        Log.d(TAG, "notifyFileMD5Invalid error: $e")
        showToast(R.string.update_md5_verify_fail)
    }

    companion object {
        private const val TAG = "DefaultViewListener"
    }
}
