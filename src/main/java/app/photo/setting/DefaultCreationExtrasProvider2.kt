/*
 * Supplies creation extras lazily: each call resolves the owner and returns its default view-model
 * extras, or CreationExtras.Empty when the owner has no default factory.
 */
package app.photo.setting

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class DefaultCreationExtrasProvider2(
    val ownerProvider: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val owner = ownerProvider.value
        val entryOwner = owner as? HasDefaultViewModelProviderFactory
        return entryOwner?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
