package app.album.publish

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.ViewPagerTabBinding
import com.bradalor.birth.R
import com.google.android.material.tabs.TabLayout

/** Inflates fragment_album_main (the shared album's tab host) into a ViewPagerTabBinding. */
object AlbumMainBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ViewPagerTabBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ViewPagerTabBinding {
        val root = inflater.inflate(R.layout.fragment_album_main, parent, false)
        if (attachToParent) {
            parent!!.addView(root)
        }
        val ivBg = ViewBindings.findChildViewById<ImageView>(root, R.id.ivBg)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.ivBg)))
        val pager = ViewBindings.findChildViewById<ViewPager2>(root, R.id.pager)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.pager)))
        val tabLayout = ViewBindings.findChildViewById<TabLayout>(root, R.id.tabLayout)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.tabLayout)))
        val toolbar = ViewBindings.findChildViewById<Toolbar>(root, R.id.toolbar)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.toolbar)))
        return ViewPagerTabBinding(root as ConstraintLayout, ivBg, pager, tabLayout, toolbar)
    }
}
