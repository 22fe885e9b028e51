/*
 * Provides a base tab that shows HTTP captures in a list. attachTo inflates the layout and wires
 * the RecyclerView to a new HttpListAdapter. Subclasses fill the list in update, which runs
 * whenever the tab becomes visible.
 */
package http.tab

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.http.ui.HttpListAdapter
import app.http.ui.HttpListTab
import io.belvinor.android.sdk.watcher.core.R

internal abstract class FloatPage: TabView {
    lateinit var rootView: View
    lateinit var context: Context
    lateinit var recyclerView: RecyclerView
    lateinit var adapter: HttpListAdapter

    /**
     * context must be assigned before this runs, since it is lateinit and inflation reads it.
     */
    override fun attachTo(group: ViewGroup) {
        // attachToRoot is false, so the group only supplies layout params, and the view is
        // returned later by createView.
        rootView = LayoutInflater.from(context).inflate(R.layout.float_list_http, group, false)

        val view = rootView.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView = view
        view.itemAnimator = DefaultItemAnimator()
        val decoration = DividerItemDecoration(view.context, RecyclerView.VERTICAL)
        // The subclassed drawable reports an intrinsic height of 1, which makes each divider a
        // 1-pixel white line.
        decoration.setDrawable(object : ColorDrawable(Color.WHITE) {
            override fun getIntrinsicHeight() = 1
        })
        view.addItemDecoration(decoration)
        val adapter = HttpListAdapter()
        this.adapter = adapter
        view.adapter = adapter
    }

    abstract override fun update()

    override fun setUserVisible(visible: Boolean) {
        if (visible) {
            update()
        } else {
            // Hiding casts this page to HttpListTab and disposes its adapter2 subscription when
            // one exists.
            val disposable = (this as HttpListTab).adapter2
            if (disposable != null) {
                disposable.dispose()
            }
        }
    }

    /**
     * attachTo must run first, or reading the lateinit rootView throws.
     */
    override fun createView(): View {
        return rootView
    }
}
