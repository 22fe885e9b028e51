package app.widget2

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.data.repository.WidgetRepository
import app.widget.data.WidgetDraft
import app.widget4.AppUtils
import com.bradalor.birth.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import org.robolectric.shadows.ShadowDialog

/**
 * My widgets: a stored small widget is listed under its name and id; its remove button asks for
 * confirmation, and confirming removes it, leaving the empty page.
 */
@RunWith(RobolectricTestRunner::class)
class MyWidgetsListTest {

    private fun waitFor(cond: () -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return
            Thread.sleep(50)
        }
    }

    private fun View.findText(text: String): TextView? {
        if (this is TextView && this.text.toString() == text) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).findText(text)?.let { return it }
        return null
    }

    @Test
    fun storedWidgetIsListedAndRemoved() {
        // The repository needs the app context that MainApplication's start-up sets just after onCreate.
        for (i in 0 until 100) {
            if (runCatching { WidgetRepository.getInstance() }.isSuccess) break
            Thread.sleep(50)
        }
        val dao = WidgetRepository.getInstance().db.myLocalWidgetDao()
        val id = dao.insert(WidgetDraft().apply {
            type = "countdown"
            family = "small"
            name = "Exam day"
        }).toInt()

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = WidgetFragment().apply { arguments = bundleOf("widget_family" to "small") }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val root = fragment.requireView()

        waitFor { root.findText("Exam day $id") != null }
        val row = root.findText("Exam day $id")
        assertNotNull(row)

        val itemView = generateSequence(row as View) { it.parent as? View }.first { it.parent is androidx.recyclerview.widget.RecyclerView }
        // The app ignores taps closer than 500 ms to the last one (app.widget4.AppUtils, whose time an earlier test may have set).
        AppUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        ShadowSystemClock.advanceBy(Duration.ofMinutes(10))
        itemView.findViewById<View>(R.id.ivDelete).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        val confirm = dialog.window!!.decorView.findText(activity.getString(R.string.dialog_confirm_text))
        // The app ignores taps closer than 500 ms to the last one (app.widget4.AppUtils).
        ShadowSystemClock.advanceBy(Duration.ofMinutes(10))
        confirm!!.performClick()

        waitFor { root.findViewById<View>(R.id.layEmpty).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.layEmpty).visibility)
    }
}
