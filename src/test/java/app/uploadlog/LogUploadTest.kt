package app.uploadlog

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.bundle.LogDispatcher
import app.log.Logger
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.BackendServer

/**
 * The log upload that Logger.init registers: a crash is kept (the crash handler it installs logs it), and the next
 * start uploads it to the backend (the stand-in in stubs/server, which takes it with the token it issued).
 */
@RunWith(RobolectricTestRunner::class)
class LogUploadTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun aCrashIsUploadedAtTheNextStart() {
        BackendServer.start()
        val jvmHandler = Thread.getDefaultUncaughtExceptionHandler()
        // On a device the system's handler stands before the app's; here it ends nothing.
        Thread.setDefaultUncaughtExceptionHandler { _, _ -> }
        try {
            Logger.init(app)
            Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), IllegalStateException("test crash"))
            // The next start of the app.
            LogDispatcher.sinks.clear()
            Logger.init(app)
            // The stand-in writes its store after each request.
            val store = { BackendServer.storeFile.takeIf { it.exists() }?.readText().orEmpty() }
            val until = System.currentTimeMillis() + 15_000
            while (!store().contains("test crash") && System.currentTimeMillis() < until) Thread.sleep(100)
            assertTrue(store().contains("App Crash!") && store().contains("test crash"))
        } finally {
            LogDispatcher.sinks.clear()
            Thread.setDefaultUncaughtExceptionHandler(jvmHandler)
            System.clearProperty("app.backend.url")
        }
    }
}
