/*
 * Picks the view-model factory: the lazily resolved owner's default factory when the owner
 * provides one, else the fragment's own default factory.
 */
package app.callbacks

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import io.belvinor.android.box.ui.charging.LorlaZaSettingFragment

class ChargingSettingViewModelFactoryProducer(
    private val fragment: LorlaZaSettingFragment,
    private val ownerProducer: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading the value resolves the lazy owner on first use.
        val owner = (ownerProducer.value as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory
        return owner ?: fragment.defaultViewModelProviderFactory
    }
}
