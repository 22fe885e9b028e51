package app.gallery

import android.view.View
import android.widget.EditText
import app.ui.binding.MultiViewBinding
import app.widget4.AppSettings
import io.belvinor.android.box.ui.photo.domain.WatermarkEditAuthorDialogView

/**
 * The confirm button of the watermark author sheet (kind 1, the only one): the device model typed
 * in the second field is stored under the key WatermarkFragment.getWatermarkModel reads, and the
 * author typed in the first field goes to the sheet's confirm listener.
 */
class EditAuthorConfirmAction(
    private val kind: Int,
    private val dialogView: WatermarkEditAuthorDialogView,
    private val binding: MultiViewBinding
) : (View) -> Unit {
    override fun invoke(view: View) {
        val author = (binding.firstView as EditText).text.toString()
        val model = (binding.secondView as EditText).text.toString()
        AppSettings.putSetting("key_water_photo_model", model)
        dialogView.confirmClickListener(dialogView.context, author)
    }
}
