package io.belvinor.android.box.widget.networkdata

import android.app.AppOpsManager
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Process
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.data.repository.WidgetRepository
import app.widget.data.WidgetFormState
import app.widget5.WidgetRegistry
import com.bradalor.birth.R
import io.belvinor.android.box.widget.common.Common2x2WidgetProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.SystemInput
import start.await
import start.awaitDrawn
import start.awaitWidgetDraws

/**
 * The small network-data widget, with usage access granted, shows today's mobile and Wi-Fi use and
 * their total as the platform's NetworkStatsManager reports them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SystemInput.DataUsage::class])
class NetworkDataWidgetTest {

    private val ctx = ApplicationProvider.getApplicationContext<Context>()
    private var id = -1

    @After
    fun removeRow() {
        awaitWidgetDraws()
        WidgetRepository.getInstance().db.desktopWidgetDao().deleteByAppWidgetId(id)
    }

    @Test
    fun widgetShowsTodaysMobileAndWifiUse() {
        // The device's counters, as the start command's `data:` gives them: 3 MB of mobile data and 1 MB of Wi-Fi.
        SystemInput.data(3, 1)
        shadowOf(ctx.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), ctx.packageName, AppOpsManager.MODE_ALLOWED)
        val manager = shadowOf(AppWidgetManager.getInstance(ctx))
        // The app registers its widgets 2 s after start (MainApplication.setupWidgetsDelayed).
        await("the network widget") { WidgetRegistry.findWidget("network_data", "small")?.takeIf { it.context === ctx } }
        id = manager.createWidget(Common2x2WidgetProvider::class.java, R.layout.app_widget_common_2x2)
        val dao = WidgetRepository.getInstance().db.desktopWidgetDao()
        dao.deleteByAppWidgetId(id)
        dao.insert(WidgetFormState().apply { layoutColumn = id; type = "network_data"; title = "small"; sizeLevel = 0 })
        ctx.sendBroadcast(Intent("io.belvinor.android.box.widget.RENDER").setClass(ctx, Common2x2WidgetProvider::class.java))

        val total = awaitDrawn("today's use", Common2x2WidgetProvider::class.java) {
            manager.getViewFor(id).findViewById<TextView>(R.id.tvTodayMobileData)?.takeIf { it.text.isNotEmpty() }
        }
        val view = manager.getViewFor(id)
        assertEquals("4.00 MB", total.text.toString())
        assertEquals("3.00 MB", view.findViewById<TextView>(R.id.tvMonthlyMobieData).text.toString())
        assertEquals("1.00 MB", view.findViewById<TextView>(R.id.tvMonthlyWifiData).text.toString())
        assertEquals(View.GONE, view.findViewById<View>(R.id.tvTip).visibility)
    }
}
