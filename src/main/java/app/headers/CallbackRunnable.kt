package app.headers

import androidx.appcompat.app.AlertDialog
import app.album.publish.AlbumPhotosFragment
import app.bufferpool.UpdateManager
import app.core2.MultiCallback
import function.Action

class CallbackRunnable(val t: Any, val kind: Int): Action {
    override fun run() {
        // kind decides the cast, so t must be of the matching type or the cast throws. Every value
        // other than 0 and 1 runs the upgrade flow.
        when (kind) {
            0 -> (t as MultiCallback).run {
                (secondary as AlertDialog?)?.dismiss()
            }
            1 -> (t as AlbumPhotosFragment).run {
                requested = false
            }
            else -> (t as UpdateManager).startUpgradeFlow(false)
        }
    }
}
