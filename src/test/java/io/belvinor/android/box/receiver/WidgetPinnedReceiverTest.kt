package io.belvinor.android.box.receiver

import android.app.Application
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
 * Pinning a widget: the launcher answers the pin request through the app's callback intent with the
 * new widget id; the receiver then records the widget (type, family) for that id.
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
        // The callback the app hands to requestPinAppWidget; the launcher adds the new widget's id.
        val callback = AppUtils.createWidgetPendingIntent(ctx, "common_2x2", "small", false, 0)
        val delivered = Intent(shadowOf(callback).savedIntent).putExtra("appWidgetId", 31)

        WidgetPinnedReceiver().onReceive(ctx, delivered)
        shadowOf(Looper.getMainLooper()).idle()

        val stored = WidgetRepository.getInstance().db.desktopWidgetDao().getByAppWidgetId(31)
        assertNotNull(stored)
        assertEquals("common_2x2", stored!!.type)
        assertEquals("small", stored.title)
        // Leave the shared database as found for the other tests of the run.
        WidgetRepository.getInstance().db.desktopWidgetDao().deleteByAppWidgetId(31)
    }
}
