package upgrade

import app.bufferpool.UpdateManager
import io.reactivex.functions.Consumer
import io.belvinor.android.update.model.Upgrade

/**
 * Shared callback whose two fields are read as different types depending on
 * which of its two roles is invoked.
 */
class UpgradeErrorHandler(
        val service: Any,
        val upgrade: Any,
        val forced: Boolean
) : Consumer<Throwable> {

    /**
     * In the error role, the same two fields must instead be an UpdateManager and an Upgrade.
     */
    override fun accept(e: Throwable) {
        (service as UpdateManager).handleDownloadError(upgrade as Upgrade, forced, e)
    }
}
