package io.belvinor.android.box.widget.common

import android.app.Application
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import com.bradalor.birth.R
import app.data.repository.WidgetRepository
import app.widget.data.WidgetFormState
import app.widget5.WidgetRegistry
import io.belvinor.android.box.ui.CommonWidgetActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.awaitWidgetDraws

/**
 * Adding a Common 2x2 widget: the provider's onUpdate hands the id to its renderer, which draws the
 * 2x2 slot into the widget frame; tapping the slot opens the slot's setting screen for that id.
 */
@RunWith(RobolectricTestRunner::class)
class Common2x2WidgetTest {

    /** The placed widget draws on the app's background threads. */
    @After
    fun drawn() = awaitWidgetDraws()

    @Test
    fun addedWidgetDrawsItsSlotThatOpensTheSettingScreen() {
        val ctx = ApplicationProvider.getApplicationContext<Application>()
        val manager = shadowOf(AppWidgetManager.getInstance(ctx))
        // The app registers its widgets 2 s after start (MainApplication.setupWidgetsDelayed).
        for (i in 0 until 100) {
            if (WidgetRegistry.findWidget("common_2x2", "small")?.context === ctx) break
            Thread.sleep(100)
        }
        val id = manager.createWidget(Common2x2WidgetProvider::class.java, R.layout.app_widget_common_2x2)

        // The renderer draws on a background scope; wait for the frame to hold the slot.
        var container: ViewGroup? = null
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            container = manager.getViewFor(id).findViewById(R.id.layContainer)
            if (container != null && container.childCount > 0) break
            Thread.sleep(100)
        }
        assertEquals(1, container!!.childCount)
        assertNotNull(container.getChildAt(0).findViewById(android.R.id.background))

        val click = PendingIntent.getActivity(
            ctx, id, Intent(ctx, CommonWidgetActivity::class.java),
            PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE
        )
        assertNotNull(click)
        assertEquals(id, shadowOf(click).savedIntent.getIntExtra("widget_id", -1))
    }

    @Test
    fun miuiIdChangeKeepsTheWidgetsKind() {
        val ctx = ApplicationProvider.getApplicationContext<Application>()
        val dao = WidgetRepository.getInstance().db.desktopWidgetDao()
        val newId = shadowOf(AppWidgetManager.getInstance(ctx)).createWidget(Common2x2WidgetProvider::class.java, R.layout.app_widget_common_2x2)
        val oldId = newId + 1000
        dao.insert(WidgetFormState().apply { layoutColumn = oldId; type = "electric-fan-sys-info"; title = "small" })
        val options = Bundle().apply {
            putBoolean("miuiIdChanged", true)
            putIntArray("miuiOldIds", intArrayOf(oldId))
            putIntArray("miuiNewIds", intArrayOf(newId))
        }
        Common2x2WidgetProvider().onAppWidgetOptionsChanged(ctx, AppWidgetManager.getInstance(ctx), newId, options)

        val row = dao.getByAppWidgetId(newId)!!
        dao.deleteByAppWidgetId(newId)
        assertEquals("electric-fan-sys-info", row.type)
        assertEquals("small", row.title)
    }
}
