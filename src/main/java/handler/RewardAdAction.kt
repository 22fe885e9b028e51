package handler

import app.webview.bridge.HybridActionBase
import app.webview.bridge.HybridHost
import io.belvinor.android.webview.hybrid.method.HybridAction
import io.belvinor.android.webview.hybrid.method.HybridError

/**
 * "rg_show_reward_ad": the page asks for a rewarded ad. No ad network serves this build, so the
 * page is told that no ad was shown and no reward is given.
 */
class RewardAdAction(host: HybridHost) : HybridActionBase(host) {

    override fun handleAction(action: HybridAction) {
        host.handleAction(action.resolveError(HybridError().apply {
            description = "reward ad not available"
        }))
    }
}
