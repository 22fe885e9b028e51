/*
 * Inflates the fragment_main layout and binds it to a TabIndicatorBinding. bind looks up six
 * required child views in a fixed order, and the first one that is missing stops it with an
 * exception naming that view's id.
 */
package app.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.TabIndicatorBinding
import com.bradalor.birth.R
import net.lucode.hackware.magicindicator.MagicIndicator

object MainBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, TabIndicatorBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToRoot: Boolean
    ): TabIndicatorBinding {
        // Inflates without attaching so the binding is built the same way either way; when
        // attachToRoot is true, parent must be non-null or the !! throws.
        val root = inflater.inflate(R.layout.fragment_main, parent, false)
        if (attachToRoot) {
            parent!!.addView(root)
        }
        return bind(root)
    }

    fun bind(rootView: View): TabIndicatorBinding {
        // id always holds the view being looked up, so after a failed lookup it names the missing
        // view.
        var id: Int
        id = R.id.indicator
        val indicator = ViewBindings.findChildViewById<MagicIndicator>(rootView, id)
        if (indicator != null) {
            id = R.id.ivEmpty
            val ivEmpty = ViewBindings.findChildViewById<ImageView>(rootView, id)
            if (ivEmpty != null) {
                id = R.id.layEmpty
                val layEmpty = ViewBindings.findChildViewById<LinearLayout>(rootView, id)
                if (layEmpty != null) {
                    id = R.id.tvEmpty
                    val tvEmpty = ViewBindings.findChildViewById<TextView>(rootView, id)
                    if (tvEmpty != null) {
                        id = R.id.tvGoExplore
                        val tvGoExplore = ViewBindings.findChildViewById<TextView>(rootView, id)
                        if (tvGoExplore != null) {
                            id = R.id.viewPager
                            val viewPager = ViewBindings.findChildViewById<ViewPager2>(rootView, id)
                            if (viewPager != null) {
                                // Only the root, indicator, empty layout, explore button and pager
                                // go into the binding, but all six lookups must succeed first.
                                return TabIndicatorBinding(
                                    rootView as ConstraintLayout,
                                    indicator,
                                    layEmpty,
                                    tvGoExplore,
                                    viewPager
                                )
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full "package:type/name" form of the missing id for the
        // message.
        val missingId = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + missingId)
    }
}
