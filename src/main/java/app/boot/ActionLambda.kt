/*
 * Fills a widget-info builder with the stored style key and size type, choosing the action by
 * switchId. Switch 0 instead takes an event reporter and gives it a switch-1 copy of itself as
 * widgetInfoInit, so the builder is filled later.
 */
package app.boot

import app.track.EventReporter
import com.ralrero.widgetbox.proto.WidgetInfo.Builder as DistanceLayoutScope
import tracking.WidgetSizeType

class ActionLambda(val key: String, val sizeType: WidgetSizeType?, val switchId: Int) : Function1<Any?, Unit> {

    /**
     * Same as the primary constructor with the first two arguments swapped.
     */
    constructor(sizeType: WidgetSizeType?, key: String, switchId: Int)
            : this(key, sizeType, switchId)

    override fun invoke(p1: Any?) {
        // Any other switchId, such as 6, makes invoke do nothing.
        when (switchId) {
            0 -> {
                val contentUriInfo = p1 as EventReporter
                contentUriInfo.widgetInfoInit = ActionLambda(sizeType, key, 1)
            }
            1 -> {
                val layout = p1 as DistanceLayoutScope
                layout.setSize(sizeType)
                layout.setStyle(key)
            }
            2 -> {
                val layout = p1 as DistanceLayoutScope
                // Switches 2 and 3 turn a null size into SIZE_TYPE_UNSPECIFIED; the other builder
                // cases pass null through.
                layout.setSize(sizeType ?: WidgetSizeType.SIZE_TYPE_UNSPECIFIED)
                layout.setStyle(key)
            }
            3 -> {
                val layout = p1 as DistanceLayoutScope
                layout.setSize(sizeType ?: WidgetSizeType.SIZE_TYPE_UNSPECIFIED)
                layout.setStyle(key)
            }
            4, 5, 7, 8, 9, 10 -> {
                val layout = p1 as DistanceLayoutScope
                layout.setSize(sizeType)
                layout.setStyle(key)
            }
        }
    }
}
