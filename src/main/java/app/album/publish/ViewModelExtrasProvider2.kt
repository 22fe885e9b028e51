/*
 * Supplies CreationExtras for the lazily resolved ViewModel owner. It returns the owner's default
 * extras when the owner has a default factory, and CreationExtras.Empty otherwise.
 */
package app.album.publish

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasProvider2(private val ownerLazy: Lazy<*>) : Function0<CreationExtras> {
  override fun invoke(): CreationExtras {
    val owner = ownerLazy.value as ViewModelStoreOwner
    val factory = owner as? HasDefaultViewModelProviderFactory
    if (factory != null) {
      return factory.defaultViewModelCreationExtras
    }
    return CreationExtras.Empty
  }
}
