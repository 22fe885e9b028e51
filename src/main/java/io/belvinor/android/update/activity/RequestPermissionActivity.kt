/*
 * Sends the user to the system screen that lets this app install unknown apps. On return, it
 * installs the apk file passed in key_apk_file if that permission is now granted. When the screen
 * cannot be opened, a dialog offers the app store instead, and every path ends by finishing the
 * activity.
 */
package io.belvinor.android.update.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import android.content.DialogInterface
import androidx.core.net.toUri
import io.belvinor.android.update.R
import io.belvinor.android.update.util.installApk
import java.io.File

// 跳转到设置界面
@RequiresApi(Build.VERSION_CODES.O)
internal class RequestPermissionActivity : AppCompatActivity() {

    companion object {

        /**
         * Matched in onActivityResult to recognise the return from the settings screen.
         */
        const val defaultRequestCode = 233
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES).apply {
            // The package: URI opens this app's own entry rather than the full list.
            data = Uri.parse("package:${this@RequestPermissionActivity.packageName}")
        }
        try {
            this.startActivityForResult(intent, defaultRequestCode)
        } catch (e: ActivityNotFoundException) {
            val goText = this.getString(R.string.update_go)
            // Clears the dismiss listener first, so dismissing does not finish the activity before
            // goToMarket runs; goToMarket finishes on its own.
            val goMarket = { dialog: DialogInterface ->
                (dialog as? AlertDialog)?.setOnDismissListener(null)
                dialog.dismiss()
                goToMarket()
            }
            AlertDialog.Builder(this)
                .setMessage("打开「安装外部来源应用」权限页失败，请前往应用商店更新")
                .setPositiveButton(goText) { dialog, _ -> goMarket(dialog) }
                .setOnDismissListener {
                    this.finish()
                }.show()
        }
    }

    // Opens this app's page in the app store and finishes; when no store can open it, says so and finishes.
    private fun goToMarket() {
        try {
            startActivity(Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)))
            finish()
        } catch (e: Exception) {
            // Any exception, not only a missing store, ends up here; closing this dialog finishes
            // the activity.
            AlertDialog.Builder(this).setMessage("\u6253\u5f00\u5e94\u7528\u5546\u5e97\u5931\u8d25")
                .setPositiveButton(getString(R.string.update_confirm), null)
                .setOnDismissListener { finish() }.show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val isForceUpdate = this.intent.getBooleanExtra("key_is_force_update", false)
        when (requestCode) {
            // Installs only with install permission now granted, whatever the result code. A missing or
            // non-File apk extra installs nothing.
            defaultRequestCode -> if (this.packageManager.canRequestPackageInstalls()) {
                (this.intent.getSerializableExtra("key_apk_file") as? File)?.let {
                    installApk(it.toUri(), isForceUpdate)
                }
            }
        }
        // Finishes even when permission was refused or no apk was given.
        this.finish()
    }
}
