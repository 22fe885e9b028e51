/*
 * Supplies the ViewModelProvider.Factory for a view model lookup. It resolves the lazy owner on
 * each call and prefers the owner's default factory. When the owner offers none, it falls back to
 * the fragment's own default factory.
 */
package app.widget.fish

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * viewModels 的工厂提供者：owner 实现 [HasDefaultViewModelProviderFactory] 时取其默认工厂，
 * 否则 fallback 到宿主 [FishWidgetFragment] 的默认工厂。
 */
class ViewModelFactoryLambda(
    private val fragment: FishWidgetFragment,
    private val factory: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = factory.value
        if (owner is HasDefaultViewModelProviderFactory) {
            val factory = owner.defaultViewModelProviderFactory
            if (factory != null) return factory
        }
        return fragment.defaultViewModelProviderFactory
    }
}
