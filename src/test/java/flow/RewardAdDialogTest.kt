package flow

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.data.store.PermissionDialogHelper
import app.widget4.AppUtils
import com.bradalor.birth.R
import org.junit.Assert.assertFalse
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
 * The reward-ad dialog a non-VIP user gets before the island or the headset popup is switched on: its "watch an ad"
 * button closes the dialog, and the reward request (which reports success) unlocks the feature.
 */
@RunWith(RobolectricTestRunner::class)
class RewardAdDialogTest {

    @Test
    fun watchAdUnlocksTheFeature() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var unlocked = false
        var refused = false
        PermissionDialogHelper.showHuaweiWidgetAdDialog(activity, "dynamic_island", "", null, { unlocked = true }, { refused = true })
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        // The app ignores taps closer than 500 ms to the last one (app.widget4.AppUtils, whose time an earlier test may have set).
        AppUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        ShadowSystemClock.advanceBy(Duration.ofMinutes(10))
        dialog.window!!.decorView.findViewById<View>(R.id.btnSkip).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
        assertTrue(unlocked)
        assertFalse(refused)
    }
}
