/*
 * Wraps the binding's static inflate call as a three-argument function object, so the binding can
 * be passed wherever an inflater function is expected.
 */
package app.zentenix.ui2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.ComposeBinding as FragmentComposeBinding

internal object ComposeBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentComposeBinding> {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentComposeBinding {
        return FragmentComposeBinding.inflate(inflater, parent, attachToParent)
    }
}
