package corner

import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF

/** Which corners of a rounded-corner image are rounded. */
enum class CornerStyle {
    ALL;

    /** The outline of [rect] with this style's corners rounded by [radius] px. */
    fun toPath(rect: Rect, radius: Float): Path = Path().apply {
        when (this@CornerStyle) {
            ALL -> addRoundRect(RectF(rect), radius, radius, Path.Direction.CW)
        }
    }
}
