/*
 * Supplies the ViewModel factory lazily. Invoking it resolves the owner and returns that owner's
 * default factory when the owner implements HasDefaultViewModelProviderFactory. Otherwise it falls
 * back to the fragment's own default factory.
 */
package app.bluetooth

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class DefaultViewModelFactoryProvider : Function0<ViewModelProvider.Factory> {
	private val fragment: BluetoothDevicesFragment
	private val ownerProvider: Lazy<ViewModelStoreOwner>

	constructor(fragment: BluetoothDevicesFragment, ownerProvider: Lazy<ViewModelStoreOwner>) {
		this.fragment = fragment
		this.ownerProvider = ownerProvider
	}

	override fun invoke(): ViewModelProvider.Factory {
		val vmOwner = this.ownerProvider.value
		val factory = (vmOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
		if (factory != null) {
			return factory
		} else {
			return this.fragment.defaultViewModelProviderFactory
		}
	}

}
