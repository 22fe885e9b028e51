package app.theme.preview

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import app.client.ApiClient
import app.lanvino.PreferenceKeys
import app.network.ViewMatrixTransformer
import app.widget4.WidgetHelper.handleDeepLink
import io.belvinor.android.box.base.FragHubActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.BackendServer
import start.acceptAgreement
import start.await
import start.shownTexts
import java.time.Duration

/**
 * ifbirth://page.box/themeDetail?id=... opens the theme page with the theme's string id (as a theme card does);
 * the page reads it and shows the theme the stand-in serves (its "id" is not the page's Int position).
 */
@RunWith(RobolectricTestRunner::class)
class ThemeDetailLinkTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private var jvmHandler: Thread.UncaughtExceptionHandler? = null
    private var savedConfig: ViewMatrixTransformer? = null

    @Before
    fun agree() {
        jvmHandler = acceptAgreement(app)
        savedConfig = BackendServer.pointAppAt(app)
        ApiClient.clearCache()
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
    }

    @After
    fun reset() {
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f)
        ApiClient.clearCache()
        savedConfig?.let { ApiClient.defaultClient.clientConfig = it }
        PreferenceKeys.appAgreement.write(false)
        Thread.setDefaultUncaughtExceptionHandler(jvmHandler)
    }

    @Test
    fun linkOpensTheThemePage() {
        handleDeepLink(app, "ifbirth://page.box/themeDetail?id=th-night")
        val opened: Intent = await("the theme page") { shadowOf(app).nextStartedActivity }
        assertEquals(ThemePreviewFragment::class.java, opened.getSerializableExtra("fragment_hub"))

        val page = Robolectric.buildActivity(FragHubActivity::class.java, opened).setup().get()
        // The page shows the theme's title once the stand-in has answered.
        await("the theme's title on the page") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            shownTexts(page.window.decorView).firstOrNull { it == "Night" }
        }
    }
}
