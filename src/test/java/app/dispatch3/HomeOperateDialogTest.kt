package app.dispatch3

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.widget4.AppUtils
import com.bradalor.birth.R
import io.belvinor.android.box.data.HomeOperateDialogInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** The home screen's operate dialog (a popup the backend lists) shows its title, text and button; its close button closes it. */
@RunWith(RobolectricTestRunner::class)
class HomeOperateDialogTest {

    @Test
    fun showsThePopupAndCloses() {
        val home = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        DispatchRunnable(0, home, HomeOperateDialogInfo(id = "pop-mood", title = "Daily mood", text = "Tell your friends", buttonText = "Add", type = "widget-42")).run()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        val root = dialog.window!!.decorView
        assertEquals(listOf("Daily mood", "Tell your friends", "Add"),
            listOf(R.id.tvWidgetName, R.id.tvContent, R.id.tvConfirm).map { root.findViewById<TextView>(it).text.toString() })
        // The app ignores taps closer than 500 ms to the last one (app.widget4.AppUtils, whose time an earlier test may have set).
        AppUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        ShadowSystemClock.advanceBy(Duration.ofMinutes(10))
        root.findViewById<View>(R.id.ivClose).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
    }
}
