/*
 * Places a BubbleLayout next to an anchor view and returns the x and y offset for it. It measures
 * the bubble within the visible window rect, then picks above or below and sets the arrow
 * direction to match. Next it lines the arrow up with the anchor's centre, mirroring the arrow
 * when the anchor is nearer the right edge. If the side space is too small, it shifts the bubble
 * less and moves the arrow instead.
 */
package io.belvinor.android.widget.guideview.bubble

import android.graphics.Point
import android.view.View
import io.belvinor.android.sdk.ktx.content.dip
import io.belvinor.android.widget.guideview.domain.locationOfScreen
import io.belvinor.android.widget.guideview.domain.windowVisibleRect
import io.belvinor.android.widget.guideview.guide.GuideBuilder
import kotlin.math.min

/**
 * Compute BubbleView offset refer to anchor
 */
fun BubbleLayout.computeOffset(anchor: View, builder: GuideBuilder): Point {
    val anchorPos = anchor.locationOfScreen()
    val windowVisibleRect = anchor.windowVisibleRect()
    val horizontalSpacePx = anchor.context.dip(builder.horizontalSpaceDp)
    val verticalSpacePx = anchor.context.dip(builder.verticalSpaceDp)
    // The width limit leaves horizontalSpaceDp free on both sides, so the bubble can never touch
    // the window edges.
    measure(
        View.MeasureSpec.makeMeasureSpec(windowVisibleRect.width() - (horizontalSpacePx * 2), View.MeasureSpec.AT_MOST),
        View.MeasureSpec.makeMeasureSpec(windowVisibleRect.height(), View.MeasureSpec.AT_MOST)
    )
    var offX: Int
    var offY: Int
    val bottomSpace = windowVisibleRect.height() - anchorPos.y - anchor.measuredHeight
    // A bubble that already points TOP stays below only while the space under the anchor fits it.
    // Otherwise it goes below only when the space above the anchor (anchorPos.y) is too short.
    val showBottom =
        if (arrowDirection == ArrowDirection.TOP) bottomSpace > measuredHeight
        else anchorPos.y < measuredHeight // dynamic show top or bottom
    if (showBottom) setArrow(direction = ArrowDirection.TOP)
    else setArrow(direction = ArrowDirection.BOTTOM)
    val rightSpace = windowVisibleRect.width() - anchorPos.x - anchor.measuredWidth
    // When the anchor lies in the right half, the bubble's right edge is aligned with the anchor's
    // right edge instead of its left edges.
    val extraOffsetWidth = if (anchorPos.x > rightSpace) -measuredWidth + anchor.measuredWidth else 0
    // For example, an anchor width of 100 and an arrowDistance of 18 give 32, so on the left side
    // offX is 32 and the arrow tip meets the anchor centre.
    var offXAnchorCenter = anchor.measuredWidth / 2 - arrowDistance.toInt() // anchor center to arrow
    setArrowRtl(anchorPos.x > rightSpace) // dynamic change arrow offset

    if (offXAnchorCenter > 0) {
        if (anchorPos.x > rightSpace) offXAnchorCenter = -offXAnchorCenter
        offX = extraOffsetWidth + offXAnchorCenter
    } else {
        // arrowRight < width, then translate left view and change arrow position
        val minRight = min(anchorPos.x, rightSpace) - horizontalSpacePx
        // If reaching the centre would push the bubble past the allowed margin, the bubble moves
        // only minRight and the arrow is moved within the bubble to make up the rest.
        if (minRight < -offXAnchorCenter) {
            if (anchorPos.x > rightSpace) offX = extraOffsetWidth + minRight else offX = extraOffsetWidth - minRight
            val offArrowRtlRight = minRight + anchor.measuredWidth / 2 - arrowWidth / 2
            setArrowPosition(offArrowRtlRight) // reLayout
        } else {
            if (anchorPos.x > rightSpace) offX = extraOffsetWidth + -offXAnchorCenter else offX = extraOffsetWidth + offXAnchorCenter
        }
    }
    // confirm anchor top then compute the y axis offset
    offY = if (showBottom) verticalSpacePx else -anchor.height - measuredHeight - verticalSpacePx
    return Point(offX, offY)
}
