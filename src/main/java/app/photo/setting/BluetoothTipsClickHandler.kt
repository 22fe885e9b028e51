/*
 * Handles a click in the Bluetooth headset background-permission tips dialog: mode 0 first stores
 * a do-not-show-again flag in AppSettings, and every mode then calls the view's close listener.
 */
package app.photo.setting

import android.view.View
import app.widget4.AppSettings
import io.belvinor.android.box.ui.photo.BluetoothHeadsetBgPermissionTipsDialogView

class BluetoothTipsClickHandler(
	val view: BluetoothHeadsetBgPermissionTipsDialogView,
	val mode: Int
) : Function1<View, Unit> {
	override fun invoke(v: View) {
		when (mode) {
			0 -> {
				// Remember that the tips should not be shown again
				AppSettings.putSetting("key_bluetooth_headset_bg_permission_tips_do_not_shown", true)
				view.ivCloseClickListener.invoke()
			}
			else -> {
				view.ivCloseClickListener.invoke()
			}
		}
	}
}
