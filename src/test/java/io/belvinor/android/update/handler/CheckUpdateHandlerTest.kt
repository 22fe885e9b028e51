package io.belvinor.android.update.handler

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Environment
import androidx.test.core.app.ApplicationProvider
import io.belvinor.android.update.exception.CheckFailException
import io.belvinor.android.update.exception.DownloadFailException
import io.belvinor.android.update.exception.MD5VerifyException
import io.belvinor.android.update.listener.Process
import io.belvinor.android.update.listener.UpdateViewListener
import io.belvinor.android.update.model.Upgrade
import java.io.File
import java.math.BigInteger
import java.security.MessageDigest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo

/**
 * An announced update finds the APK already downloaded on disk: only a file whose MD5 matches the
 * announced one is offered for install; a file that does not match is deleted and the user is
 * offered a fresh download instead.
 */
@RunWith(RobolectricTestRunner::class)
class CheckUpdateHandlerTest {

    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    private val apk: File
        get() = File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update/upgrade.apk")

    /** Records what the update prompt was asked to offer. */
    private class Prompt : UpdateViewListener {
        val offers = mutableListOf<Boolean>()
        override fun notifyLatestVersion() {}
        override fun notifyDownloadOrInstall(install: Boolean, upgrade: Upgrade, onUserProcess: (Process) -> Unit) {
            offers += install
        }
        override fun notifyCheckFail(fromUser: Boolean, e: CheckFailException) {}
        override fun notifyDownloadFail(e: DownloadFailException) {}
        override fun notifyFileMD5Invalid(e: MD5VerifyException) {}
    }

    private fun md5(bytes: ByteArray): String =
        String.format("%032x", BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)))

    private fun announce(md5: String): Prompt {
        val prompt = Prompt()
        val upgrade = Upgrade().apply {
            hasUpdate = true
            availableVersion = "9.9.9"
            downloadUrl = "http://127.0.0.1:9/upgrade.apk"
            this.md5 = md5
        }
        CheckUpdateHandler(context) { prompt }.onCheckDone(upgrade, true)
        return prompt
    }

    @Test
    fun onlyAnApkWithTheAnnouncedMd5IsOfferedForInstall() {
        val content = "apk bytes".toByteArray()

        apk.parentFile!!.mkdirs()
        apk.writeBytes(content)
        val wrong = announce(md5("another build".toByteArray()))
        assertEquals(listOf(false), wrong.offers)
        assertFalse(apk.exists())

        apk.writeBytes(content)
        val right = announce(md5(content))
        assertEquals(listOf(true), right.offers)
        assertTrue(apk.exists())
    }

    @Test
    fun aForcedUpdateWithoutDownloadUrlOnWifiPromptsTheUser() {
        val cm = context.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        })
        val prompt = Prompt()
        val upgrade = Upgrade().apply { hasUpdate = true; forceUpdate = true; availableVersion = "9.9.9" }
        val handler = CheckUpdateHandler(context) { prompt }
        handler.settingModel.autoDownloadWhenWifi = true

        handler.onCheckDone(upgrade, false)
        assertEquals(listOf(false), prompt.offers)
    }
}
