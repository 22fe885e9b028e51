package app.widget4

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bradalor.birth.R
import io.belvinor.android.box.ui.sysinfo.SystemInfoWidgetSettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/**
 * Home's dialogs draw what their layouts give them: the star-rating dialog its art, texts and five
 * empty stars that fill up to the tapped one; the hot widget kit dialog its close frame and the
 * button row that its view binds (it threw a ClassCastException while the layout had other view types), and its close
 * the give-up dialog at the width its padding leaves.
 */
@RunWith(RobolectricTestRunner::class)
class HomeDialogsTest {

    private fun View.findText(text: String): TextView? {
        if (this is TextView && this.text.toString() == text) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).findText(text)?.let { return it }
        return null
    }

    private fun ImageView.resId(): Int = shadowOf(drawable).createdFromResId

    @Test
    fun starDialogShowsEmptyStarsThatFillUpToTheTappedOne() {
        val activity = Robolectric.buildActivity(SystemInfoWidgetSettingActivity::class.java).setup().get()
        DialogUtils.showUserStarCommentsDialog(activity) {}
        val root = ShadowDialog.getLatestDialog().window!!.decorView

        assertNotNull(root.findText(activity.getString(R.string.dialog_user_star_title)))
        assertNotNull(root.findViewById<ImageView>(R.id.ivTop).drawable)
        val stars = listOf(R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5).map { root.findViewById<ImageView>(it) }
        assertEquals(List(5) { R.drawable.ic_empty_star }, stars.map { it.resId() })

        stars[2].performClick()
        assertEquals(
            listOf(R.drawable.ic_filled_star, R.drawable.ic_filled_star, R.drawable.ic_filled_star, R.drawable.ic_empty_star, R.drawable.ic_empty_star),
            stars.map { it.resId() }
        )
    }

    @Test
    fun widgetKitDialogShowsItsButton() {
        val activity = Robolectric.buildActivity(SystemInfoWidgetSettingActivity::class.java).setup().get()
        DialogUtils.showHomeWidgetKitDialog(activity) {}
        val root = ShadowDialog.getLatestDialog().window!!.decorView

        assertNotNull(root.findText(activity.getString(R.string.dialog_hot_widget_kit_get)))
        assertNotNull(root.findViewById<View>(R.id.ivClose).background)

        // Close asks whether to give the kit up, in a dialog as wide as the screen allows (it was 18 dp wide).
        AppUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        root.findViewById<View>(R.id.ivClose).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val giveUp = ShadowDialog.getLatestDialog().window!!.decorView
        val title = giveUp.findText(activity.getString(R.string.dialog_hot_widget_kit_give_up_title))!!
        assertTrue(title.width > activity.resources.displayMetrics.widthPixels / 2)
    }
}
