/*
 * Function object that returns the activity's default ViewModel factory on every call, reading it
 * afresh each time.
 */
package app.ui.material

import androidx.lifecycle.ViewModelProvider
import io.belvinor.android.box.ui.material.MaterialAggregateLandingActivity

internal class ViewModelFactoryProvider(
    private val activity: MaterialAggregateLandingActivity
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {

        return activity.defaultViewModelProviderFactory
    }
}
