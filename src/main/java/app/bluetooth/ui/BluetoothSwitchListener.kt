/*
 * Reacts to a switch toggle in one of two ways, chosen by variant. Variant 0 hands the new state
 * to the view model's onSwitchChanged on the main dispatcher. Any other variant sets enabled and
 * writes popupEnable into the selected device's stored animation record.
 */
package app.bluetooth.ui

import app.data.repository.WidgetRepository

import androidx.lifecycle.viewModelScope

import io.belvinor.android.box.view.BoxSwitchView

import app.bluetooth.popup.CarSettingViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.log.Logger
import app.data.store.PermissionDialogHelper

internal class BluetoothSwitchListener(private val viewModel: CarSettingViewModel,
  private val variant: Int
) : Function2<Boolean, BoxSwitchView?, Unit> {

  override fun invoke(autoOpen: Boolean, autoOpen2: BoxSwitchView?) {
    when (variant) {
      0 -> viewModel.viewModelScope.launch(Dispatchers.Main) { viewModel.onSwitchChanged(autoOpen) }
      else -> {
        viewModel.enabled.value = autoOpen
        val db = WidgetRepository.getInstance().db
        // The record is looked up by selectedDevice.address; if none exists, only the in-memory
        // enabled flag changes.
        val bluetoothAnimation =
            db.bluetoothAnimationDao().findByAddress(viewModel.selectedDevice.address)
        Logger.log(3, null, null) {
          "bluetoothAnimation=$bluetoothAnimation, device=${viewModel.selectedDevice.address}"
        }

        // Persist the auto-open flag for the selected device.
        if (bluetoothAnimation != null) {
          db.bluetoothAnimationDao().update(bluetoothAnimation.copy(popupEnable = autoOpen))
        }
      }
    }
  }
}
