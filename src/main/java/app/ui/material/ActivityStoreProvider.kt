/*
 * Acts as a no-argument supplier for a MaterialAggregateLandingActivity: kind 0 returns its
 * ViewModelStore, and any other kind returns its default creation extras.
 */
package app.ui.material

import io.belvinor.android.box.ui.material.MaterialAggregateLandingActivity

class ActivityStoreProvider(private val activity: MaterialAggregateLandingActivity, private val kind: Int) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
