/*
 * Adapts ComposeBinding.inflate to a three-argument function so it can be passed where an inflater
 * callback is expected.
 */
package app.callbacks

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.ComposeBinding

object FragmentComposeBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, ComposeBinding> {
    override fun invoke(p0: LayoutInflater, p1: ViewGroup?, p2: Boolean): ComposeBinding = ComposeBinding.inflate(p0, p1, p2)
}
