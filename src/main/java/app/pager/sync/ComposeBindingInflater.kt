/*
 * Wraps ComposeBinding.inflate as a function object, so code that takes an inflater, a parent and
 * an attach flag can build the binding.
 */
package app.pager.sync

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.ComposeBinding

object ComposeBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ComposeBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): ComposeBinding {
        val binding = ComposeBinding.inflate(inflater, parent, attach)
        return binding
    }
}
