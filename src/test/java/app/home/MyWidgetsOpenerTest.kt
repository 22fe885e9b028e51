package app.home

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.data.repository.WidgetRepository
import app.widget.data.WidgetDraft
import app.widget4.AppUtils
import io.belvinor.android.box.base.FragHubActivity
import io.belvinor.android.box.main.domain.ExploreHeaderView
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** My widgets: the explore header's button opens MyWidgetsFragment, whose small page lists the user's stored widget. */
@RunWith(RobolectricTestRunner::class)
class MyWidgetsOpenerTest {

    private fun View.findText(text: String): TextView? {
        if (this is TextView && this.text.toString() == text) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).findText(text)?.let { return it }
        return null
    }

    @Test
    fun exploreHeaderOpensMyWidgets() {
        // The repository needs the app context that MainApplication's start-up sets just after onCreate.
        for (i in 0 until 100) if (runCatching { WidgetRepository.getInstance() }.isSuccess) break else Thread.sleep(50)
        val dao = WidgetRepository.getInstance().db.myLocalWidgetDao()
        val id = dao.insert(WidgetDraft().apply { type = "countdown"; family = "small"; name = "Exam day" }).toInt()
        // The row goes again, as later tests in this JVM list the same table.
        try {
            opensAndLists(id)
        } finally {
            dao.delete(WidgetDraft().apply { this.id = id })
        }
    }

    private fun opensAndLists(id: Int) {
        val explore = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val header = ExploreHeaderView(explore, null)
        // The app ignores taps closer than 500 ms to the last one (app.widget4.AppUtils, whose time an earlier test may have set).
        AppUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        ShadowSystemClock.advanceBy(Duration.ofMinutes(10))
        header.binding.layMySubscribeWidget.performClick()

        val page = Robolectric.buildActivity(FragHubActivity::class.java, shadowOf(explore).nextStartedActivity).setup().get()
        var row: TextView? = null
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            row = page.window.decorView.findText("Exam day $id")
            if (row != null) break
            Thread.sleep(50)
        }
        assertNotNull(row)
    }
}
