package io.belvinor.android.box.standby

import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.bradalor.birth.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import android.view.ViewGroup
import androidx.core.view.children
import net.lucode.hackware.magicindicator.MagicIndicator
import start.await
import java.time.Duration

/**
 * The standby deep link's "page" extra picks the page the standby pager opens on: "time_collect"
 * shows the second of the three standby pages.
 */
@RunWith(RobolectricTestRunner::class)
class StandbyActivityTest {

    @Test
    fun pageExtraOpensTheChosenStandbyPage() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val intent = Intent(context, StandbyActivity::class.java).putExtra("page", "time_collect")
        val activity = Robolectric.buildActivity(StandbyActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val pager = activity.findViewById<ViewPager2>(R.id.vp)
        assertEquals(3, pager.adapter!!.itemCount)
        assertEquals(1, pager.currentItem)
    }

    @Test
    fun swipingToTheNextPageGrowsItsIndicatorCircle() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val intent = Intent(context, StandbyActivity::class.java)
        val activity = Robolectric.buildActivity(StandbyActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val pager = activity.findViewById<ViewPager2>(R.id.vp)
        val indicator = (pager.parent as ViewGroup).children.filterIsInstance<MagicIndicator>().single()
        assertSwipeGrowsSecondCircle(pager, indicator.navigator as ScaleCircleNavigator)
    }

    @Test
    fun swipingTheClockPagesGrowsTheNextPagesCircle() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val intent = Intent(context, StandbyActivity::class.java).putExtra("page", "time_collect")
        val activity = Robolectric.buildActivity(StandbyActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val pager = activity.findViewById<ViewPager2>(R.id.viewPager)
        val indicator = (pager.parent as ViewGroup).findViewById<MagicIndicator>(R.id.indicator)
        assertSwipeGrowsSecondCircle(pager, indicator.navigator as ScaleCircleNavigator)
    }

    private fun assertSwipeGrowsSecondCircle(pager: ViewPager2, circles: ScaleCircleNavigator) {
        val clock = shadowOf(Looper.getMainLooper())
        pager.beginFakeDrag()
        pager.fakeDragBy(-0.6f * if (pager.orientation == ViewPager2.ORIENTATION_VERTICAL) pager.height else pager.width)
        pager.endFakeDrag()

        val grown = circles.maxRadius.toFloat()
        await("the second page's circle to grow") { clock.idleFor(Duration.ofMillis(100)); circles.radii.get(1)?.takeIf { it == grown } }
        assertEquals(circles.minRadius.toFloat(), circles.radii.get(0, grown), 0f)
    }
}
