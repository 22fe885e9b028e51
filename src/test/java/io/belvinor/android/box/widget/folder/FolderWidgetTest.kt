package io.belvinor.android.box.widget.folder

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import app.data.repository.WidgetRepository
import app.widget.data.FolderWidgetData
import app.widget.data.WidgetFormState
import app.widget5.WidgetRegistry
import com.bradalor.birth.R
import io.belvinor.android.box.db.entity.FolderWidgetShortcutData
import io.belvinor.android.box.widget.common.Common2x2WidgetProvider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.await
import start.awaitDrawn
import start.awaitWidgetDraws

/**
 * A small folder widget holding the app the user picked: it draws the folder grid and a tap on the
 * app's slot launches that app.
 */
@RunWith(RobolectricTestRunner::class)
class FolderWidgetTest {

    private val ctx = ApplicationProvider.getApplicationContext<Context>()
    private val manager = shadowOf(AppWidgetManager.getInstance(ctx))
    private val db get() = WidgetRepository.getInstance().db
    private var widgetId = -1

    @After
    fun removeRows() {
        awaitWidgetDraws()
        db.desktopWidgetDao().deleteByAppWidgetId(widgetId)
    }

    @Test
    fun folderShowsThePickedAppAndLaunchesIt() {
        // An installed app with a launcher entry, as the app selector lists it.
        val notes = ComponentName("com.example.notes", "com.example.notes.MainActivity")
        val pm = shadowOf(ctx.packageManager)
        pm.addActivityIfNotPresent(notes)
        pm.addIntentFilterForActivity(notes, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        val rowId = runBlocking {
            (db.folderWidgetDao().insert(
                FolderWidgetData(0, 3, 3, listOf(FolderWidgetShortcutData(notes.packageName, "Notes", "", null, false)))
            ) as Long).toInt()
        }
        // The app registers its widgets 2 s after start (MainApplication.setupWidgetsDelayed).
        await("the folder widget") { WidgetRegistry.findWidget("folder", "small")?.takeIf { it.context === ctx } }
        widgetId = manager.createWidget(Common2x2WidgetProvider::class.java, R.layout.app_widget_common_2x2)
        db.desktopWidgetDao().deleteByAppWidgetId(widgetId)
        db.desktopWidgetDao().insert(WidgetFormState().apply {
            layoutColumn = widgetId; type = "folder"; title = "small"; sizeLevel = rowId
        })
        ctx.sendBroadcast(Intent("io.belvinor.android.box.widget.RENDER").setClass(ctx, Common2x2WidgetProvider::class.java))

        // The 3x3 grid lands in the folder's root frame.
        val grid = awaitDrawn("the folder grid", Common2x2WidgetProvider::class.java) {
            manager.getViewFor(widgetId).findViewById<ViewGroup>(R.id.layRoot)?.takeIf { it.childCount > 0 }
        }
        assertEquals(1, grid.childCount)
        val launch = ctx.packageManager.getLaunchIntentForPackage(notes.packageName)!!
        val tap = PendingIntent.getActivity(ctx, 0, launch, PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE)
        assertNotNull(tap)
        assertEquals(notes, shadowOf(tap).savedIntent.component)
    }
}
