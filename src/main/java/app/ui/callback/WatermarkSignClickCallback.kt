/*
 * Routes a click in the watermark signature dialog to one of its listeners: kind 0 closes, kind 1
 * edits from album, and any other kind uses the default. The view is only cast, and Unit is always
 * returned.
 */
package app.ui.callback

import android.view.View

import io.belvinor.android.box.ui.photo.domain.WatermarkEditSignDialogView

public class WatermarkSignClickCallback(public val signDialog: WatermarkEditSignDialogView, public val kind: Int) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        val dialogView = this.signDialog
        p0 as View
        when (this.kind) {
            0 -> {
                dialogView.closeClickListener.invoke()
            }
            1 -> {
                dialogView.editFromAlbumClickListener.invoke()
            }
            else -> {
                dialogView.useDefaultClickListener.invoke()
            }
        }
        return Unit
    }
}
