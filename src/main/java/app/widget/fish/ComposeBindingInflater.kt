/*
 * Adapts ComposeBinding.inflate into a function object, forwarding the inflater, container and
 * attach flag unchanged, for places that expect an inflate function.
 */
package app.widget.fish

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.ComposeBinding

/**
 * [ComposeBinding.inflate] 的函数引用形式。
 */
class ComposeBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ComposeBinding {
    override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): ComposeBinding {
        return ComposeBinding.inflate(inflater, container, attachToParent)
    }
}
