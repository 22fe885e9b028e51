package app.ads

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.lanvino.PreferenceKeys
import app.widget4.AppSettings
import com.anythink.interstitial.api.ATInterstitial
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The interstitial show check that the app's start joins (DelayedStartCoroutine): a screen start's show time asks
 * for an ad when the daily limit allows one and the ad is not ready; a limit of 0 (or none yet) asks for none.
 */
@RunWith(RobolectricTestRunner::class)
class InterstitialAdTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private var loads = 0

    @After
    fun reset() {
        PreferenceKeys.appAgreement.write(false)
        InterstitialAdManager.loading = false
        InterstitialAdManager.interstitialAd = null
    }

    private fun screenStartLoads(limit: Int): Int {
        PreferenceKeys.appAgreement.write(true)
        AppSettings.putSetting("key_interstitial_ads_show_count", limit)
        InterstitialAdManager.loading = false
        InterstitialAdManager.interstitialAd = object : ATInterstitial(app, "") {
            override fun load() {
                loads++
            }
        }
        // MainApplication.initialize (IO dispatcher) starts the check; it collects on the main thread.
        val until = System.currentTimeMillis() + 20_000
        while (InterstitialAdManager.adLimiter.subscriptionCount.value == 0 && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        loads = 0
        InterstitialAdManager.recordShowTime()
        shadowOf(Looper.getMainLooper()).idle()
        return loads
    }

    @Test
    fun aScreenStartAsksForAnAdWithinTheDailyLimit() {
        assertEquals(1, screenStartLoads(3))
    }

    @Test
    fun aLimitOfZeroAsksForNone() {
        assertEquals(0, screenStartLoads(0))
    }
}
