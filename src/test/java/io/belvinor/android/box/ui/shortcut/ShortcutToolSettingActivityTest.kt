package io.belvinor.android.box.ui.shortcut

import android.app.Application
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.data.repository.WidgetRepository
import app.lanvino.ConfigHolder
import app.shortcut.onPageChanged
import app.widget.data.ShortcutToolDbData
import app.widget.data.WidgetFormState
import app.widget5.WidgetRegistry
import com.bradalor.birth.R
import io.belvinor.android.box.ui.TranslucentActivity
import io.belvinor.android.box.widget.common.Common4x2WidgetProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import start.await
import start.awaitDrawn
import start.awaitWidgetDraws
import start.resetComposeMainDispatcher
import start.semanticsNodes

/**
 * The shortcut-tool widget's setting page, opened from the widget: the user picks WeChat for the
 * payment code and the dark style and saves; the widget is drawn in that style and its payment tile
 * starts WeChat's payment code.
 */
@RunWith(RobolectricTestRunner::class)
// The clock is drawn as text measured by Paint: the legacy graphics mode measures every text as 0 wide.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShortcutToolSettingActivityTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val db get() = WidgetRepository.getInstance().db
    private var id = -1

    @After
    fun reset() {
        awaitWidgetDraws()
        db.desktopWidgetDao().deleteByAppWidgetId(id)
        ConfigHolder.payUseAlipay = null
    }

    private fun tap(page: ShortcutToolSettingActivity, label: String) {
        val node = await("\"$label\" on the page") {
            semanticsNodes(page.window.decorView, merged = true).lastOrNull { node ->
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } &&
                    node.config.getOrNull(SemanticsActions.OnClick) != null
            }
        }
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun pickedPaymentAppAndStyleReachTheWidget() {
        resetComposeMainDispatcher()
        val manager = shadowOf(AppWidgetManager.getInstance(app))
        // The app registers its widgets 2 s after start (MainApplication.setupWidgetsDelayed).
        await("the shortcut widget") { WidgetRegistry.findWidget("shortcut-tool", "medium")?.takeIf { it.context === app } }
        val row = db.shortcutToolDao().insert(ShortcutToolDbData(type = "shortcut-tool", family = "medium", name = "Shortcut")).toInt()
        id = manager.createWidget(Common4x2WidgetProvider::class.java, R.layout.app_widget_common_4x2)
        db.desktopWidgetDao().deleteByAppWidgetId(id)
        db.desktopWidgetDao().insert(WidgetFormState().apply { layoutColumn = id; type = "shortcut-tool"; title = "medium"; sizeLevel = row })
        app.sendBroadcast(Intent("io.belvinor.android.box.widget.RENDER").setClass(app, Common4x2WidgetProvider::class.java))

        val open = await("the widget's tap") {
            PendingIntent.getActivity(app, id, Intent(app, ShortcutToolSettingActivity::class.java),
                PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE)?.let { shadowOf(it).savedIntent }
        }
        // Renders run side by side: the first one (the light style) has to reach the widget before the update's.
        awaitDrawn("the widget in the light style", Common4x2WidgetProvider::class.java) {
            manager.getViewFor(id).findViewById<TextView>(R.id.tvDayOfWeek)
                ?.takeIf { it.currentTextColor == app.getColor(R.color.dark_brown) }
        }
        val page = Robolectric.buildActivity(ShortcutToolSettingActivity::class.java, open).setup().get()
        tap(page, "付款码")
        tap(page, "微信")
        // A swipe to the second (dark) theme page: the page's pager hands its page to onPageChanged.
        page.shortcutViewModel.onPageChanged(1)
        tap(page, app.getString(R.string.text_update))

        val day = awaitDrawn("the widget in the dark style", Common4x2WidgetProvider::class.java) {
            manager.getViewFor(id).findViewById<TextView>(R.id.tvDayOfWeek)
                ?.takeIf { it.currentTextColor == app.getColor(R.color.color_cccccc) }
        }
        assertEquals(app.getColor(R.color.color_cccccc), day.currentTextColor)
        // The tiles have no art: each shows its word in the style's text colour.
        val payTile = manager.getViewFor(id).findViewById<TextView>(R.id.tvPayCode)
        assertEquals(app.getString(R.string.shortcut_pay_code), payTile.text.toString())
        val pay = PendingIntent.getActivity(app, id * 27, Intent(app, TranslucentActivity::class.java),
            PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE)
        generateSequence { shadowOf(app).nextStartedActivity }.toList()
        Robolectric.buildActivity(TranslucentActivity::class.java, shadowOf(pay).savedIntent).setup()
        val started = await("WeChat's payment code") {
            generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.`package` == "com.tencent.mm" }
        }
        assertEquals("com.tencent.mm.action.BIZSHORTCUT", started.action)
    }
}
