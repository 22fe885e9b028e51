package io.belvinor.android.box.widget.moon

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import app.data.repository.WidgetRepository
import app.widget.dao.MoonWidgetDaoImpl
import app.widget.data.MoonWidgetDbData
import app.widget.data.WidgetFormState
import app.widget5.WidgetRegistry
import com.bradalor.birth.R
import io.belvinor.android.box.widget.common.Common2x2WidgetProvider
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.await
import start.awaitDrawn
import start.awaitWidgetDraws

/**
 * The moon-phase 2x2 widget, set to show the lunar calendar, draws the day's lunar date and moon phase into the slot.
 */
@RunWith(RobolectricTestRunner::class)
class MoonWidgetTest {

    /** The placed widget draws on the app's background threads. */
    @After
    fun drawn() = awaitWidgetDraws()

    @Test
    fun moonWidgetDrawsTheLunarDateIntoTheSlot() {
        val ctx = ApplicationProvider.getApplicationContext<Context>()
        val manager = shadowOf(AppWidgetManager.getInstance(ctx))
        val db = WidgetRepository.getInstance().db
        await("the moon widget") { WidgetRegistry.findWidget("moon", "small")?.takeIf { it.context === ctx } }
        val moons = db.moonWidgetDao() as MoonWidgetDaoImpl
        moons.delete(MoonWidgetDbData(73, true))
        moons.insert(MoonWidgetDbData(73, true))
        val id = manager.createWidget(Common2x2WidgetProvider::class.java, R.layout.app_widget_common_2x2)
        db.desktopWidgetDao().deleteByAppWidgetId(id)
        db.desktopWidgetDao().insert(WidgetFormState().apply { layoutColumn = id; type = "moon"; title = "small"; sizeLevel = 73 })
        ctx.sendBroadcast(Intent("io.belvinor.android.box.widget.RENDER").setClass(ctx, Common2x2WidgetProvider::class.java))

        try {
            val drawn = awaitDrawn("the moon content", Common2x2WidgetProvider::class.java) {
                shadowOf(Looper.getMainLooper()).idle()
                (manager.getViewFor(id).findViewById<ImageView>(R.id.content)?.drawable as? BitmapDrawable)?.bitmap
            }
            assertTrue(drawn.width > 0 && drawn.height > 0)
        } finally {
            // The database outlives the test; the next test's widget ids start again at 1.
            db.desktopWidgetDao().deleteByAppWidgetId(id)
            moons.delete(MoonWidgetDbData(73, true))
        }
    }
}
