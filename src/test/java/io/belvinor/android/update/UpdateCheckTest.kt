package io.belvinor.android.update

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.bradalor.birth.app.install.IfUpdateInstall
import io.belvinor.android.update.exception.CheckFailException
import io.belvinor.android.update.exception.DownloadFailException
import io.belvinor.android.update.exception.MD5VerifyException
import io.belvinor.android.update.listener.Process
import io.belvinor.android.update.listener.UpdateViewListener
import io.belvinor.android.update.model.Upgrade
import java.io.File
import java.net.ServerSocket
import java.net.Socket
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A check the user starts asks the backend (the stand-in in stubs/server) for an update; the
 * stand-in announces no newer build, so the user is told this is the latest version.
 */
@RunWith(RobolectricTestRunner::class)
class UpdateCheckTest {

    companion object {
        private var server: java.lang.Process? = null

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            val port = ServerSocket(0).use { it.localPort }
            server = ProcessBuilder("python3", "stubs/server/server.py", "--port", "$port")
                .redirectErrorStream(true)
                .redirectOutput(File("target/update-check-server.log"))
                .start()
            val deadline = System.currentTimeMillis() + 15_000
            while (runCatching { Socket("127.0.0.1", port).close() }.isFailure) {
                check(System.currentTimeMillis() < deadline) { "backend stand-in did not start" }
                Thread.sleep(100)
            }
            System.setProperty("app.backend.url", "http://127.0.0.1:$port")
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            System.clearProperty("app.backend.url")
            server?.destroy()
        }
    }

    @Test
    fun userCheckAgainstTheBackendSaysLatestVersion() {
        val answers = mutableListOf<String>()
        IfUpdateInstall.init(ApplicationProvider.getApplicationContext<Application>())
        IfUpdate.setViewListener(object : UpdateViewListener {
            override fun notifyLatestVersion() { answers += "latest" }
            override fun notifyDownloadOrInstall(install: Boolean, upgrade: Upgrade, onUserProcess: (Process) -> Unit) {
                answers += "offer ${upgrade.availableVersion}"
            }
            override fun notifyCheckFail(fromUser: Boolean, e: CheckFailException) { answers += "fail $e" }
            override fun notifyDownloadFail(e: DownloadFailException) { answers += "download fail" }
            override fun notifyFileMD5Invalid(e: MD5VerifyException) { answers += "md5 fail" }
        })

        IfUpdate.checkUpdate(true)
        val deadline = System.currentTimeMillis() + 15_000
        while (answers.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }

        assertEquals(listOf("latest"), answers)
    }
}
