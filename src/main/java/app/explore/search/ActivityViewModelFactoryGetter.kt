/*
 * Returns the default ViewModel factory of the fragment's host activity, looked up on each call,
 * so it throws if the fragment is detached.
 */
package app.explore.search

import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryGetter(private val fragment: MaterialSearchFragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
