/*
 * Lazily resolves the view model owner on first call, then returns its default creation extras
 * when it provides a default factory, or empty extras otherwise.
 */
package app.fliptime

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class DefaultCreationExtrasLambda(
    private val ownerProvider: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val owner = ownerProvider.value
        val hasDefault = owner as? HasDefaultViewModelProviderFactory
        return if (hasDefault != null) hasDefault.defaultViewModelCreationExtras else CreationExtras.Empty
    }
}
