/*
 * Supplies the activity's ViewModelStore for kind 0, or its default creation extras for any other
 * kind, reading it again on each invoke.
 */
package app.velroza

import io.belvinor.android.box.ui.velroza.VelroZaPreviewActivity

class ViewModelStoreProducer(
    private val activity: VelroZaPreviewActivity,
    private val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
