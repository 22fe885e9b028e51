/*
 * Inflates the standby present layout and wraps it in a DualPickerBinding whose two VipLockBinding
 * halves are bound to the layStandby1 and layStandby2 child views.
 */
package app.standby

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding.DualPickerBinding
import app.ui.binding.VipLockBinding
import com.bradalor.birth.R

object PresentBindingInflater {
    fun inflate(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): DualPickerBinding {
        // The layout is inflated unattached and then added by hand, so attachToParent set to true
        // with a null parent fails at the non-null assertion.
        val root = inflater.inflate(R.layout.fragment_standby_present, parent, false)
        if (attachToParent) {
            parent!!.addView(root)
        }
        // Each required child is looked up in turn; the first one missing throws a
        // NullPointerException naming its resource, so without layStandby1 the layStandby2 lookup
        // never runs.
        val layStandby1 = ViewBindings.findChildViewById<View>(root, R.id.layStandby1)
        if (layStandby1 != null) {
            val viewBinding11 = VipLockBinding.bind(layStandby1)
            val layStandby2 = ViewBindings.findChildViewById<View>(root, R.id.layStandby2)
            if (layStandby2 != null) {
                // The cast requires the layout's root to be a ConstraintLayout.
                return DualPickerBinding(
                    root as ConstraintLayout,
                    viewBinding11,
                    VipLockBinding.bind(layStandby2)
                )
            }
            val id = R.id.layStandby2
            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
        }
        val id = R.id.layStandby1
        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
    }
}
