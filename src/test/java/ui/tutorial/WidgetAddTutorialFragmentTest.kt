package ui.tutorial

import android.content.Intent
import android.os.Looper
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import com.bradalor.birth.R
import io.belvinor.android.box.base.FragHubActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The widget-add tutorial lists one illustrated entry per launcher family. */
@RunWith(RobolectricTestRunner::class)
class WidgetAddTutorialFragmentTest {

    @Test
    fun listsTheTutorialOfEachLauncher() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), FragHubActivity::class.java)
            .putExtra("fragment_hub", WidgetAddTutorialFragment::class.java)
        val hub = Robolectric.buildActivity(FragHubActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = (hub.fragment as WidgetAddTutorialFragment).binding.recyclerView

        assertEquals(6, list.adapter!!.itemCount)
        // Each row shows its launcher's illustration once Glide has loaded it.
        val firstImage = list.getChildAt(0).findViewById<ImageView>(R.id.ivImage)
        val until = System.currentTimeMillis() + 5000
        while (firstImage.drawable == null && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertNotNull(firstImage.drawable)
    }
}
