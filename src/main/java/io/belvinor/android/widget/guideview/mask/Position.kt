/*
 * Where a mask child aligns along one axis relative to the target.
 */
package io.belvinor.android.widget.guideview.mask

enum class Position {
    START,
    CENTER,
    END,
    MATCH
}
