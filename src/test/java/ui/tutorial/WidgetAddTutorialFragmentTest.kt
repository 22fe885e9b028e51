package ui.tutorial

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import io.belvinor.android.box.base.FragHubActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The widget-add tutorial lists one entry per launcher family, each with its title. */
@RunWith(RobolectricTestRunner::class)
class WidgetAddTutorialFragmentTest {

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun listsTheTutorialOfEachLauncher() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), FragHubActivity::class.java)
            .putExtra("fragment_hub", WidgetAddTutorialFragment::class.java)
        val hub = Robolectric.buildActivity(FragHubActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val tutorial = hub.fragment as WidgetAddTutorialFragment

        assertEquals(6, tutorial.binding.recyclerView.adapter!!.itemCount)
        val shown = texts(tutorial.binding.recyclerView)
        assertTrue(shown.toString(), shown.contains("MIUI 13 添加教程"))
    }
}
