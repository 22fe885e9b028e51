/*
 * Writes a widget size type into a WidgetInfo builder and falls back to SIZE_TYPE_UNSPECIFIED when
 * none is given. The mode does not change the result.
 */
package app.enums

import com.ralrero.widgetbox.proto.WidgetInfo.Builder as DistanceLayoutScope
import tracking.WidgetSizeType

class SizeTypeSetter(
    private val sizeType: WidgetSizeType?,
    private val mode: Int,
) : Function1<Any?, Any?> {
    override fun invoke(obj: Any?): Any {
        when (mode) {
            0 -> {
                val receiver = obj as DistanceLayoutScope
                // A null sizeType still calls setSize, so any size already on the builder is
                // overwritten with the unspecified type.
                receiver.setSize(sizeType ?: WidgetSizeType.SIZE_TYPE_UNSPECIFIED)
            }
            1 -> {
                val receiver = obj as DistanceLayoutScope
                receiver.setSize(sizeType ?: WidgetSizeType.SIZE_TYPE_UNSPECIFIED)
            }
            else -> {
                val receiver = obj as DistanceLayoutScope
                receiver.setSize(sizeType ?: WidgetSizeType.SIZE_TYPE_UNSPECIFIED)
            }
        }
        return Unit
    }
}
