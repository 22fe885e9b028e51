package app.settings

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.bradalor.birth.R
import io.belvinor.android.box.base.FragHubActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The advanced settings screen tells whether notifications are on, and offers its notification row
 * only while they are off; it checks again each time it comes back to the front.
 */
@RunWith(RobolectricTestRunner::class)
class AdvancedSettingsFragmentTest {

    @Test
    fun notificationRowFollowsTheSystemSetting() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        val intent = Intent(app, FragHubActivity::class.java).putExtra("fragment_hub", AdvancedSettingsFragment::class.java)
        val controller = Robolectric.buildActivity(FragHubActivity::class.java, intent).setup()
        val screen = controller.get().fragment as AdvancedSettingsFragment

        assertEquals(app.getString(R.string.advanced_setting_notify_permission_opened), screen.binding.tv1.text.toString())
        assertFalse(screen.binding.row7.isEnabled)

        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        controller.pause().resume()

        assertEquals(app.getString(R.string.advanced_setting_notify_permission_closed), screen.binding.tv1.text.toString())
        assertTrue(screen.binding.row7.isEnabled)
    }
}
