/*
 * Performs exactly the same inflation as ComposeBindingInflater; this is the instance
 * ZenteNixSettingFragment hands to its base class to build its view.
 */
package app.zentenix.ui2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.ComposeBinding as FragmentComposeBinding

internal object ComposeBindingInflaterAlt : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentComposeBinding> {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentComposeBinding {
        return FragmentComposeBinding.inflate(inflater, parent, attachToParent)
    }
}
