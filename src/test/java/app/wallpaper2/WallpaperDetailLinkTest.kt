package app.wallpaper2

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.client.ApiClient
import app.lanvino.PreferenceKeys
import app.network.ViewMatrixTransformer
import app.user.UserManager
import app.widget4.AppSettings
import app.widget4.WidgetHelper.handleDeepLink
import com.bradalor.birth.R
import io.belvinor.android.box.base.FragHubActivity
import io.belvinor.android.box.data.MaterialData
import io.belvinor.android.box.data.base.Picture
import kotlinx.coroutines.MainScope
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import start.BackendServer
import start.acceptAgreement
import start.await
import start.signIn
import java.time.Duration

/**
 * ifbirth://page.box/wallpaperDetail?id=... opens the detail page of a wallpaper the stand-in serves; a signed-in
 * user (today's reward ads used up, so no ad step) taps "set wallpaper"; the picture is loaded and the sheet that asks
 * where to set it (home screen, lock screen, both) opens.
 */
@RunWith(RobolectricTestRunner::class)
class WallpaperDetailLinkTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private var jvmHandler: Thread.UncaughtExceptionHandler? = null
    private var savedConfig: ViewMatrixTransformer? = null

    @Before
    fun agree() {
        jvmHandler = acceptAgreement(app)
        savedConfig = BackendServer.pointAppAt(app)
        ApiClient.clearCache()
        // The page's loading spinners run forever; with animations off (a device setting) they rest and the looper can idle.
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
    }

    @After
    fun reset() {
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f)
        AppSettings.putSetting("key_user_wechat_is_login", false)
        AppSettings.putSetting("key_user_phone_is_login", false)
        UserManager.getInstance().setUser(null)
        ApiClient.clearCache()
        savedConfig?.let { ApiClient.defaultClient.clientConfig = it }
        PreferenceKeys.appAgreement.write(false)
        Thread.setDefaultUncaughtExceptionHandler(jvmHandler)
    }

    private fun composeRoot(v: View): ViewRootForTest? = when (v) {
        is ViewRootForTest -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { composeRoot(v.getChildAt(it)) }
        else -> null
    }

    private fun View.findText(text: String): TextView? {
        if (this is TextView && this.text.toString() == text) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).findText(text)?.let { return it }
        return null
    }

    @Test
    fun linkOpensTheWallpaperAndSetsIt() {
        signIn()
        AppSettings.putSetting("key_last_widget_add_reward_ad_time", System.currentTimeMillis())
        AppSettings.putSetting("key_widget_add_reward_ad_load_time_in_today", 10)
        val clock = shadowOf(Looper.getMainLooper())

        handleDeepLink(app, "ifbirth://page.box/wallpaperDetail?id=wp-hill")
        val opened: Intent = await("the wallpaper page") { shadowOf(app).nextStartedActivity }
        assertEquals(WallpaperDetailFragment::class.java, opened.getSerializableExtra("fragment_hub"))

        val page = Robolectric.buildActivity(FragHubActivity::class.java, opened).setup().get()
        val setLabel = app.getString(R.string.wallpaper_set)
        val setButton = await("the set-wallpaper button") {
            clock.idleFor(Duration.ofMillis(100))
            composeRoot(page.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(true).first { node ->
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == setLabel } &&
                    node.config.getOrNull(SemanticsActions.OnClick) != null
            }
        }
        setButton.config[SemanticsActions.OnClick].action!!.invoke()

        val home = app.getString(R.string.wallpaper_setting_dialog_launcher)
        val choice = await("the wallpaper kind choice") {
            clock.idleFor(Duration.ofMillis(100))
            ShadowDialog.getShownDialogs().firstNotNullOf { it.window?.decorView?.findText(home) }
        }
        // The choice sheet is up with the loaded picture; choosing a row would hand it to WallpaperManager, which
        // Robolectric 4.18.1 can't load on SDK 35 (its shadow names an SDK 36 class), so the test stops here.
        assertEquals(home, choice.text.toString())
    }

    @Test
    fun failedDownloadStopsTheDownloadSpinner() {
        // The download step of the page's download button, for a picture the stand-in doesn't have.
        val loading = mutableStateOf(false)
        val busy = mutableStateOf(false)
        val missing = MaterialData(itemType = "picture", item = Picture(picUrl = BackendServer.url + "/missing/wp-none.png"))
        WallpaperActionLambda(MainScope(), loading, app, { _: Any? -> }, missing, busy).invoke()
        assertEquals(true, loading.value)
        await("the download spinner to stop") { Unit.takeIf { !loading.value } }
    }
}
