package io.belvinor.android.box.widget.painting

import android.app.Application
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import app.client.ApiClient
import app.data.repository.WidgetRepository
import app.lanvino.PreferenceKeys
import app.network.ViewMatrixTransformer
import app.painting.setting.PaintingSettingHandler
import app.widget.dao.PaintingWidgetDaoImpl
import app.widget.data.WidgetFormState
import app.widget4.AppSettings
import app.widget5.WidgetRegistry
import com.bradalor.birth.R
import io.belvinor.android.box.ui.PaintingDetailActivity
import io.belvinor.android.box.widget.common.Common2x2WidgetProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.runBlocking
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
import start.awaitWidgetDraws

/**
 * The painting widget: the style the user picks on its setting screen (PaintingSettingHandler) is stored;
 * the widget in a common slot fetches today's painting from the backend and its tap opens that painting's page.
 */
@RunWith(RobolectricTestRunner::class)
class PaintingWidgetTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private var jvmHandler: Thread.UncaughtExceptionHandler? = null
    private var savedConfig: ViewMatrixTransformer? = null

    /** Behind the agreement, as HomeActivityTest.agree() does; the app's client talks to the stand-in. */
    @Before
    fun agree() {
        jvmHandler = acceptAgreement(app)
        savedConfig = BackendServer.pointAppAt(app)
        // Today's painting has not been fetched yet.
        AppSettings.putSetting("key_last_painting_request_time", 0L)
        AppSettings.putSetting("key_widget_painting_data", "")
    }

    @After
    fun reset() {
        awaitWidgetDraws()
        savedConfig?.let { ApiClient.defaultClient.clientConfig = it }
        PreferenceKeys.appAgreement.write(false)
        Thread.setDefaultUncaughtExceptionHandler(jvmHandler)
    }

    private fun webView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun widgetOpensTodaysPaintingInTheStyleSetOnItsSettingScreen() {
        await("the painting widget") { WidgetRegistry.findWidget("painting", "small")?.takeIf { it.context === app } }
        val setting = PaintingSettingHandler("small", MainScope())
        setting.setStyleByIndex(1)
        val dataId = runBlocking(Dispatchers.IO) { setting.addWidget() }
        val dao = WidgetRepository.getInstance().db.paintingWidgetDao() as PaintingWidgetDaoImpl
        assertEquals("white", dao.findById(dataId)?.style)

        val manager = shadowOf(AppWidgetManager.getInstance(app))
        val id = manager.createWidget(Common2x2WidgetProvider::class.java, R.layout.app_widget_common_2x2)
        val rows = WidgetRepository.getInstance().db.desktopWidgetDao()
        rows.deleteByAppWidgetId(id)
        rows.insert(WidgetFormState().apply { layoutColumn = id; type = "painting"; title = "small"; sizeLevel = dataId })
        try {
            app.sendBroadcast(Intent("io.belvinor.android.box.widget.RENDER").setClass(app, Common2x2WidgetProvider::class.java))
            // The stand-in's painting of the day is pt1; the widget sets its tap without FLAG_IMMUTABLE.
            val tap = await("the painting's tap") {
                PendingIntent.getActivity(app, id, Intent(app, PaintingDetailActivity::class.java),
                    PendingIntent.FLAG_NO_CREATE)
                    ?.let { shadowOf(it).savedIntent }?.takeIf { it.getStringExtra("url").orEmpty().endsWith("id=pt1") }
            }
            assertEquals(dataId, tap.getIntExtra("id", -1))
            val page = Robolectric.buildActivity(PaintingDetailActivity::class.java, tap).setup().get()
            val loaded = await("the page") { webView(page.window.decorView)?.let { shadowOf(it).lastLoadedUrl } }
            assertEquals(tap.getStringExtra("url"), loaded)
        } finally {
            rows.deleteByAppWidgetId(id)
        }
    }
}
