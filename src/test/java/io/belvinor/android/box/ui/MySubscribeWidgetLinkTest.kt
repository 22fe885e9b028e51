package io.belvinor.android.box.ui

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.base.WidgetCallbacks
import app.data.repository.WidgetRepository
import app.settings.MySubscribedWidgetsFragment
import app.widget.data.WidgetSlotData
import app.widget4.WidgetHelper.handleDeepLink
import io.belvinor.android.box.data.ExploreDefaultEntryItemData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URLEncoder

/**
 * The promo slot a common widget shows links through ifbirth://page.box/widgetSlot: the app's route
 * table dismisses the slot and opens the slot's own link, here ifbirth://page.box/startMySubscribe,
 * which opens the subscribed-widgets screen; that screen lists the widgets the server sends.
 */
@RunWith(RobolectricTestRunner::class)
class MySubscribeWidgetLinkTest {

    private fun View.findText(text: String): TextView? {
        if (this is TextView && this.text.toString() == text) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).findText(text)?.let { return it }
        return null
    }

    @Test
    fun slotLinkOpensTheSubscribedWidgetsList() {
        val ctx = ApplicationProvider.getApplicationContext<Context>()
        // The repository needs the app context that MainApplication's start-up sets just after onCreate.
        for (i in 0 until 100) {
            if (runCatching { WidgetRepository.getInstance() }.isSuccess) break
            Thread.sleep(50)
        }
        val slots = WidgetRepository.getInstance().db.widgetSlotDao()
        val slot = WidgetSlotData(
            "slot-test", System.currentTimeMillis(), "ifbirth://page.box/startMySubscribe", "", 0,
            emptyList<Any>(), "flip-time", "small"
        )
        slots.insert(slot)
        try {
            handleDeepLink(
                ctx,
                "ifbirth://page.box/widgetSlot?url=" + URLEncoder.encode(slot.link, "UTF-8") +
                    "&widget_type=common_2x2&widget_family=small"
            )
            shadowOf(Looper.getMainLooper()).idle()

            val dismissed = slots.getAll().first { it.id == "slot-test" }
            assertFalse(dismissed.showing)
            assertNotNull(dismissed.dismissedTime)
            val opened = shadowOf(ctx as android.app.Application).nextStartedActivity
            assertEquals(MySubscribeWidgetActivity::class.java.name, opened?.component?.className)

            val activity = Robolectric.buildActivity(MySubscribeWidgetActivity::class.java, opened).setup().get()
            val fragment = activity.fragment as MySubscribedWidgetsFragment
            // The server's answer to /v1/explore/premium, handed to the screen as its request does.
            WidgetCallbacks(fragment.viewModel, 2).invoke(
                arrayOf(ExploreDefaultEntryItemData(id = "w1", type = "widget", name = "Desk clock", widgetType = "flip-time", widgetFamily = "small"))
            )
            var row: TextView? = null
            for (i in 0 until 50) {
                shadowOf(Looper.getMainLooper()).idle()
                row = activity.window.decorView.findText("Desk clock")
                if (row != null) break
                Thread.sleep(50)
            }
            assertNotNull(row)
            assertTrue(generateSequence(row as View) { it.parent as? View }.any { it is RecyclerView })
        } finally {
            slots.delete(slot)
        }
    }
}
