/*
 * Hosts a single horizontal RecyclerView inflated from layout_easy_selector. Setting adapter
 * installs a SelectorAdapter on it, and the layout manager is applied once in init.
 */
package io.belvinor.android.box.view.easyselector

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.selector2.SelectorAdapter
import app.ui.binding.DialogContentBinding
import com.bradalor.birth.R

class EasySelector(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val binding =
        LayoutInflater.from(context).inflate(R.layout.layout_easy_selector, this, false)
            .apply {
                addView(this)
            }
            .let { view ->
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                // The layout's root must be a RecyclerView; the recyclerView getter casts
                // binding.childView back to that type on each access.
                val rootView = view as RecyclerView
                DialogContentBinding(rootView, rootView, 7)
            }

    private val recyclerView: RecyclerView
        get() = binding.childView as RecyclerView

    var adapter: SelectorAdapter? = null
        set(value) {
            field = value
            // Assigning null only clears the field; the RecyclerView keeps its previous adapter.
            if (value != null) {
                recyclerView.adapter = value
            }
        }

    /**
     * Only read in init, so reassigning it later changes the field but not the RecyclerView.
     */
    var layoutManager: RecyclerView.LayoutManager =
        LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

    init {
        recyclerView.layoutManager = layoutManager
    }
}
