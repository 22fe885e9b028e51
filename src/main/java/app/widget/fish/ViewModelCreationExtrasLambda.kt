/*
 * Supplies CreationExtras for a view model lookup. It resolves the lazy owner on each call and
 * returns the owner's default extras when it provides them, otherwise the empty extras.
 */
package app.widget.fish

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * viewModels 的 extras 提供者：owner 实现 [HasDefaultViewModelProviderFactory] 时取其默认
 * CreationExtras，否则为 [CreationExtras.Empty]。
 */
class ViewModelCreationExtrasLambda (private val factory: Lazy<ViewModelStoreOwner>) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val owner = factory.value
        if (owner is HasDefaultViewModelProviderFactory) {
            return owner.defaultViewModelCreationExtras
        }
        return CreationExtras.Empty
    }
}
