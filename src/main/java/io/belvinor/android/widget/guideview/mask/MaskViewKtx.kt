/*
 * Measures and places mask children relative to the highlighted target rect. MaskView.onMeasure
 * builds child measure specs with widthMeasureSpec and heightMeasureSpec. These subtract the space
 * lying on the target's side and choose AT_MOST or EXACTLY from the Position. onLayout then calls
 * update, which puts the child rect beside or over the target, aligns it on the cross axis through
 * verticalChild or horizontalChild, and shifts it away from the target by the builder's spacing.
 */
package io.belvinor.android.widget.guideview.mask

import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import android.view.View.MeasureSpec
import io.belvinor.android.sdk.ktx.content.dipF

/**
 * This is the width a START- or END-aligned child cannot use. For example, with a view 1080 wide
 * and a target spanning 100..300, START begins the child at x 100 and reserves 100, while END ends
 * it at x 300 and reserves 780.
 */
fun Position.horizontalReserveSpace(target: Rect, w: Int): Int {
    return when (this) {
        Position.START -> target.left
        Position.END -> w - target.right
        Position.CENTER,
        Position.MATCH -> 0
    }
}

fun Position.verticalReserveSpace(target: Rect, h: Int): Int {
    return when (this) {
        Position.START -> target.top
        Position.END -> h - target.bottom
        Position.CENTER,
        Position.MATCH -> 0
    }
}

/**
 * MATCH forces the exact computed size; every other position lets the child be at most that size.
 */
fun Position.measureSpecMode(): Int {
    return when (this) {
        Position.CENTER -> MeasureSpec.AT_MOST
        Position.MATCH -> MeasureSpec.EXACTLY
        Position.START -> MeasureSpec.AT_MOST
        Position.END -> MeasureSpec.AT_MOST
    }
}

/**
 * The receiver is the available width. For example, with width 1080 and a target spanning
 * 100..300, LEFT gives 100, RIGHT gives 780, TOP or BOTTOM with START gives 980, and OVER gives
 * 1080.
 */
fun Int.widthMeasureSpec(
    builder: ChildTargetBuilder,
    target: Rect,
    measureWidth: Int
): Int {
    val widthSize: Int = when (builder.direction) {
        Directions.LEFT -> target.left
        Directions.TOP,
        Directions.BOTTOM -> this - builder.position.horizontalReserveSpace(target, measureWidth)
        Directions.RIGHT -> this - target.right
        Directions.OVER -> this
    }
    val mode: Int = builder.position.measureSpecMode()
    return MeasureSpec.makeMeasureSpec(widthSize, mode)
}

/**
 * Applies the same rules on the vertical axis, with the receiver as the available height.
 */
fun Int.heightMeasureSpec(
    builder: ChildTargetBuilder,
    target: Rect,
    measureHeight: Int
): Int {
    val heightSize: Int = when (builder.direction) {
        Directions.RIGHT,
        Directions.LEFT -> this - builder.position.verticalReserveSpace(target, measureHeight)
        Directions.TOP -> target.top
        Directions.BOTTOM -> this - target.bottom
        Directions.OVER -> this
    }
    val mode: Int = builder.position.measureSpecMode()
    return MeasureSpec.makeMeasureSpec(heightSize, mode)
}

/**
 * Sets the receiver to the child's bounds: the main axis is placed against the target edge, the
 * cross axis follows the position, and the rect is then moved away from the target by spaceDp
 * converted with dipF.
 */
fun RectF.update(
    builder: ChildTargetBuilder,
    child: View,
    target: RectF,
    fullingRect: RectF
) {
    val spaceDp = child.context.dipF(builder.spaceDp)
    when (builder.direction) {
        Directions.LEFT -> {
            right = target.left
            left = right - child.measuredWidth
            verticalChild(builder.position, child, target, fullingRect)
            offset(-spaceDp, 0f)
        }
        Directions.TOP -> {
            bottom = target.top
            top = bottom - child.measuredHeight
            horizontalChild(builder.position, child, target, fullingRect)
            offset(0f, -spaceDp)
        }
        Directions.RIGHT -> {
            left = target.right
            right = left + child.measuredWidth
            verticalChild(builder.position, child, target, fullingRect)
            offset(spaceDp, 0f)
        }
        // For example, with the target bottom at 500 and a child 200 tall, the rect spans 500..700
        // and is then moved down by the spacing.
        Directions.BOTTOM -> {
            top = target.bottom
            bottom = top + child.measuredHeight
            horizontalChild(builder.position, child, target, fullingRect)
            offset(0f, spaceDp)
        }
        // OVER places the child on the target using both cross-axis rules and applies no spacing.
        Directions.OVER -> {
            verticalChild(builder.position, child, target, fullingRect)
            horizontalChild(builder.position, child, target, fullingRect)
        }
    }
}

private fun RectF.verticalChild(
    overPosition: Position,
    child: View,
    target: RectF,
    fullingRect: RectF
) {
    when (overPosition) {
        Position.START -> {
            top = target.top
            bottom = top + child.measuredHeight
        }
        Position.END -> {
            bottom = target.bottom
            top = bottom - child.measuredHeight
        }
        // Centres the child on the target. For example, a target with top 100 and height 200 and a
        // child 80 tall give 60..140, which the offset of 100 moves to 160..240.
        Position.CENTER -> {
            top = (target.height() - child.measuredHeight) / 2
            bottom = (target.height() + child.measuredHeight) / 2
            offset(0f, target.top)
        }
        // MATCH spans the full fill area rather than the target.
        Position.MATCH -> {
            top = fullingRect.top
            bottom = fullingRect.bottom
        }
    }
}

private fun RectF.horizontalChild(
    overPosition: Position,
    child: View,
    target: RectF,
    fullingRect: RectF
) {
    when (overPosition) {
        Position.START -> {
            left = target.left
            right = left + child.measuredWidth
        }
        Position.END -> {
            right = target.right
            left = right - child.measuredWidth
        }
        Position.CENTER -> {
            left = (target.width() - child.measuredWidth) / 2
            right = (target.width() + child.measuredWidth) / 2
            offset(target.left, 0f)
        }
        Position.MATCH -> {
            left = fullingRect.left
            right = fullingRect.right
        }
    }
}
