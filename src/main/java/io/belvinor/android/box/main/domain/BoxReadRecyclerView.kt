/*
 * For every visible grid position whose item view is at least partly on screen, flags its
 * ExploreItemData and sends one card_view event with the item's widget type, size type and
 * pattern. The isTrack flag lives on the adapter's data objects, so repeated calls report only
 * items not seen before.
 */
package io.belvinor.android.box.main.domain

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import app.music.notification.TrackEventAction
import app.listitem.ExploreItemAdapter
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.data.ExploreItemDefaultEntry
import io.belvinor.android.widget.markread.MarkReadRecyclerView
import app.boot.ActionLambda
import app.track.EventReporter
import app.analytics.WidgetUtils
import app.enums.ContentInfoAction

class BoxReadRecyclerView(
    context: Context,
    attrs: AttributeSet?
) : MarkReadRecyclerView(context, attrs, 0) {

    // Reports a "card_view" event once for every visible item that has not been tracked yet
    fun trackVisibleItems() {
        // The cast throws unless a GridLayoutManager is attached.
        val layoutManager = layoutManager as GridLayoutManager
        val start = layoutManager.findFirstVisibleItemPosition()
        val end = layoutManager.findLastVisibleItemPosition()
        var i = start
        while (i <= end) {
            val vh = findViewHolderForAdapterPosition(i)
            if (vh != null) {
                val rect = Rect()
                // False when the item view is fully clipped, so a partly visible item counts and a
                // hidden one does not.
                if (vh.itemView.getGlobalVisibleRect(rect)) {
                    val adapter = adapter as? ExploreItemAdapter
                    if (adapter != null) {
                        // The adapter position i is used directly as the index into the adapter's
                        // data list.
                        val data = adapter.data[i] as ExploreItemData<*>?
                        if (data != null && !data.isTrack) {
                            // The flag is set before the tracker lookup, so an item is not retried
                            // even when no tracking activity is found.
                            data.isTrack = true
                            val tracker = WidgetUtils.getTrackingActivity(context)
                            if (tracker != null) {
                                val widgetType = data.widgetType
                                val sizeType = data.trackWidgetSizeType()
                                val pattern = (data.entry as ExploreItemDefaultEntry?)?.pattern ?: ""
                                val reporter = EventReporter(tracker, null, TrackEventAction("card_view", 5))
                                reporter.contentInfoInit = ContentInfoAction(0, widgetType, false)
                                reporter.widgetInfoInit = ActionLambda(sizeType, pattern, 2)
                                reporter.sendEvent()
                            }
                        }
                    }
                }
            }

            // Stops after the last visible position; for start 3 and end 5 the body runs for 3, 4
            // and 5.
            if (i == end) return
            i++
        }
    }

}
