/*
 * Builds the binding for one explore classify row by inflating the row layout, attaching it when
 * asked, and looking up the list and title children by id. If a child is absent it throws, naming
 * the first missing id.
 */
package app.birth.action

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.ui.binding.LinearRecyclerBinding
import com.bradalor.birth.R
import io.belvinor.android.box.main.domain.BoxReadRecyclerView

class ExploreClassifyInflater : Function3<LayoutInflater, ViewGroup, Boolean, LinearRecyclerBinding> {
    override fun invoke(layoutInflater: LayoutInflater, viewGroup: ViewGroup, attachToParent: Boolean): LinearRecyclerBinding {
        // Inflation always passes false. When attachToParent is true the row is added to the
        // parent afterwards, before the children are checked.
        val inflate = layoutInflater.inflate(R.layout.list_item_explore_classify, viewGroup, false)
        if (attachToParent) {
            viewGroup.addView(inflate)
        }
        // Id of the first required child that is missing, reported in the exception below
        var i = R.id.recyclerView
        val recyclerView = ViewBindings.findChildViewById<BoxReadRecyclerView>(inflate, R.id.recyclerView)
        if (recyclerView != null) {
            i = R.id.tvTitle
            val textView = ViewBindings.findChildViewById<TextView>(inflate, R.id.tvTitle)
            if (textView != null) {
                // Both children were found. The root cast assumes the layout's root is a
                // LinearLayout, and any other root throws ClassCastException here.
                return LinearRecyclerBinding(inflate as LinearLayout, recyclerView, textView)
            }
        }
        val resources = inflate.getResources()
        throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(i)))
    }

    companion object {
        /**
         * It holds no state, so this one instance serves every row.
         */
        val INFLATER: ExploreClassifyInflater = ExploreClassifyInflater()
    }
}
