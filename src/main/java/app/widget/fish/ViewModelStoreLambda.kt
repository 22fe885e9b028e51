package app.widget.fish

import androidx.lifecycle.ViewModelStoreOwner

/**
 * mode=0：从 `Lazy<ViewModelStoreOwner>` 取对应 Owner 的 `ViewModelStore`；
 * 其余 mode 直接返回所持对象。
 */
class ViewModelStoreLambda (
    private val factory: Any?,
    private val mode: Int
) : Function0<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (mode) {
            // In mode 0 factory must be a Lazy of ViewModelStoreOwner; anything else throws
            // ClassCastException here.
            0 -> (factory as Lazy<ViewModelStoreOwner>).value.viewModelStore
            else -> factory
        }
    }
}
