/*
 * Lists HTTP captures in a RecyclerView. Each row is coloured by its status ordinal, and clicking
 * a row opens the detail activity for that capture. setData computes a DiffUtil diff with
 * HttpDiffCallback while items still holds the old list, sends the updates to a SelectionState
 * that wraps this adapter, and only then replaces items. The wrapper's event type starts at -1 and
 * is reset to -1 after each update.
 */
package app.http.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import io.belvinor.android.sdk.watcher.http.R
import io.belvinor.android.sdk.watcher.http.domain.HttpCapture
import http.tab.HttpDiffCallback
import listupdate.SelectionState
import viewext.setVisibleOrGone
import io.belvinor.android.sdk.watcher.http.ui.HttpCaptureDetailActivity as HttpDetailActivity

internal class HttpListAdapter : RecyclerView.Adapter<CaptureViewHolder>() {

    /**
     * This is the backing list. setData refills it in place, so the list reference never changes.
     */
    val items: MutableList<HttpCapture> = mutableListOf()
    /**
     * Diff updates go to this wrapper rather than straight to the adapter; -1 is the reset value
     * that setData restores.
     */
    private val batchingCallback = SelectionState().apply {
        mDispatchLastEventType = -1
        mWrappedCallback = this@HttpListAdapter
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CaptureViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_http_item, parent, false)
        return CaptureViewHolder(view)
    }

    override fun onBindViewHolder(holder: CaptureViewHolder, position: Int) {
        val capture = items[position]
        holder.itemView.run {
            // Rows in any other state keep their previous contents
            val color = when (capture.status.ordinal) {
                // Ordinal 0 (no response yet) hides the error text and colours the row grey while
                // the progress bar shows.
                0 -> {
                    findViewById<TextView>(R.id.tvError).visibility = View.GONE
                    ContextCompat.getColor(holder.itemView.context, R.color.dark_gray)
                }
                // Ordinal 1: a valid status gives green, or yellow when overtimeWarning() is true;
                // an invalid status gives red.
                1 -> {
                    findViewById<TextView>(R.id.tvError).visibility = View.GONE
                    if (capture.isValidStatus()) {
                        ContextCompat.getColor(holder.itemView.context, if (capture.overtimeWarning()) R.color.yellow else R.color.green)
                    } else {
                        ContextCompat.getColor(holder.itemView.context, R.color.red)
                    }
                }
                // Ordinal 2 shows the capture's error text and colours the row red.
                2 -> {
                    findViewById<TextView>(R.id.tvError).apply {
                        visibility = View.VISIBLE
                        text = capture.error
                    }
                    ContextCompat.getColor(holder.itemView.context, R.color.red)
                }
                else -> null
            }
            // For any other ordinal the colour is null, so no field is updated, but the click
            // listener below is still set.
            if (color != null) {
                findViewById<TextView>(R.id.tvCode).setTextColor(color)

                // The progress bar is shown only while the status ordinal is 0.
                findViewById<ProgressBar>(R.id.progressbar).setVisibleOrGone {
                    capture.status.ordinal == 0
                }
                findViewById<View>(R.id.viewStatus).setBackgroundColor(color)
                findViewById<TextView>(R.id.tvCode).text = capture.statusCode.toString()
                findViewById<TextView>(R.id.tvPath).text = "[${capture.method}] ${capture.path}"
                findViewById<TextView>(R.id.tvTime).text = capture.reqStartTime
                // A duration of 120 shows as "120ms".
                findViewById<TextView>(R.id.tvDuration).text = capture.duration.toString() + "ms"
            }
            setOnClickListener {
                HttpDetailActivity.start(it.context, capture)
            }
        }
    }


    fun setData(list: List<HttpCapture>) {
        val result = DiffUtil.calculateDiff(HttpDiffCallback(this, list))
        result.dispatchUpdatesTo(batchingCallback)
        // Lists compare by their elements, so an equal list leaves items untouched.
        if (list != items) {
            items.clear()
            items.addAll(list)
        }
        if (batchingCallback.mDispatchLastEventType >= 0) {
            batchingCallback.mDispatchLastEventType = -1
        }
    }
}
