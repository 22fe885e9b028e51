package app.bluetooth3

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import io.belvinor.android.box.ui.charging.LorlaZaWhenLockedActivity
import io.belvinor.android.box.widget.domain.WidgetService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * While the widget service runs, a charging animation preview broadcast (sent when the user
 * previews an animation) opens the animation screen with the chosen file.
 */
@RunWith(RobolectricTestRunner::class)
class ChargingReceiverTest {

    @Test
    fun previewBroadcastOpensTheChargingAnimation() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        Robolectric.buildService(WidgetService::class.java).create()

        app.sendBroadcast(
            Intent("charging_animation_preview").setPackage(app.packageName)
                .putExtra("id", "7").putExtra("type", "VIDEO")
                .putExtra("charging_animation_preview_path", "/data/anim.mp4")
        )
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(app).nextStartedActivity
        assertEquals(LorlaZaWhenLockedActivity::class.java.name, started?.component?.className)
        assertEquals("/data/anim.mp4", started.getStringExtra("charging_animation_preview_path"))
    }
}
