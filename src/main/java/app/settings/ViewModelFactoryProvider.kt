/*
 * Picks the ViewModel factory for the lazily resolved owner: the owner's default factory when it
 * provides one, otherwise the fragment's own defaultViewModelProviderFactory.
 */
package app.settings

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryProvider(
    val fragment: MySubscribedWidgetsFragment,
    val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {

    override operator fun invoke(): ViewModelProvider.Factory {
        // Reading value resolves the shared owner lazy if that has not happened yet.
        val owner = ownerLazy.value
        val hasDefault = owner as? HasDefaultViewModelProviderFactory
        val factory = hasDefault?.defaultViewModelProviderFactory
        return factory ?: fragment.defaultViewModelProviderFactory
    }
}
