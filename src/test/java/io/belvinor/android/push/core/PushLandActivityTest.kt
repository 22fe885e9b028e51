package io.belvinor.android.push.core

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import core.lifecycle.PushListener
import core.lifecycle.PushManager2
import io.belvinor.android.box.ui.TranslucentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Push landing: a push notification's click lands on PushLandActivity, which hands the push's payload to the push
 * listener; a payload with a link opens it through the link router, and the landing page closes.
 */
@RunWith(RobolectricTestRunner::class)
class PushLandActivityTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun clickedPushOpensItsLink() {
        PushManager2.listener = PushListener()
        val click = Intent(app, PushLandActivity::class.java).setAction(app.packageName + ".action.NOTIFICATION_CLICKED")
            .putExtra("payload", """{"title":"VIP","link":"ifbirth://page.box/vipPurchase"}""")
        val land = Robolectric.buildActivity(PushLandActivity::class.java, click).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(land.isFinishing)
        val opened = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == TranslucentActivity::class.java.name }
        assertEquals("ifbirth://page.box/vipPurchase", opened.getStringExtra("url"))
    }
}
