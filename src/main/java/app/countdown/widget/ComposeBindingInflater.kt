/*
 * A stateless function object that inflates a ComposeBinding by passing the inflater, the optional
 * parent group and the attach flag unchanged to its inflate method.
 */
package app.countdown.widget

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.ComposeBinding as FragmentComposeBinding

object ComposeBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentComposeBinding> {
    override fun invoke(inflater: LayoutInflater, group: ViewGroup?, boolean: Boolean): FragmentComposeBinding = FragmentComposeBinding.inflate(inflater, group, boolean)
}
