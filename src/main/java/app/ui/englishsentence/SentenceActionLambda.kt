/*
 * Runs one of two callbacks on a ChargingSettingsFragment owner, chosen by kind. For kind 0, p1 is
 * a WebViewBinding and owner.pendingUrl is loaded. For any other kind, p1 is a Bundle, which is
 * logged, and owner.pendingUrl and the display flags are filled. A p1 of the wrong type fails the
 * cast.
 */
package app.ui.englishsentence

import android.os.Bundle
import app.dialog.WebFragmentCallback
import app.home.BundleLogger
import app.links.WebUrls
import app.prefs2.AppUtils
import app.ui.binding.WebViewBinding
import app.widget4.AppSettings

class SentenceActionLambda(private val owner: ChargingSettingsFragment, private val kind: Int) :
    Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // WebView 的配置回调
                val businessParams = ChargingSettingsFragment.DEFAULT_SENTENCE
                val binding = p1 as WebViewBinding
                // The loaded URL is whatever owner.pendingUrl holds, which the other branch assigns.
                WebFragmentCallback(owner, 0).invoke(binding)
                owner.binding.webView.loadUrl(owner.pendingUrl)
            }

            else -> {
                // 参数初始化回调
                val arguments = p1 as Bundle
                val businessParams = ChargingSettingsFragment.DEFAULT_SENTENCE
                WebFragmentCallback(owner, 2).invoke(arguments)
                AppUtils.setLogTag(null, BundleLogger(8, arguments))
                WebUrls.membershipAgreementUrl
                // The host depends on whether network beta is enabled, and both variants ask for
                // displayHeader=false.
                owner.pendingUrl = if (AppSettings.isNetworkBetaEnabled()) {
                    "https://beta.sample-host.example/daily-english-sentence?displayHeader=false"
                } else {
                    "https://www.sample-host.example/daily-english-sentence?displayHeader=false"
                }
                // Sharing and enabled are switched off, hybridMode and visible are switched on,
                // and cookies are kept.
                owner.showShare = false
                owner.enabled = false
                owner.hybridMode = true
                owner.removeAllCookies = false
                owner.visible = true
            }
        }
    }
}
