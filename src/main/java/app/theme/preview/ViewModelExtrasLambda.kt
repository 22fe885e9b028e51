/*
 * Supplies the creation extras for the lazily built view model: the owner's default extras if it
 * has a default factory, otherwise CreationExtras.Empty.
 */
package app.theme.preview

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasLambda(private val ownerLazy: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    override operator fun invoke(): CreationExtras {
        // Reading the lazy value here resolves the owner on the first call.
        val owner = ownerLazy.value
        return (((owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty))
    }
}
