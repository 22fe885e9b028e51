/*
 * Adapts CommonWidgetBinding.inflate to a function value of inflater, optional parent and attach
 * flag, so it can be passed as one object.
 */
package app.widget.config

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.CommonWidgetBinding

object BindingInflaterRef : (LayoutInflater, ViewGroup?, Boolean) -> CommonWidgetBinding {

    override fun invoke(
        inflater: LayoutInflater,
        root: ViewGroup?,
        attachToRoot: Boolean
    ): CommonWidgetBinding {
        return CommonWidgetBinding.inflate(inflater, root, attachToRoot)
    }
}
