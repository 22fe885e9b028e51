/*
 * Returns the given BluetoothUploadActivity's default ViewModel factory each time it is invoked.
 */
package app.bluetooth

import io.belvinor.android.box.ui.bluetooth.BluetoothUploadActivity

class DefaultFactoryGetter(
    private val activity: BluetoothUploadActivity
) : () -> Any {

    override fun invoke(): Any {
        return activity.defaultViewModelProviderFactory
    }
}
