package io.belvinor.android.box.ui.delivery

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import start.awaitWidgetDraws

/**
 * Opened from a delivery widget without an item, the delivery setting screen falls back to the
 * built-in delivery widget and shows its editor.
 */
@RunWith(RobolectricTestRunner::class)
class DeliverySettingActivityTest {

    /** The page draws its preview on the IO dispatcher. */
    @After
    fun drawn() = awaitWidgetDraws()

    @Test
    fun deliverySettingFallsBackToTheDeliveryWidget() {
        val activity = Robolectric.buildActivity(DeliverySettingActivity::class.java).setup().get()

        assertEquals("delivery", activity.widgetData?.widgetType)
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        assertTrue(content.getChildAt(0) is ComposeView)
    }

    @Test
    fun deliveryPreviewDrawsTheSampleParcels() {
        val activity = Robolectric.buildActivity(DeliverySettingActivity::class.java).setup().get()
        // The widget's views are applied offscreen; on the page's AppCompat inflater this threw ActionException.
        val preview = runBlocking { DeliverySettingActivity.renderDeliveryPreview(activity) }
        assertTrue(preview.isNotEmpty())
    }
}
