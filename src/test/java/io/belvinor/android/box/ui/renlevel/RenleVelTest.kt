package io.belvinor.android.box.ui.renlevel

import android.content.Context
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.test.core.app.ApplicationProvider
import app.widget4.WidgetHelper.handleDeepLink
import app.widget5.WidgetRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.await
import java.time.Duration

/**
 * The drift bottle (RenleVel): ifbirth://page.box/renleVel opens its setting screen, which draws its widget's preview.
 */
@RunWith(RobolectricTestRunner::class)
class RenleVelTest {

    private val ctx = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun linkOpensTheSettingWithItsWidgetPreview() {
        await("the drift bottle widget") { WidgetRegistry.findWidget("drift-bottle", "small")?.takeIf { it.context === ctx } }
        handleDeepLink(ctx, "ifbirth://page.box/renleVel")
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(ctx as android.app.Application).nextStartedActivity
        assertEquals(RenleVelSettingActivity::class.java.name, opened?.component?.className)
        val screen = Robolectric.buildActivity(RenleVelSettingActivity::class.java, opened).setup().get()
        // The screen draws its widget preview (RemoteViews applied offscreen) on the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertFalse(screen.isFinishing)
        assertTrue(screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) is ComposeView)
    }
}
