package io.belvinor.android.box.ui.renlevel

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.ComposeView
import androidx.test.core.app.ApplicationProvider
import app.client.ApiClient
import app.data.repository.WidgetRepository
import app.lanvino.PreferenceKeys
import app.links.WebUrls
import app.renlevel.setting.RenleVelSettingComposables
import app.renlevel.setting.WidgetBottleViewModel
import app.user.UserManager
import app.widget.dao.MyLocalWidgetDaoImpl
import app.widget.data.WidgetDraft
import app.widget.data.WidgetFormState
import app.widget4.AppSettings
import app.widget4.WidgetHelper.handleDeepLink
import app.widget5.WidgetRegistry
import com.bradalor.birth.R
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.data.ExploreItemDefaultEntry
import io.belvinor.android.box.data.LoginResponse
import io.belvinor.android.box.data.Response
import io.belvinor.android.box.ui.RenleVelDetailActivity
import io.belvinor.android.box.widget.common.Common2x2WidgetProvider
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.BackendServer
import start.acceptAgreement
import start.await
import start.awaitWidgetDraws
import java.time.Duration

/**
 * The drift bottle (RenleVel): ifbirth://page.box/renleVel opens its setting screen, which draws its widget's preview;
 * its Add saves the widget beside the user's others; a tap on the widget of a signed-in user opens the drift-bottle page.
 */
@RunWith(RobolectricTestRunner::class)
class RenleVelTest {

    private val ctx = ApplicationProvider.getApplicationContext<Context>()

    /** The setting page and the placed widget draw on the IO dispatcher. */
    @After
    fun drawn() = awaitWidgetDraws()

    @Test
    fun linkOpensTheSettingWithItsWidgetPreview() {
        await("the drift bottle widget") { WidgetRegistry.findWidget("drift-bottle", "small")?.takeIf { it.context === ctx } }
        handleDeepLink(ctx, "ifbirth://page.box/renleVel")
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(ctx as android.app.Application).nextStartedActivity
        assertEquals(RenleVelSettingActivity::class.java.name, opened?.component?.className)
        val screen = Robolectric.buildActivity(RenleVelSettingActivity::class.java, opened).setup().get()
        // The screen draws its widget preview (RemoteViews applied offscreen) on the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertFalse(screen.isFinishing)
        assertTrue(screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) is ComposeView)
    }

    @Test
    fun sharedPreviewDrawsTheBitmap() {
        val page = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Invoked as Java code calls a composable lambda: the bitmap, then the composer and its change flags.
        page.setContent { RenleVelSettingComposables.settingsLambda.invoke(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).asImageBitmap(), currentComposer, 0) }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.findViewById<ViewGroup>(android.R.id.content).getChildAt(0).height > 0)
    }

    @Test
    fun bottleIsSavedBesideAnotherWidget() {
        val app = ctx as android.app.Application
        val jvmHandler = acceptAgreement(app)
        val savedConfig = BackendServer.pointAppAt(app)
        try {
            // A widget saved before (a wooden fish) holds the first key of the user's widgets.
            val widgets = WidgetRepository.getInstance().db.myLocalWidgetDao() as MyLocalWidgetDaoImpl
            widgets.insert(WidgetDraft().apply { interval = 1; type = "invocation-temple"; family = "small" })
            val item = ExploreItemData(name = "Drift bottle", widgetType = "drift-bottle", widgetFamily = "small", entry = ExploreItemDefaultEntry())
            // The Add's save, off the main thread, whose looper hands the bottle fetch its answer.
            var id: Int? = null
            Thread { id = runBlocking { WidgetBottleViewModel(0, item).loadBottleWidget() } as Int }.start()
            assertEquals("small", widgets.findByTypeAndDataId(await("the saved bottle") { id }, "drift-bottle")?.family)
        } finally {
            ApiClient.clearCache()
            savedConfig?.let { ApiClient.defaultClient.clientConfig = it }
            PreferenceKeys.appAgreement.write(false)
            Thread.setDefaultUncaughtExceptionHandler(jvmHandler)
        }
    }

    @Test
    fun widgetTapOpensTheDriftBottlePage() {
        // Behind the agreement as HomeActivityTest.agree() does; the user signs in with an SMS code.
        val app = ctx as android.app.Application
        val jvmHandler = acceptAgreement(app)
        val savedConfig = BackendServer.pointAppAt(app)
        val rows = WidgetRepository.getInstance().db.desktopWidgetDao()
        val manager = shadowOf(AppWidgetManager.getInstance(ctx))
        val id = manager.createWidget(Common2x2WidgetProvider::class.java, R.layout.app_widget_common_2x2)
        try {
            val phone = "139" + (10_000_000..99_999_999).random()
            var sent: Response? = null
            ApiClient.defaultClient.newRequest(Response::class.java, "/v1/auth/sms/sendVerifyCode")
                .addParam(phone, "phoneNumber").addParam("86", "areaCode").asFlow().subscribe({ sent = it }, {})
            await("the code request") { sent }
            val code = JSONObject(BackendServer.storeFile.readText()).getJSONObject("codes").getJSONObject(phone).getString("code")
            var login: LoginResponse? = null
            ApiClient.defaultClient.newRequest(LoginResponse::class.java, "/v1/auth/sms/loginOrSignup")
                .addParams(mapOf("verifyCode" to code, "phoneNumber" to phone, "areaCode" to "86")).asFlow().subscribe({ login = it }, {})
            AppSettings.putSetting("key_user_wechat_is_login", true)
            UserManager.getInstance().setUser(await("the login") { login }.user)

            await("the drift bottle widget") { WidgetRegistry.findWidget("drift-bottle", "small")?.takeIf { it.context === ctx } }
            rows.deleteByAppWidgetId(id)
            rows.insert(WidgetFormState().apply { layoutColumn = id; type = "drift-bottle"; title = "small"; sizeLevel = 0 })
            ctx.sendBroadcast(Intent("io.belvinor.android.box.widget.RENDER").setClass(ctx, Common2x2WidgetProvider::class.java))
            // The widget sets its tap without FLAG_IMMUTABLE: it is looked up the same way.
            val tap = await("the widget's tap") {
                PendingIntent.getActivity(ctx, id, Intent(ctx, RenleVelDetailActivity::class.java),
                    PendingIntent.FLAG_NO_CREATE)?.let { shadowOf(it).savedIntent }
            }
            assertEquals(WebUrls.DRIFT_BOTTLE, tap.getStringExtra("url"))
            val page = Robolectric.buildActivity(RenleVelDetailActivity::class.java, tap).setup().get()
            val loaded = await("the page") { webView(page.window.decorView)?.let { shadowOf(it).lastLoadedUrl } }
            assertEquals(WebUrls.DRIFT_BOTTLE, loaded)
        } finally {
            rows.deleteByAppWidgetId(id)
            AppSettings.putSetting("key_user_wechat_is_login", false)
            UserManager.getInstance().setUser(null)
            ApiClient.clearCache()
            savedConfig?.let { ApiClient.defaultClient.clientConfig = it }
            PreferenceKeys.appAgreement.write(false)
            Thread.setDefaultUncaughtExceptionHandler(jvmHandler)
        }
    }

    private fun webView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }
}
