package io.belvinor.android.box.ui.vip

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.client.ApiClient
import app.lanvino.PreferenceKeys
import app.network.ViewMatrixTransformer
import app.widget4.WidgetHelper.handleDeepLink
import com.bradalor.birth.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import android.content.Intent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.BackendServer
import start.acceptAgreement
import start.await
import start.shownTexts
import io.belvinor.android.pay.wechat.WechatPay
import io.belvinor.android.pay.wechat.WechatPayInfo
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext

/**
 * ifbirth://page.box/vipPurchase opens the VIP paywall, which lists the VIP products the backend (the stand-in in
 * stubs/server) serves: one row per plan with its period and price.
 */
@RunWith(RobolectricTestRunner::class)
class PurchaseVipActivityTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private var jvmHandler: Thread.UncaughtExceptionHandler? = null

    private var savedConfig: ViewMatrixTransformer? = null

    /** Behind the agreement step, as HomeActivityTest.agree() does (the analytics SDK's handler is put back). */
    @Before
    fun agree() {
        jvmHandler = acceptAgreement(app)
        // HttpClients.init runs once per process, so the client is pointed at the stand-in here and put back after.
        savedConfig = BackendServer.pointAppAt(app)
    }

    @After
    fun reset() {
        PreferenceKeys.appAgreement.write(false)
        Thread.setDefaultUncaughtExceptionHandler(jvmHandler)
        savedConfig?.let { ApiClient.defaultClient.clientConfig = it }
    }

    @Test
    fun deepLinkShowsTheServedVipPlans() {
        handleDeepLink(app, "ifbirth://page.box/vipPurchase")
        val opened = await("the purchase page to be started") { shadowOf(app).nextStartedActivity }
        assertEquals(PurchaseVipActivity::class.java.name, opened.component?.className)

        val page = Robolectric.buildActivity(PurchaseVipActivity::class.java, opened).setup().get()
        // The stand-in serves VIP_MONTHLY_SUB (8.00, first time 6.00) and VIP_LIFE (68.00).
        val month = app.getString(R.string.text_sub_moon_vip)
        val life = app.getString(R.string.text_life_vip)
        val shown = await("the served plans") { shownTexts(page.window.decorView).takeIf { it.contains(month) && it.contains(life) } }
        val unit = app.getString(R.string.text_money_unit)
        assertTrue(shown.toString(), shown.contains(app.getString(R.string.text_vip_every_monthly) + unit + "6"))
        assertTrue(shown.toString(), shown.contains(app.getString(R.string.text_vip_time_life) + unit + "68"))
    }

    /** The lifetime offer (the page opened with to_life_purchase) shows its promotion line: the label and the time left. */
    @Test
    fun lifetimeOfferShowsTheTimeLeft() {
        val intent = Intent(app, PurchaseVipActivity::class.java).putExtra("to_life_purchase", true)
        val page = Robolectric.buildActivity(PurchaseVipActivity::class.java, intent).setup().get()
        val label = app.getString(R.string.promption_remaining_time)
        await("the promotion line") { shownTexts(page.window.decorView).firstOrNull { it.matches(Regex("$label \\d\\d:\\d\\d:\\d\\d")) } }
    }

    /** Coming back to the page before WeChat Pay has answered ends the payment with an error instead of leaving it waiting. */
    @Test
    fun returningBeforeWechatPayAnswersEndsThePayment() {
        val page = Robolectric.buildActivity(PurchaseVipActivity::class.java).setup()
        var outcome: Result<Unit>? = null
        val info = WechatPayInfo("wx1", "nonce", "Sign=WXPay", "p1", "prepay1", "sign", "1700000000")
        WechatPay.handlePermission(page.get(), info, Continuation(EmptyCoroutineContext) { outcome = it })
        page.pause().resume()
        assertTrue(outcome.toString(), outcome?.isFailure == true)
    }
}
