/*
 * Returns the activity's view model store for kinds 0 and 2, and its default creation extras for
 * any other kind.
 */
package app.delivery.ui

import io.belvinor.android.box.ui.delivery.DeliverySettingActivity

class DeliverySettingStoreProvider(
    private val activity: DeliverySettingActivity,
    private val kind: Int,
) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            0, 2 -> activity.viewModelStore

            else -> activity.defaultViewModelCreationExtras
        }
    }
}
