package io.belvinor.android.box.ui.birth

import android.app.Application
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.coroutine.WidgetViewModel
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.data.ExploreItemDefaultEntry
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
 * The life-clock setting page draws a preview of each small widget style (age, days, life clock,
 * year passed; light and dark) through the 2x2 widget's own renderer.
 */
@RunWith(RobolectricTestRunner::class)
class BirthSettingPreviewTest {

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
    fun smallPageDrawsEveryStylePreview() {
        val item = ExploreItemData(name = "Life clock", widgetType = "birth", widgetFamily = "small", entry = ExploreItemDefaultEntry())
        val intent = Intent(app, BirthSettingActivity::class.java).putExtra("widget_data", item)
        val controller = Robolectric.buildActivity(BirthSettingActivity::class.java, intent).setup()
        val page = controller.get()
        val model = ViewModelProvider(page)[WidgetViewModel::class.java]
        val rows = await("the previews") { model.previewsState.value.takeIf { it.isNotEmpty() } }
        assertEquals(listOf(2, 2, 1, 2), rows.map { it.size })
        val side = (155 * app.resources.displayMetrics.density).toInt()
        rows.flatten().forEach { assertEquals(side, it.width) }
        controller.pause().stop().destroy()
    }
}
