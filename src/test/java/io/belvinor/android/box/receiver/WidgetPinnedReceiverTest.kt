package io.belvinor.android.box.receiver

import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.data.repository.WidgetRepository
import app.util2.AppUtils
import app.widget5.WidgetRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Pinning a widget: the launcher answers the pin request by sending the app's callback
 * PendingIntent with the new widget id added; the receiver then records the widget (type, family)
 * for that id.
 */
@RunWith(RobolectricTestRunner::class)
class WidgetPinnedReceiverTest {

    @Test
    fun pinnedWidgetIsRecordedForItsId() {
        val ctx = ApplicationProvider.getApplicationContext<Application>()
        // The app registers its widgets 2 s after start and sets the repository's context at start-up.
        for (i in 0 until 100) {
            if (WidgetRegistry.findWidget("common_2x2", "small")?.context === ctx &&
                runCatching { WidgetRepository.getInstance() }.isSuccess) break
            Thread.sleep(100)
        }
        // The callback the app hands to requestPinAppWidget; the launcher sends it with the new
        // widget's id added (PendingIntent.send with a fill-in intent).
        val callback = AppUtils.createWidgetPendingIntent(ctx, "common_2x2", "small", false, 0)
        callback.send(ctx, 0, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 31))
        shadowOf(Looper.getMainLooper()).idle()

        val stored = WidgetRepository.getInstance().db.desktopWidgetDao().getByAppWidgetId(31)
        assertNotNull(stored)
        assertEquals("common_2x2", stored!!.type)
        assertEquals("small", stored.title)
        // Leave the shared database as found for the other tests of the run.
        WidgetRepository.getInstance().db.desktopWidgetDao().deleteByAppWidgetId(31)
    }
}
