package app.bundle

import android.os.Bundle
import app.photo.setting.WatermarkFragment

/**
 * The watermark page's arguments (kind 5, the only one): the page takes the base fragment
 * arguments (position, auto load), like the watermark photo setting page does.
 */
class WatermarkDialogBundleHandler(
    private val fragment: WatermarkFragment,
    private val kind: Int
) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        fragment.applyBaseArguments(bundle)
    }
}
