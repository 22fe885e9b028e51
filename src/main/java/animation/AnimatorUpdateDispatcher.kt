package animation

import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.yy.mobile.rollingtextview.RollingTextView
import app.progress.PreviousProgress

/**
 * One listener serves four view kinds. The type value decides which class callback is cast to, so
 * a mismatched pair throws ClassCastException on the first frame.
 */
class AnimatorUpdateDispatcher(val callback: Drawable.Callback, val type: Int) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        when (type) {
            0 -> {
                with(callback as AnimatedDrawable) {
                    if (state == BluetoothViewState.ENABLED) {
                        invalidateSelf()
                    } else {
                        listener?.onChanged(source.current())
                    }
                }
            }
            1 -> {
                val bar = callback as DefaultTimeBar
                bar.scrubberScale = (valueAnimator.animatedValue as Float)
                // Only the seek bounds are redrawn, not the whole bar.
                bar.invalidate(bar.seekBounds)
            }
            2 -> {
                val anim = callback as RollingTextView
                val manager = anim.textManager
                val animatedFraction = valueAnimator.animatedFraction
                // The first record holds the animator fraction. Each column then reads its
                // progress from the record built for the column after it.
                var previousProgress = PreviousProgress(0, 0.0, animatedFraction.toDouble(), '\u0000', 0.0f)
                val textColumns = manager.textColumns
                if (!textColumns.isEmpty()) {
                    // columns are updated from the last one to the first
                    val iterator = textColumns.listIterator(textColumns.size)
                    while (iterator.hasPrevious()) {
                        val columnIndex = iterator.previousIndex()
                        val column = iterator.previous()
                        val charList = manager.columns[columnIndex]
                        val progress = previousProgress.progress
                        // Example: 11 chars at progress 0.35 give position 3.5, so index 3 and
                        // fraction 0.5.
                        val position = (charList.size - 1).toDouble() * progress
                        val index = position.toInt()
                        val fraction = position - index
                        val offsetPercentage = if (fraction >= 0.0) fraction * 1.0 - 0.0 else 0.0
                        val paint = column.paint
                        val chars = column.charList
                        val columnManager = column.manager
                        // The previous width is captured only when the column moves to a new char,
                        // so the blend below starts from the width the column had before that
                        // step.
                        if (column.index != index) {
                            column.previousWidth = column.currentWidth
                        }
                        column.index = index
                        val currentChar = chars[index]
                        column.currentChar = currentChar
                        val previousOffset = (1.0 - progress) * 0.0
                        val direction = column.direction
                        val orientation = direction.orientation
                        val sign = direction.value
                        val size = if (orientation == 0) column.currentWidth else columnManager.textHeight
                        column.offset = size * offsetPercentage * sign + previousOffset
                        // Past the halfway point the width follows the next char. index + 1 is
                        // capped at lastIndex so the last char never overruns.
                        var width = if (offsetPercentage <= 0.5) {
                            columnManager.charWidth(currentChar, paint)
                        } else {
                            columnManager.charWidth(chars[minOf(index + 1, chars.lastIndex)], paint)
                        }
                        if (!(offsetPercentage <= 0.0)) {
                            val previousWidth = column.previousWidth
                            width = ((width - previousWidth) * offsetPercentage + previousWidth).toFloat()
                        }
                        column.currentWidth = width
                        previousProgress =
                            PreviousProgress(column.index, offsetPercentage, progress, column.currentChar, width)
                    }
                }
                anim.checkForReLayout()
                anim.invalidate()
            }
            else -> {
                (callback as ConstraintLayout).layoutParams?.run {
                    // The value is parsed from its text, so it must print as an integer; a float
                    // such as "12.5" throws NumberFormatException.
                    width = valueAnimator.animatedValue.toString().toInt()
                }
                callback.requestLayout()
            }
        }
    }
}
