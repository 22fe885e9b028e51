/*
 * Lazily supplies the default ViewModel factory of the activity hosting a CarLoginFragment. It
 * throws if invoked before the fragment is attached.
 */
package app.carcontrol

import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactory(val fragment: CarLoginFragment) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
