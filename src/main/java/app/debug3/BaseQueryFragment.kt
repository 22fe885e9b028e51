/*
 * Base fragment for a query screen. It inflates a fixed layout, then finds and styles its
 * RecyclerView once the view exists. Subclasses must handle onQuerySubmitted and may override the
 * list setup and getQueryText.
 */
package app.debug3

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import io.belvinor.android.sdk.watcher.core.R

abstract class BaseQueryFragment : Fragment() {

    lateinit var recyclerView: RecyclerView

    open fun setupRecyclerView(view: View) {
        recyclerView.run {
            itemAnimator = DefaultItemAnimator()
            DividerItemDecoration(context, LinearLayout.VERTICAL)
                    .run {
                        // A ColorDrawable reports no intrinsic height, so overriding it to 1 gives
                        // each divider a height of one pixel.
                        setDrawable(object : ColorDrawable(Color.WHITE) {
                            override fun getIntrinsicHeight() = 1
                        })
                        addItemDecoration(this)
                    }
        }
    }

    open fun getQueryText() = ""

    abstract fun onQuerySubmitted(query: String)

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.debug_fragment_query, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // recyclerView is assigned before setupRecyclerView runs because reading the lateinit
        // field earlier throws.
        recyclerView = view.findViewById(R.id.recyclerView)
        setupRecyclerView(view)

    }
}
