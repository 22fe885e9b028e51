package io.belvinor.android.update

import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.os.Environment
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import app.bufferpool.UpdateManager
import io.belvinor.android.box.setting.AboutActivity
import io.belvinor.android.update.model.Upgrade
import io.belvinor.android.update.util.ActivityLifecycleUtil
import java.io.File
import java.math.BigInteger
import java.security.MessageDigest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The update's download ends in the install offer: a downloaded build whose MD5 matches the check's answer is offered
 * for install on the screen in front, and the offer's button starts the system's package installer (a build that
 * fails the MD5 check: CheckUpdateHandlerTest).
 */
@RunWith(RobolectricTestRunner::class)
class UpdateInstallTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val build = File("stubs/server/data/update.apk").readBytes()

    private fun offer(md5: String): AlertDialog {
        // The update's screen tracker, as the app's initialisation registers it.
        app.registerActivityLifecycleCallbacks(ActivityLifecycleUtil.callbacks)
        Robolectric.buildActivity(AboutActivity::class.java).setup()
        val apk = File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update/upgrade.apk")
        apk.parentFile!!.mkdirs()
        apk.writeBytes(build)
        val upgrade = Upgrade().apply {
            hasUpdate = true; availableVersion = "2.3.0"; downloadUrl = "http://127.0.0.1/static/update.apk"; this.md5 = md5
        }
        UpdateManager(app) {}.onUpgradeChecked(upgrade, false)
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun verifiedDownloadIsOfferedAndStartsTheInstaller() {
        val md5 = String.format("%32s", BigInteger(1, MessageDigest.getInstance("MD5").digest(build)).toString(16)).replace(' ', '0')
        val dialog = offer(md5)
        val install = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        assertEquals("安装", install.text.toString())
        install.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val started = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        assertEquals(started.toString(), 1, started.count { it.action == Intent.ACTION_VIEW && it.type == "application/vnd.android.package-archive" })
    }
}
