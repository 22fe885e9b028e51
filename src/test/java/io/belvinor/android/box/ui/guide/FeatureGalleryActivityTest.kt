package io.belvinor.android.box.ui.guide

import android.os.Looper
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.bradalor.birth.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The feature gallery's continue button steps through its pages and leaves after the last one. */
@RunWith(RobolectricTestRunner::class)
class FeatureGalleryActivityTest {

    @Test
    fun continueStepsThroughThePagesThenLeaves() {
        val gallery = Robolectric.buildActivity(FeatureGalleryActivity::class.java).setup().get()
        val pager = gallery.findViewById<ViewPager>(R.id.viewPager)
        val next = gallery.findViewById<View>(R.id.layContinue)
        val pages = pager.adapter!!.count
        assertTrue(pages > 1)

        repeat(pages - 1) { page ->
            assertEquals(page, pager.currentItem)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            next.performClick()
        }
        assertEquals(pages - 1, pager.currentItem)
        assertFalse(gallery.isFinishing)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        next.performClick()
        assertTrue(gallery.isFinishing)
    }
}
