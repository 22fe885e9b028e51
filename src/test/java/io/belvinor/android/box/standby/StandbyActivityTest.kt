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
}
