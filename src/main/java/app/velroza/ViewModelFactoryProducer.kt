/*
 * Supplies the activity's default ViewModel factory on demand, reading it again on each invoke.
 */
package app.velroza

import io.belvinor.android.box.ui.velroza.VelroZaPreviewActivity

class ViewModelFactoryProducer(
    private val activity: VelroZaPreviewActivity,
) : Function0<Any?> {
    override fun invoke(): Any? {
        return activity.defaultViewModelProviderFactory
    }
}
