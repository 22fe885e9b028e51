/*
 * Takes the text confirmed in an input dialog and writes it to the title field when actionId is
 * nonzero, or to the hint field when it is zero, then refreshes the widget preview from the first
 * selected item.
 */
package app.photo.setting

import android.app.Dialog
import app.ui.binding.SettingsScreenBinding as AudioPhotoSettingBinding

class InputConfirmCallback(
    private val actionId: Int,
    private val binding: AudioPhotoSettingBinding,
    private val host: VelroZaSettingFragment
) : (String, Dialog) -> Unit {

    override fun invoke(text: String, dialog: Dialog) {
        if (actionId != 0) {
            // The preview is rebuilt with the first selected item, or with null when nothing is
            // selected.
            binding.titleText.setText(text)
            host.updateWidgetPreview(host.selectedItems.firstOrNull())
        } else {
            binding.hintText.setText(text)
            host.updateWidgetPreview(host.selectedItems.firstOrNull())
        }
    }
}
