/*
 * Supplies view-model creation extras lazily: the owner's default extras when it has a default
 * factory, otherwise empty extras.
 */
package app.album.publish

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasFallbackLambda(private val ownerSupplier: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Reading the lazy value here resolves the owner only when extras are requested.
        val viewModelStoreOwner = ownerSupplier.value as? HasDefaultViewModelProviderFactory
        if (viewModelStoreOwner != null) return viewModelStoreOwner.defaultViewModelCreationExtras
        return CreationExtras.Empty
    }
}
