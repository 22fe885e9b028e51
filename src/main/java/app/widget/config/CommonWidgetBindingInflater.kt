/*
 * Supplies the fragment's binding inflater as one shared function object that passes the inflater,
 * optional parent and attach flag straight to the generated binding's inflate.
 */
package app.widget.config

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.CommonWidgetBinding as FragmentCommonWidgetBinding

object CommonWidgetBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentCommonWidgetBinding {
    override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attached: Boolean): FragmentCommonWidgetBinding =
        FragmentCommonWidgetBinding.inflate(inflater, container, attached)
}
