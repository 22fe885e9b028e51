/*
 * Inflates the birth fragment layout and wraps its three required child views in a
 * BirthViewBinding, looking them up in a fixed order and throwing with the resource name of the
 * first one not found.
 */
package app.birth.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding.BirthViewBinding
import com.bradalor.birth.R
import io.belvinor.android.box.ui.birth.view.DeathView
import io.belvinor.android.box.ui.birth.view.FlipLayout
import io.belvinor.android.box.ui.birth.view.LiveView

internal class BirthBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, BirthViewBinding> {
    override fun invoke(
        inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean
    ): BirthViewBinding {
        // The layout is always inflated unattached, so adding it to the parent happens only
        // through the explicit step below.
        val root = inflater.inflate(R.layout.fragment_birth, parent, false)
        if (attachToParent) {
            // When attachToParent is true the parent must be non-null, or this throws a
            // NullPointerException.
            parent!!.addView(root)
        }
        // missingId moves to each next id only after the previous view is found, so if deathView
        // and flipLayout exist but liveView does not, it ends as R.id.liveView.
        var missingId = R.id.deathView
        val deathViewOrNull = ViewBindings.findChildViewById<DeathView>(root, R.id.deathView)
        if (deathViewOrNull != null) {
            missingId = R.id.flipLayout
            val flipLayoutOrNull = ViewBindings.findChildViewById<FlipLayout>(root, R.id.flipLayout)
            if (flipLayoutOrNull != null) {
                missingId = R.id.liveView
                val liveViewOrNull = ViewBindings.findChildViewById<LiveView>(root, R.id.liveView)
                if (liveViewOrNull != null) {
                    // The root view must be a FrameLayout, or this cast throws a
                    // ClassCastException.
                    return BirthViewBinding(
                        root as FrameLayout,
                        deathViewOrNull,
                        flipLayoutOrNull,
                        liveViewOrNull
                    )
                }
            }
        }
        val resourceName = root.getResources().getResourceName(missingId)
        throw java.lang.NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
    /**
     * One shared inflater, usable wherever a three-argument inflate function is expected.
     */
    companion object INSTANCE {
        val inflater: BirthBindingInflater = BirthBindingInflater()
    }
}
