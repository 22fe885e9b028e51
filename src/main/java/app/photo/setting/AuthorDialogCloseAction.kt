package app.photo.setting

import android.view.View
import io.belvinor.android.box.ui.photo.domain.WatermarkEditAuthorDialogView

/** The close icon of the watermark author sheet: runs the sheet's close listener. */
class AuthorDialogCloseAction(
    private val dialogView: WatermarkEditAuthorDialogView,
    private val kind: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        dialogView.closeClickListener()
    }
}
