/*
 * Picks the view model factory for a lazily resolved owner: the owner's default factory if it
 * offers one, otherwise the fragment's own default factory. Reading ownerProvider resolves the
 * owner.
 */
package app.vip.ui2

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

@Suppress("DEPRECATION")
internal class ViewModelFactoryProvider(
    private val fragment: VipFragment,
    internal val ownerProvider: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        (ownerProvider.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
}
