package io.belvinor.android.box.ui.countdown

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.data.repository.WidgetRepository
import app.widget.data.CountDownEventDbData
import io.belvinor.android.box.data.ExploreItemData
import app.lanvino.PreferenceKeys
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import start.acceptAgreement
import start.await
import start.awaitWidgetDraws

/**
 * The countdown setting page draws its three theme previews of the multiple-event widget for the
 * picked events.
 */
@RunWith(RobolectricTestRunner::class)
class CountDownDayPreviewTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private var jvmHandler: Thread.UncaughtExceptionHandler? = null

    @Before
    fun agree() {
        jvmHandler = acceptAgreement(app)
    }

    @After
    fun restore() {
        awaitWidgetDraws()
        PreferenceKeys.appAgreement.write(false)
        Thread.setDefaultUncaughtExceptionHandler(jvmHandler)
    }

    @Test
    fun pageDrawsTheThemePreviews() {
        val dao = WidgetRepository.getInstance().db.countDownEventDao()
        val name = "Exam " + System.nanoTime()
        dao.insert(CountDownEventDbData(0, name, "2099-06-30", "", "mode_negative"))
        val item = ExploreItemData<android.os.Bundle>(name = "Countdown", widgetType = "countdown", widgetFamily = "medium")
        val intent = Intent(app, CountDownDayActivity::class.java).putExtra("widget_data", item)
        val controller = Robolectric.buildActivity(CountDownDayActivity::class.java, intent).setup()
        try {
            val page = controller.get()
            val previews = await("the previews") { page.getEditViewModel().previewsFlow.value.takeIf { it.isNotEmpty() } }
            assertEquals(3, previews.size)
        } finally {
            dao.getAll().filter { it.eventName == name }.forEach { dao.delete(it) }
            controller.pause().stop().destroy()
        }
    }
}
