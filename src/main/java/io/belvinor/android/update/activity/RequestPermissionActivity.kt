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
import app.dialog2.DialogClickListener
import app.dispatch.SwitchLambda
import app.install.ApkInstaller
import io.belvinor.android.update.R
import java.io.File

// 跳转到设置界面
@RequiresApi(Build.VERSION_CODES.O)
internal class RequestPermissionActivity : AppCompatActivity() {

    companion object {

        /**
         * onActivityResult matches this code to pick out the reply from the settings screen.
         */
        const val defaultRequestCode = 233
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES).apply {
            data = Uri.parse("package:${this@RequestPermissionActivity.packageName}")
        }
        // If no activity handles this settings screen, a dialog offers the app store instead, and
        // dismissing it finishes the activity.
        try {
            this.startActivityForResult(intent, defaultRequestCode)
        } catch (e: ActivityNotFoundException) {
            val goText = this.getString(R.string.update_go)
            val goMarket = SwitchLambda(this, 17)
            AlertDialog.Builder(this)
                .setMessage("打开「安装外部来源应用」权限页失败，请前往应用商店更新")
                .setPositiveButton(goText, DialogClickListener(goMarket, 2))
                .setOnDismissListener {
                    this.finish()
                }.show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val isForceUpdate = this.intent.getBooleanExtra("key_is_force_update", false)
        when (requestCode) {
            // Installs only on RESULT_OK with install permission now granted. A missing or
            // non-File apk extra installs nothing.
            defaultRequestCode -> if (resultCode == RESULT_OK && this.packageManager.canRequestPackageInstalls()) {
                (this.intent.getSerializableExtra("key_apk_file") as? File)?.let {
                    ApkInstaller.installApk(this, it, isForceUpdate)
                }
            }
        }
        // Finishes for every request code and result.
        this.finish()
    }
}
