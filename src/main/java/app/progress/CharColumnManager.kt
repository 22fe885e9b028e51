/*
 * Turns a target string into a row of CharColumns and tracks their sizes for drawing.
 * setTargetText asks the TextLayoutFactory held in charPool.primary to build one column per index
 * from the old and new text. Width measurements are cached per char and shared by every column.
 * updateMetrics clears that cache and remeasures everything after the paint changes.
 */
package app.progress

import android.graphics.Paint
import app.core2.MultiCallback
import app.scramble.frames.TextLayoutFactory
import kotlin.math.max

class CharColumnManager(val paint: Paint, val charPool: MultiCallback) {
    var columnGap: Int = 0

    val widthCache = LinkedHashMap<Char, Float>(36)
    var lineHeight = 0f
    var baseline = 0f

    fun measureChar(c: Char, paint: Paint): Float {
        if (c == '\u0000') return 0f
        // The null char always measures 0 and is never cached. Any other char is measured once and
        // then reused until updateMetrics clears the cache.
        return widthCache.getOrPut(c) { paint.measureText(c.toString()) }
    }

    val columns = ArrayList<CharColumn>()

    var currentText = emptyList<List<Char>>()

    init {
        updateMetrics()
    }

    val totalWidth: Float
        get() {
            // Gaps only go between columns. For example, 3 columns with columnGap 4 add 8 to the
            // summed widths, and no columns add 0.
            val spacing = max(0, columns.size - 1) * columnGap
            return columns.map { column -> column.width }.sum() + spacing
        }

    fun getChars() = columns.map { column -> column.currentChar }.toCharArray()
    fun resetChars() = columns.forEach { column ->
        column.currentChar = column.charList.firstOrNull() ?: '\u0000'
        column.progress = 0.0
    }

    fun updateMetrics() {
        // The cache is cleared first, so columns are remeasured with the current paint instead of
        // reusing stale widths. The baseline is -top because top is negative above the baseline.
        widthCache.clear()
        paint.fontMetrics.let { metrics ->
            lineHeight = metrics.bottom - metrics.top
            baseline = -metrics.top
        }
        columns.forEach { column ->
            column.width = column.manager.measureChar(column.currentChar, column.paint)
            column.height = column.width
        }
    }

    /**
     * Builds as many columns as the longer of the old and new text. charPool.primary must be a
     * TextLayoutFactory and charPool.secondary an ArrayList<Char>; otherwise the casts throw a
     * ClassCastException.
     */
    fun setTargetText(targetText: CharSequence) {
        val oldText = String(getChars())
        val longest = max(oldText.length, targetText.length)
        val charPool = charPool.secondary as ArrayList<Char>
        columns.clear()
        for (index in 0 until longest) {
            val (charList, direction) = (this.charPool.primary as TextLayoutFactory).create(oldText, targetText, index, charPool) as Pair<List<Char>, app.scramble.frames.ScrollDirection>
            columns += CharColumn(this, paint, charList, direction)
        }
        currentText = columns.map { column -> column.charList }
    }
}
