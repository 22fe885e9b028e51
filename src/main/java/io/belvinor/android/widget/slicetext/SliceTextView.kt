/*
 * A TextView that shows TextSlice lists through SliceHelper and handles span touches with
 * SliceSpansTouchListener. Setting text that is not Spannable clears the slices. Under AT_MOST the
 * width is narrowed to what the slices need.
 */
package io.belvinor.android.widget.slicetext

import android.content.Context
import android.text.Spannable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class SliceTextView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val helper = SliceHelper(this)
    private var onTextChangeListener: ((CharSequence) -> Unit)? = null

    init {
        setOnTouchListener(SliceSpansTouchListener())
        // Spannable text, such as the helper's own output, keeps the slices.
        onTextChangeListener = {
            if (it !is Spannable) {
                helper.setSlices(emptyList())
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // With AT_MOST, padding plus side drawables plus the helper's first-line width is capped
        // at the spec size. For example, spec 300, padding 20 and a first line of 150 give 170.
        // With no slices it shrinks to padding plus drawables. EXACTLY keeps the spec size and
        // UNSPECIFIED keeps the measured width.
        val startEndPadding = paddingStart + paddingEnd
        val newWidth =
            startEndPadding + drawableWidth + helper.getDesiredWidth(MeasureSpec.getSize(widthMeasureSpec))

        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSpecSize = MeasureSpec.getSize(widthMeasureSpec)

        var resultWidth = widthSpecSize
        if (widthMode == MeasureSpec.AT_MOST) {
            resultWidth = Math.min(newWidth, widthSpecSize)
        } else if (widthMode == MeasureSpec.UNSPECIFIED) {
            resultWidth = measuredWidth
        }

        if (measuredWidth != resultWidth) {
            setMeasuredDimension(resultWidth, measuredHeight)
        }
    }

    fun addSlices(slices: List<TextSlice>) {
        helper.addSlices(slices = slices)
    }

    fun setSlices(slices: List<TextSlice>) {
        helper.setSlices(slices)
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        super.setText(text, type)
        text?.let {
            // The superclass constructor can call setText before this listener is set, and the
            // null check skips it then.
            onTextChangeListener?.invoke(it)
        }
    }

    // Adds intrinsic width plus compoundDrawablePadding for each left (index 0) and right (index
    // 2) compound drawable that is set.
    private val drawableWidth: Int
        get() {
            var result = 0

            fun drawableWidth(index: Int) {
                compoundDrawables[index]?.let {
                    result = result + it.intrinsicWidth + compoundDrawablePadding
                }
            }

            drawableWidth(0)
            drawableWidth(2)

            return result
        }
}
