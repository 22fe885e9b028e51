/*
 * Inflates the fragment_home layout and wraps it in TabPagerBinding2. It first checks that the
 * tabLayout and viewPager children exist. If one is missing, it throws a NullPointerException
 * naming the first missing id.
 */
package app.home

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2

import app.ui.binding.TabPagerBinding2

import com.bradalor.birth.R
import com.google.android.material.tabs.TabLayout

object FragmentHomeBindingInflater {

    fun inflate(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): TabPagerBinding2 {
        // Inflating with attach set to false returns the layout root itself, which is then added
        // by hand when requested.
        val root = inflater.inflate(R.layout.fragment_home, parent, false)
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or the !! throws.
            parent!!.addView(root)
        }
        // Tracks the id of the view being looked up, for the error message
        var id = R.id.tabLayout
        val tabLayout = ViewBindings.findChildViewById<TabLayout>(root, R.id.tabLayout)
        if (tabLayout != null) {
            id = R.id.viewPager
            val viewPager = ViewBindings.findChildViewById<ViewPager2>(root, R.id.viewPager)
            if (viewPager != null) {
                // The cast requires the layout's root to be a ConstraintLayout.
                return TabPagerBinding2(root as ConstraintLayout, tabLayout, viewPager)
            }
        }
        // At this point id is tabLayout if that lookup failed, otherwise viewPager.
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
