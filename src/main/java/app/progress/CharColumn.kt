/*
 * Holds one animated character slot: its frame list, its scroll direction, its measured size and
 * its animation progress, all measured through the shared CharColumnManager.
 */
package app.progress

import android.graphics.Canvas
import android.graphics.Paint
import app.scramble.frames.ScrollDirection

class CharColumn(
    val manager: CharColumnManager,
    val paint: Paint, val charList: List<Char>,

    val direction: ScrollDirection
) {

    /**
     * A list with fewer than two frames shows its only char, or the null char if it is empty.
     * Longer lists start on their last frame.
     */
    var currentChar: Char = when {
        charList.size < 2 -> charList.firstOrNull() ?: '\u0000'
        charList.size >= 2 -> charList.lastOrNull() ?: '\u0000'
        else -> '\u0000'
    }

    var width = manager.measureChar(currentChar, paint)
    var height = width
    var progress = 0.0
    var position: Int = 0

    companion object {
        /**
         * An index outside charList, or a null-char frame, draws nothing. This lets callers pass
         * any index safely.
         */
        fun drawChar(column: CharColumn, canvas: Canvas, index: Int, x: Float = 0.0f, y: Float = 0f) {
            if (index >= 0 && index < column.charList.size)
                if (column.charList[index] != '\u0000') {
                    canvas.drawText(charArrayOf(column.charList[index]), 0, 1, x, y, column.paint)
                }
        }
    }
}
