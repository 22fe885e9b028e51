package io.belvinor.android.box.widget.drink

import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.data.repository.WidgetRepository
import app.widget.data.JalteRioDbData
import app.widget.data.WidgetFormState
import io.belvinor.android.box.widget.common.Common4x2WidgetProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The drink widget's plus and minus buttons count cups: plus stops at the day's goal, minus
 * takes one back.
 */
@RunWith(RobolectricTestRunner::class)
class DrinkWidgetTapTest {

    @Test
    fun cupsCountUpToTheGoalAndBack() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val db = WidgetRepository.getInstance().db
        // The database outlives a test in this JVM: drop any widget another test bound to id 42.
        db.desktopWidgetDao().deleteByAppWidgetId(42)
        val dataId = db.jalteRioDao().insert(
            JalteRioDbData(
                family = "medium", type = "drink", name = "drink", selectedStyle = 0,
                selectedTheme = 0, target = 2, signed = 1, signedTimeInMilliseconds = 0L
            )
        ).toInt()
        db.desktopWidgetDao().insert(WidgetFormState().apply {
            layoutColumn = 42; type = "drink"; title = "medium"; sizeLevel = dataId
        })
        fun tap(action: String) = Common4x2WidgetProvider().onReceive(
            context,
            Intent("io.belvinor.android.box.widget.drink.$action").putExtra("widget_id", 42)
        )

        tap("ACTION_WIDGET_DRINK_PLUS")
        assertEquals(2, db.jalteRioDao().getById(dataId).signed)
        tap("ACTION_WIDGET_DRINK_PLUS")
        assertEquals(2, db.jalteRioDao().getById(dataId).signed)
        tap("ACTION_WIDGET_DRINK_MINUS")
        assertEquals(1, db.jalteRioDao().getById(dataId).signed)
        db.desktopWidgetDao().deleteByAppWidgetId(42)
    }
}
