/*
 * Fills analytics builders from a HybridPayloadCanUserSaveDiyPhoto, with one branch per builder
 * type. Branch 0 is applied to an EventReporter and installs two copies of itself as that
 * reporter's widget-info and page-info initialisers. Branch 1 then writes needVip to the
 * WidgetInfo builder, and branch 2 writes index to the PageInfo builder.
 */
package app.hybrid.handler

import app.track.EventReporter
import com.ralrero.widgetbox.proto.PageInfo.Builder as AnalyticsTracker
import com.ralrero.widgetbox.proto.WidgetInfo.Builder as DistanceLayoutScope
import io.belvinor.android.box.util.widget.hybrid.HybridPayloadCanUserSaveDiyPhoto

class PhotoTrackAction(
    private val hybridPayloadCanUserSaveDiyPhoto: HybridPayloadCanUserSaveDiyPhoto?,
    private val branch: Int
) : (Any) -> Unit {
    override fun invoke(event: Any) {
        when (branch) {
            0 -> {
                // Each branch casts the event to the type it expects, so passing any other type
                // throws ClassCastException.
                event as EventReporter
                val needVip = this.hybridPayloadCanUserSaveDiyPhoto
                event.widgetInfoInit = PhotoTrackAction(needVip, 1)
                event.pageInfoInit = PhotoTrackAction(needVip, 2)
            }
            1 -> {
                event as DistanceLayoutScope
                val needVip = this.hybridPayloadCanUserSaveDiyPhoto
                // A null payload or a null field leaves the builder unchanged. Values are written
                // as strings, so an index of 3 becomes "3".
                if (needVip != null) {
                    val needVip = needVip.needVip
                    if (needVip != null) {
                        event.setNeedVip(needVip.toString())
                    }
                }
            }
            else -> {
                event as AnalyticsTracker
                val index = this.hybridPayloadCanUserSaveDiyPhoto
                if (index != null) {
                    val index = index.index
                    if (index != null) {
                        event.setIndex(index.toString())
                    }
                }
            }
        }
    }
}
