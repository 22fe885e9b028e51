/*
 * Builds a FragmentExploreNewBinding by hand. It inflates fragment_explore_new, attaches it to the
 * parent if asked, then looks up each required child by id. It stops at the first missing child
 * with an exception naming that id's resource. The binding is made from the root FrameLayout and
 * six children, while layContainer is only checked for presence. BINDING_INFLATER holds one shared
 * instance for callers that want an inflate function.
 */
package app.home

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBindings
import com.bradalor.birth.R
import io.belvinor.android.box.databinding.FragmentExploreNewBinding
import io.belvinor.android.box.main.domain.ExploreHeaderView
import io.belvinor.android.box.main.view.NewExploreLayout
import io.belvinor.android.box.view.CountDownPurchaseView
import io.belvinor.android.widget.markread.MarkReadRecyclerView
import net.lucode.hackware.magicindicator.MagicIndicator

// Inflates FragmentExploreNewBinding; stands for a reference to its inflate function.
class ExploreBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentExploreNewBinding> {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentExploreNewBinding {
        // Inflating with attach false always returns the layout's own root, which is then added by
        // hand; attachToParent true with a null parent fails at the !!.
        val root = inflater.inflate(R.layout.fragment_explore_new, parent, false)
        if (attachToParent) {
            parent!!.addView(root)
        }
        // id is reassigned before each lookup so the exception message names exactly the view that
        // was missing.
        var id: Int
        id = R.id.fragment
        val fragment = ViewBindings.findChildViewById<FragmentContainerView>(root, id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        id = R.id.headerView
        val headerView = ViewBindings.findChildViewById<ExploreHeaderView>(root, id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        id = R.id.indicator
        val indicator = ViewBindings.findChildViewById<MagicIndicator>(root, id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        id = R.id.layBuyVip
        val layBuyVip = ViewBindings.findChildViewById<CountDownPurchaseView>(root, id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        id = R.id.layContainer
        ViewBindings.findChildViewById<LinearLayout>(root, id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        id = R.id.newExploreLayout
        val exploreLayout = ViewBindings.findChildViewById<NewExploreLayout>(root, id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        id = R.id.recyclerView
        val recyclerView = ViewBindings.findChildViewById<MarkReadRecyclerView>(root, id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        // The cast needs the layout's root element to be a FrameLayout, otherwise it throws
        // ClassCastException.
        return FragmentExploreNewBinding(root as FrameLayout, fragment, headerView, indicator, layBuyVip, exploreLayout, recyclerView)
    }

    companion object {
        val BINDING_INFLATER: Function3<LayoutInflater, ViewGroup?, Boolean, FragmentExploreNewBinding> = ExploreBindingInflater()
    }
}
