package io.belvinor.android.box.setting

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A row of the settings screens that shows a value (such as the cache size) at its end; the row
 * itself takes the click.
 */
class SettingItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val rightTextView = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL or Gravity.END
        addView(rightTextView)
    }

    fun setRightText(text: CharSequence?) {
        rightTextView.text = text
    }
}
