/*
 * Supplies view-model creation extras from a lazily resolved owner, using that owner's defaults
 * when it offers them and empty extras otherwise.
 */
package app.callbacks

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ChargingSettingCreationExtrasProducer(
    private val ownerProducer: Lazy<ViewModelStoreOwner>,
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras =
        (ownerProducer.value as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelCreationExtras ?: CreationExtras.Empty
}
