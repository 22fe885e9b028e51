package app.common

import androidx.lifecycle.ViewModelStoreOwner

/**
 * The view-model owner producers of a fragment's createViewModelLazy: kind 14 gives [target]
 * itself (the fragment is its own ViewModelStoreOwner), kind 15 asks the producer [target] for the
 * owner (what the owner Lazy is built on).
 */
class ProducerLambda(private val target: Any, private val kind: Int) : () -> ViewModelStoreOwner {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): ViewModelStoreOwner = when (kind) {
        15 -> (target as () -> ViewModelStoreOwner).invoke()
        else -> target as ViewModelStoreOwner
    }
}
