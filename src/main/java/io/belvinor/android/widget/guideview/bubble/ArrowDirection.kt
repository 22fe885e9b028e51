package io.belvinor.android.widget.guideview.bubble

/**
 * Side of the bubble the arrow sits on; [value] is the widget_bl_arrow_direction attribute value.
 * The _CENTER variants put the arrow in the middle of that side.
 */
enum class ArrowDirection(val value: Int) {
    LEFT(0),
    RIGHT(1),
    TOP(2),
    BOTTOM(3),
    LEFT_CENTER(4),
    RIGHT_CENTER(5),
    TOP_CENTER(6),
    BOTTOM_CENTER(7);

    companion object {
        /** Unknown values fall back to LEFT. */
        fun fromInt(value: Int): ArrowDirection = values().firstOrNull { it.value == value } ?: LEFT
    }
}
