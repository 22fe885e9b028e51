package io.belvinor.android.box.ui.base

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import app.client.ApiClient
import app.headers.HttpClients
import app.lanvino.PreferenceKeys
import com.bradalor.birth.R
import io.belvinor.android.box.data.ExploreDefaultEntryItemData
import io.belvinor.android.box.data.ExploreItemConfig
import io.belvinor.android.box.data.ExploreItemConfigPaymentInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.BackendServer
import start.acceptAgreement
import java.time.Duration

/**
 * A VIP-only widget entry that the server reports unpaid stays locked for a user who is not VIP: the purchase
 * mask covers it, tells the user to buy VIP, and tapping buy (billing stand-ins answer unpaid) unlocks nothing.
 */
@RunWith(RobolectricTestRunner::class)
class VipPurchaseMaskViewTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    private var savedHandler: Thread.UncaughtExceptionHandler? = null

    /**
     * The user has accepted the agreement: the app's post-agreement setup starts the network clients. That setup may
     * install the app's crash handler as the JVM's default uncaught-exception handler (it ends the process), so the
     * previous handler is saved here and put back after the test.
     */
    @Before
    fun agree() {
        savedHandler = acceptAgreement(app)
    }

    @After
    fun restore() {
        Thread.setDefaultUncaughtExceptionHandler(savedHandler)
        PreferenceKeys.appAgreement.write(false)
    }

    @Test
    fun unpaidVipEntryStaysLockedBehindThePurchaseMask() {
        BackendServer.start()
        // HttpClients.init runs once per process, so the client is pointed at the stand-in here and put back after.
        val saved = ApiClient.defaultClient.clientConfig
        ApiClient.defaultClient.clientConfig = HttpClients.createClientConfig(app)
        try {
            val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            val mask = VipPurchaseMaskView(host)
            host.setContentView(mask)
            val unpaid = ExploreDefaultEntryItemData(
                id = "sentence-medium", type = "widget", name = "Sentence", widgetType = "sentence", widgetFamily = "medium",
                config = ExploreItemConfig(needVip = true, needPayment = true, paymentInfo = ExploreItemConfigPaymentInfo(isPaid = false))
            )
            VipPurchaseMaskView.applyEntry(mask, unpaid)
            val clock = shadowOf(Looper.getMainLooper())
            clock.idleFor(Duration.ofSeconds(2))

            val tips = mask.findViewById<TextView>(R.id.tvVipTips)
            assertTrue(mask.isMaskShown)
            assertEquals(View.VISIBLE, mask.findViewById<View>(R.id.layBackground).visibility)
            assertTrue(tips.text.toString(), tips.text.startsWith(String.format(host.getString(R.string.purchase_vip_tip), "")))

            mask.findViewById<View>(R.id.tvTrialSinglePurchase).performClick()
            clock.idleFor(Duration.ofSeconds(2))
            assertTrue(mask.isMaskShown)
            assertEquals(View.VISIBLE, mask.visibility)
        } finally {
            ApiClient.defaultClient.clientConfig = saved
        }
    }
}
