/*
 * Picks the view-model factory: the lazily resolved owner's default factory when the owner
 * provides one, and otherwise the given fragment's own default factory.
 */
package app.photo.setting

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelFactoryProvider(

    private val viewModel: VelroZaSettingFragment,

    private val ownerProvider: Lazy<ViewModelStoreOwner>,

) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // The owner is resolved on the first call.
        val owner = ownerProvider.value
        return ((owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: viewModel.defaultViewModelProviderFactory)
    }
}
