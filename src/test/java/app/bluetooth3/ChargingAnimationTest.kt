package app.bluetooth3

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.island.FloatingWindowController
import app.island.ZenteNixController
import app.lanvino.PreferenceKeys
import app.lorlaZa.LorlaZaViewModel
import app.service.WidgetLifecycle
import app.user.UserManager
import app.widget4.AppSettings
import io.belvinor.android.box.data.User
import com.bradalor.birth.R
import io.belvinor.android.box.ui.charging.LorlaZaWhenLockedActivity
import io.belvinor.android.box.ui.vip.PurchaseVipActivity
import io.belvinor.android.box.widget.domain.WidgetService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.acceptAgreement

/**
 * Charging animation (LorlaZa): while the widget service runs, the animation the user chose on the setting
 * screen (its preview broadcast) opens the animation screen with that file; once the user has switched the
 * animation on, plugging in the charger opens the animation screen too, whose VIP button opens the VIP page.
 */
@RunWith(RobolectricTestRunner::class)
class ChargingAnimationTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private var jvmHandler: Thread.UncaughtExceptionHandler? = null

    /** Behind the agreement, as HomeActivityTest.agree() does (the analytics SDK's handler is put back). */
    @Before
    fun agree() {
        jvmHandler = acceptAgreement(app)
        // Static window state other tests in this JVM may have left.
        FloatingWindowController.sharedWindowManager = null
        ZenteNixController.sharedWindowManager = null
        AppSettings.putSetting("key_standby_is_open", false)
    }

    @After
    fun reset() {
        AppSettings.putSetting("key_charging_animation_enable", false)
        AppSettings.putSetting("key_user_wechat_is_login", false)
        UserManager.getInstance().setUser(null)
        PreferenceKeys.appAgreement.write(false)
        Thread.setDefaultUncaughtExceptionHandler(jvmHandler)
    }

    private fun nextAnimationScreen(): Intent? {
        shadowOf(Looper.getMainLooper()).idle()
        var started = shadowOf(app).nextStartedActivity
        while (started != null && started.component?.className != LorlaZaWhenLockedActivity::class.java.name) {
            started = shadowOf(app).nextStartedActivity
        }
        return started
    }

    @Test
    fun chosenAnimationAndPlugInOpenTheAnimationScreen() {
        // The widget service's first hook registers the broadcast receiver that fans system broadcasts out
        // to its callbacks, the charging one among them (the drift-bottle socket hook after it is left out).
        WidgetLifecycle(0).onCreate(Robolectric.buildService(WidgetService::class.java).get())
        while (shadowOf(app).nextStartedActivity != null) Unit

        // The setting screen's choice (ChargingPreviewLoader) broadcasts the chosen animation's file.
        app.sendBroadcast(
            Intent("charging_animation_preview").setPackage(app.packageName)
                .putExtra("id", "7").putExtra("type", "window_type_image")
                .putExtra("charging_animation_preview_path", "/data/anim.png")
        )
        val preview = nextAnimationScreen()
        assertEquals("/data/anim.png", preview?.getStringExtra("charging_animation_preview_path"))

        // Signed in, the user switches the animation on (the setting screen's switch); then plugs in the charger.
        AppSettings.putSetting("key_user_wechat_is_login", true)
        UserManager.getInstance().setUser(User(id = "u1", nickname = "Ann"))
        LorlaZaViewModel().setChargingEnabled(true)
        app.sendBroadcast(Intent(Intent.ACTION_POWER_CONNECTED))
        val charging = nextAnimationScreen()
        assertEquals(LorlaZaWhenLockedActivity::class.java.name, charging?.component?.className)

        // The window's VIP button opens the VIP page.
        val window = Robolectric.buildActivity(LorlaZaWhenLockedActivity::class.java, charging).setup().get()
        while (shadowOf(app).nextStartedActivity != null) Unit
        window.findViewById<View>(R.id.ivVip).performClick()
        val started = generateSequence { shadowOf(app).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(started.toString(), PurchaseVipActivity::class.java.name in started)
    }

    @Test
    fun aPictureThatFailsToLoadGivesWayToTheTips() {
        // The chosen picture's file is gone: Glide's failure reaches the window's ImageLoadListener.
        val screen = Robolectric.buildActivity(
            LorlaZaWhenLockedActivity::class.java,
            Intent().putExtra("id", "7").putExtra("type", "window_type_image")
                .putExtra("charging_animation_preview_path", "/data/gone.png")
        ).setup().get()
        val deadline = System.currentTimeMillis() + 10_000
        while (screen.binding.tvVipTips.text.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("糟糕，本地文件出了点问题", screen.binding.tvVipTips.text.toString())
        assertEquals(View.GONE, screen.binding.ivBg.visibility)
    }
}
