package app.photo.setting

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Lambda that resolves the ViewModelProvider.Factory for the photo ViewModel.
 *
 * - Uses the default factory of the ViewModelStoreOwner if it provides one.
 * - Otherwise falls back to the default factory of the fragment.
 */
class ViewModelFactoryLambda3(
    private val fragment: WatermarkWidgetFragment2,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerLazy.value
        val factory = if (owner is HasDefaultViewModelProviderFactory) owner else null
        if (factory != null) {
            // A null factory from the owner is treated the same as an owner that has no default
            // factory.
            val ownerFactory: ViewModelProvider.Factory? = factory.defaultViewModelProviderFactory
            if (ownerFactory != null) {
                return ownerFactory
            }
        }
        // The fallback is the fragment's own default factory, not the owner's.
        return fragment.defaultViewModelProviderFactory
    }
}
