package app.routing

import android.content.Context
import app.common.ErrorResult
import app.island.IslandLauncher
import app.linking.RouteResult
import app.log.Logger
import app.router.chain.ChainCallback
import app.widget4.AppUtils
import io.belvinor.android.box.arch.AppLifecycle
import io.belvinor.android.box.main.AgreementActivity

/**
 * Ends the routing of one app link ([url]). A link a handler took (code 1) needs nothing more.
 * A link no handler took is logged, and while the app is in the background its main page opens,
 * so the click still lands in the app (IslandLauncher.showAgreement does the same for a router
 * result).
 */
class DeepLinkCallback(private val context: Context, private val url: String) : ChainCallback {

    /** No node of the chain took the link. */
    override fun complete() {
        onResult(RouteResult(null, 2, 5))
    }

    override fun onResult(result: ErrorResult) {
        if (result.code == 1) return
        IslandLauncher(context, url).showAgreement(result)
    }

    fun onResult(result: RouteResult) {
        if (result.isSuccess) return
        Logger.log(3, null) { "error scheme url is $url, code ${result.code}" }
        if (AppLifecycle.appInBackground) {
            AppUtils.startPage(context, AgreementActivity::class, null)
        }
    }
}
