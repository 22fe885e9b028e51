/*
 * Supplies the activity's default view-model factory on demand, returned untyped.
 */
package app.health.compose

import io.belvinor.android.box.ui.health.NucleicAcidActivity

class ActivityFactoryProvider(private val activity: NucleicAcidActivity) : Function0<Any> {
    override fun invoke(): Any = activity.defaultViewModelProviderFactory
}
