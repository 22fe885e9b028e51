/*
 * Shows the upgrade prompt on the current top BaseActivity. It posts a runnable to that activity's
 * UI thread, built from the upgrade, the flag, the activity and the callback. When no activity is
 * on top, nothing is shown and the callback is not passed on. Download failures are handled only
 * by the parent class.
 */
package app.widget4

import airpods.scanner.AppHelper
import app.cache.debug.CacheDebugSupplier
import app.error.DownloadError
import app.flow.UpdateCallback
import app.prefs2.AppUtils
import io.belvinor.android.box.arch.AppLifecycle
import io.belvinor.android.box.base.BaseActivity
import io.belvinor.android.update.model.Upgrade

class UpgradeNotifier(mode: Int) : AppHelper(mode) {
    override fun showUpgradeDialog(p0: Boolean, p1: Upgrade, p2: UpdateCallback?) {
        AppUtils.setLogTag(null, CacheDebugSupplier(29))
        val activity: BaseActivity? = AppLifecycle.getTopBaseActivity()
        if (activity != null) {
            activity.runOnUiThread(androidx.fragment.app.OooO0OO_2(p1, p0, activity, p2))
        }
    }

    override fun onDownloadFailed(e: DownloadError) {
        super.onDownloadFailed(e)
    }
}
