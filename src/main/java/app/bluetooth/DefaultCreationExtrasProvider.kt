/*
 * Supplies CreationExtras for a ViewModel lazily. The owner is resolved only when invoked, and its
 * default extras are returned if it has a default factory; otherwise CreationExtras.Empty is
 * returned.
 */
package app.bluetooth

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class DefaultCreationExtrasProvider : Function0<CreationExtras> {
	private val ownerProvider: Lazy<ViewModelStoreOwner>

	constructor(ownerProvider: Lazy<ViewModelStoreOwner>) {
		this.ownerProvider = ownerProvider
	}

	override fun invoke(): CreationExtras {
		val vmOwner = this.ownerProvider.value
		if (vmOwner is HasDefaultViewModelProviderFactory) {
			return vmOwner.defaultViewModelCreationExtras
		} else {
			return CreationExtras.Empty
		}
	}

}
