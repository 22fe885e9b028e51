/*
 * Inflates fragment_mine and wraps its root and four required children in a MainTabsBinding,
 * throwing when any of them is missing. The lookups run in a fixed order and each one first
 * records its id, so the error names the first view not found.
 */
package app.home

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.MainTabsBinding
import com.bradalor.birth.R
import com.google.android.material.tabs.TabLayout

// Binding inflater for fragment_mine.
object MineBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> MainTabsBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): MainTabsBinding {
        // Inflated unattached so that the returned view is the layout root. Attaching happens on
        // the next line.
        val view = inflater.inflate(R.layout.fragment_mine, parent, false)
        // With attachToParent true, a null parent makes the !! throw.
        if (attachToParent) parent!!.addView(view)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.layToolbar
        val layToolbar = ViewBindings.findChildViewById<FrameLayout>(view, R.id.layToolbar)
        if (layToolbar != null) {
            missingId = R.id.tabLayout
            val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, R.id.tabLayout)
            if (tabLayout != null) {
                missingId = R.id.toolbar
                val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
                if (toolbar != null) {
                    missingId = R.id.viewPager
                    val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.viewPager)
                    if (viewPager != null) {
                        // The root must be a ConstraintLayout, or the cast throws
                        // ClassCastException.
                        return MainTabsBinding(
                            view as ConstraintLayout,
                            layToolbar,
                            tabLayout,
                            toolbar,
                            viewPager
                        )
                    }
                }
            }
        }
        // For example, if toolbar is absent, missingId holds R.id.toolbar here and the message
        // names that resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
