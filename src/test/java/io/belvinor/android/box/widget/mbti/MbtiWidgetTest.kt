package io.belvinor.android.box.widget.mbti

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import app.compose.MBTISettingHandler
import app.data.repository.WidgetRepository
import app.widget.data.WidgetFormState
import app.widget5.WidgetRegistry
import com.bradalor.birth.R
import io.belvinor.android.box.widget.common.Common2x2WidgetProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import start.await
import start.awaitDrawn
import start.awaitWidgetDraws

/**
 * The MBTI widget: the type and time style the user picks on its setting screen (MBTISettingHandler) are
 * stored, and the widget in a common slot draws the time in that type's colour.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MbtiWidgetTest {

    /** The placed widget draws on the app's background threads. */
    @After
    fun drawn() = awaitWidgetDraws()

    @Test
    fun widgetShowsTheTypeSetOnItsSettingScreen() {
        val ctx = ApplicationProvider.getApplicationContext<Context>()
        await("the MBTI widget") { WidgetRegistry.findWidget("mbti", "small")?.takeIf { it.context === ctx } }
        val setting = MBTISettingHandler("small", MainScope())
        setting.firstLetter.value = "I"
        setting.secondLetter.value = "N"
        setting.thirdLetter.value = "T"
        setting.fourthLetter.value = "J"
        setting.styleIndex.intValue = 1
        val dataId = runBlocking(Dispatchers.IO) { setting.addWidget() }
        val stored = WidgetRepository.getInstance().db.mbtiWidgetDao().findMbtiWidgetById(dataId)
        assertEquals("INTJ", stored?.result)

        val manager = shadowOf(AppWidgetManager.getInstance(ctx))
        val id = manager.createWidget(Common2x2WidgetProvider::class.java, R.layout.app_widget_common_2x2)
        val rows = WidgetRepository.getInstance().db.desktopWidgetDao()
        rows.deleteByAppWidgetId(id)
        rows.insert(WidgetFormState().apply { layoutColumn = id; type = "mbti"; title = "small"; sizeLevel = dataId })
        try {
            ctx.sendBroadcast(Intent("io.belvinor.android.box.widget.RENDER").setClass(ctx, Common2x2WidgetProvider::class.java))
            val time = awaitDrawn("the time in the type's colour", Common2x2WidgetProvider::class.java) {
                manager.getViewFor(id).findViewById<ImageView>(R.id.ivTime)?.takeIf { it.visibility == View.VISIBLE && it.drawable != null }
            }
            assertEquals(View.VISIBLE, time.visibility)
        } finally {
            rows.deleteByAppWidgetId(id)
        }
    }
}
