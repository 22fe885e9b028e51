/*
 * Shape choices for the graph: rounded rectangle or circle.
 */
package io.belvinor.android.widget.guideview.mask

/**
 * 图形样式
 */
enum class GraphStyle {
    ROUND_RECT,
    CIRCLE
}
