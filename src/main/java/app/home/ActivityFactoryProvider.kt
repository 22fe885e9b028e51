/*
 * Returns the host activity's default ViewModel factory on each call, for activity-scoped view
 * models.
 */
package app.home

import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProvider(private val fragment: HomeFragment) :
    Function0<ViewModelProvider.Factory> {
    override operator fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
