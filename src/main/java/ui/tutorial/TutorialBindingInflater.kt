/*
 * Inflates the tutorial page layout and wraps its views in FragmentWidgetAddTutorialBinding. It
 * takes the shape of an (inflater, parent, attach) function, so it can be returned wherever
 * BindingFragment expects an inflater. Each required child is looked up in turn, and the first
 * absent one stops the build with a named error.
 */
package ui.tutorial

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.bradalor.birth.R
import io.belvinor.android.box.databinding.FragmentWidgetAddTutorialBinding

object TutorialBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentWidgetAddTutorialBinding> {

    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean
    ): FragmentWidgetAddTutorialBinding {
        // Inflating with attach false still applies p2's layout params. Attaching happens only
        // when p3 is true, which then requires a non-null p2.
        val rootView = p1.inflate(R.layout.fragment_widget_add_tutorial, p2, false)
        if (p3) {
            p2!!.addView(rootView)
        }
        // missingViewId moves forward before each lookup, so a null result reports the view that
        // was missing. For example, if layToolbar and recyclerView are found but toolbar is
        // absent, the message names R.id.toolbar.
        var missingViewId = R.id.layToolbar
        val layToolbar: FrameLayout? = ViewBindings.findChildViewById(rootView, R.id.layToolbar)
        if (layToolbar != null) {
            missingViewId = R.id.recyclerView
            val recyclerView: RecyclerView? = ViewBindings.findChildViewById(rootView, R.id.recyclerView)
            if (recyclerView != null) {
                missingViewId = R.id.toolbar
                val toolbar: Toolbar? = ViewBindings.findChildViewById(rootView, R.id.toolbar)
                if (toolbar != null) {
                    missingViewId = R.id.tvToolbarTitle
                    val tvToolbarTitle: TextView? = ViewBindings.findChildViewById(rootView, R.id.tvToolbarTitle)
                    if (tvToolbarTitle != null) {
                        // The root is cast to LinearLayout, so the layout's root element must be
                        // one or this throws.
                        return FragmentWidgetAddTutorialBinding(
                            rootView as LinearLayout,
                            layToolbar,
                            recyclerView,
                            toolbar,
                        )
                    }
                }
            }
        }
        val missingId = rootView.resources.getResourceName(missingViewId)
        // Reached only when some required child was not found.
        throw NullPointerException("Missing required view with ID: $missingId")
    }

}
