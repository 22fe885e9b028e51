/*
 * Supplies the given activity's ViewModelStore for mode 0, and its default creation extras for any
 * other mode.
 */
package app.bluetooth

import io.belvinor.android.box.ui.bluetooth.BluetoothUploadActivity

class ViewModelStoreGetter(
    private val activity: BluetoothUploadActivity,
    private val mode: Int
) : () -> Any {

    override fun invoke(): Any {
        return when(mode) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
