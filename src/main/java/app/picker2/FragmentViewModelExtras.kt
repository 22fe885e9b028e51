/*
 * Supplies CreationExtras for a ViewModel by resolving the lazy owner only when invoked and using
 * its default extras, or CreationExtras.Empty if it has no default factory.
 */
package app.picker2

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class FragmentViewModelExtras(val fragment: Lazy<ViewModelStoreOwner>) : Lambda<CreationExtras>(0), () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // Reading value forces the Lazy to initialize at this point, not at construction.
        val fragmentInstance = fragment.value
        return (fragmentInstance as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
