/*
 * A CheckBox whose label can hold ClickableSpans. On finger lift, the touch point is mapped to a
 * character offset in the text layout. If a ClickableSpan covers that offset, its onClick runs and
 * the event is consumed, so the box does not toggle. Every other event goes to the normal CheckBox
 * handling.
 */
package io.belvinor.android.box.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spanned
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.CheckBox

@SuppressLint("AppCompatCustomView")
class CustomCheckBox(context: Context, attrs: AttributeSet) :
    CheckBox(context, attrs, 0) {

    override fun onTouchEvent(event: MotionEvent): Boolean {

        if (event.action == MotionEvent.ACTION_UP) {
            val x = event.x.toInt()
            val y = event.y.toInt()

            // Subtracting the total padding, which includes the compound button area, converts
            // view coordinates into text-layout coordinates.
            val left = x - totalPaddingLeft
            val top = y - totalPaddingTop

            // Adding the scroll offsets keeps the mapping correct when the text is scrolled.
            val horizontalOffset = scrollX + left
            val verticalOffset = scrollY + top

            val layout = layout
            val line = layout.getLineForVertical(verticalOffset)
            // Returns the nearest character offset, so a tap past the end of a line maps to that
            // line's last position.
            val offset = layout.getOffsetForHorizontal(line, horizontalOffset.toFloat())

            val text = text
            if (text is Spanned) {
                // A zero-length range matches spans that contain or touch the offset. Only the
                // first match is triggered.
                val spans = text.getSpans(offset, offset, ClickableSpan::class.java)
                if (spans.isNotEmpty()) {
                    // 执行链接的点击操作
                    spans[0].onClick(this)
                    return true
                }
            }
        }

        return super.onTouchEvent(event)
    }

}
