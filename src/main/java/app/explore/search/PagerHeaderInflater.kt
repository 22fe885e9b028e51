package app.explore.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.PagerHeaderBinding
import com.bradalor.birth.R
import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * Builds PagerHeaderBinding (the material search page, fragment_material_search) from the
 * inflater, the parent and an attach flag. It throws if any required child view is absent.
 */
object PagerHeaderInflater : Function3<LayoutInflater, ViewGroup?, Boolean, PagerHeaderBinding> {
    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): PagerHeaderBinding {
        val view = p1.inflate(R.layout.fragment_material_search, p2, false)
        if (p3) {
            p2!!.addView(view)
        }
        var id = 0
        missing@ do {
            id = R.id.divider1
            val divider1 = ViewBindings.findChildViewById<View>(view, id) ?: break@missing
            id = R.id.divider2
            val divider2 = ViewBindings.findChildViewById<View>(view, id) ?: break@missing
            id = R.id.tabIndicator
            val tabIndicator = ViewBindings.findChildViewById<MagicIndicator>(view, id) ?: break@missing
            id = R.id.composeView
            val composeView = ViewBindings.findChildViewById<ComposeView>(view, id) ?: break@missing
            id = R.id.viewPager
            val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, id) ?: break@missing
            return PagerHeaderBinding(view as ConstraintLayout, divider1, divider2, tabIndicator, composeView, viewPager)
        } while (false)
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
