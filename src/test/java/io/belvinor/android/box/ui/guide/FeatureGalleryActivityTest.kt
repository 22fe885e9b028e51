package io.belvinor.android.box.ui.guide

import android.os.Looper
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.lanvino.PreferenceKeys
import app.widget4.AppUtils
import io.belvinor.android.box.main.AgreementActivity
import io.belvinor.android.box.ui.vip.PurchaseVipActivity
import com.bradalor.birth.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The feature gallery's continue button steps through its pages and leaves after the last one: the guide is then
 * marked shown and the VIP offer opens over the agreement screen, which goes on to home.
 */
@RunWith(RobolectricTestRunner::class)
class FeatureGalleryActivityTest {

    /**
     * The continue button ignores a tap that follows the last tap (of any view set up with
     * setClickAction) too closely. That time is kept for the process, while Robolectric starts every
     * test's clock anew, so a tap of an earlier test can lie "ahead" of this test's clock: cleared here.
     */
    @Before
    fun clearLastTap() {
        AppUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
    }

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
        assertTrue(PreferenceKeys.userGuideShown.read())
        assertEquals(PurchaseVipActivity::class.java.name, shadowOf(gallery).nextStartedActivity.component?.className)
        assertEquals(AgreementActivity::class.java.name, shadowOf(gallery).nextStartedActivity.component?.className)
    }

    @After
    fun guideNotShown() {
        PreferenceKeys.userGuideShown.write(false)
    }
}
