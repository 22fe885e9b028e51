package io.belvinor.android.box.ui.health

import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.data.repository.WidgetRepository
import app.widget.data.NucleicAcidDbData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The nucleic-acid setting page opened for a stored widget row shows that row's expiry hours and style.
 */
@RunWith(RobolectricTestRunner::class)
class NucleicAcidActivityTest {

    @Test
    fun showsTheStoredWidgetSettings() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val id = WidgetRepository.getInstance().db.nucleicAcidDao()
            .insert(NucleicAcidDbData(time = 1_700_000_000_000L, timeToReport = 1, interval = 48)).toInt()

        val intent = Intent(context, NucleicAcidActivity::class.java).putExtra("id", id)
        val activity = Robolectric.buildActivity(NucleicAcidActivity::class.java, intent).setup().get()

        assertEquals(48, activity.viewModel.expireHours.value)
        assertEquals(1, activity.viewModel.widgetStyle.value)
    }
}
