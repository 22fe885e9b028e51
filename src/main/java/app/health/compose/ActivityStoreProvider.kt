/*
 * Returns the activity's view-model store when `which` is 0, and its default creation extras for
 * any other value.
 */
package app.health.compose

import io.belvinor.android.box.ui.health.NucleicAcidActivity

class ActivityStoreProvider(private val activity: NucleicAcidActivity, private val which: Int) : Function0<Any> {

    override fun invoke(): Any = when (which) {
        0 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
