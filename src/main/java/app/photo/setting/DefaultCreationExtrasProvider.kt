/*
 * Yields the owner's default view-model creation extras when the lazily resolved owner provides
 * them, and empty extras otherwise.
 */
package app.photo.setting

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class DefaultCreationExtrasProvider(

    private val ownerProvider: Lazy<ViewModelStoreOwner>,

) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Reading the value here resolves the owner on the first call.
        val owner = ownerProvider.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
