package io.belvinor.android.box.ui

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.bradalor.birth.R
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.data.ExploreItemDefaultEntry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import app.data.repository.WidgetRepository
import app.widget.data.GifWidgetData
import app.widget.gif.GifWidgetEditFragment
import app.widget.gif.WidgetUpdateSuspend
import start.await
import start.shownTexts

/**
 * The GIF widget setting screen, as a placed GIF widget's tap opens it: the GIF editor shows the catalogue item's
 * name and, for the placed widget's id, offers to update that widget instead of adding one; its stored frames fill the
 * flipping preview and the frame list.
 */
@RunWith(RobolectricTestRunner::class)
class GifWidgetSettingActivityTest {

    @Test
    fun placedWidgetsEditorShowsItsItemAndUpdate() {
        // The repository needs the app context that MainApplication's start-up sets just after onCreate.
        for (i in 0 until 100) if (runCatching { WidgetRepository.getInstance() }.isSuccess) break else Thread.sleep(50)
        val dao = WidgetRepository.getInstance().db.gifWidgetDao()
        val gif = GifWidgetData(name = "My GIF", type = "gif", family = "small", imagePaths = listOf("/frames/a.png", "/frames/b.png"))
        gif.id = dao.insert(gif).toInt()
        val intent = Intent(ApplicationProvider.getApplicationContext(), GifWidgetSettingActivity::class.java)
            .putExtra("widget_data", ExploreItemData<ExploreItemDefaultEntry>("", "widget", "My GIF", "gif", "small"))
            .putExtra("id", gif.id)
        try {
            val activity = Robolectric.buildActivity(GifWidgetSettingActivity::class.java, intent).setup().get()
            shadowOf(Looper.getMainLooper()).idle()

            assertEquals("My GIF", activity.findViewById<TextView>(R.id.tvWidgetTitle).text.toString())
            val texts = shownTexts(activity.window.decorView)
            assertTrue(texts.toString(), "Update" in texts && "Add" !in texts)
            val flipper = activity.findViewById<ViewFlipper>(R.id.viewFlipper)
            await("the stored frames") { flipper.takeIf { it.childCount == 2 } }
            assertTrue(flipper.isFlipping)
            // Both frames stand side by side in the list.
            await("the frame list") { activity.findViewById<RecyclerView>(R.id.imageSelectRv).takeIf { it.childCount == 2 } }
        } finally {
            dao.delete(gif)
        }
    }

    /** The editor's Update stores the chosen frames and keeps the placed widget's name. */
    @Test
    fun updateKeepsTheWidgetsName() {
        val dao = await("the widget repository") { WidgetRepository.getInstance() }.db.gifWidgetDao()
        val gif = GifWidgetData(name = "My GIF", type = "gif", family = "small", imagePaths = listOf("/frames/a.png"))
        gif.id = dao.insert(gif).toInt()
        val intent = Intent(ApplicationProvider.getApplicationContext(), GifWidgetSettingActivity::class.java)
            .putExtra("widget_data", ExploreItemData<ExploreItemDefaultEntry>("", "widget", "My GIF", "gif", "small"))
            .putExtra("id", gif.id)
        try {
            val activity = Robolectric.buildActivity(GifWidgetSettingActivity::class.java, intent).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            val fragment = activity.supportFragmentManager.fragments.filterIsInstance<GifWidgetEditFragment>().single()
            await("the stored frames") { fragment.gifList.takeIf { it.size == 1 } }
            fragment.gifList.add("/frames/b.png")
            // What the editor's Update runs.
            WidgetUpdateSuspend(fragment, null).invoke(null)

            val stored = dao.findById(gif.id)!!
            assertEquals(listOf("/frames/a.png", "/frames/b.png"), stored.imagePaths)
            assertEquals("My GIF", stored.name)
        } finally {
            dao.delete(gif)
        }
    }
}
