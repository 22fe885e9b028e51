package io.belvinor.android.box.widget.sign

import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.data.repository.WidgetRepository
import app.widget.data.SignWidgetDbData
import app.widget.data.WidgetFormState
import io.belvinor.android.box.widget.common.Common2x2WidgetProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Tapping the sign area of a check-in widget counts one check-in; a second tap on the same day
 * counts nothing more.
 */
@RunWith(RobolectricTestRunner::class)
class SignWidgetTapTest {

    @Test
    fun tapCountsOneCheckInADay() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val db = WidgetRepository.getInstance().db
        db.signWidgetDao().insert(
            SignWidgetDbData(
                id = 5, family = "small", type = "sign", name = "sign", selectedStyle = 0,
                repeatMode = 0, title = "Run", target = 10, signedDays = 2,
                signedTimeInMilliseconds = 0L,
                nextResetTimeInMilliseconds = System.currentTimeMillis() + 86_400_000L
            )
        )
        // The widget on the desktop (app widget id 41) shows the sign record 5.
        db.desktopWidgetDao().insert(WidgetFormState().apply {
            layoutColumn = 41; type = "sign"; title = "small"; sizeLevel = 5
        })
        val tap = Intent("io.belvinor.android.box.widget.sign.ACTION_WIDGET_SIGN")
            .putExtra("widget_id", 41)

        Common2x2WidgetProvider().onReceive(context, tap)
        assertEquals(3, db.signWidgetDao().findById(5).signedDays)

        Common2x2WidgetProvider().onReceive(context, tap)
        assertEquals(3, db.signWidgetDao().findById(5).signedDays)
    }
}
